/*
 * Butter Knife view binding for a previous-order row. The constructor looks up six views by id
 * under the row's root view and assigns them to the PreviousOrder holder's fields. A missing view
 * or a view of another type fails with a message naming the field. unbind clears those fields and
 * its own reference to the holder, and it may run only once.
 */
package ie.welvitec.welvitec_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class HistoryAdapter$PreviousOrder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it to detect a second call.
   */
  private HistoryAdapter.PreviousOrder target;

  public HistoryAdapter$PreviousOrder_ViewBinding(HistoryAdapter.PreviousOrder target, View source) {
    this.target = target;

    target.mCuisineRestaurant = Utils.findRequiredViewAsType(source, R.id.img_restaurant_cuisine_type, "field 'mCuisineRestaurant'", ImageView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mRestaurantName = Utils.findRequiredViewAsType(source, R.id.restaurantName, "field 'mRestaurantName'", TextView.class);
    target.mCountUsersRate = Utils.findRequiredViewAsType(source, R.id.txt_count_user_rate_restaurant, "field 'mCountUsersRate'", TextView.class);
    target.mDishesText = Utils.findRequiredViewAsType(source, R.id.textOrderListDishes, "field 'mDishesText'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.valuePrice, "field 'mPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.PreviousOrder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCuisineRestaurant = null;
    target.mRatingBar = null;
    target.mRestaurantName = null;
    target.mCountUsersRate = null;
    target.mDishesText = null;
    target.mPrice = null;
  }
}
