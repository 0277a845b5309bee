/*
 * Wires a SubmitOrderFragment's views into its fields and attaches click handlers to two of them,
 * then undoes all of it in unbind. The constructor looks up each view in the source view by id. If
 * an id is missing, Butter Knife's required lookup throws, and the message names the field. The
 * cancel and OK views are also kept here so unbind can detach their listeners. unbind may run only
 * once per binding: it nulls target first, so a second call throws.
 */
package ie.welvitec.welvitec_android.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class SubmitOrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null here as "already cleared".
   */
  private SubmitOrderFragment target;

  /**
   * Same view object as target.mRectangleCancel, kept so unbind can remove its listener after the
   * fragment's field is nulled.
   */
  private View cancelOrderView;

  /**
   * Kept untyped, unlike target.mOkButton, only so unbind can remove its click listener.
   */
  private View okButtonView;

  public SubmitOrderFragment_ViewBinding(final SubmitOrderFragment target, View source) {
    this.target = target;

    View view;
    target.mGroupRating = Utils.findRequiredView(source, R.id.groupRating, "field 'mGroupRating'");
    target.mTextThank = Utils.findRequiredViewAsType(source, R.id.tipThank, "field 'mTextThank'", TextView.class);
    target.mTextState = Utils.findRequiredViewAsType(source, R.id.titleState, "field 'mTextState'", TextView.class);
    target.mAllGroupTip = Utils.findRequiredView(source, R.id.tipGroup, "field 'mAllGroupTip'");
    target.mTitleFreeCoke = Utils.findRequiredViewAsType(source, R.id.titleFree, "field 'mTitleFreeCoke'", TextView.class);
    target.mTimeProgress = Utils.findRequiredViewAsType(source, R.id.timeProgress, "field 'mTimeProgress'", ProgressBar.class);
    // If the id is not in the layout, this description appears in the exception and names both the
    // field and the click method tied to it.
    view = Utils.findRequiredView(source, R.id.cancelOrder, "field 'mRectangleCancel' and method 'cancelOrder'");
    target.mRectangleCancel = view;
    cancelOrderView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a quick double tap calls cancelOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOrder();
      }
    });
    target.mCancelProgress = Utils.findRequiredView(source, R.id.progressCancel, "field 'mCancelProgress'");
    target.tvOrderCanceled = Utils.findRequiredViewAsType(source, R.id.tvOrderCanceled, "field 'tvOrderCanceled'", TextView.class);
    target.mDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.deliveryAddress, "field 'mDeliveryAddress'", TextView.class);
    target.mAdditionalText = Utils.findRequiredViewAsType(source, R.id.additionalText, "field 'mAdditionalText'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.authorisePaymentButton = Utils.findRequiredViewAsType(source, R.id.authorisePaymentBtn, "field 'authorisePaymentButton'", Button.class);
    target.mProgress = Utils.findRequiredView(source, ie.welvitec.fd10817.R.id.progress, "field 'mProgress'");
    target.mFlags = Utils.findRequiredView(source, R.id.submit_order_flags, "field 'mFlags'");
    // The OK view is found untyped first so it can serve both the click listener and the Button
    // cast on the next line, which throws if the view is not a Button.
    view = Utils.findRequiredView(source, ie.welvitec.fd10817.R.id.okButton, "field 'mOkButton' and method 'okOrder'");
    target.mOkButton = Utils.castView(view, ie.welvitec.fd10817.R.id.okButton, "field 'mOkButton'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okOrder();
      }
    });
  }

  @Override
  public void unbind() {
    SubmitOrderFragment target = this.target;
    // Reading target into a local and clearing the field first makes a repeated unbind fail at
    // once instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupRating = null;
    target.mTextThank = null;
    target.mTextState = null;
    target.mAllGroupTip = null;
    target.mTitleFreeCoke = null;
    target.mTimeProgress = null;
    target.mRectangleCancel = null;
    target.mCancelProgress = null;
    target.tvOrderCanceled = null;
    target.mDeliveryAddress = null;
    target.mAdditionalText = null;
    target.mRatingBar = null;
    target.authorisePaymentButton = null;
    target.mProgress = null;
    target.mFlags = null;
    target.mOkButton = null;

    // Removing the listeners stops the views from calling cancelOrder or okOrder on a fragment
    // whose view fields have been cleared.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
