/*
 * Shows cuisine types as list rows, each with a name, a tinted icon and a check mark on the
 * current cuisine. doCreateViewHolder inflates the row layout, CuisineHolder fills it from a
 * CuisineType and forwards taps to the click listener as adapter positions, and
 * setCurrentCuisineID chooses which id gets the check mark.
 */
package ie.welvitec.welvitec_android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.CuisineType;
import ie.welvitec.welvitec_android.fragment.BaseFragment;
import ie.welvitec.welvitec_android.holder.BaseViewHolder;
import ie.welvitec.welvitec_android.util.CuisineResourceIconHelper;
import ie.welvitec.welvitec_android.util.RxUtils;

import java.util.List;

public class CuisineTypeRecyclerAdapter extends BaseRecyclerAdapter<CuisineTypeRecyclerAdapter.CuisineHolder, CuisineType> {

    /**
     * Starts at 0 until set, so before setCurrentCuisineID is called a cuisine whose id is 0 shows
     * as checked.
     */
    private long mCurrentCuisineID;

    public CuisineTypeRecyclerAdapter(List<CuisineType> data, OnItemClickListener onItemClickListener) {
        super(onItemClickListener, data);
    }

    @Override
    protected CuisineHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cuisine_type, parent, false);
        return new CuisineHolder(v);
    }

    @Override
    public List<CuisineType> getData() {
        return mData;
    }

    public class CuisineHolder extends BaseViewHolder {
        @BindView(R.id.cuisineIconImageView)
        ImageView mCuisineIconImageView;
        @BindView(R.id.cuisineNameTextView)
        TextView mCuisineNameTextView;
        @BindView(R.id.cuisineCheckedImageView)
        ImageView mCuisineCheckedImageView;

        public CuisineHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void mapViews(View itemView) {
            super.mapViews(itemView);
            RxUtils.click(itemView, view -> {
                // Taps are reported only when a listener exists; the position is read at tap time,
                // so it follows the row after list changes.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(getAdapterPosition());
            });
        }

        @Override
        public void updateView(Object item) {
            CuisineType cuisineType = (CuisineType) item;
            mCuisineNameTextView.setText(cuisineType.getName());
            mCuisineIconImageView.setImageResource(CuisineResourceIconHelper.getIdIcon(mContext, cuisineType));
            // The tint is applied to the drawable just loaded by setImageResource, so it must come
            // after it.
            BaseFragment.TintBackgroundColor(mContext, mCuisineIconImageView.getDrawable(), R.color.primary);
            // Both branches set visibility so a recycled row does not keep another cuisine's check
            // mark.
            if (cuisineType.getId() == mCurrentCuisineID)
                mCuisineCheckedImageView.setVisibility(View.VISIBLE);
            else
                mCuisineCheckedImageView.setVisibility(View.GONE);
        }
    }

    public void setCurrentCuisineID(long currentCuisineID) {
        // Stores the id only; rows show the new check mark once they are bound again.
        this.mCurrentCuisineID = currentCuisineID;
    }
}
