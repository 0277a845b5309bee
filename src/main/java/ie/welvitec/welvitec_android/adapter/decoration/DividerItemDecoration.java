/*
 * Draws a horizontal line under each visible child except the last one. The paint takes its colour
 * from resources, and its width is half a dp but at least 1 px. getItemOffsets reserves that
 * width, truncated to whole pixels, below every item so the line has a gap to sit in. setMargins
 * shortens each line from the left and right.
 */
package ie.welvitec.welvitec_android.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ie.welvitec.welvitec_android.R;

/**
 * Thin divider between rows, inset by the margins.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    /**
     * Pixel insets taken from the child's left and right edges. Both are 0 until setMargins is
     * called.
     */
    private int mMarginLeft;
    private int mMarginRight;

    public DividerItemDecoration(Context context) {
        mPaint.setColor(ContextCompat.getColor(context, R.color.line_divider_color));
        // At density 3.0 half a dp is 1.5 px. At density 1.0 it is 0.5 px, which is raised to 1.
        mPaint.setStrokeWidth(Math.max(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.getResources().getDisplayMetrics())));
    }

    public void setMargins(int left, int right) {
        mMarginLeft = left;
        mMarginRight = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last one included, gets the bottom offset, so all rows stay the same
        // height.
        outRect.set(0, 0, 0, (int) mPaint.getStrokeWidth());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A stroke is centred on its y, so moving down by half its width puts the whole line below
        // the row's bottom edge.
        float offset = mPaint.getStrokeWidth() / 2;
        // no divider under the last row
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View v = parent.getChildAt(i);
            // Adding translationY makes the line follow rows that are moving in an item animation.
            float y = v.getBottom() + v.getTranslationY() + offset;
            c.drawLine(v.getLeft() + mMarginLeft, y, v.getRight() - mMarginRight, y, mPaint);
        }
    }
}
