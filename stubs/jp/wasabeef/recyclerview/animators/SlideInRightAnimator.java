// Stand-in for recyclerview-animators' SlideInRightAnimator: items slide in from the right and out to the right.
package jp.wasabeef.recyclerview.animators;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public class SlideInRightAnimator extends BaseItemAnimator {

    @Override
    protected void preAnimateAddImpl(ViewHolder holder) {
        holder.itemView.setTranslationX(holder.itemView.getRootView().getWidth());
    }

    @Override
    protected void animateAddImpl(ViewHolder holder) {
        // Unlike the library's animator, no interpolator or per-item start delay is set, so all
        // added items slide together.
        ViewCompat.animate(holder.itemView)
                .translationX(0)
                .setDuration(getAddDuration())
                .setListener(new DefaultAddVpaListener(holder))
                .start();
    }

    @Override
    protected void animateRemoveImpl(ViewHolder holder) {
        ViewCompat.animate(holder.itemView)
                .translationX(holder.itemView.getRootView().getWidth())
                .setDuration(getRemoveDuration())
                .setListener(new DefaultRemoveVpaListener(holder))
                .start();
    }
}
