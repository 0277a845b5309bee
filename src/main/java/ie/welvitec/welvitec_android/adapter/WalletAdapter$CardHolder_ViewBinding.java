/*
 * Binds the wallet card row holder's fields to their views by id and wires the delete button's
 * click to the holder's deleteCard, then undoes both on unbind. A missing id fails during
 * construction, and unbind may run only once.
 */
package ie.welvitec.welvitec_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class WalletAdapter$CardHolder_ViewBinding implements Unbinder {
  private WalletAdapter.CardHolder target;

  /**
   * Kept so unbind can detach the delete button's click listener.
   */
  private View view2131296509;

  public WalletAdapter$CardHolder_ViewBinding(final WalletAdapter.CardHolder target, View source) {
    this.target = target;

    View view;
    target.mIcCard = Utils.findRequiredViewAsType(source, R.id.icCard, "field 'mIcCard'", ImageView.class);
    target.mCardName = Utils.findRequiredViewAsType(source, R.id.cardName, "field 'mCardName'", TextView.class);
    target.mEmptyTop = Utils.findRequiredView(source, R.id.topEmptyView, "field 'mEmptyTop'");
    target.mEmptyBottom = Utils.findRequiredView(source, R.id.bottomEmptyView, "field 'mEmptyBottom'");
    target.mTopDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'mTopDivider'");
    // The same view fills mDeleteButton and receives the click handler, which is why the error
    // text names both.
    view = Utils.findRequiredView(source, R.id.deleteCard, "field 'mDeleteButton' and method 'deleteCard'");
    target.mDeleteButton = view;
    view2131296509 = view;
    // ButterKnife's debouncing listener ignores clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap reaches deleteCard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteCard();
      }
    });
    target.mDataGroup = Utils.findRequiredView(source, R.id.mainDataGroup, "field 'mDataGroup'");
  }

  @Override
  public void unbind() {
    WalletAdapter.CardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcCard = null;
    target.mCardName = null;
    target.mEmptyTop = null;
    target.mEmptyBottom = null;
    target.mTopDivider = null;
    target.mDeleteButton = null;
    target.mDataGroup = null;

    view2131296509.setOnClickListener(null);
    view2131296509 = null;
  }
}
