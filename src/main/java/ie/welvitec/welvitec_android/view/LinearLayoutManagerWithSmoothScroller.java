/*
 * A linear layout manager whose smooth scroll to a position finishes with that item aligned to the
 * start of the list rather than just brought into view. Each smoothScrollToPosition call builds a
 * fresh scroller that asks this manager for the scroll direction and snaps vertically to the
 * start.
 */
package ie.welvitec.welvitec_android.view;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        // Defaults to a vertical list laid out in normal, non-reversed order.
        super(context, VERTICAL, false);
    }

    public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
    // The state argument is not used; a new scroller is created for every request.
    TopSnappedSmoothScroller scroller = new TopSnappedSmoothScroller(recyclerView.getContext());
    scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }  private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // The outer manager knows the orientation and reverse flag, so it computes the
            // direction toward the target.
            return LinearLayoutManagerWithSmoothScroller.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Only the vertical preference is overridden, so horizontal lists keep the default
            // snapping.
            return SNAP_TO_START;
        }
    }


}
