/*
 * Adds mSpace above the first row: only the first item under a non-grid layout manager, or the
 * first spanCount positions under a GridLayoutManager.
 */
package ie.welvitec.welvitec_android.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space above the first row.
 */
public class StartSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public StartSpaceDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        // In a 2-span grid, positions 0 and 1 get the space and position 2 starts the second row
        // without it.
        if (position != RecyclerView.NO_POSITION && position < spanCount) {
            outRect.top = mSpace;
        }
    }
}
