/*
 * A LinearLayout that owns a RecyclerView. While the list is at its top, a downward drag past the
 * touch slop is taken from the list and enlarges the header container by half the finger distance,
 * scaling the zoom view by the new height over the resting height. On release, an animator shrinks
 * the header back and then restores its original layout height. setHeaderContainer must be called
 * for any pull to start, while setZoomView is optional.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The menu's dishes list. Pulled down while at its top, it stretches the header container and zooms the
 * header image; on release both go back.
 */
public class PullZoomRecyclerView extends LinearLayout {

    /**
     * The header grows one pixel for every two dragged: a 100 px pull on a 300 px header gives 350
     * px, a scale of about 1.17.
     */
    private static final float FRICTION = 2f;
    private static final long RESTORE_DURATION = 200;

    private final RecyclerView mRecyclerView;
    private final int mTouchSlop;
    private View mZoomView;
    private ViewGroup mHeaderContainer;
    private boolean mIsZoomEnable = true;
    private boolean mIsZooming;
    private float mStartY;
    /**
     * Resting pixel height, captured when a fresh pull starts; it is the base for the scale and
     * the animation's end value.
     */
    private int mHeaderHeight;
    /**
     * The container's own layout height, which may be MATCH_PARENT or WRAP_CONTENT; it is put back
     * once the restore animation ends, so the container does not stay fixed at a pixel height.
     */
    private int mHeaderLayoutHeight;
    private ValueAnimator mRestoreAnimator;

    public PullZoomRecyclerView(Context context) {
        this(context, null);
    }

    public PullZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRecyclerView = new RecyclerView(context);
        // Turns off the list's own overscroll effect so it does not compete with the stretch.
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setZoomView(View zoomView) {
        mZoomView = zoomView;
    }

    public void setHeaderContainer(ViewGroup headerContainer) {
        mHeaderContainer = headerContainer;
    }

    public void setIsZoomEnable(boolean isZoomEnable) {
        mIsZoomEnable = isZoomEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = event.getY();
                mIsZooming = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The list can't scroll up any further, meaning it is at its top, and the finger
                // has moved down by more than the touch slop since ACTION_DOWN.
                if (!mIsZooming && mIsZoomEnable && mHeaderContainer != null && mHeaderContainer.getHeight() > 0
                        && !mRecyclerView.canScrollVertically(-1) && event.getY() - mStartY > mTouchSlop) {
                    mIsZooming = true;
                    // The baseline restarts here, so the header does not jump by the slop
                    // distance.
                    mStartY = event.getY();
                    if (mRestoreAnimator != null && mRestoreAnimator.isRunning()) {
                        mRestoreAnimator.cancel();
                        // A grab during the restore keeps the current stretched height. With a
                        // rest height of 300 px and the container at 340 px, mStartY moves back by
                        // 80, so the next move gives 300 + 80 / 2 = 340.
                        mStartY -= (mHeaderContainer.getHeight() - mHeaderHeight) * FRICTION;
                    } else {
                        // Captured only when no restore is running, so the base stays the resting
                        // height and never becomes a half-stretched one.
                        mHeaderHeight = mHeaderContainer.getHeight();
                        mHeaderLayoutHeight = mHeaderContainer.getLayoutParams().height;
                    }
                }
                break;
        }
        // Returning true takes the rest of the gesture away from the RecyclerView.
        return mIsZooming;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsZooming) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The clamp at 0 keeps a drag back above its start point from shrinking the header
                // below its resting height.
                pullHeaderTo(mHeaderHeight + (int) Math.max(0, (event.getY() - mStartY) / FRICTION));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsZooming = false;
                restoreHeader();
                break;
        }
        return true;
    }

    private void pullHeaderTo(int height) {
        ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        lp.height = height;
        mHeaderContainer.setLayoutParams(lp);
        if (mZoomView != null) {
            // The checks that start a pull need a nonzero height, so mHeaderHeight is never zero
            // here; pulling 300 px to 450 px scales the image to 1.5.
            float scale = (float) height / mHeaderHeight;
            mZoomView.setScaleX(scale);
            mZoomView.setScaleY(scale);
        }
    }

    private void restoreHeader() {
        // Animates from whatever height the container has now down to the resting height.
        ValueAnimator animator = ValueAnimator.ofInt(mHeaderContainer.getHeight(), mHeaderHeight);
        animator.setDuration(RESTORE_DURATION);
        animator.addUpdateListener(animation -> {
            pullHeaderTo((int) animation.getAnimatedValue());
            // On the last frame the pixel height is swapped back for the saved layout height.
            if (animation.getAnimatedFraction() == 1f) {
                mHeaderContainer.getLayoutParams().height = mHeaderLayoutHeight;
                mHeaderContainer.requestLayout();
            }
        });
        // Kept so that a new pull during the animation can cancel it.
        mRestoreAnimator = animator;
        animator.start();
    }
}
