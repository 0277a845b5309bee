/*
 * Adds mHeight of bottom offset to the items that isInLastRow selects, which by default is only
 * the final adapter item. Subclasses redefine what the last row is. getItemOffsets remembers its
 * RecyclerView, so setEnabled can ask the list to recompute offsets when the flag changes.
 */
package ie.welvitec.welvitec_android.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space under the last item, so the action panel over the list does not cover it.
 */
public class BottomSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int mHeight;
    private boolean mEnabled = true;
    /**
     * Captured on each getItemOffsets call. While the list has not laid out yet it stays null, and
     * setEnabled then only stores the flag.
     */
    private RecyclerView mParent;

    public BottomSpaceDecoration(int height) {
        mHeight = height;
    }

    public void setEnabled(boolean enabled) {
        if (mEnabled != enabled) {
            mEnabled = enabled;
            if (mParent != null) {
                // Posted to the list's message queue, so the invalidation runs after any layout
                // pass already in progress rather than inside it.
                mParent.post(mParent::invalidateItemDecorations);
            }
        }
    }

    protected boolean isInLastRow(int position, RecyclerView parent, RecyclerView.State state) {
        // With 5 items only position 4 matches.
        return position == state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        mParent = parent;
        int position = parent.getChildAdapterPosition(view);
        if (mEnabled && position != RecyclerView.NO_POSITION && isInLastRow(position, parent, state)) {
            outRect.bottom = mHeight;
        }
    }
}
