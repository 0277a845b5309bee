/*
 * Fills the three view fields of an order-list row holder by looking up their ids in the row view,
 * failing if a view is missing. It clears those fields again on unbind.
 */
package ie.welvitec.welvitec_android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderListAdapter.ViewHolder target;

    public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mNameDish = Utils.findRequiredViewAsType(source, R.id.nameDish, "field 'mNameDish'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.valuePrice, "field 'mPrice'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        OrderListAdapter.ViewHolder target = this.target;
        // unbind may be called only once: the first call nulls the target reference, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameDish = null;
        target.mPrice = null;
        target.divider = null;
    }
}
