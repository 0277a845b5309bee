/*
 * Base RecyclerView holder whose constructor keeps the item view's Context and calls mapViews,
 * which binds annotated views with ButterKnife; subclasses fill those views from a model in
 * updateView.
 */
package ie.welvitec.welvitec_android.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    protected Context mContext;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mapViews(itemView);
    }

    protected void mapViews(View view) {
        ButterKnife.bind(this, view);
    }

    public abstract void updateView(Object model);
}
