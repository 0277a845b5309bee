/*
 * Fills a selected-step holder's step-number text, its LinearLayout for inner option items and its
 * edit label from a source view. unbind clears the same three fields and forgets the holder. A
 * repeated unbind throws an IllegalStateException.
 */
package ie.welvitec.welvitec_android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class KioskSelectedAdapter$SelectedViewHolder_ViewBinding implements Unbinder {
  private KioskSelectedAdapter.SelectedViewHolder target;

  public KioskSelectedAdapter$SelectedViewHolder_ViewBinding(KioskSelectedAdapter.SelectedViewHolder target,
      View source) {
    this.target = target;

    target.mNumberStepText = Utils.findRequiredViewAsType(source, R.id.tv_number_step, "field 'mNumberStepText'", TextView.class);
    // The container must be a LinearLayout, since the lookup asks for that type.
    target.mLayoutForInnerItems = Utils.findRequiredViewAsType(source, R.id.ln_container_selected_options, "field 'mLayoutForInnerItems'", LinearLayout.class);
    target.mTextEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTextEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    KioskSelectedAdapter.SelectedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumberStepText = null;
    target.mLayoutForInnerItems = null;
    target.mTextEdit = null;
  }
}
