/*
 * Uses ButterKnife's required-view lookups to fill EditDishComponentFragment's recycler view, next
 * container, next label and flags view from an inflated view tree. unbind later sets those four
 * fields back to null. The label is looked up as a TextView because the fragment changes its text
 * and drawables.
 */
package ie.welvitec.welvitec_android.fragment.menu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class EditDishComponentFragment_ViewBinding implements Unbinder {
  private EditDishComponentFragment target;

  public EditDishComponentFragment_ViewBinding(EditDishComponentFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNextContainer = Utils.findRequiredView(source, R.id.nextContainer, "field 'mNextContainer'");
    target.mNextTextView = Utils.findRequiredViewAsType(source, R.id.nextTextView, "field 'mNextTextView'", TextView.class);
    target.mFlags = Utils.findRequiredView(source, R.id.flags, "field 'mFlags'");
  }

  @Override
  public void unbind() {
    EditDishComponentFragment target = this.target;
    // The target is nulled on the first call, so this check makes a second unbind throw instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNextContainer = null;
    target.mNextTextView = null;
    target.mFlags = null;
  }
}
