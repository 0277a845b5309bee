/*
 * Holder with nothing to fill: updateView ignores its model, so any item view fits.
 */
package ie.welvitec.welvitec_android.holder;

import android.view.View;

public class EmptyViewHolder extends BaseViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateView(Object model) {

    }
}
