/*
 * Calls a load-more callback when a list scrolls close to its end. It then stays blocked until
 * loadCompleted is called, so only one page request runs at a time. The listener registers and
 * unregisters itself on the RecyclerView through setEnabled.
 */
package ie.welvitec.welvitec_android.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerAutoLoadScrollListener extends RecyclerView.OnScrollListener {

    protected RecyclerView mRecyclerView;
    protected RecyclerView.Adapter<?> mAdapter;
    protected LinearLayoutManager mLayoutManager;
    protected int mTriggerOffset;
    protected boolean mBlocked;
    protected boolean mEnabled;
    protected OnEndListListener mOnEndListListener;

    public RecyclerAutoLoadScrollListener(RecyclerView recyclerView, LinearLayoutManager layoutManager, int triggerOffset, OnEndListListener onEndListListener) {
        this.mRecyclerView = recyclerView;
        this.mLayoutManager = layoutManager;
        // The adapter is read only once, here, so it must be attached before construction; every
        // scroll takes the item count from it.
        this.mAdapter = recyclerView.getAdapter();
        this.mTriggerOffset = triggerOffset;
        this.mOnEndListListener = onEndListListener;
        // Starting enabled means the constructor has already added this listener to the
        // RecyclerView.
        setEnabled(true);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy < 0 || mBlocked || !mEnabled || mOnEndListListener == null) {
            return;
        }
        // With 20 items and an offset of 3, loading starts once position 17 or later is fully
        // visible.
        if (mLayoutManager.findLastCompletelyVisibleItemPosition() < mAdapter.getItemCount() - mTriggerOffset) {
            return;
        }
        // Blocking comes before the callback so that scroll events during the callback do not fire
        // it again.
        startLoading();
        mOnEndListListener.onScrollToEndList();
    }

    public void startLoading() {
        mBlocked = true;
    }

    public void loadCompleted() {
        mBlocked = false;
    }

    public void setEnabled(boolean enabled) {
        if (mEnabled == enabled) {
            return;
        }
        if (enabled) {
            mRecyclerView.addOnScrollListener(this);
        } else {
            mRecyclerView.removeOnScrollListener(this);
        }
        mEnabled = enabled;
    }

    public interface OnEndListListener {
        void onScrollToEndList();
    }
}
