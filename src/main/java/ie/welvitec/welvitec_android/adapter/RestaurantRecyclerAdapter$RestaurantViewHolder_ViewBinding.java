/*
 * Connects each view field of a restaurant list row's holder to the child view with the matching
 * id inside the row, then releases those references on unbind. The constructor does every lookup
 * up front through ButterKnife's Utils helpers, so a layout lacking any listed id fails when the
 * binding is created rather than on first use. unbind may run once per binding; a second call
 * throws.
 */
package ie.welvitec.welvitec_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class RestaurantRecyclerAdapter$RestaurantViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private RestaurantRecyclerAdapter.RestaurantViewHolder target;

  public RestaurantRecyclerAdapter$RestaurantViewHolder_ViewBinding(
      RestaurantRecyclerAdapter.RestaurantViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mRestaurantName = Utils.findRequiredViewAsType(source, R.id.restaurantName, "field 'mRestaurantName'", TextView.class);
    target.mFreeDelivery = Utils.findRequiredViewAsType(source, R.id.txt_restaurant_free_delivery, "field 'mFreeDelivery'", TextView.class);
    target.mClosedRestaurant = Utils.findRequiredViewAsType(source, R.id.restaurantClosed, "field 'mClosedRestaurant'", TextView.class);
    target.mCuisineRestaurant = Utils.findRequiredViewAsType(source, R.id.img_restaurant_cuisine_type, "field 'mCuisineRestaurant'", ImageView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mCountUsersRate = Utils.findRequiredViewAsType(source, R.id.txt_count_user_rate_restaurant, "field 'mCountUsersRate'", TextView.class);
    // Untyped lookup: the field receives the view as a plain View, with no class check.
    target.mGroupCountItems = Utils.findRequiredView(source, R.id.group_count_items, "field 'mGroupCountItems'");
    target.arrow = Utils.findRequiredViewAsType(source, R.id.img_dispouse_indicator, "field 'arrow'", ImageView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'mDistance'", TextView.class);
    target.mCountDishes = Utils.findRequiredViewAsType(source, R.id.txt_items_count, "field 'mCountDishes'", TextView.class);
    target.mPreloadView = Utils.findRequiredView(source, R.id.groupPreload, "field 'mPreloadView'");
    target.mGroupData = Utils.findRequiredView(source, R.id.groupData, "field 'mGroupData'");
    target.mPreloadIcon = Utils.findRequiredView(source, R.id.preloadIcon, "field 'mPreloadIcon'");
    target.mPreloadName = Utils.findRequiredView(source, R.id.preloadName, "field 'mPreloadName'");
    target.mPreloadDescription = Utils.findRequiredView(source, R.id.preloadDescription, "field 'mPreloadDescription'");
  }

  @Override
  public void unbind() {
    RestaurantRecyclerAdapter.RestaurantViewHolder target = this.target;
    // Copying to a local and nulling the field first makes any second call hit this check instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row's views be collected even while the holder object
    // itself is kept.
    target.mRestaurantName = null;
    target.mFreeDelivery = null;
    target.mClosedRestaurant = null;
    target.mCuisineRestaurant = null;
    target.mRatingBar = null;
    target.mCountUsersRate = null;
    target.mGroupCountItems = null;
    target.arrow = null;
    target.mDistance = null;
    target.mCountDishes = null;
    target.mPreloadView = null;
    target.mGroupData = null;
    target.mPreloadIcon = null;
    target.mPreloadName = null;
    target.mPreloadDescription = null;
  }
}
