/*
 * Sets a view's target visibility at the right moment of a property animation. VISIBLE is applied
 * at the start, so a fade-in is seen, and GONE at the end, so a fade-out finishes first. INVISIBLE
 * is never applied, and a cancelled animation changes nothing.
 */
package ie.welvitec.welvitec_android.util;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

public class ChangeVisibilityAnimationListener implements ViewPropertyAnimatorListener {

    protected int mFinalVisibility;

    public ChangeVisibilityAnimationListener(int finalVisibility){
        mFinalVisibility = finalVisibility;
    }

    @Override
    public void onAnimationStart(View view) {
        if(mFinalVisibility == View.VISIBLE) {
            view.setVisibility(mFinalVisibility);
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        if(mFinalVisibility == View.GONE) {
            view.setVisibility(mFinalVisibility);
        }
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
