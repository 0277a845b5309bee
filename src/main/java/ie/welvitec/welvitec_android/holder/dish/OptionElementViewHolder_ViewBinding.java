/*
 * Looks up the four views an option-element row needs in the given source view and stores them
 * straight into the holder's fields, then clears those same fields on unbind. Each lookup fails if
 * the id is missing or the view has a different type. Unbind may run only once, because it sets
 * target to null before clearing the fields.
 */
package ie.welvitec.welvitec_android.holder.dish;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class OptionElementViewHolder_ViewBinding implements Unbinder {
  private OptionElementViewHolder target;

  public OptionElementViewHolder_ViewBinding(OptionElementViewHolder target, View source) {
    this.target = target;

    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.nameCheckBox, "field 'mCheckBox'", CheckBox.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'mPriceTextView'", TextView.class);
    target.mDishFullImage = Utils.findRequiredViewAsType(source, R.id.dishFullImage, "field 'mDishFullImage'", ImageView.class);
    target.mDishThumbnailImage = Utils.findRequiredViewAsType(source, R.id.dishThumbnailImage, "field 'mDishThumbnailImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    OptionElementViewHolder target = this.target;
    // Target is set to null just below, so a second unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mPriceTextView = null;
    target.mDishFullImage = null;
    target.mDishThumbnailImage = null;
  }
}
