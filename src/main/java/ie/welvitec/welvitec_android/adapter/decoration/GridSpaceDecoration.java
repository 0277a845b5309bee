/*
 * Gives each grid item spacing only on the sides that face earlier items. Items after the first
 * line get mSpacing along the orientation, and items after the first in their line get it across
 * the orientation. The first line and the first slot of each line get none, so the grid has no
 * outer margin. The position arithmetic treats every item as taking one span.
 */
package ie.welvitec.welvitec_android.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the items of a grid, none at its edges.
 * orientation: RecyclerView.HORIZONTAL (0) or RecyclerView.VERTICAL (1), the direction the lines follow each other.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpacing;
    private final int mOrientation;

    public GridSpaceDecoration(int spanCount, int spacing, int orientation) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // With mSpanCount 3 in a vertical grid, position 4 lies in the second row (4 ≥ 3) and
        // second column (4 % 3 = 1), so it gets both top and left spacing. Position 3 gets only
        // top spacing.
        int betweenLines = position >= mSpanCount ? mSpacing : 0;
        int inLine = position % mSpanCount != 0 ? mSpacing : 0;
        // For a horizontal grid the lines are columns, so the spacing between lines goes on the
        // left and the spacing within a line goes on top.
        if (mOrientation == RecyclerView.HORIZONTAL) {
            outRect.set(betweenLines, inLine, 0, 0);
        } else {
            outRect.set(inLine, betweenLines, 0, 0);
        }
    }
}
