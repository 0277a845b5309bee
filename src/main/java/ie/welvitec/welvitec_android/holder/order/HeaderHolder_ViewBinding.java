/*
 * Finds the date and address text views in a source view, checking that each exists and is a
 * TextView, and stores them into a HeaderHolder. unbind nulls both fields; it clears its own
 * target reference first, so a second call throws.
 */
package ie.welvitec.welvitec_android.holder.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class HeaderHolder_ViewBinding implements Unbinder {
  private HeaderHolder target;

  public HeaderHolder_ViewBinding(HeaderHolder target, View source) {
    this.target = target;

    target.mDateOrder = Utils.findRequiredViewAsType(source, R.id.dateOrder, "field 'mDateOrder'", TextView.class);
    target.mAddressOrder = Utils.findRequiredViewAsType(source, R.id.addressOrdred, "field 'mAddressOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateOrder = null;
    target.mAddressOrder = null;
  }
}
