/*
 * The side padding width is read from a dimension resource in init. dispatchTouchEvent checks each
 * event against that padding and the enabled state, passes the action of each accepted event to
 * the optional listener, and then dispatches it to the children as usual.
 */
package ie.welvitec.welvitec_android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import ie.welvitec.welvitec_android.R;

import timber.log.Timber;

/*
    Wrapper that drops touches inside its horizontal padding (or while disabled)
    and reports them to the listener as ACTION_UP.
 */
public class TouchWrapperView extends FrameLayout {
    protected OnMotionEventListener mWrapperTouchListener;
    /**
     * Width in pixels of the dead zone on each side, read from indent_normal by init, which the
     * constructors taking attributes call.
     */
    protected int mPadding;

    public TouchWrapperView(Context context) {
        super(context);
    }

    public TouchWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchWrapperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TouchWrapperView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    protected void init(Context context) {
        Resources resources = context.getResources();

        mPadding = resources.getDimensionPixelSize(R.dimen.indent_normal);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Timber.d("onTouch = " + ev.getAction());

        // With a width of 400 and padding of 32, touches at x = 20 or x = 380 are dropped and x =
        // 200 passes. Returning false leaves the event unconsumed, so a dropped ACTION_DOWN means
        // this view doesn't receive the rest of that gesture.
        if (ev.getX() < mPadding || ev.getX() > getMeasuredWidth() - mPadding || !isEnabled()) {
            if (mWrapperTouchListener != null) {
                // The listener always receives ACTION_UP here, whatever the real action was, so it
                // can treat a dropped touch as the end of a gesture.
                mWrapperTouchListener.onEvent(MotionEvent.ACTION_UP);
            }

            return false;
        }

        if (mWrapperTouchListener != null) {
            mWrapperTouchListener.onEvent(ev.getAction());
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setWrapperTouchListener(@Nullable OnMotionEventListener listener) {
        mWrapperTouchListener = listener;
    }

    /**
     * Receives raw getAction() values, which for multi-touch events include pointer index bits.
     */
    public interface OnMotionEventListener {
        void onEvent(int actionId);
    }
}
