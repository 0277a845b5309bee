/*
 * Looks up the four footer views in a source view and assigns them to a FooterHolder's
 * package-private fields, then clears them on unbind. Each lookup is required, so a missing id or
 * a view of the wrong type makes the constructor fail with the quoted field name in the message.
 * unbind succeeds once per binding, and a second call throws.
 */
package ie.welvitec.welvitec_android.holder.order;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class FooterHolder_ViewBinding implements Unbinder {
  private FooterHolder target;

  public FooterHolder_ViewBinding(FooterHolder target, View source) {
    this.target = target;

    target.mRadioGroupSmile = Utils.findRequiredViewAsType(source, R.id.radioGroupSmile, "field 'mRadioGroupSmile'", RadioGroup.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.mCardName = Utils.findRequiredViewAsType(source, R.id.cardName, "field 'mCardName'", TextView.class);
    target.mButtonReorder = Utils.findRequiredViewAsType(source, R.id.reorder, "field 'mButtonReorder'", Button.class);
  }

  @Override
  public void unbind() {
    FooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the holder outlive its layout without keeping the views
    // alive.
    target.mRadioGroupSmile = null;
    target.totalPrice = null;
    target.mCardName = null;
    target.mButtonReorder = null;
  }
}
