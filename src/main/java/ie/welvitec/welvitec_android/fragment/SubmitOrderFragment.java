/*
 * Shows what happened to an order that is being placed, and lets the user cancel it, rate the app
 * or authorise payment. The presenter is built from the fragment arguments (order id, payment id,
 * chef notes) and reports back through the SubmitOrderMvpView callbacks. initActions reads price,
 * fee, type, currency and address into fields and puts the screen in its placing state. Each
 * callback then switches the same views into a placed, cancelled, error or action-required state.
 * onResume asks the presenter for the redirect order state, so returning from the external payment
 * page can update the screen. startTimeProgress enables cancelling, and the end of its animation
 * disables it again.
 */
package ie.welvitec.welvitec_android.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.google.gson.Gson;

import ie.welvitec.welvitec_android.MainActivity;
import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.fragment.paymentMethodTypes.PaymentMethodType;
import ie.welvitec.welvitec_android.fragment.web.WebViewContactUs;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.model.RedirectOrderStates;
import ie.welvitec.welvitec_android.model.ServerError;
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel;
import ie.welvitec.welvitec_android.model.net.ResponseServerModel;
import ie.welvitec.welvitec_android.model.net.SubmitOrderResponseDm;
import ie.welvitec.welvitec_android.presentation.SubmitOrderPresenter;
import ie.welvitec.welvitec_android.presentation.view.SubmitOrderMvpView;
import ie.welvitec.welvitec_android.util.EventTrackerUtils;
import ie.welvitec.welvitec_android.util.WelvitecEventTracker;
import ie.welvitec.welvitec_android.util.Utils;

import io.intercom.android.sdk.Intercom;

import timber.log.Timber;

public class SubmitOrderFragment extends BaseFragment implements SubmitOrderMvpView {

    /**
     * Bundle keys read by provideSubmitOrderPresenter and initActions; the currency code is read
     * under a literal key instead.
     */
    public static final String ARG_ADDRESS = "address";
    public static final String ARG_KEY_ORDER_ID = "orderId";
    public static final String ARG_KEY_PAYMENT_ID = "paymentId";
    public static final String ARG_KEY_CHEF_NOTES = "chefNotes";
    public static final String ARG_KEY_TYPE = "collectionOrDelivery";
    public static final String ARG_KEY_TOTAL_PRICE = "totalPrice";
    public static final String ARG_KEY_DELIVERY_FEE = "deliveryFee";
    public static final String ARG_KEY_PAYMENT_TYPE = "paymentType";
    @BindView(R.id.groupRating)
    View mGroupRating;
    /**
     * Kept in a field so that cancelOrder can strip its listeners and stop the end callback from
     * disabling the cancel control.
     */
    protected ObjectAnimator animation;

    @BindView(R.id.tipThank)
    TextView mTextThank;

    @BindView(R.id.titleState)
    TextView mTextState;

    @BindView(R.id.tipGroup)
    View mAllGroupTip;

    @BindView(R.id.titleFree)
    TextView mTitleFreeCoke;

    @BindView(R.id.timeProgress)
    ProgressBar mTimeProgress;

    @BindView(R.id.cancelOrder)
    View mRectangleCancel;

    @BindView(R.id.progressCancel)
    View mCancelProgress;

    @BindView(R.id.tvOrderCanceled)
    TextView tvOrderCanceled;

    @BindView(R.id.deliveryAddress)
    TextView mDeliveryAddress;

    @BindView(R.id.additionalText)
    TextView mAdditionalText;

    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;

    @BindView(R.id.authorisePaymentBtn)
    Button authorisePaymentButton;

    @BindView(ie.welvitec.fd10817.R.id.progress)
    View mProgress;

    @BindView(R.id.submit_order_flags)
    protected View mFlags;

    @BindView(ie.welvitec.fd10817.R.id.okButton)
    Button mOkButton;
    /**
     * Stays 0 when the argument is absent, and logPurchaseSuccess labels 0 a delivery order.
     */
    private int mTypeOfPurchase;

    protected String isoCurrencyCode;

    protected double mAllPrice;

    protected double mDeliveryFee;

    protected DeliveryAddressServerModel mAddress;

    @InjectPresenter
    SubmitOrderPresenter mSubmitOrderPresenter;
    /**
     * Empty until showExternalPayments stores a URL; showAuthorisePaymentButton shows its button
     * only once this is non-empty.
     */
    private String stripeUrl = "";
    /**
     * Null when the argument is missing; TextUtils.isEmpty treats null and empty alike.
     */
    private String paymentMethodType = "";
    /**
     * Set by the first cancel tap that passes the guard, so later taps return before a second
     * cancel request is sent.
     */
    private boolean isOrderCancelled=false;

    /**
     * Called through the binder's providePresenter. The arguments bundle is dereferenced directly,
     * so it must be present; missing int keys yield 0 and a missing chef note yields null.
     */
    @ProvidePresenter
    SubmitOrderPresenter provideSubmitOrderPresenter() {
        Bundle arguments = getArguments();
        int orderId = arguments.getInt(ARG_KEY_ORDER_ID);
        int paymentId = arguments.getInt(ARG_KEY_PAYMENT_ID);
        String chefNotes = arguments.getString(ARG_KEY_CHEF_NOTES);
        return new SubmitOrderPresenter(orderId,paymentId, chefNotes);
    }

    @Override
    protected void initActions(Bundle savedInstanceState) {
        Timber.d("initActions");
        EventTrackerUtils.openOrderPlacedScreen();
        if (getArguments() != null) {
            mAllPrice = getArguments().getDouble(ARG_KEY_TOTAL_PRICE);
            mDeliveryFee = getArguments().getDouble(ARG_KEY_DELIVERY_FEE);
            mTypeOfPurchase = getArguments().getInt(ARG_KEY_TYPE);
            // Read under a literal key, not under one of the ARG_ constants above.
            isoCurrencyCode = getArguments().getString("arg.iso.currency.code");
            paymentMethodType = getArguments().getString(ARG_KEY_PAYMENT_TYPE);
            // The address arrives as JSON; Gson returns null for a null or empty string, and the
            // fallback below then takes over.
            mAddress = new Gson().fromJson(getArguments().getString(ARG_ADDRESS), DeliveryAddressServerModel.class);
            // Non-cash payments hide the cancel and progress views straight away.
            hideCancelButtonViewIfNeeded(paymentMethodType);
        }

        // Also covers a fragment created with no arguments at all.
        if (mAddress == null) {
            mAddress = AppSettings.getInstance().getCurrentAddress();
        }
        TintBackgroundColor(this.getContext(), mFlags.getBackground(), R.color.primary);
        // Puts the screen into the placing state before any presenter callback arrives.
        beforeRequest();
    }


    private void hideCancelButtonViewIfNeeded(String paymentMethodType) {
        // An empty or missing type keeps the views; any type other than the CASH string hides
        // them, and cash keeps the cancel control.
        if (!TextUtils.isEmpty(paymentMethodType))
            if (!PaymentMethodType.CASH.getType().equals(paymentMethodType)) {
                hideProgressBarAnimator();
            }
    }

    @Override
    public void onRateAppSuccess() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the browser opened by openStripeUrl, so
        // each return triggers a fresh order state check.
        mSubmitOrderPresenter.checkRedirectOrderState();
        removeToolbarTitle();
    }

    @Override
    protected void initToolbarNavigation() {
        setHasOptionsMenu(false);
        // Clears the menu items and removes the navigation icon from the toolbar.
        if (mToolbar.getMenu() != null) {
            mToolbar.getMenu().clear();
            mToolbar.setNavigationIcon(null);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_submit_order;
    }

    /**
     * Cancelled state reached through a redirect: a large title, the order id in the cancelled
     * message, and OK enabled as the way out.
     */
    private void showCanceledRedirectOrderState(int orderId) {
        mTextState.setText(R.string.Order_Cancelled);
        mTextState.setTextSize(30);
        mTextThank.setVisibility(View.GONE);
        mCancelProgress.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
        tvOrderCanceled.setVisibility(View.VISIBLE);
        tvOrderCanceled.setText(getString(R.string.Order_HasBeenCancelled, orderId));
        mOkButton.setEnabled(true);
        hideSCAViewsOnCancelledOrderIfNeeded();
    }

    /**
     * Undoes what showActionRequiredForPayment showed, so an order cancelled during authorisation
     * still ends with the OK button visible.
     */
    private void hideSCAViewsOnCancelledOrderIfNeeded() {
        if (mAdditionalText.getVisibility() == View.VISIBLE) {
            mAdditionalText.setVisibility(View.GONE);
        }
        if (authorisePaymentButton.getVisibility() == View.VISIBLE) {
            authorisePaymentButton.setVisibility(View.GONE);
        }
        if (mOkButton.getVisibility() == View.GONE) {
            mOkButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Offered after a top rating. The positive button opens url_welvitec in whatever app handles a
     * VIEW intent, inside a try so a failed start does not escape the click handler.
     */
    private void showDialogAfterRate5() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.Alert)
                .content(R.string.Do_you_want_to_rate_us_in_the_Play_Store, getString(R.string.PlayStoreName))
                .contentColor(ContextCompat.getColor(getActivity(), R.color.black))
                .positiveColor(ContextCompat.getColor(getActivity(), R.color.price_text))
                .negativeColor(ContextCompat.getColor(getActivity(), R.color.price_text))
                .titleColor(ContextCompat.getColor(getActivity(), R.color.price_text))
                .positiveText(getString(R.string.YES))
                .negativeText(getString(R.string.NO))
                .onPositive((dialog, which) -> {
                    try {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        String url = getString(R.string.url_welvitec);
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    } catch (Exception e) {

                    }
                })
                .show();
    }

    /**
     * Shown for any rating below 5, for example 4 or 4.5. The positive button routes feedback by
     * the contact form setting in AppSettings.
     */
    private void showDialogAfterRateLess4() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.Alert)
                .content(R.string.Thank_you_for_rating_the_app_Wed_love_if_you_can_tell_us_where_we_can_improve)
                .contentColor(ContextCompat.getColor(getActivity(), R.color.black))
                .positiveColor(ContextCompat.getColor(getActivity(), R.color.price_text))
                .negativeColor(ContextCompat.getColor(getActivity(), R.color.price_text))
                .titleColor(ContextCompat.getColor(getActivity(), R.color.price_text))
                .positiveText(R.string.Give_Feedback)
                .negativeText(R.string.No_thanks)
                .onPositive((dialog, which) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    switch (AppSettings.getInstance().getContactForm()) {
                        // NONE calls the configured contact number, or shows an error toast when
                        // no number is set.
                        case NONE:
                            if (!TextUtils.isEmpty(AppSettings.getInstance().getAppConfigServerModel().getContactPhoneNumber())) {
                                phoneCallToService(AppSettings.getInstance().getAppConfigServerModel().getContactPhoneNumber());
                            } else {
                                Toast.makeText(getContext(), getString(R.string.Error), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case EMAL:
                            // EMAL offers a choice of contact type when a phone number also
                            // exists; otherwise it goes straight to the email form.
                            if (!TextUtils.isEmpty(AppSettings.getInstance().getAppConfigServerModel().getContactPhoneNumber())) {
                                openChooseTypeOfContact();
                            } else {
                                openEmail();
                            }
                            break;
                        case INTERCOM:
                            openIntercom();
                            break;
                        case WEBVIEW:
                            openWebView();
                            break;
                    }
                })
                .show();
    }

    private void openIntercom() {
        Intercom.client().displayMessageComposer();
    }

    private void openChooseTypeOfContact() {
        // Skips opening when the most recent fragment tag starts with this class's simple name, so
        // repeated taps do not stack copies.
        if (!mNavigationHandler.getLastOpenedFragmentTag().startsWith(TypeContactFragment.class.getSimpleName())) {
            mNavigationHandler.openFragment(TypeContactFragment.class, true, null);
        }
    }

    private void openEmail() {
        // Same guard as openChooseTypeOfContact, for the email form.
        if (!mNavigationHandler.getLastOpenedFragmentTag().startsWith(ContactUsFragment.class.getSimpleName())) {
            mNavigationHandler.openFragment(ContactUsFragment.class, true, null);
        }
    }

    private void openWebView() {

        // Same guard again, for the web contact page.
        if (!mNavigationHandler.getLastOpenedFragmentTag().startsWith(WebViewContactUs.class.getSimpleName())) {
            mNavigationHandler.openFragment(WebViewContactUs.class, true, null);
        }
    }


    private void phoneCallToService(String phoneNumber) {
        Utils.startCallFromPhoneNumber(getContext(), phoneNumber);
    }

    /**
     * Initial placing state: spinner on; address, message and rating hidden; OK disabled until a
     * placed or cancelled state enables it. The rating listener is attached here, before the
     * rating group can ever be shown.
     */
    private void beforeRequest() {
        mProgress.setVisibility(View.VISIBLE);
        mDeliveryAddress.setVisibility(View.GONE);
        mAdditionalText.setVisibility(View.GONE);
        mGroupRating.setVisibility(View.GONE);
        mOkButton.setEnabled(false);
        mRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // Disabling the bar makes rating a one-off, so the dialog and the rateApp call happen
            // once per screen.
            mRatingBar.setEnabled(false);
            if (rating >= 5)
                showDialogAfterRate5();
            else
                showDialogAfterRateLess4();

            // The float rating is truncated, so a rating of 4.5 is sent as 4.
            mSubmitOrderPresenter.rateApp((int) rating);
        });
        mTextState.setText(getString(R.string.Placing_Order));
        mAllGroupTip.setVisibility(View.VISIBLE);
        mTextThank.setVisibility(View.VISIBLE);
    }

    /**
     * Used both by the direct success callback and by a successful redirect state.
     */
    private void showOrderPlaceState(SubmitOrderResponseDm submitOrderResponseDm) {
        mOkButton.setEnabled(true);
        mProgress.setVisibility(View.GONE);
        mTextState.setText(getString(R.string.Order_Placed));
        // The address line is built only for a non-empty address; for example building 12, street
        // High St and town Ballyx show as "12, High St, Ballyx" inside the Delivering_to string.
        if (mAddress != null && mAddress.isNotEmptyAddress()) {
            mDeliveryAddress.setVisibility(View.VISIBLE);
            String addressComplect = String.format("%s, %s, %s",
                    mAddress.getBuilding(),
                    mAddress.getStreet(),
                    mAddress.getTown());
            mDeliveryAddress.setText(getString(R.string.Delivering_to, addressComplect));
        } else {
            mDeliveryAddress.setVisibility(View.GONE);
        }
        // Clears any authorise button left over from an action-required state and makes sure OK is
        // visible.
        hideAuthorisePaymentButtonOnSuccessOrder();
        mAdditionalText.setVisibility(View.VISIBLE);
        mAdditionalText.setText(submitOrderResponseDm.getOrderPlacedMessage());
        mTextThank.setText(getString(R.string.Thank_you));
        mTextThank.setTextSize(30);
        mTextThank.setVisibility(View.VISIBLE);
        // The flag may be null; only an explicit true shows the rating group.
        if (submitOrderResponseDm.getDisplayRateAppControl() != null && submitOrderResponseDm.getDisplayRateAppControl())
            mGroupRating.setVisibility(View.VISIBLE);

        displayPromotionIfApplied(submitOrderResponseDm);

    }


    private void hideAuthorisePaymentButtonOnSuccessOrder() {
        if (authorisePaymentButton.getVisibility() == View.VISIBLE) {
            authorisePaymentButton.setVisibility(View.GONE);
        }
        if (mOkButton.getVisibility() == View.GONE) {
            mOkButton.setVisibility(View.VISIBLE);
        }
    }

    private void displayPromotionIfApplied(SubmitOrderResponseDm submitOrderResponseDm) {
        // getDuringOrderPromotionOptions is dereferenced directly, so the response must carry it;
        // other type values leave the title text unchanged.
        int orderPromotionType = submitOrderResponseDm.getDuringOrderPromotionOptions().getDuringOrderPromotionType();
        // 1 - free chocolate, 2 - free coke
        switch (orderPromotionType) {
            case 1:
                mTitleFreeCoke.setText(getString(R.string.Free_Chocolate));
                break;
            case 2:
                mTitleFreeCoke.setText(getString(R.string.Free_Coke));
                break;
        }
    }

    /**
     * Sends the same purchase to three tracker calls. The type is passed both as a label (0 is
     * delivery, any other value collection) and as its number string, and the order id is passed
     * as a string.
     */
    private void logPurchaseSuccess(double totalPrice,
                                    int orderId,
                                    String currency,
                                    int mTypeOfPurchase,
                                    double deliveryFee) {
        WelvitecEventTracker.getInstance().logFBPurchaseEvent(totalPrice, currency);

        WelvitecEventTracker.getInstance().logGoogleAnalyticsPurchaseEvent(
                String.valueOf(orderId), totalPrice, deliveryFee, currency);

        WelvitecEventTracker.getInstance().logGoogleAnalyticPurchaseAdditionalEvent(
                String.valueOf(orderId),
                mTypeOfPurchase == 0 ? "Delivery order" : "Collection order",
                String.valueOf(mTypeOfPurchase),
                totalPrice,
                currency);
    }

    private void startTimeProgress(SubmitOrderResponseDm submitOrderResponseDm) {
        mRectangleCancel.setEnabled(true);
        // Progress runs from 0 to 1000 linearly over the cancel period; for example, a period of
        // 60 gives a 60000 ms animation, about one progress unit every 60 ms.
        animation = ObjectAnimator.ofInt(mTimeProgress, "progress", 0, 1000);
        animation.setDuration(submitOrderResponseDm.getCancelOrderPeriodSeconds() * 1000);
        animation.setInterpolator(new LinearInterpolator());
        animation.start();
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Views are left alone once the UI is destroyed, since the animation can end after
                // teardown.
                if (isDestroyUI()) {
                    return;
                }
                // The cancel period is over: cancelling is disabled and the bar is dimmed to show
                // it.
                mRectangleCancel.setEnabled(false);
                mTimeProgress.setAlpha(0.5f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    @OnClick(R.id.cancelOrder)
    synchronized void cancelOrder() {
        Restaurant currentRestaurant = Basket.getInstance().getRestaurant();
        // Falls back to the "No Name" label when the basket has no restaurant.
        String restName = currentRestaurant == null ? "No Name" : currentRestaurant.getName();
        EventTrackerUtils.logCancelOrder(restName, mAllPrice);
        if(isOrderCancelled){
            return;
        }
        if (animation != null) {
            // Removing the listeners keeps the end callback from disabling the control and dimming
            // the bar after cancelling has begun.
            animation.removeAllListeners();
        }
        mTimeProgress.setVisibility(View.GONE);
        mCancelProgress.setVisibility(View.VISIBLE);
        ((Button) mRectangleCancel).setText(getString(R.string.Canceling));
        isOrderCancelled=true;
        int orderId=mSubmitOrderPresenter.getOrderId();
        // An id of 0 is treated as no order; only a non-zero id is logged as a cancelled purchase.
        if(orderId != 0) {
            WelvitecEventTracker.getInstance().logPurchaseCancelled(String.valueOf(orderId), mAllPrice, mDeliveryFee, isoCurrencyCode);
        }
        mSubmitOrderPresenter.cancelOrder();
    }

    @OnClick(R.id.okButton)
    void okOrder() {
        // Clears the basket before going back to the root screen with the current address.
        Basket.getInstance().clearBasket();
        Workflows.openRootScreen((MainActivity) getActivity(), mNavigationHandler, getActivity(), mAddress);
    }

    /**
     * A message whose button closes this fragment; used for submit failures, cancel failures and
     * the pop-up callback.
     */
    private void showOrderErrorDialog(String errorMessage) {
        showUserMessage(errorMessage, (dialog, which) -> {
            if (mNavigationHandler != null) {
                mNavigationHandler.closeFragment(this);
            }
            dialog.dismiss();
        }, false);
    }

    /**
     * After the no-browser message, the screen returns to the action-required state so the user
     * can retry authorisation.
     */
    private void showDialogAboutNoBrowserFound(String msg) {
        showUserMessage(msg, (dialog, which) -> {
            showActionRequiredForPayment();
            dialog.dismiss();
        }, false);

    }


    @Override
    public void onSubmitOrderSuccess(SubmitOrderResponseDm submitOrderResponseDm) {
        Timber.d("onSubmitOrderSuccess");
        // The views are set up before the cancel timer starts, and the purchase is logged with the
        // order id from the response.
        showOrderPlaceState(submitOrderResponseDm);
        startTimeProgress(submitOrderResponseDm);
        logPurchaseSuccess(mAllPrice, submitOrderResponseDm.getOrderId(), isoCurrencyCode, mTypeOfPurchase, mDeliveryFee);
    }

    @Override
    public void onSubmitOrderFailed(Throwable throwable) {
        Timber.d("onSubmitOrderFailed");
        // Only a server error that has a message is shown to the user; any other failure asks the
        // presenter to recheck the order status.
        if (throwable instanceof ServerError && !TextUtils.isEmpty(throwable.getMessage())) {
            ServerError serverError = (ServerError) throwable;
            ResponseServerModel<? extends Object> errorResponse = serverError.getResponse();
            // Logs the user message, the developer message and the server stack trace from the
            // error response.
            Timber.e(String.format("order submit failed on server.\nuserMsg: '%s'\n'devMsg: '%s'\nstack: '%s'",
                    errorResponse.getUserMessage(),
                    errorResponse.getDeveloperMessage(),
                    errorResponse.getStackTrace()));

            showOrderErrorDialog(throwable.getMessage());
        } else {
            if (mSubmitOrderPresenter != null) {
                mSubmitOrderPresenter.onReCheckOrderStatus();
            }
        }
    }

    @Override
    public void onCancelOrderSuccess(ResponseServerModel<Void> voidResponseServerModel) {
        Timber.d("onCancelOrderSuccess");
        // Hides the spinner and closes the screen; with a null handler the screen stays open.
        mCancelProgress.setVisibility(View.GONE);
        if (mNavigationHandler != null) {
            mNavigationHandler.closeFragment(this);
        }
    }

    @Override
    public void onCancelOrderFailed(Throwable throwable) {
        // A server message is shown when there is one; otherwise a fixed cannot-cancel text is
        // shown. Both paths close the screen from the dialog.
        if (throwable instanceof ServerError && !TextUtils.isEmpty(throwable.getMessage())) {
            showOrderErrorDialog(throwable.getMessage());
        } else {
            showOrderErrorDialog(getString(R.string.Sorry_the_order_can_not_be_canceled));
        }
    }

    @Override
    public void onRateAppFailed(Throwable throwable) {
        // Rating failures that are not server errors are ignored.
        if (throwable instanceof ServerError) {
            showUserMessage(throwable.getMessage(), null, true);
        }
    }

    @Override
    public void handleRedirectOrderState(int redirectOrderState, SubmitOrderResponseDm submitOrderResponseDm) {
        // Success also clears the basket, as okOrder does, before showing the placed state.
        if (RedirectOrderStates.isRedirectOrderSuccessState(redirectOrderState)) {
            Basket.getInstance().clearBasket();
            showOrderPlaceState(submitOrderResponseDm);
        } else if (RedirectOrderStates.isRedirectOrderCancelState(redirectOrderState)) {
            showCanceledRedirectOrderState(submitOrderResponseDm.getOrderId());
        } else if (redirectOrderState == 7) {
            // payment needs an extra authorisation step
            showActionRequiredForPayment();
        }
    }

    /**
     * Switches to the authorisation state. It hides the thank-you text, the OK button and all
     * progress and cancel views, and shows the explanation, plus the authorise button if a URL is
     * known.
     */
    private void showActionRequiredForPayment() {
        changeTitleStateToActionRequired();
        mTextThank.setVisibility(View.GONE);
        mAdditionalText.setVisibility(View.VISIBLE);
        mAdditionalText.setText(R.string.Sca_required_explanation);
        mOkButton.setVisibility(View.GONE);
        hideProgressBarAnimator();
        showAuthorisePaymentButton();
    }

    private void showAuthorisePaymentButton() {
        if (!TextUtils.isEmpty(stripeUrl)) {
            authorisePaymentButton.setVisibility(View.VISIBLE);
            // Each click reopens the stored URL.
            authorisePaymentButton.setOnClickListener(view -> openStripeUrl(stripeUrl));
        }
    }

    private void hideProgressBarAnimator() {
        mRectangleCancel.setVisibility(View.GONE);
        mCancelProgress.setVisibility(View.GONE);
        mTimeProgress.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
    }

    private void changeTitleStateToActionRequired() {
        mTextState.setText(getString(R.string.Action_Required));
        mTextState.setTextSize(20);
    }


    @Override
    public void showExternalPayments(String url) {
        // Stored first so the authorise button can reopen the same page later.
        stripeUrl = url;
        openStripeUrl(url);
    }

    private void openStripeUrl(String url) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // Keeps the browser task opened for payment out of the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // With no context, because the fragment is detached, nothing is opened.
        if (getContext() != null) {
            // resolveActivity returns null when no app can handle the VIEW intent; a message is
            // then shown instead of starting an activity.
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                startActivity(intent);
            } else {
                showDialogAboutNoBrowserFound(getString(R.string.Your_device_does_not_have_a_web_brower_installed));
            }
        }

    }

    @Override
    public void onShowLoader() {
        // Only shows the spinner; the placed, cancelled-redirect and action-required paths hide it
        // again.
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowPopUp() {
        // Uses the same closing error dialog, with a fixed not-created message.
        showOrderErrorDialog(getString(R.string.Sorry_the_order_is_not_created));
    }

}
