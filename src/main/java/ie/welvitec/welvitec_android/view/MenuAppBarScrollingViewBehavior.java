/*
 * Scrolling-view behavior with an enable flag set from outside. On each AppBar change, the flag
 * decides whether the AppBar is forced fully collapsed before the normal layout step.
 */
package ie.welvitec.welvitec_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Lays the dishes list out under the AppBar; while disabled (menu search) the AppBar is held collapsed.
 */
public class MenuAppBarScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {

    private boolean mEnable = true;

    public MenuAppBarScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The AppBar's top equals minus its total scroll range when fully collapsed. Any higher
        // position, such as top -40 with a range of 200, is collapsed at once without animation.
        if (!mEnable && dependency instanceof AppBarLayout
                && dependency.getTop() > -((AppBarLayout) dependency).getTotalScrollRange()) {
            ((AppBarLayout) dependency).setExpanded(false, false);
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }
}
