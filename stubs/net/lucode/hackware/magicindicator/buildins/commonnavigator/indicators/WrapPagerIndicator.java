// Stand-in for MagicIndicator's WrapPagerIndicator: a filled rounded rectangle wrapping the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Both paddings stay fixed at 6dp and 10dp in this stub, unlike MagicIndicator, whose
     * setVerticalPadding and setHorizontalPadding change them.
     */
    private final int mVerticalPadding;
    private final int mHorizontalPadding;

    public WrapPagerIndicator(Context context) {
        super(context);
        mVerticalPadding = UIUtil.dip2px(context, 6);
        mHorizontalPadding = UIUtil.dip2px(context, 10);
    }

    public int getFillColor() {
        return mPaint.getColor();
    }

    public void setFillColor(int fillColor) {
        mPaint.setColor(fillColor);
        invalidate();
    }

    @Override
    public void onSelectedContentChanged(Rect content) {
        mRect.set(content.left - mHorizontalPadding, content.top - mVerticalPadding,
                content.right + mHorizontalPadding, content.bottom + mVerticalPadding);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = mRect.height() / 2;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
