/*
 * Widens BottomSpaceDecoration from the last item to the whole last row of a grid. It uses the
 * layout manager's span count and an item count that setCountItems can override.
 */
package ie.welvitec.welvitec_android.adapter.decoration;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space under the last row of the kiosk options grid.
 */
public class KioskBottomItemDecoration extends BottomSpaceDecoration {

    private int mCountItems;

    public KioskBottomItemDecoration(int height) {
        super(height);
    }

    public void setCountItems(int countItems) {
        mCountItems = countItems;
    }

    @Override
    protected boolean isInLastRow(int position, RecyclerView parent, RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        // A count of 0 or less falls back to the adapter's own item count.
        int count = mCountItems > 0 ? mCountItems : state.getItemCount();
        // With 7 items and 3 spans, (7 - 1) / 3 * 3 = 6, so only position 6 is in the last row.
        // With 9 items the threshold is also 6, and positions 6 to 8 match.
        return position >= (count - 1) / spanCount * spanCount;
    }
}
