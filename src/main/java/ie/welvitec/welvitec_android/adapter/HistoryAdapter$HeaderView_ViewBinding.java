/*
 * Looks up the header TextView under a source view and stores it in the HeaderView's mHeaderText
 * field. unbind later clears that field and drops the stored holder. A second unbind call throws
 * an IllegalStateException, because the holder reference is already null.
 */
package ie.welvitec.welvitec_android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class HistoryAdapter$HeaderView_ViewBinding implements Unbinder {
  private HistoryAdapter.HeaderView target;

  public HistoryAdapter$HeaderView_ViewBinding(HistoryAdapter.HeaderView target, View source) {
    this.target = target;

    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderText'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.HeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderText = null;
  }
}
