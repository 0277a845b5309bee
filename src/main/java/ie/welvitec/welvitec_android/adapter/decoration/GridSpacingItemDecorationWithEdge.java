/*
 * Spreads mSpacing over the columns of a vertical grid so every cell loses the same width. Each
 * column's left and right offsets are fractions that add up to mSpacing between neighbours. With
 * includeEdge, the outer left and right edges, the top of the first row and the bottom of every
 * row also get spacing. Without it only the gaps between cells do.
 */
package ie.welvitec.welvitec_android.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a vertical grid (and around it when includeEdge).
 */
public class GridSpacingItemDecorationWithEdge extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpacing;
    private final boolean mIncludeEdge;

    public GridSpacingItemDecorationWithEdge(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % mSpanCount;
        if (mIncludeEdge) {
            // With spanCount 3 and spacing 30, column 0 gets left 30 and right 10, column 1 gets
            // 20 and 20, and column 2 gets 10 and 30. Each inner gap is therefore 30 and each cell
            // loses 40.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            outRect.top = position < mSpanCount ? mSpacing : 0;
            outRect.bottom = mSpacing;
        } else {
            // With the same numbers and no edge, column 0 gets left 0 and right 20, column 1 gets
            // 10 and 10, and column 2 gets 20 and 0. Each gap is 20 + 10 = 30 and each cell loses
            // 20.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            outRect.top = position >= mSpanCount ? mSpacing : 0;
        }
    }
}
