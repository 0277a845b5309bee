/*
 * Detects a hidden gesture of repeated two-finger taps and calls onTwoFingerDoubleTap when it
 * completes. The owner passes every MotionEvent to onTouchEvent, and the fields carry the sequence
 * between calls. The first finger going down opens a time window. Each lift of a second finger
 * while exactly two are down counts one tap. From the second final-finger lift on, the callback
 * fires if the count equals the target and the window is still open.
 */
package ie.welvitec.welvitec_android.util;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class DeveloperGestureListener {

    private static final boolean DEBUG = false;

    private final int targetTapCount;
    private final int targetFingerCount;

    // Config
    private static final int TIMEOUT = ViewConfiguration.getDoubleTapTimeout() + 3000;

    private long mFirstDownTime = 0L;
    private boolean mSeparateTouches = false;
    private byte currentTapCount = 0;

    /**
     * Clears the count and the up-tracking flag, and restarts the window from the given time.
     */
    private void reset(long eventTime) {
        mFirstDownTime = eventTime;
        mSeparateTouches = false;
        currentTapCount = 0;
    }

    public abstract void onTwoFingerDoubleTap();

    /**
     * The finger count is fixed at 2, and tapCount is how many two-finger lifts must occur.
     */
    public DeveloperGestureListener(int tapCount) {
        targetTapCount = tapCount;
        targetFingerCount = 2;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();

        switch (action) {
            // A finger EXCEPT THE FIRST was pressed.
            case MotionEvent.ACTION_POINTER_DOWN:
                //Nothing
                break;
            // A finger EXCEPT THE SINGLE one was lifted.
            case MotionEvent.ACTION_POINTER_UP:
                // The pointer count here still includes the finger being lifted, so 2 means
                // exactly two were down. Any other count zeroes the start time, which makes the
                // next first-finger down restart the sequence.
                if (event.getPointerCount() == targetFingerCount) {
                    currentTapCount ++;
                }
                else {
                    // Reset timeout time
                    mFirstDownTime = 0L;
                }
                break;
            // The first or only finger was pressed, start tracking it for time out.
            case MotionEvent.ACTION_DOWN:
                // A down that follows a reached target or a wrong finger count, or that comes
                // after the window has closed, begins a new sequence; other downs keep counting.
                if ((mFirstDownTime == 0L) || (event.getEventTime() - mFirstDownTime) > TIMEOUT) { // Reset if reach timeout.
                    reset(event.getDownTime());
                }
                return false;

            case MotionEvent.ACTION_UP:
                // The first final-finger up only marks that one touch has ended. Example with
                // tapCount 2: tap one counts 1 and sets this flag, tap two counts 2, and its up
                // fires the callback.
                if (!mSeparateTouches) { // Get into SeparateTouches state
                    mSeparateTouches = true;
                    return false;
                }

                if (currentTapCount == targetTapCount && (event.getEventTime() - mFirstDownTime) < TIMEOUT)  {
                    onTwoFingerDoubleTap();
                    // Zeroing the start time makes the next down reset the count, so a further
                    // gesture must start from zero.
                    mFirstDownTime = 0;
                    return true;
                }
            // ACTION_UP falls through to here when the count or the time does not match, so the
            // event is not consumed.
            default:
                return false;
        }

        return false;
    }

    @Override
    public String toString() {
        return "DeveloperGestureListener{" +
                "targetTapCount=" + targetTapCount +
                ", targetFingerCount=" + targetFingerCount +
                ", mFirstDownTime=" + mFirstDownTime +
                ", mSeparateTouches=" + mSeparateTouches +
                ", currentTapCount=" + currentTapCount +
                '}';
    }
}
