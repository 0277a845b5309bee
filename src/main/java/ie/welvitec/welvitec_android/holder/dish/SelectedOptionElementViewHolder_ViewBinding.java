/*
 * Binds the edit icon, name and price views of a SelectedOptionElementViewHolder from the source
 * view, failing on a missing id or a wrong view type. On unbind it sets all three fields to null.
 * The target reference is dropped first, so a repeated unbind throws IllegalStateException instead
 * of running again.
 */
package ie.welvitec.welvitec_android.holder.dish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class SelectedOptionElementViewHolder_ViewBinding implements Unbinder {
  private SelectedOptionElementViewHolder target;

  public SelectedOptionElementViewHolder_ViewBinding(SelectedOptionElementViewHolder target,
      View source) {
    this.target = target;

    target.mEditImageView = Utils.findRequiredViewAsType(source, R.id.editImageView, "field 'mEditImageView'", ImageView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'mNameTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'mPriceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectedOptionElementViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditImageView = null;
    target.mNameTextView = null;
    target.mPriceTextView = null;
  }
}
