/*
 * ButterKnife binding that assigns RestaurantLogoHeaderView's four annotated fields from views
 * found under a source view and sets them back to null on unbind. The single-argument constructor
 * uses the target view as its own source.
 */
package ie.welvitec.welvitec_android.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class RestaurantLogoHeaderView_ViewBinding implements Unbinder {
  private RestaurantLogoHeaderView target;

  public RestaurantLogoHeaderView_ViewBinding(RestaurantLogoHeaderView target) {
    this(target, target);
  }

  public RestaurantLogoHeaderView_ViewBinding(RestaurantLogoHeaderView target, View source) {
    this.target = target;

    // These ButterKnife lookups throw when a view is missing, and the quoted field name appears in
    // the error message.
    target.backgroundRestaurant = Utils.findRequiredViewAsType(source, R.id.backgroundRestaurant, "field 'backgroundRestaurant'", ImageView.class);
    target.groupWebOpened = Utils.findRequiredView(source, R.id.groupWhenOpen, "field 'groupWebOpened'");
    target.tvTimeOpenRestaurant = Utils.findRequiredViewAsType(source, R.id.whenOpenText, "field 'tvTimeOpenRestaurant'", TextView.class);
    target.headerBackground = Utils.findRequiredView(source, ie.welvitec.fd10817.R.id.headerBackground, "field 'headerBackground'");
  }

  @Override
  public void unbind() {
    RestaurantLogoHeaderView target = this.target;
    // unbind clears target the first time, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundRestaurant = null;
    target.groupWebOpened = null;
    target.tvTimeOpenRestaurant = null;
    target.headerBackground = null;
  }
}
