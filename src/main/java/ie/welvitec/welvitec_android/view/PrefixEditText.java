/*
 * Edit text that paints a fixed prefix at its left edge. It widens the left padding by the prefix
 * width so that typed text begins after the prefix.
 */
package ie.welvitec.welvitec_android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PrefixEditText extends AppCompatEditText {

    private String mPrefix = "";
    /**
     * Stays -1 until the first setPrefix records the padding from layout. Later calls add to that
     * recorded value rather than to the already widened padding.
     */
    private int mOriginalPaddingLeft = -1;

    public PrefixEditText(Context context) {
        super(context);
    }

    public PrefixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrefixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /*
    Text drawn before the input (e.g. a currency symbol); the input starts after it
     */
    public void setPrefix(String prefix) {
        mPrefix = prefix == null ? "" : prefix;
        if (mOriginalPaddingLeft < 0) {
            mOriginalPaddingLeft = getPaddingLeft();
        }
        // The width is rounded up so the typed text does not overlap the prefix by a fraction of a
        // pixel.
        int prefixWidth = (int) Math.ceil(getPaint().measureText(mPrefix));
        setPadding(mOriginalPaddingLeft + prefixWidth, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mPrefix.isEmpty()) {
            canvas.drawText(mPrefix, mOriginalPaddingLeft + getScrollX(), getLineBounds(0, null), getPaint());
        }
    }
}
