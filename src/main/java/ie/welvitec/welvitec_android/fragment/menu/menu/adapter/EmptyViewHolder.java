/*
 * Wraps a row view that has no data to bind, so it adds nothing to the base holder.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

}
