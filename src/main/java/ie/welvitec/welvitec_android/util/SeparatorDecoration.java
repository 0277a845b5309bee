/*
 * Draws a horizontal line of a given color and dp thickness below RecyclerView items, reserving
 * that thickness as bottom spacing for each item.
 */
package ie.welvitec.welvitec_android.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SeparatorDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();

    public SeparatorDecoration(@NonNull final Context context, @ColorInt int color, @FloatRange(from = 0) float strokeDp) {
        mPaint.setColor(color);
        // The thickness is converted from dp to pixels: 1 dp on a screen with density 2 gives a 2
        // px stroke.
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeDp, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect r, View v, RecyclerView rv, RecyclerView.State state) {
        if (((RecyclerView.LayoutParams) v.getLayoutParams()).getViewAdapterPosition() < state.getItemCount()) {
            // The pixel height is truncated to an int, so a 1.5 px stroke reserves 1 px.
            r.set(0, 0, 0, (int) mPaint.getStrokeWidth());
        } else {
            r.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView rv, RecyclerView.State state) {
        // The line is centered in the reserved gap: with a 2 px stroke the center sits 1 px below
        // the item, so the line covers the space from the item's bottom to 2 px below it.
        int offset = (int) (mPaint.getStrokeWidth() / 2);

        int childCount = rv.getChildCount();
        // don't paint last divider
        for (int i = 0; i < childCount - 1; i++) {
            View v = rv.getChildAt(i);
            if (((RecyclerView.LayoutParams) v.getLayoutParams()).getViewAdapterPosition() < state.getItemCount()) {
                c.drawLine(v.getLeft(), v.getBottom() + offset, v.getRight(), v.getBottom() + offset, mPaint);
            }
        }
    }

}
