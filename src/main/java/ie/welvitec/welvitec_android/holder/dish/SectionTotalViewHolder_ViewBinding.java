/*
 * Finds the name and price TextViews in the source view and assigns them to a
 * SectionTotalViewHolder, failing if either id is missing or has a different type. Unbind sets
 * both fields to null and throws if it is called a second time.
 */
package ie.welvitec.welvitec_android.holder.dish;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class SectionTotalViewHolder_ViewBinding implements Unbinder {
  private SectionTotalViewHolder target;

  public SectionTotalViewHolder_ViewBinding(SectionTotalViewHolder target, View source) {
    this.target = target;

    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'mNameTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'mPriceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SectionTotalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, any later unbind hits the check above.
    this.target = null;

    target.mNameTextView = null;
    target.mPriceTextView = null;
  }
}
