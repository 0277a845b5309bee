// Stand-in for recyclerview-animators' BaseItemAnimator (jp.wasabeef; the served 4.x has no DefaultRemoveVpaListener):
// moves and changes run as in DefaultItemAnimator, adds and removes run the subclass's view animations.
package jp.wasabeef.recyclerview.animators;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAnimator extends DefaultItemAnimator {
    private final List<ViewHolder> mPendingRemovals = new ArrayList<>();
    private final List<ViewHolder> mPendingAdditions = new ArrayList<>();
    private final List<ViewHolder> mRunning = new ArrayList<>();

    /** Puts an added item where its animation starts. */
    protected void preAnimateAddImpl(ViewHolder holder) {
    }

    /** Starts the add animation with a {@link DefaultAddVpaListener}. */
    protected abstract void animateAddImpl(ViewHolder holder);

    /** Starts the remove animation with a {@link DefaultRemoveVpaListener}. */
    protected abstract void animateRemoveImpl(ViewHolder holder);

    @Override
    public boolean animateRemove(ViewHolder holder) {
        // The library's BaseItemAnimator also runs a preAnimateRemoveImpl hook here; this stub has
        // none, so a removal starts from the item's current look.
        endAnimation(holder);
        mPendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(ViewHolder holder) {
        endAnimation(holder);
        preAnimateAddImpl(holder);
        mPendingAdditions.add(holder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        super.runPendingAnimations();
        // Every pending removal and addition starts here at once; the library waits for removals,
        // and then moves and changes, to finish before it starts additions.
        List<ViewHolder> starting = new ArrayList<>(mPendingRemovals);
        starting.addAll(mPendingAdditions);
        mRunning.addAll(starting);
        for (ViewHolder holder : mPendingRemovals) {
            animateRemoveImpl(holder);
        }
        for (ViewHolder holder : mPendingAdditions) {
            animateAddImpl(holder);
        }
        mPendingRemovals.clear();
        mPendingAdditions.clear();
    }

    @Override
    public void endAnimation(ViewHolder holder) {
        ViewCompat.animate(holder.itemView).cancel();
        if (mPendingRemovals.remove(holder)) {
            clear(holder.itemView);
            dispatchRemoveFinished(holder);
        }
        if (mPendingAdditions.remove(holder)) {
            clear(holder.itemView);
            dispatchAddFinished(holder);
        }
        super.endAnimation(holder);
    }

    @Override
    public void endAnimations() {
        boolean running = isRunning();
        for (ViewHolder holder : new ArrayList<>(mRunning)) {
            ViewCompat.animate(holder.itemView).cancel();
        }
        for (ViewHolder holder : mPendingRemovals) {
            clear(holder.itemView);
            dispatchRemoveFinished(holder);
        }
        for (ViewHolder holder : mPendingAdditions) {
            clear(holder.itemView);
            dispatchAddFinished(holder);
        }
        mPendingRemovals.clear();
        mPendingAdditions.clear();
        mRunning.clear();
        if (super.isRunning()) {
            super.endAnimations();
        } else if (running) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public boolean isRunning() {
        return !mPendingRemovals.isEmpty() || !mPendingAdditions.isEmpty() || !mRunning.isEmpty() || super.isRunning();
    }

    private static void clear(View view) {
        view.setAlpha(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

    private void finished(View view, ViewHolder holder) {
        ViewCompat.animate(view).setListener(null);
        mRunning.remove(holder);
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    public class DefaultAddVpaListener implements ViewPropertyAnimatorListener {
        private final ViewHolder mViewHolder;

        public DefaultAddVpaListener(ViewHolder holder) {
            mViewHolder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchAddStarting(mViewHolder);
        }

        @Override
        public void onAnimationEnd(View view) {
            clear(view);
            dispatchAddFinished(mViewHolder);
            finished(view, mViewHolder);
        }

        @Override
        public void onAnimationCancel(View view) {
            clear(view);
        }
    }

    public class DefaultRemoveVpaListener implements ViewPropertyAnimatorListener {
        private final ViewHolder mViewHolder;

        public DefaultRemoveVpaListener(ViewHolder holder) {
            mViewHolder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchRemoveStarting(mViewHolder);
        }

        @Override
        public void onAnimationEnd(View view) {
            clear(view);
            dispatchRemoveFinished(mViewHolder);
            finished(view, mViewHolder);
        }

        @Override
        public void onAnimationCancel(View view) {
            clear(view);
        }
    }
}
