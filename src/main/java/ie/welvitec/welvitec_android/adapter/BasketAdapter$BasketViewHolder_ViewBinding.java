/*
 * Binds the basket row holder's view fields by finding each id in the row view. It also routes
 * clicks on the delete view to the holder's onDeleteDish. The constructor has to run before the
 * holder touches those fields. unbind undoes everything: it drops the target, nulls each field and
 * removes the click listener. A second call throws, because the target has already been cleared.
 */
package ie.welvitec.welvitec_android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class BasketAdapter$BasketViewHolder_ViewBinding implements Unbinder {
  private BasketAdapter.BasketViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the delete view after the holder's fields
   * are nulled.
   */
  private View view7f0900fe;

  @UiThread
  public BasketAdapter$BasketViewHolder_ViewBinding(final BasketAdapter.BasketViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is not a TextView. The quoted string appears only
    // in that error message.
    target.mCountDishes = Utils.findRequiredViewAsType(source, R.id.countDish, "field 'mCountDishes'", TextView.class);
    target.mNameDish = Utils.findRequiredViewAsType(source, R.id.nameDish, "field 'mNameDish'", TextView.class);
    target.mDishOptionElements = Utils.findRequiredViewAsType(source, R.id.dishOptionElements, "field 'mDishOptionElements'", TextView.class);
    target.mDisPrice = Utils.findRequiredViewAsType(source, R.id.valuePrice, "field 'mDisPrice'", TextView.class);
    target.mSlideView = Utils.findRequiredView(source, R.id.slide_layout, "field 'mSlideView'");
    view = Utils.findRequiredView(source, R.id.deleteDish, "field 'mDeleteButton' and method 'onDeleteDish'");
    target.mDeleteButton = view;
    view7f0900fe = view;
    // The debouncing listener drops a click that arrives right after another one, so a rapid
    // double tap calls onDeleteDish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteDish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasketAdapter.BasketViewHolder target = this.target;
    // The null target marks bindings already cleared, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountDishes = null;
    target.mNameDish = null;
    target.mDishOptionElements = null;
    target.mDisPrice = null;
    target.mSlideView = null;
    target.mDeleteButton = null;

    // The listener is detached before the reference is dropped, so the view stops calling into the
    // released holder.
    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;
  }
}
