/*
 * Uses ButterKnife's required-view lookups to fill DishComponentsFragment's recycler view,
 * next-panel container and flags view from an inflated view tree. unbind then sets those fields
 * back to null.
 */
package ie.welvitec.welvitec_android.fragment.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class DishComponentsFragment_ViewBinding implements Unbinder {
  private DishComponentsFragment target;

  public DishComponentsFragment_ViewBinding(DishComponentsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNextContainer = Utils.findRequiredView(source, R.id.nextContainer, "field 'mNextContainer'");
    target.mFlags = Utils.findRequiredView(source, R.id.flags, "field 'mFlags'");
  }

  @Override
  public void unbind() {
    DishComponentsFragment target = this.target;
    // The target is nulled on the first call, so a second unbind reaches this check and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNextContainer = null;
    target.mFlags = null;
  }
}
