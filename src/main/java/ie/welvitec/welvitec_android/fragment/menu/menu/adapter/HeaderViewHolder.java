/*
 * Shows one menu section header row with its name, an optional description and an expand or
 * collapse arrow, and reports taps on the row. updateView copies the section id and expand state
 * into fields that the click listener reads at tap time, so a reused holder reports whatever was
 * bound last.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.HeaderListItem;
import ie.welvitec.welvitec_android.util.ResourceHelper;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView tvSectionName;
    private TextView tvSectionDescription;
    private Long sectionItemId;

    private HeaderListItem.ExpandState currentExpandState;

    public interface Callback {
        void onClicked(Long id, HeaderListItem.ExpandState state);
    }

    HeaderViewHolder(View itemView, Callback callback) {
        super(itemView);
        mapViews(itemView);
        // The listener is registered once per holder; before the first updateView both arguments
        // are null.
        itemView.setOnClickListener(v -> callback.onClicked(sectionItemId, currentExpandState));
    }

    protected void mapViews(View view) {
        tvSectionName = view.findViewById(R.id.tvSectionName);
        tvSectionDescription = view.findViewById(R.id.tvSectionDescription);
    }

    public void updateView(HeaderListItem headerListItem) {
        tvSectionName.setText(headerListItem.getMenuSection().getName());
        tvSectionDescription.setText(headerListItem.getMenuSection().getDescription());

        // An empty or null description hides the view with GONE, so it takes no space under the
        // name.
        tvSectionDescription.setVisibility(TextUtils.isEmpty(headerListItem.getMenuSection().getDescription()) ? View.GONE : View.VISIBLE);

        sectionItemId = headerListItem.getMenuSection().getId();
        currentExpandState = headerListItem.getExpandState();

        // Collapsed shows the expand-more icon on the name view and Expanded shows the expand-less
        // icon. Any other state, including null, clears all compound drawables.
        if (currentExpandState == HeaderListItem.ExpandState.Collapsed) {
            ResourceHelper.setVectorCompoundDrawble(tvSectionName, null, null, R.drawable.expand_more, null);
        } else if (currentExpandState == HeaderListItem.ExpandState.Expanded) {
            ResourceHelper.setVectorCompoundDrawble(tvSectionName, null, null, R.drawable.expand_less, null);
        } else {
            ResourceHelper.setVectorCompoundDrawble(tvSectionName, null, null, null, null);
        }
    }

    public Long getSectionItemId() {
        return sectionItemId;
    }
}
