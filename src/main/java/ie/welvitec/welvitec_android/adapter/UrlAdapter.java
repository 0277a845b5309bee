/*
 * Shows admin URLs as a list, one inflated row per entry, and marks the current URL with an icon.
 * A tap on a row passes its adapter position to the listener, but only after the row has been
 * bound and only when its URL is not the current one.
 */
package ie.welvitec.welvitec_android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.AdminUrl;
import ie.welvitec.welvitec_android.holder.BaseViewHolder;
import ie.welvitec.welvitec_android.util.RxUtils;

import java.util.List;

public class UrlAdapter extends BaseRecyclerAdapter<BaseViewHolder, AdminUrl> {

    public UrlAdapter(OnItemClickListener listener, List<AdminUrl> data) {
        super(listener, data);
    }

    @Override
    protected BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        View headerView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_admin_url, parent, false);
        return new UrlHolder(headerView);
    }

    public class UrlHolder extends BaseViewHolder {
        @BindView(R.id.tv_name_url)
        TextView mUrlText;
        @BindView(R.id.imv_current_url)
        ImageView mCurrentUrl;
        private AdminUrl mAdminUrl;

        public UrlHolder(View itemView) {
            super(itemView);
            RxUtils.click(itemView, v -> {
                AdminUrl adminUrl = mAdminUrl;
                // Boolean.TRUE.equals treats a null flag as not current, so such rows stay
                // clickable; mAdminUrl is null until updateView runs, which blocks taps on an
                // unbound row.
                if (adminUrl != null && !Boolean.TRUE.equals(adminUrl.getFlagCurrnetUrl())) mOnItemClickListener.onItemClick(getAdapterPosition());
            });
        }

        @Override
        public void updateView(Object object) {
            mAdminUrl = (AdminUrl) object;
            // A null or empty name leaves the text view unchanged, so a reused row keeps its
            // previous text.
            if (mAdminUrl.getUrlName() != null &&!mAdminUrl.getUrlName().isEmpty()){
                mUrlText.setText(mAdminUrl.getUrlName());
            }
            if (mAdminUrl.getFlagCurrnetUrl() != null && mAdminUrl.getFlagCurrnetUrl()) {
                mCurrentUrl.setVisibility(View.VISIBLE);
            } else mCurrentUrl.setVisibility(View.INVISIBLE);
        }


    }
}
