/*
 * Looks up the header row's four views in the item view by id, stores them in the holder's fields,
 * and clears those fields again on unbind. Each lookup is required, so a missing id fails while
 * the binding is built instead of leaving a null field for updateView to hit.
 */
package ie.welvitec.welvitec_android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class RestaurantRecyclerAdapter$HeaderView_ViewBinding implements Unbinder {
  private RestaurantRecyclerAdapter.HeaderView target;

  public RestaurantRecyclerAdapter$HeaderView_ViewBinding(RestaurantRecyclerAdapter.HeaderView target,
      View source) {
    this.target = target;

    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderText'", TextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.emptyView, "field 'mDivider'");
    target.mErrorView = Utils.findRequiredView(source, R.id.groupErrorText, "field 'mErrorView'");
    target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.errorRestaurantText, "field 'mErrorTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    RestaurantRecyclerAdapter.HeaderView target = this.target;
    // A second unbind call throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderText = null;
    target.mDivider = null;
    target.mErrorView = null;
    target.mErrorTextView = null;
  }
}
