/*
 * Drives the checkout screen: it turns the shared Basket singleton into a priced list and lets the
 * user choose payment, pickup type, pre-order slot, tip, voucher and chef notes, then asks
 * BasketPresenter to create and submit the order. initActions reads the arguments, inflates the
 * footer and tip rows, adds the pickup buttons and builds the adapter. updateAdapter groups
 * identical products and adds processing, delivery and tax rows into fields, and updateTotalPrice
 * and the tip calculator read those fields. Changes to payment, pickup type, tip, location and
 * pre-order slot lead to createOrder, which recomputes totals and sends a fresh order draft.
 * Presenter callbacks send a placed order on to submitOrder and send failures to the reload or
 * error dialogs.
 */
package ie.welvitec.welvitec_android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.PresenterType;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import ie.welvitec.welvitec_android.MainActivity;
import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.adapter.BasketAdapter;
import ie.welvitec.welvitec_android.common.Status;
import ie.welvitec.welvitec_android.dao.model.Menu;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails;
import ie.welvitec.welvitec_android.dao.model.RestaurantTipItem;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.fragment.pickupType.DineInAndTakeOutFragment;
import ie.welvitec.welvitec_android.fragment.pickupType.IPickupTypeButtonsFragment;
import ie.welvitec.welvitec_android.fragment.pickupType.IPickupTypeButtonsHolder;
import ie.welvitec.welvitec_android.fragment.pickupType.TableServiceAndTakeOutFragment;
import ie.welvitec.welvitec_android.fragment.pickupType.TableServiceOnlyFragment;
import ie.welvitec.welvitec_android.fragment.pickupType.TakeOutFragment;
import ie.welvitec.welvitec_android.fragment.profile.SetUserNameFragment;
import ie.welvitec.welvitec_android.misc.RestaurantInfoUtils;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.model.LocationSingleton;
import ie.welvitec.welvitec_android.model.ServerError;
import ie.welvitec.welvitec_android.model.net.AccountDetailServerModel;
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel;
import ie.welvitec.welvitec_android.model.net.ApplyCodeToOrder;
import ie.welvitec.welvitec_android.model.net.CoordinatesServerModel;
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel;
import ie.welvitec.welvitec_android.model.net.PaymentAccountServerModel;
import ie.welvitec.welvitec_android.model.net.ResponseServerModel;
import ie.welvitec.welvitec_android.model.net.SaveOrderResponseDmServerModel;
import ie.welvitec.welvitec_android.presentation.BasketPresenter;
import ie.welvitec.welvitec_android.presentation.ProfileDetailPresenter;
import ie.welvitec.welvitec_android.presentation.RestaurantsPresenter;
import ie.welvitec.welvitec_android.presentation.view.BasketMvpView;
import ie.welvitec.welvitec_android.presentation.view.ProfileDetailMvpView;
import ie.welvitec.welvitec_android.presentation.view.RestaurantsMvpView;
import ie.welvitec.welvitec_android.util.Calculator;
import ie.welvitec.welvitec_android.util.CurrencyUtil;
import ie.welvitec.welvitec_android.util.EventTrackerUtils;
import ie.welvitec.welvitec_android.util.IconUtil;
import ie.welvitec.welvitec_android.util.MiscUtils;
import ie.welvitec.welvitec_android.util.PercentUtil;
import ie.welvitec.welvitec_android.util.PreferencesUtils;
import ie.welvitec.welvitec_android.util.RxUtils;
import ie.welvitec.welvitec_android.util.pickup.PICKUP_TYPE;
import ie.welvitec.welvitec_android.util.pickup.PICKUP_TYPE_COMBINATION;
import ie.welvitec.welvitec_android.view.PreOrderManager;
import ie.welvitec.welvitec_android.view.cardView.creditcardentry.internal.CreditCardUtil;
import ie.welvitec.welvitec_android.view.cardView.creditcardentry.library.CardType;
import ie.welvitec.welvitec_android.view.pre_order_view_slots.DeliverySlot;
import ie.welvitec.welvitec_android.view.pre_order_view_slots.PreOrderSlotsPopUp;
import ie.welvitec.welvitec_android.view_model.DefaultPaymentAccountViewModel;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Implements the location, pickup-button, three MVP view, voucher-entry and tip-choice callbacks.
 * Most of them end in createOrder or in a refresh of the list, payment or tip views.
 */
public class BasketFragment extends BaseFragment
        implements LocationSingleton.FlipLocationListener,
        IPickupTypeButtonsHolder, BasketMvpView,
        ProfileDetailMvpView, RestaurantsMvpView,
        VoucherCodeFragment.OnVoucherApplyListener, ChooseTipDialogFragment.OnTipItemSelectListener {
    private static final String TAG = "BasketFragment";
    private static final boolean DEBUG = false;

    /**
     * Argument keys read in initActions, except ARG_PREV_ORDER_TIP_AMOUNT, which
     * setRestaurantTipItemFromConfig reads. submitOrder also writes ARG_ADDRESS into the bundle
     * for the next screen.
     */
    public static final String ARG_ADDRESS = "address";
    public static final String ARG_DELIVERY_PRICE = "deliveryPrice";
    public static final String ARG_CUSTOMER_NAME = "customerName";
    public static final String ARG_ONLY_PREORDER = "only_preorder";
    public static final String ARG_PREV_ORDER_DELIVERY_LOCATION_ID = "location_id";
    public static final String ARG_PREV_ORDER_TIP_AMOUNT = "prev_order_tip_amount";
    public static final String ARG_MIN_PRICE = "min_price";
    /**
     * Bundle key under which onSaveInstanceState stores the chef-notes text and setChefNotes reads
     * it back.
     */
    private static final String KEY_NOTES_FOR = "key_notes_for";
    /**
     * Payment account in use. It stays null until the default-account LiveData or the loaded
     * account list provides an accepted account. createOrder, navigateToSubmitScreen and
     * addProcessingFee each return early while it is null.
     */
    protected PaymentAccountServerModel mPaymentModel;

    @BindView(R.id.deliverAsap)
    TextView mPreOrderSlotsTime;
    /**
     * Supplies pre-order slots and restaurant list refreshes; its results arrive in
     * requestPreOrderTimes, onLoadRestaurantsSuccess and onLoadMenuSuccess.
     */
    @InjectPresenter(tag = "restaurant_presenter", type = PresenterType.WEAK)
    RestaurantsPresenter mRestaurantsPresenter;
    @InjectPresenter
    BasketPresenter mBasketPresenter;
    @InjectPresenter
    ProfileDetailPresenter mProfileDetailPresenter;
    /**
     * Set once the user picks a tip in the dialog. After that, setRestaurantTipItemFromConfig no
     * longer replaces mSelectedTipItem with a config or previous-order value.
     */
    private boolean isUserSelection = false;

    protected LinearLayoutManager mLayoutManager;
    protected View mTitleView;

    protected TextView mTipText;

    protected TextView mTipPriceText;
    @BindView(R.id.basketTitleView)
    protected TextView basketTitleView;

    protected View mFooter;
    protected View mTipItemView;

    protected EditText mChefNotes;
    /**
     * Grand total computed by updateTotalPrice. It is shown in mAllPrice and passed as
     * "totalPrice" to the submit screen.
     */
    protected double mSummPrice;
    /**
     * Delivery fee from the arguments. addDeliveryLikeProduct uses it only when no restaurant
     * details are available.
     */
    protected double mDeliveryPrice = 0d;
    /**
     * Minimum dishes price from the arguments (0 when absent). Removing items below it shows a
     * dialog and closes the screen.
     */
    protected double mMinPrice = 0d;
    private PreOrderManager preOrderManager;
    /**
     * Delivery location from a previous order. createOrder uses it only when mAddress has no
     * delivery location id.
     */
    private Integer mPreviousOrderDeliveryLocationId = null;
    /**
     * ISO code used to format every price on this screen and passed to the adapter, the tip dialog
     * and the submit screen.
     */
    @Nullable
    protected String isoCurrencyCode = "";

    protected DeliveryAddressServerModel mAddress;
    protected BasketAdapter mAdapter;
    protected ApplyCodeToOrder mVoucher;
    /**
     * Fee rows rebuilt by updateAdapter: mProductVat holds the processing-fee row from
     * addProcessingFee, mProductDelivery the delivery row and mTax the tax row. Totals and tip
     * amounts read whatever these held after the last updateAdapter run.
     */
    protected Basket.SelectedSectionItem mProductVat, mProductDelivery, mTax;

    @BindView(R.id.rvBasket)
    RecyclerView mRecyclerView;
    @BindView(R.id.icCard)
    ImageView mIcCard;
    @BindView(R.id.cardName)
    TextView mPaymentName;
    @BindView(R.id.allPrice)
    TextView mAllPrice;
    @BindView(R.id.voucherGroup)
    View mVoucherGroup;
    @BindView(R.id.voucherName)
    TextView mVoucherName;
    @BindView(R.id.voucherPrice)
    TextView mVoucherPrice;
    @BindView(R.id.basketOrder)
    View btnPlaceOrder;
    @BindView(R.id.flagsTop)
    View mFlagsTop;
    @BindView(R.id.flagsBottom)
    View mFlagsBottom;
    @BindView(R.id.typePaymentGroup)
    View btnChangePayment;
    /**
     * Tip choice used by updateTotalPrice, updateTipsView and createOrder. It comes from the
     * stored choice, the tip config, the previous order's amount or the user.
     */
    protected RestaurantTipItem mSelectedTipItem;

    /**
     * savedInstanceState kept from initActions so that onLoadRestaurantsSuccess can rerun
     * setupChefNotes with the same saved text.
     */
    private Bundle mSaveBundleState;
    /**
     * Holds the last "order not created" or reload dialog. While it is non-null, createOrder's
     * missing-restaurant path shows no second dialog.
     */
    private MaterialDialog mDailogdFailCreateOrder = null;
    /**
     * From ARG_ONLY_PREORDER. When true, location updates don't recreate the order, and an empty
     * pre-order time list closes the screen.
     */
    private boolean onlyPreorder = false;

    /**
     * Filled from restaurant details in initActions and false when there are none. They decide
     * which accounts may become mPaymentModel and are passed to the wallet screen.
     */
    private boolean acceptCardOrder = false;
    private boolean acceptCashOrder = false;
    /**
     * Notes text copied in onDestroyView so that setChefNotes can restore it when the view is
     * built again without a saved state.
     */
    private String mChefNotesText;

    private PreOrderSlotsPopUp preOrderSlotsPopUp;

    /**
     * Guards the loops over Basket's product list in this fragment, so a grouping pass, total or
     * deletion doesn't see the list change halfway.
     */
    private final Object BASKET_PRODUCTS_LOCK = new Object();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_basket;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initActions(Bundle savedInstanceState) {
        // Both buttons go through RxUtils.click. Placing the order runs the slot and table checks
        // first, and changing payment opens the wallet or login flow.
        RxUtils.click(btnPlaceOrder, v -> navigateToSubmitScreen());
        RxUtils.click(btnChangePayment, v -> changePayment());
        EventTrackerUtils.logOpenCheckoutScreen();
        TintBackgroundColor(getActivity(), mFlagsTop.getBackground(), R.color.background_light);
        // Must run after the view exists, because the slot observers are tied to
        // getViewLifecycleOwner().
        initPreOrderTimes();
        RestaurantDetails details = mBasketPresenter.getCurrentRestaurantDetails();
        // A missing details object means neither cash nor card accounts are accepted, so no
        // payment account can be picked until this runs again.
        acceptCardOrder = details == null ? false : details.getAcceptCardOrders();
        acceptCashOrder = details == null ? false : details.getAcceptCashOrders();
        if (getArguments() != null) {
            // The address arrives as JSON. When the argument is absent, Gson yields null and the
            // fallback below takes the saved current address.
            mAddress = new Gson().fromJson(getArguments().getString(ARG_ADDRESS), DeliveryAddressServerModel.class);
            mDeliveryPrice = getArguments().getDouble(ARG_DELIVERY_PRICE);
            // Checked with containsKey so that the field stays null, rather than 0, when no
            // previous-order location was passed.
            if (getArguments().containsKey(ARG_PREV_ORDER_DELIVERY_LOCATION_ID)) {
                mPreviousOrderDeliveryLocationId = getArguments().getInt(ARG_PREV_ORDER_DELIVERY_LOCATION_ID);
            }
            isoCurrencyCode = getArguments().getString("arg.iso.currency.code", "");
            // getDouble returns 0 for a missing key, so without this argument no minimum-price
            // check can trigger.
            mMinPrice = getArguments().getDouble(ARG_MIN_PRICE);
            onlyPreorder = getArguments().getBoolean(ARG_ONLY_PREORDER, false);
        }
        if (mAddress == null) {
            // We need to get current address
            mAddress = AppSettings.getInstance().getCurrentAddress();
        }
        setToolbarTitle();
        // Registered here and removed in onDestroyView. Location changes and reconnects call
        // createOrder.
        LocationSingleton.getInstance().addLocationListener(this);

        // Asynchronous; the accounts arrive in onLoadPaymentAccountsSuccess, which may set
        // mPaymentModel and create the order.
        mBasketPresenter.getPaymentAccounts();

        mRecyclerView.setHasFixedSize(true);
        // CustomLinearLayoutManager starts with scrolling disabled, so the list never scrolls
        // vertically on its own unless setCanScroll(true) is called.
        mLayoutManager = new CustomLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The footer and the tip row must be inflated before initAdapter, because the adapter
        // constructor takes both and setupChefNotes looks up the notes field in mFooter.
        mFooter = LayoutInflater.from(getActivity()).inflate(R.layout.footer_basket_field_for_text, mRecyclerView, false);
        mTipItemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_basket_tip, mRecyclerView, false);
        mTipText = mTipItemView.findViewById(R.id.tipText);
        mTipPriceText = mTipItemView.findViewById(R.id.tipPrice);

        // Pickup buttons appear only when details carry a pickup location type. The combination is
        // derived from the type codes and whether the restaurant is PHYSICAL.
        if (details != null && details.getPickupLocationType() != null) {
            PICKUP_TYPE_COMBINATION pickup_combination = PICKUP_TYPE_COMBINATION.fromValue(details.getPickupLocationTypeCodes(), details.getRestaurantType() == Restaurant.RestaurantType.PHYSICAL);
            addPickupLocationTypeView(pickup_combination,details.getTableServiceCategory(),details.getPickupLocationOptions());
        }
        initAdapter();
        updatePaymentAccountView();
        updateVoucherView();
        updateTipsView();

        // Must follow the footer inflation above; it hides the footer entirely when the restaurant
        // doesn't allow chef notes.
        setupChefNotes(details, savedInstanceState);

        mSaveBundleState = savedInstanceState;

        // With no stored slot key and a restaurant that needs an explicit slot choice, the slot
        // pop-up comes first and its selection runs checkForAlcohol. Otherwise the alcohol check
        // runs at once and ends in createOrder unless a prompt is pending.
        if (TextUtils.isEmpty(Basket.getInstance().getPreorderKey()) && RestaurantInfoUtils.isPreorderTimesRequireExplicitSelect(details)) {
            showPreOrderSlotsPopUp();
        } else {
            checkForAlcohol();
        }
    }
    /**
     * Maps the pickup combination to the child fragment that shows the pickup buttons.
     * Table-service variants receive the category (null becomes 0) and the options string. Any
     * other combination throws IllegalArgumentException.
     */
    private void addPickupLocationTypeView(PICKUP_TYPE_COMBINATION pickup_combination, Integer tableServiceCategory, String getPickupLocationOptions) {
        Fragment fragment;
        switch (pickup_combination) {
            default:
                throw new IllegalArgumentException(String.format("unsupported type: %s", pickup_combination.name()));
            case TAKE_OUT_ONLY:
                fragment = new TakeOutFragment();
                break;
            case TABLE_SERVICE_ONLY:
                fragment = TableServiceOnlyFragment.newInstance(tableServiceCategory!=null?tableServiceCategory:0,getPickupLocationOptions);
                break;
            case DINE_IN_AND_TAKE_OUT:
                fragment = new DineInAndTakeOutFragment();
                break;
            case TABLE_SERVICE_AND_TAKE_OUT:
                fragment = TableServiceAndTakeOutFragment.newInstance(tableServiceCategory!=null?tableServiceCategory:0,getPickupLocationOptions);
                break;
        }
        // commit only schedules the transaction, so right after this call pickupTypeButtons() can
        // still return null.
        FragmentTransaction tx = getChildFragmentManager().beginTransaction();
        tx.replace(R.id.pickup_types_buttons_holder, fragment);
        // hide the voucher bottom divider for every combination except take-out only
        if (pickup_combination != PICKUP_TYPE_COMBINATION.TAKE_OUT_ONLY) {
            // The divider is hidden only when the fragment's view already exists; otherwise the
            // call does nothing.
            View v = getView();
            if (v != null) {
                v.findViewById(R.id.dividerVoucherBottom).setVisibility(View.GONE);
            }
        }
        tx.commit();
    }
    @Nullable
    private IPickupTypeButtonsFragment pickupTypeButtons() {
        Fragment f = getChildFragmentManager().findFragmentById(R.id.pickup_types_buttons_holder);
        if (f == null)
            return null;
        else if (!(f instanceof IPickupTypeButtonsFragment))
            throw new IllegalStateException("this fragment should implement IPickupTypeButtonsFragment interface");
        return (IPickupTypeButtonsFragment)f;
    }
    /**
     * Builds the slot manager and pop-up; the pop-up holds the context and lifecycle only through
     * WeakReferences. It then requests slots and starts refreshing the pop-up on data changes.
     */
    private void initPreOrderTimes() {
        preOrderManager = new PreOrderManager();
        preOrderSlotsPopUp = new PreOrderSlotsPopUp(new WeakReference<>(getContext()), new WeakReference<>(getLifecycle()));
        requestPreOrderTimes();
        updatePopUpUIIfNeeded();
    }

    private void updatePopUpUIIfNeeded() {
        // Each slot-data change refreshes the pop-up only while it is on screen; a hidden pop-up
        // picks up the new data the next time it is created.
        preOrderManager.observeSlotsDataChanged().observe(getViewLifecycleOwner(), isNeedToUpdate -> {
            if (preOrderSlotsPopUp.isShowing()) {
                preOrderSlotsPopUp.notifyDataHasChanged();
            }
        });
    }

    /**
     * Does nothing before initPreOrderTimes has created the manager. Otherwise it asks the
     * presenter for slots using the restaurant details held by the manager.
     */
    private void requestPreOrderTimes() {
        if (preOrderManager == null) {
            return;
        }
        final RestaurantDetails restaurantDetails = preOrderManager.getRestaurantDetails();
        mRestaurantsPresenter
                .getPreOrderSlots(restaurantDetails)
                .observe(getViewLifecycleOwner(), resources -> {
                    // On success it stores the slots, shows the selected or default time and only
                    // then makes the time text clickable, so taps before the first load do
                    // nothing.
                    if (resources.getStatus() == Status.SUCCESS) {
                        preOrderManager.setDeliverySlots(resources.getData());
                        showSelectedOrDefaultPreOrderTime();
                        setupPreOrderTextClickListener();
                    } else if (resources.getStatus() == Status.ERROR) {
                        Timber.e(resources.getMessage());
                        mPreOrderSlotsTime.setVisibility(View.GONE);
                    }
                });
    }

    private void setupPreOrderTextClickListener() {
        // When every slot is full, the all-slots-taken dialog is shown instead of the pop-up.
        mPreOrderSlotsTime.setOnClickListener(v -> {
            EventTrackerUtils.logChangeCollectionTime();
            if (!preOrderManager.areAllPreOrderSlotsFull()) {
                showPreOrderSlotsPopUp();
            } else {
                allSlotsTakenMessage();
            }
        });
    }

    /**
     * Dialog from a custom layout whose OK button only dismisses it; nothing else changes.
     */
    private void allSlotsTakenMessage() {
        MaterialDialog materialDialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.all_slots_full_pop_up_view, false)
                .build();
        Button okButton = materialDialog.getCustomView().findViewById(ie.welvitec.fd10817.R.id.okButton);
        okButton.setOnClickListener(v -> {
            materialDialog.dismiss();
        });
        materialDialog.show();
    }

    /**
     * The time text is shown only when the manager allows pre-order times. The initial slot label
     * is placed into the string resource returned by getTimePrefix.
     */
    private void showSelectedOrDefaultPreOrderTime() {
        @StringRes
        int timePrefix = preOrderManager.getTimePrefix();
        boolean canShowTimesForPreOrder = preOrderManager.canShowTimesForPreOrder();
        mPreOrderSlotsTime.setVisibility(canShowTimesForPreOrder ? View.VISIBLE : View.GONE);
        if (canShowTimesForPreOrder) {
            DeliverySlot timeSlot = preOrderManager.getInitialPreOrderTime();
            if (timeSlot != null) {
                String preOrderTime = getString(timePrefix, timeSlot.getLabel());
                mPreOrderSlotsTime.setText(preOrderTime);
                // Storing the key in Basket is what makes createOrder send this slot; a null
                // initial slot leaves both the text and the key unchanged.
                Basket.getInstance().setPreorderKey(timeSlot.getKey());
            }
        }
    }

    /**
     * Warns when table service is chosen on a restaurant that doesn't allow both a pre-order and a
     * table. The slot pop-up is still opened afterwards.
     */
    private void showCannotSelectPreOrderAndTableServiceMessageIfneeded() {
        if (isLockPreOrdersAndTableService(preOrderManager.getRestaurantDetails())) {
            new MaterialDialog.Builder(getContext())
                    .title(R.string.Alert)
                    .content(R.string.Sorry___you_cannot_both_pre_order_and_select_a_table)
                    .positiveText(R.string.OK)
                    .show();
        }
    }

    /**
     * Non-cancelable dialog naming the initial slot as full. Its OK button dismisses it and opens
     * the slot pop-up so another slot can be picked.
     */
    private void showSelectedTimeNotAvailableMessage() {
        DeliverySlot slot = preOrderManager.getInitialPreOrderTime();
        MaterialDialog materialDialog = new MaterialDialog.Builder(getContext())
                .cancelable(false)
                .customView(R.layout.slot_is_now_full, false)
                .build();

        View customView = materialDialog.getCustomView();

        TextView content = customView.findViewById(R.id.content);
        content.setText(getString(R.string.Order_slot_full_try_another, slot.getLabel()));

        Button okButton = customView.findViewById(ie.welvitec.fd10817.R.id.okButton);
        okButton.setOnClickListener(v -> {
            materialDialog.dismiss();
            showPreOrderSlotsPopUp();
        });

        materialDialog.show();
    }

    /**
     * Shows the table-service warning first when it applies. It does nothing when the pop-up
     * wasn't built because initPreOrderTimes hasn't run.
     */
    private void showPreOrderSlotsPopUp() {
        showCannotSelectPreOrderAndTableServiceMessageIfneeded();
        if (preOrderSlotsPopUp != null) {
            // On a pick it runs the alcohol check, shows the slot label, stores its key in Basket
            // and then creates the order. checkForAlcohol may already have called createOrder with
            // the older key.
            preOrderSlotsPopUp.create(preOrderManager, view -> {
                checkForAlcohol();
                @StringRes
                int timePrefix = preOrderManager.getTimePrefix();
                String preOrderTime = getString(timePrefix, view.getLabel());
                mPreOrderSlotsTime.setText(preOrderTime);
                Basket.getInstance().setPreorderKey(view.getKey());
                createOrder();
            }).show();
        }
    }

    /**
     * Dismisses the pop-up before an error dialog appears, so the two don't overlap.
     */
    private void hidePreOrderSlotsPopUpIfShown() {
        if (preOrderSlotsPopUp != null) {
            preOrderSlotsPopUp.makePopUpDismiss();
        }
    }

    @NonNull
    private String getChefNoteHint() {
        return AppSettings.getInstance().getChefNoteHint(getContext());
    }

    /**
     * Called from initActions and again from onLoadRestaurantsSuccess, so the notes' visibility,
     * hint and text follow the latest restaurant details.
     */
    private void setupChefNotes(@Nullable RestaurantDetails details, @Nullable Bundle savedInstanceState) {
        mChefNotes = mFooter.findViewById(R.id.notesForChef);
        TextInputLayout chefNoteLayout = mFooter.findViewById(R.id.chefNoteLayout);
        boolean shouldShowChefNotes = details != null && details.getAllowChefNotes();
        if (!shouldShowChefNotes) {
            hideChefNotes();
        } else {
            showChefNotes();
            setChefNotesHint(chefNoteLayout);
            setChefNotes(savedInstanceState, details);
            setChefNotesEditTexListener();
        }
    }

    private void hideChefNotes() {
        mFooter.setVisibility(View.GONE);
        mChefNotes.setVisibility(View.GONE);
    }

    private void showChefNotes() {
        mFooter.setVisibility(View.VISIBLE);
        mChefNotes.setVisibility(View.VISIBLE);
    }

    private void setChefNotesHint(@NonNull TextInputLayout chefNoteLayout) {
        String hint = getChefNoteHint();
        chefNoteLayout.setHint(hint);
        mChefNotes.setHint(hint);
    }

    /**
     * Precedence: a saved-state value (which replaces mChefNotesText, defaulting to ""), then text
     * kept from onDestroyView, then the restaurant's default chef note.
     */
    private void setChefNotes(@Nullable Bundle savedIn, @NonNull RestaurantDetails details) {
        if (savedIn != null) {
            mChefNotesText = savedIn.getString(KEY_NOTES_FOR, "");
        }

        if (!TextUtils.isEmpty(mChefNotesText)) {
            mChefNotes.setText(mChefNotesText);
        } else if (details != null && details.getChefNote() != null) {
            mChefNotes.setText(details.getChefNote());
        }
    }

    private void setChefNotesEditTexListener() {
        mChefNotes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Makes the Enter key act as "done": a newline anywhere in the text is stripped,
                // the cursor moves to the end, the note is logged and the keyboard closes.
                boolean isSeparatorFound = s.toString().contains("\n");
                if (!isSeparatorFound) {
                    return;
                }
                // setText triggers onTextChanged again, but the new text has no newline, so that
                // call returns early and no loop occurs.
                mChefNotes.setText(s.toString().replaceAll("\n", ""));
                mChefNotes.setSelection(mChefNotes.getText().toString().length());
                EventTrackerUtils.logAddNote();
                closeKeyboard();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initAdapter();
            updatePaymentAccountView();
            updateVoucherView();
            updateTipsView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Basket.getInstance().saveBasket();
        if (mChefNotes != null) {
            outState.putString(KEY_NOTES_FOR, mChefNotes.getText().toString());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The basket is restored only when the fragment is recreated from saved state.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Basket.getInstance().restoreBasket();
        }

        // Observes an activity-scoped default payment account. An accepted account is applied, the
        // list and tip are refreshed, and the order is created.
        DefaultPaymentAccountViewModel defaultPaymentAccountViewModel = ViewModelProviders.of(getActivity()).get(DefaultPaymentAccountViewModel.class);
        defaultPaymentAccountViewModel.getLiveData().observe(this, account -> {
            if (account != null) {
                // Accounts whose type contains "CashPaymentAccount" count as cash and all others
                // as card. An account of a kind the restaurant doesn't accept is ignored; before
                // initActions sets the flags, both kinds are refused.
                if (account.getPaymentAccountType().contains("CashPaymentAccount") && !acceptCashOrder ||
                        !account.getPaymentAccountType().contains("CashPaymentAccount") && !acceptCardOrder) {
                    return;
                }
                // A payment method stored through the presenter takes priority over the observed
                // default account.
                mPaymentModel = getStoredPaymentMethod() != null ? getStoredPaymentMethod() : account;
                initAdapter();
                updatePaymentAccountView();
                updateTipsView();
                createOrder();
            }
        });
    }

    /**
     * The stored tip choice wins; without one, the choice comes from the tip config or the
     * previous order.
     */
    private void initTipItem() {
        RestaurantTipItem storedRestaurantTipItem = mBasketPresenter.retrieveStoredRestaurantTipItem();
        if (storedRestaurantTipItem != null) {
            mSelectedTipItem = storedRestaurantTipItem;
        } else {
            setRestaurantTipItemFromConfig();
        }
    }

    /**
     * Does nothing after a user selection. With config items it matches the previous order's tip
     * amount, if that was passed, or else takes the first item. With no items it builds an item
     * from 0 and null.
     */
    private void setRestaurantTipItemFromConfig() {
        if (isUserSelection)
            return;

        List<RestaurantTipItem> items = Basket.getInstance().getRestaurant().getTipsConfig()
                .getItems();
        if (items.size() > 0) {
            if (getArguments() != null && getArguments().containsKey(ARG_PREV_ORDER_TIP_AMOUNT)) {
                double previousOrderTipAmount = getArguments().getDouble(ARG_PREV_ORDER_TIP_AMOUNT);
                for (RestaurantTipItem tipItem : items) {
                    // The estimate for each item uses the same inputs as the totals: products,
                    // delivery, processing fee, tax and voucher amount, each 0 when its row or the
                    // voucher is missing.
                    double deliveryEstimatePrice = Calculator.INSTANCE.calculateTipsAmountForProducts(
                            tipItem,
                            Basket.getInstance().getProducts(),
                            mProductDelivery != null ? mProductDelivery.getSectionItem().getPrice() : 0.0,
                            mProductVat != null ? mProductVat.getSectionItem().getPrice() : 0.0,
                            mTax != null ? mTax.getSectionItem().getPrice() : 0.0,
                            mVoucher != null ? mVoucher.getAmount() : 0);

                    // Tolerance of one cent: a previous tip of 2.50 matches an item whose estimate
                    // is 2.495 (difference 0.005), so the first such item is chosen.
                    if (Math.abs(previousOrderTipAmount - deliveryEstimatePrice) <= 0.01) {
                        mSelectedTipItem = tipItem;
                        break;
                    }
                }
                // Only when no item matched and none was chosen earlier does a custom item hold
                // the previous amount; a tip chosen in an earlier pass is kept.
                if (mSelectedTipItem == null) {
                    mSelectedTipItem = new RestaurantTipItem(null, previousOrderTipAmount);
                }

            } else {
                mSelectedTipItem = items.get(0);
            }
        } else {
            // With an empty config the screen still holds a tip item, so the null checks in the
            // tip code are not hit.
            mSelectedTipItem = new RestaurantTipItem(0d, null);
        }
    }

    /**
     * Collects the basket's alcohol items and asks for age confirmation when the account's server
     * settings request a prompt. Otherwise, or after a denial that keeps the basket above the
     * minimum, it creates the order.
     */
    private void checkForAlcohol() {
        AccountDetailServerModel accountDetailServerModel = AppSettings.getInstance().getUserAccountDetail();
        List<Basket.SelectedSectionItem> products = Basket.getInstance().getProducts();
        List<Basket.SelectedSectionItem> productsContainAlcohol = new ArrayList<>(0);
        for (Basket.SelectedSectionItem item : products) {
            // A null alcohol flag counts as no alcohol.
            boolean hasAlcohol = item.getSectionItem().getAlcohol() != null
                    && item.getSectionItem().getAlcohol();

            if (hasAlcohol) {
                productsContainAlcohol.add(item);
            }
        }

        boolean isUserHasAlcohol = productsContainAlcohol.size() > 0;
        boolean userAccountDetailNotNull = accountDetailServerModel != null;
        boolean requireConfirmationNotNull = userAccountDetailNotNull
                && accountDetailServerModel.getRequireAgeConfirmationForAlcoholOrdersData() != null;
        boolean displayPrompt = requireConfirmationNotNull
                && accountDetailServerModel.getRequireAgeConfirmationForAlcoholOrdersData().DisplayConfirmationPrompt;

        // All four conditions are needed: alcohol present, account detail loaded, confirmation
        // data present and its prompt flag set. The dialog texts come from that server data.
        if (isUserHasAlcohol && userAccountDetailNotNull && requireConfirmationNotNull && displayPrompt) {
            String content = accountDetailServerModel.getRequireAgeConfirmationForAlcoholOrdersData().MessageText;
            String poitiveText = accountDetailServerModel.getRequireAgeConfirmationForAlcoholOrdersData().ConfirmButtonText;
            String negativeText = accountDetailServerModel.getRequireAgeConfirmationForAlcoholOrdersData().DenyButtonText;
            new MaterialDialog.Builder(getActivity())
                    .content(content)
                    .positiveText(poitiveText)
                    .negativeText(negativeText)
                    .onPositive((dialog, which) -> {
                        mBasketPresenter.ageConfirmationForAlcoholOrdersAgree();
                    })
                    .onNegative((dialog, which) -> {
                        // Denying removes every basket entry equal to one of the alcohol items,
                        // then recomputes totals and rows. Falling below the minimum price shows
                        // the dialog and closes the screen.
                        Basket.getInstance().getProducts().removeAll(productsContainAlcohol);
                        updateTotalPrice();
                        updateAdapter();
                        if (Basket.getInstance().getAllDishesPrice() < mMinPrice) {
                            showMinPriceDialog(mMinPrice);
                            onClose();
                        } else {
                            createOrder();
                        }
                    })
                    .show();
        } else {
            createOrder();
        }
    }

    /**
     * The currency symbol comes from the basket restaurant's ISO code, or from null when there is
     * no restaurant. convertString also receives the restaurant, cafe and store words and the
     * amount.
     */
    private void showMinPriceDialog(double minPrice) {
        String currencyCode = Basket.getInstance().getRestaurant() != null
                ? Basket.getInstance().getRestaurant().getIsoCurrency() : null;

        new MaterialDialog.Builder(getActivity())
                .title(R.string.Alert)
                .content(AppSettings.getInstance().convertString(getString(R.string.Minimum_order_for_this_restaurants_is), getString(R.string.restaurant), getString(R.string.cafe), getString(R.string.store), CurrencyUtil.symbolFrom(currencyCode), minPrice))
                .positiveText(R.string.OK)
                .show();
    }

    /**
     * Hides the soft keyboard using the focused view's window token; nothing happens when no view
     * has focus.
     */
    private void closeKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The empty check is made under the lock so that a deletion running at the same time can't
        // change the list during it.
        synchronized (BASKET_PRODUCTS_LOCK) {
            if (Basket.getInstance().isEmpty()) {
                onClose();
                return;
            }
        }
        setToolbarTitle();
        createOrder();
    }

    @Override
    protected void setToolbarTitle() {
        if (mNavigationHandler.getLastOpenedFragmentTag().startsWith(SubmitOrderFragment.class.getSimpleName())) {
            mToolbar.setNavigationIcon(null);
        }
        if (mAddress == null) {
            return;
        }
        super.setToolbarTitle();

        mTitleView = getActivity().getLayoutInflater().inflate(R.layout.tool_bar_title, null);
        TextView titleBar = mTitleView.findViewById(R.id.titleBar);

        // A null or 0 delivery location id means a collection order: a fixed title with no click
        // action.
        if (mAddress.getDeliveryLocationId() == null || mAddress.getDeliveryLocationId() == 0) {
            titleBar.setText(R.string.Place_Collection_Order);
            mTitleView.setOnClickListener(null);
        } else {
            // For a delivery, building "12" and street "Main St" give the underlined title "12
            // Main St". A null building gives " Main St", with a leading space.
            titleBar.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            titleBar.setText("");
            if (mAddress.getBuilding() != null) {
                titleBar.setText(mAddress.getBuilding());
            }
            if (mAddress.getStreet() != null) {
                titleBar.setText(titleBar.getText().toString() + " " + mAddress.getStreet());
            }

            // Tapping the delivery title returns to the root screen with this address.
            mTitleView.setOnClickListener(v -> Workflows.openRootWithDeliveryAddress((MainActivity) getActivity(), mAddress));
        }
        // A newly inflated title view is added to the toolbar on each call.
        mToolbar.addView(mTitleView);
    }

    private void updateAdapter()
    {
        List<Basket.SelectedSectionItem> basketList = new ArrayList<>();
        Map<Integer, Integer> countProductList = new HashMap<>();

        // group identical products (same item and options) and count them
        synchronized (BASKET_PRODUCTS_LOCK)
        {
            for (int i = 0; i < Basket.getInstance().getProducts().size(); i++)
            {
                Basket.SelectedSectionItem tmp = Basket.getInstance().getProducts().get(i);

                // The first product always starts a row; the count map is keyed by row index.
                if (basketList.size() == 0) {
                    basketList.add(tmp);
                    countProductList.put(basketList.size() - 1, 1);
                }

                else if (basketList.contains(tmp))
                {
                    boolean putNew = false;
                    for (int j = 0; j < basketList.size(); j++)
                    {
                        // The loop stops at the first row that matches on both item and options
                        // and raises its count. If no row matches, putNew stays true and a new row
                        // is added.
                        if (basketList.get(j).equals(tmp)
                                && equalsListSelectedOption(basketList.get(j).getSelectedItemOptions(), tmp.getSelectedItemOptions())
                        )
                        {
                            countProductList.put(j, countProductList.get(j) + 1);
                            putNew = false;
                            break;
                        } else {
                            putNew = true;
                        }
                    }
                    if (putNew)
                    {
                        basketList.add(tmp);
                        countProductList.put(basketList.size() - 1, 1);
                    }

                } else {
                    basketList.add(tmp);
                    countProductList.put(basketList.size() - 1, 1);
                }
            }
        }

        // Fee rows are only built while the basket has a restaurant; otherwise the list holds
        // products alone and the fee fields keep their old values.
        if(Basket.getInstance().getRestaurant() != null)
        {
            // Processing fee
            if (mBasketPresenter.getCurrentRestaurantDetails() != null) {
                // The processing-fee row is listed only when its price is above 0. mProductVat is
                // still updated and feeds the totals.
                mProductVat = addProcessingFee();
                if (mProductVat != null && mProductVat.getSectionItem() != null && mProductVat.getSectionItem().getPrice() > 0.) {
                    basketList.add(mProductVat);
                    countProductList.put(basketList.size() - 1, 1);
                }
            }

            // Delivery Fee
            if (!Basket.getInstance().getRestaurant().getIsPickupType())
            {
                mProductDelivery = addDeliveryLikeProduct();
                if (mProductDelivery != null)
                {
                    basketList.add(mProductDelivery);
                    countProductList.put(basketList.size() - 1, 1);
                }
            }
            // The tax row is listed only when the restaurant displays tax; otherwise
            // addTaxLikeProduct returns null and mTax becomes null.
            mTax = addTaxLikeProduct();
            if (mTax != null) {
                basketList.add(mTax);
                countProductList.put(basketList.size() - 1, 1);
            }
            initTipItem();
        }

        // Before initAdapter has run, mAdapter is null and the rows are computed but not shown.
        if(mAdapter != null)
            mAdapter.swapData(basketList, countProductList);
    }

    private void initAdapter()
    {
        // This total uses the fee rows from the previous updateAdapter pass, because updateAdapter
        // runs only at the end.
        updateTotalPrice();
        mAdapter = new BasketAdapter(mRecyclerView, new BasketAdapter.BasketAdapterListener()
        {
            @Override
            public void onItemClick(int position)
            {
            }

            @Override
            public void onItemLongClick(int position) {
            }

            // Removes one unit of the tapped row: the first basket product equal to it with
            // matching options. A row with count 3 drops to 2.
            @Override
            public void deleteItem(int position) {
                Basket.SelectedSectionItem item = mAdapter.getDataByPosition(position);
                if (item == null)
                    return;


                synchronized (BASKET_PRODUCTS_LOCK)
                {
                    for (int i = 0; i < Basket.getInstance().getProducts().size(); i++)
                    {
                        Basket.SelectedSectionItem bsItem = Basket.getInstance().getProducts().get(i);
                        if (bsItem.equals(item)
                                && equalsListSelectedOption(bsItem.getSelectedItemOptions(), item.getSelectedItemOptions()))
                        {
                            Basket.getInstance().getProducts().remove(i);
                            EventTrackerUtils.logRemoveItemFromBasket(bsItem.getSectionItem().getName());
                            // If the remaining dishes fall below the minimum, the dialog is shown
                            // and the screen closes instead of recreating the order.
                            if (mMinPrice > Basket.getInstance().getAllDishesPrice())
                            {
                                showMinPriceDialog(mMinPrice);

                                onClose();
                            } else {
                                // An emptied basket closes the screen. Otherwise the order is
                                // recreated and a new adapter is built so that counts and fees
                                // reflect the removal.
                                if(Basket.getInstance().isEmpty()) {
                                    onClose();
                                } else {
                                    createOrder();
                                    initAdapter();
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }, mFooter, mTipItemView, isoCurrencyCode);
        // The adapter hosts the tip row and the voucher button, so their click handlers are
        // attached to each new adapter.
        mAdapter.setOnTipClickListener(onTipClickListener);
        mAdapter.setOnAddVoucherButtonClickListener(onCheckoutHaveVoucher);
        mRecyclerView.setAdapter(mAdapter);

        updateAdapter();
    }

    @Override
    public void onDestroyView() {
        LocationSingleton.getInstance().deleteListener(this);
        this.mChefNotesText = mChefNotes.getText().toString();
        super.onDestroyView();
    }

    /**
     * Refreshes the voucher, tip and total views and collects the delivery location, pickup
     * choice, slot key, location and tip amount, then asks the presenter to create the order. Each
     * guard below returns without sending anything.
     */
    private void createOrder() {
        // No request is possible until a payment account is chosen.
        if (mPaymentModel == null) {
            return;
        }
        Restaurant restaurant = Basket.getInstance().getRestaurant();
        // A missing restaurant hides the slot pop-up and shows one closing dialog; later calls
        // return while any failure dialog is recorded.
        if (restaurant == null) {
            if (mDailogdFailCreateOrder != null)
                return;
            Timber.e("Cannot create order - restaurant is null");
            hidePreOrderSlotsPopUpIfShown();
            mDailogdFailCreateOrder = showUserMessage(getString(R.string.Sorry_the_order_is_not_created),
                    (dialog, which) -> {
                        onClose();
                        dialog.dismiss();
                    }, false);
            return;
        }
        updateVoucherView();
        updateTipsView();
        updateTotalPrice();

        // Delivery location precedence: the address id, then the previous order's id, then 0.
        int deliveryLocationId = 0;
        if (mAddress != null && mAddress.getDeliveryLocationId() != null) {
            deliveryLocationId = mAddress.getDeliveryLocationId();
        } else if (mPreviousOrderDeliveryLocationId != null) {
            deliveryLocationId = mPreviousOrderDeliveryLocationId;
        }

        PICKUP_TYPE pickupType = null;
        Integer pickupLocationId = null;
        Integer pickupCode = null;
        // Without pickup buttons, the pickup type, code and location stay null.
        IPickupTypeButtonsFragment frag = pickupTypeButtons();
        if (frag != null) {
            pickupLocationId = frag.getPickupLocationId();
            pickupType = frag.getPickupType();
            pickupCode = pickupType.code();
            // Table service chosen without a table sends nothing; navigateToSubmitScreen reports
            // the same state with a toast.
            if (pickupType == PICKUP_TYPE.TABLE_SERVICE) {
                if (pickupLocationId == null)
                    return;
            }
        }
        RestaurantDetails details = mBasketPresenter.getCurrentRestaurantDetails();
        if (details == null) {
            return;
        }
        // When table service locks out pre-orders, the slot key is cleared and the time text
        // hidden before the draft is built.
        if (isLockPreOrdersAndTableService(details)) {
            preOrderManager.clearPreOrderKey();
            mPreOrderSlotsTime.setVisibility(View.GONE);
        }
        // Slots are fetched again on every order attempt, so their availability stays current.
        requestPreOrderTimes();

        Location location = LocationSingleton.getInstance().getLocation();
        BasketPresenter basketPresenter = mBasketPresenter;
        // Coordinates come from LocationSingleton's current location.
        CoordinatesServerModel coordinatesServerModel = new CoordinatesServerModel(location.getLatitude(), location.getLongitude());
        PaymentAccountServerModel paymentAccountServerModel = mPaymentModel;
        String preorderKey = Basket.getInstance().getPreorderKey();
        PaymentAccountServerModel paymentAccount = mPaymentModel;

        // The tip amount is computed with the same inputs as updateTotalPrice, so the sent tip
        // matches the displayed one.
        double tipAmount = Calculator.INSTANCE.calculateTipsAmount(
                AppSettings.getInstance().getAppConfigServerModel(),
                paymentAccount,
                Basket.getInstance().getRestaurant(),
                AppSettings.getInstance().getUserAccountDetail(),
                mSelectedTipItem,
                Basket.getInstance().getProducts(),
                (mProductDelivery != null ? mProductDelivery.getSectionItem().getPrice() : 0),
                (mProductVat != null ? mProductVat.getSectionItem().getPrice() : 0),
                (mTax != null ? mTax.getSectionItem().getPrice() : 0),
                (mVoucher != null ? mVoucher.getAmount() : 0)
        );

        basketPresenter.createOrder(coordinatesServerModel, deliveryLocationId, paymentAccountServerModel, pickupCode, pickupLocationId, preorderKey, tipAmount);
    }

    /**
     * True only for TableServiceAndTakeOutFragment with table service chosen and a restaurant that
     * disallows pre-ordering together with table service. TableServiceOnlyFragment never triggers
     * it.
     */
    private boolean isLockPreOrdersAndTableService(RestaurantDetails details) {
        IPickupTypeButtonsFragment frag = pickupTypeButtons();
        return frag instanceof TableServiceAndTakeOutFragment &&
                frag.getPickupType() == PICKUP_TYPE.TABLE_SERVICE &&
                !RestaurantInfoUtils.isAllowPreOrdersAndTableService(details);
    }

    /**
     * Base for the processing-fee percentage: food plus delivery plus the voucher amount as
     * stored. It includes no processing fee, tax or tip and is not clamped at zero.
     */
    private double getTotalPriceWithoutVat() {
        double totalPrice = 0d;

        synchronized (BASKET_PRODUCTS_LOCK) {
            totalPrice += Calculator.INSTANCE.calculateTotalFoodPrice(Basket.getInstance().getProducts());
        }

        if (mProductDelivery != null) {
            totalPrice += mProductDelivery.getSectionItem().getPrice();
        }

        if (mVoucher != null) {
            totalPrice+=mVoucher.getAmount();
        }

        return totalPrice;
    }

    private void updateTotalPrice()
    {
        mSummPrice = 0;

        synchronized (BASKET_PRODUCTS_LOCK) {
            mSummPrice += Calculator.INSTANCE.calculateTotalFoodPrice(Basket.getInstance().getProducts());
        }

        if (mProductDelivery != null) {
            mSummPrice += mProductDelivery.getSectionItem().getPrice();
        }

        if (mVoucher != null) {
            mSummPrice+=mVoucher.getAmount();
        }

        if (mProductVat != null) {
            mSummPrice += mProductVat.getSectionItem().getPrice();
        }
        NumberFormat format = CurrencyUtil.Formatter.priceForCode(isoCurrencyCode);

        // The clamp applies before tax and tip, so they are always added on top of a non-negative
        // amount.
        if (mSummPrice < 0) {
            mSummPrice = 0;
        }

        RestaurantDetails details = mBasketPresenter.getCurrentRestaurantDetails();
        // The tax row is added to the total only when the tax type equals 1; for other types it is
        // shown but not summed here.
        if (details != null && details.getTaxType() != null
                && details.getTaxType() == 1) {
            if (mTax != null) {
                mSummPrice += mTax.getSectionItem().getPrice();
            }
        }

        // The tip is computed from the current fee rows and voucher; with no tip item, nothing is
        // added.
        if (mSelectedTipItem != null) {
            mSummPrice += Calculator.INSTANCE.calculateTipsAmount(
                    AppSettings.getInstance().getAppConfigServerModel(),
                    mPaymentModel,
                    Basket.getInstance().getRestaurant(),
                    AppSettings.getInstance().getUserAccountDetail(),
                    mSelectedTipItem,
                    Basket.getInstance().getProducts(),
                    (mProductDelivery != null ? mProductDelivery.getSectionItem().getPrice() : 0),
                    (mProductVat != null ? mProductVat.getSectionItem().getPrice() : 0),
                    (mTax != null ? mTax.getSectionItem().getPrice() : 0),
                    (mVoucher != null ? mVoucher.getAmount() : 0)
            );
        }
        // Keeps the tip row's amount in step with the inputs just used for the total.
        updateTipsView();

        // Commas in the formatted text are replaced with dots, so "1,50" shows as "1.50" and a
        // thousands comma also becomes a dot.
        mAllPrice.setText(format.format(mSummPrice).replaceAll(",", "."));
    }

    @Nullable
    private Basket.SelectedSectionItem addDeliveryLikeProduct()
    {
        RestaurantDetails details = mBasketPresenter.getCurrentRestaurantDetails();
        SectionItem sectionItem = new SectionItem();
        sectionItem.setName(getString(R.string.Delivery_Fee));
        if (details != null) {
            sectionItem.setPrice(details.getDeliveryFee());
        } else {
            sectionItem.setPrice(mDeliveryPrice);
        }

        Basket.SelectedSectionItem item = new Basket.SelectedSectionItem(sectionItem);
        item.setmCanRemoveFromBasket(false);

        return item;
    }

    @Nullable
    private Basket.SelectedSectionItem addTaxLikeProduct() {
        RestaurantDetails details = mBasketPresenter.getCurrentRestaurantDetails();

        if (details == null) {
            return null;
        }

        Boolean displayTax = details.getDisplayTax();
        if (displayTax == null || !displayTax) {
            return null;
        }

        SectionItem sectionItem = new SectionItem();
        sectionItem.setName(getString(R.string.Tax));
        sectionItem.setPrice(Calculator.INSTANCE.calculateTotalTaxDisplayed(Basket.getInstance().getProducts(), details));

        Basket.SelectedSectionItem item = new Basket.SelectedSectionItem(sectionItem);
        item.setmCanRemoveFromBasket(false);
        item.setSimplifyToFree(false);
        return item;
    }

    /**
     * Same test as the table-service part of isLockPreOrdersAndTableService: true only for
     * TableServiceAndTakeOutFragment with TABLE_SERVICE chosen.
     */
    private boolean isTableServiceSelected(){
        IPickupTypeButtonsFragment frag = pickupTypeButtons();
        return !(!(frag instanceof TableServiceAndTakeOutFragment) || frag.getPickupType() != PICKUP_TYPE.TABLE_SERVICE);
    }

    /**
     * Exact type match, unlike the contains test used when filtering accounts. mPaymentModel must
     * be non-null; addProcessingFee checks that before calling.
     */
    private boolean isCashPaymentMethod(){
        return "CashPaymentAccount".equals(mPaymentModel.getPaymentAccountType());
    }

    private boolean isCardPaymentMethod(){
        return "CardPaymentAccount".equals(mPaymentModel.getPaymentAccountType());
    }

    @Nullable
    private Basket.SelectedSectionItem addProcessingFee() {

        if (mPaymentModel == null) {return null;}

        RestaurantDetails details = mBasketPresenter.getCurrentRestaurantDetails();

        if (details == null) {return null;}

        double processingFeeFixed = 0d;
        double mSelectedProcessingFeePercent = 0d;

        // The base comes from getTotalPriceWithoutVat, so the fee percentage also applies to
        // delivery and the voucher amount.
        double totalPrice = getTotalPriceWithoutVat();

        if (isCashPaymentMethod()) {
            if (isTableServiceSelected()) {
                mSelectedProcessingFeePercent = details.getLocationServicePercentFeeCash() == null?0d:details.getLocationServicePercentFeeCash();
                processingFeeFixed = details.getLocationServiceFixedFeeCash() == null?0d:details.getLocationServiceFixedFeeCash();
            } else {
                mSelectedProcessingFeePercent = details.getPercentVatCash() == null?0d:details.getPercentVatCash();
                processingFeeFixed = details.getFixedVatCash() == null?0d:details.getFixedVatCash();
            }
        } else if (isCardPaymentMethod()) {

            // A card account with no BIN gets no processing-fee row at all.
            if (TextUtils.isEmpty(mPaymentModel.getBin())) {
                return null;
            }

            if (isTableServiceSelected()) {
                mSelectedProcessingFeePercent = details.getLocationServicePercentFeeCard() == null?0d:details.getLocationServicePercentFeeCard();
                processingFeeFixed = details.getLocationServiceFixedFeeCard() == null?0d:details.getLocationServiceFixedFeeCard();
            } else {
                mSelectedProcessingFeePercent = details.getPercentVat() == null?0d:details.getPercentVat();
                processingFeeFixed = details.getFixedVat() == null?0d:details.getFixedVat();
            }

        } else {
            if (isTableServiceSelected()) {
                mSelectedProcessingFeePercent = details.getLocationServicePercentFeeCash() == null?0d:details.getLocationServicePercentFeeCash();
                processingFeeFixed = details.getLocationServiceFixedFeeCash() == null?0d:details.getLocationServiceFixedFeeCash();
            } else {
                mSelectedProcessingFeePercent = details.getPercentVatCash() == null?0d:details.getPercentVatCash();
                processingFeeFixed = details.getFixedVatCash() == null?0d:details.getFixedVatCash();
            }
        }

        SectionItem sectionItem = new SectionItem();
        sectionItem.setName(getString(R.string.Processing_Fee));

        // Example: base 22.50, percent 2 and fixed 0.30 give 0.30 + 0.45 = 0.75.
        double value = processingFeeFixed + ((totalPrice * mSelectedProcessingFeePercent) / 100);
        sectionItem.setPrice(value);

        Basket.SelectedSectionItem item = new Basket.SelectedSectionItem(sectionItem);
        item.setmCanRemoveFromBasket(false);
        Timber.d("Processing Fee:  %s", value);
        item.setSimplifyToFree(false);
        return item;
    }

    private boolean equalsListSelectedOption(@Nullable List<Basket.SelectedItemOption> itemOptions1, @Nullable List<Basket.SelectedItemOption> itemOptions2)
    {
        if(itemOptions1 == null && itemOptions2 == null) {
            return true;
        }
        else if(itemOptions1 == null || itemOptions2 == null) {
            return false;
        }

        if(itemOptions1.containsAll(itemOptions2) && itemOptions2.containsAll(itemOptions1)) {
            return true;
        }

        return false;
    }

    private void updateVoucherView()
    {
        RestaurantDetails details = mBasketPresenter.getCurrentRestaurantDetails();
        if (mVoucher == null) {
            mVoucherGroup.setVisibility(View.GONE);
            // show the voucher button unless the restaurant disallows vouchers
            if (mAdapter != null)
            {
                if(details != null && details.getAllowVouchers() != null)
                    mAdapter.toggleVoucherButtonVisibility(details.getAllowVouchers());
                else
                    mAdapter.toggleVoucherButtonVisibility(true);
            }
        } else {
            mVoucherGroup.setVisibility(View.VISIBLE);
            // Name "A" with description "B" shows "A B"; an empty description shows "A" alone.
            mVoucherName.setText(String.format("%s%s", mVoucher.getName(), TextUtils.isEmpty(mVoucher.getDescription()) ? "" : (" " + mVoucher.getDescription())));
            NumberFormat format = CurrencyUtil.Formatter.priceForCode(isoCurrencyCode);
            // The absolute value is used, so an amount of -5 or 5 displays as "- " followed by 5
            // in the currency format.
            mVoucherPrice.setText(String.format("- %s", format.format(Math.abs(mVoucher.getAmount())).replaceAll(",", ".")));
        }
    }

    private void updateTipsView() {

        if (mTipItemView != null) {
            if (mSelectedTipItem != null) {
                // The label shows the percentage when the item has one; amount-only items get the
                // plain "Tip" label.
                if (mSelectedTipItem.getPercentage() != null) {
                    mTipText.setText(getString(R.string.Tip_value, PercentUtil.Formatter.get().format(mSelectedTipItem.getPercentage())));
                } else {
                    mTipText.setText(R.string.Tip);
                }

                double tipAmount = Calculator.INSTANCE.calculateTipsAmount(
                        AppSettings.getInstance().getAppConfigServerModel(),
                        mPaymentModel,
                        Basket.getInstance().getRestaurant(),
                        AppSettings.getInstance().getUserAccountDetail(),
                        mSelectedTipItem,
                        Basket.getInstance().getProducts(),
                        (mProductDelivery != null ? mProductDelivery.getSectionItem().getPrice() : 0),
                        (mProductVat != null ? mProductVat.getSectionItem().getPrice() : 0),
                        (mTax != null ? mTax.getSectionItem().getPrice() : 0),
                        (mVoucher != null ? mVoucher.getAmount() : 0)
                );

                mTipPriceText.setText(CurrencyUtil.Formatter.priceForCode(isoCurrencyCode).format(tipAmount));
            }
        }

        if (mAdapter != null) {
            // The tip row is collapsed or expanded only once an adapter exists.
            boolean shouldShowTipView = Calculator.INSTANCE.isTipCalculated(
                    AppSettings.getInstance().getAppConfigServerModel(),
                    mPaymentModel,
                    Basket.getInstance().getRestaurant(),
                    AppSettings.getInstance().getUserAccountDetail());

            ViewGroup.LayoutParams params = mTipItemView.getLayoutParams();
            if (shouldShowTipView) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params.height = 0;
            }
            mTipItemView.setLayoutParams(params);
        }
    }

    private void updatePaymentAccountView() {
        // Shows a cash icon with a "select payment" prompt when no account is chosen, a card-brand
        // icon when a BIN is known, or an icon by account type otherwise.
        if (mPaymentModel == null) {
            mIcCard.setImageResource(R.drawable.ic_cash);
            mPaymentName.setText(R.string.Select_Payment_Account);
        } else {
            mPaymentName.setText(mPaymentModel.getDescription());
            // Only the six listed brands change the icon; any other card type leaves the previous
            // icon in place.
            if (!TextUtils.isEmpty(mPaymentModel.getBin())) {
                CardType cardType = CreditCardUtil.findCardType(mPaymentModel.getBin());
                switch (cardType) {
                    case VISA:
                    case MASTERCARD:
                    case DISCOVER:
                    case DINERS:
                    case JCB:
                    case AMEX:
                        mIcCard.setImageResource(cardType.frontResource);
                        break;
                }
            } else {
                String paymentType = mPaymentModel.getPaymentAccountType();
                int resource = IconUtil.Companion.getIconBaseOnPaymentAccountType(paymentType);
                mIcCard.setImageResource(resource);
            }
        }
    }

    private void changePayment() {
        // Without a login cookie, the user goes through phone-number login, which continues to the
        // wallet. Both paths pass the accepted cash and card flags.
        EventTrackerUtils.logPaymentMethodSelected();
        Bundle bundle = new Bundle();
        bundle.putBoolean("flagCloseFragment", true);
        bundle.putBoolean("acceptCardOrder", acceptCardOrder);
        bundle.putBoolean("acceptCashOrder", acceptCashOrder);
        if (AppSettings.getInstance().getCookie().isEmpty()) {
            bundle.putInt("nextPage", LoginSmsCodeFragment.NEXT_PAGE_WALLET);
            mNavigationHandler.openFragment(UserPhoneNumberFragment.class, true, bundle);
        } else {
            mNavigationHandler.openFragment(WalletFragment.class, true, bundle);
        }
    }

    private String buildChefNotes() {
        return mChefNotes.getText().toString();
    }

    /**
     * Checks the payment account, the table choice and slot availability, then asks the presenter
     * to submit. Each failed check returns after showing its message, except a missing payment,
     * which returns silently.
     */
    private void navigateToSubmitScreen() {
        // The slot refresh started here arrives later; the slot checks below use the data already
        // held by the manager.
        requestPreOrderTimes();
        EventTrackerUtils.logPlaceOrder();
        if (mPaymentModel == null) {
            return;
        }
        IPickupTypeButtonsFragment frag = pickupTypeButtons();
        if (frag != null) {
            Integer pickupLocationId = frag.getPickupLocationId();
            if (frag.getPickupType() == PICKUP_TYPE.TABLE_SERVICE) {
                if (pickupLocationId == null) {
                    Toast.makeText(getContext(), R.string.Please_select_table,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        if (preOrderManager.areAllPreOrderSlotsFull()) {
            allSlotsTakenMessage();
            return;
        }

        // A full selected slot shows a message whose OK button opens the slot pop-up to pick
        // another.
        if (preOrderManager.isSelectedPreOrderTimeFull()) {
            showSelectedTimeNotAvailableMessage();
            return;
        }

        mBasketPresenter.onSubmitOrderClick();
    }

    /**
     * True only when the restaurant requires a customer name and a loaded account's name is too
     * short; without account detail it is false.
     */
    private boolean shouldForceUserSetName() {
        AccountDetailServerModel accountDetail = AppSettings.getInstance().getUserAccountDetail();
        boolean isMissingName = accountDetail != null &&
                !MiscUtils.isUserNameLongEnough(accountDetail.getCustomerName());

        Restaurant restaurant = Basket.getInstance().getRestaurant();
        boolean requireCustomerName = restaurant != null && restaurant.getRequireCustomerName() != null &&
                restaurant.getRequireCustomerName();

        return requireCustomerName && isMissingName;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (!onlyPreorder)
            createOrder();
    }

    @Override
    public void onLocationConnectFailed(LocationSingleton.Error error) {
    }

    @Override
    public void onLocationConnectResumed() {
        createOrder();
    }

    private void updateRestaurantList() {
        RestaurantsPresenter restaurantsPresenter = mRestaurantsPresenter;
        restaurantsPresenter.updateRestaurantsList();
    }

    @Override
    public void selectedPickupTypeButton(PICKUP_TYPE pickupType, boolean openSubmitOrderAfterSelectPickupType) {
        createOrder();
        updateAdapter();

        if(openSubmitOrderAfterSelectPickupType) {
            navigateToSubmitScreen();
        }
    }

    @Override
    public void onLoadPaymentAccountsSuccess(@NonNull List<? extends PaymentAccountServerModel> paymentAccountServerModels) {
        PaymentAccountServerModel storedPaymentAccount = getStoredPaymentMethod();
        boolean needToReset = false;
        for (PaymentAccountServerModel model : paymentAccountServerModels) {
            boolean isCashAccount = model.getPaymentAccountType() != null
                    && model.getPaymentAccountType().contains("CashPaymentAccount");
            // Accounts whose type contains "CashPaymentAccount" need acceptCashOrder; all others,
            // including a null type, need acceptCardOrder.
            if (isCashAccount ? !acceptCashOrder : !acceptCardOrder)
                continue;
            if (mPaymentModel == null) {
                mPaymentModel = storedPaymentAccount != null ? storedPaymentAccount : model;
                needToReset = true;
            } else if (model.getIsDefaultPaymentMethod()) {
                mPaymentModel = storedPaymentAccount != null ? storedPaymentAccount : model;
                needToReset = true;
                break;
            }
        }
        updatePaymentAccountView();
        updateTipsView();
        // The order is recreated only when this call changed mPaymentModel; the list is rebuilt in
        // every case.
        if (needToReset) {
            createOrder();
        }
        updateAdapter();
    }

    private PaymentAccountServerModel getStoredPaymentMethod() {
        return mBasketPresenter.retrieveStoredPaymentMethod();
    }

    @Override
    public void onAgeConfirmationAgree() {
        if (getActivity() != null) {
            mProfileDetailPresenter.updateProfileDetails(getActivity().getApplicationContext());
        }
    }

    @Override
    public void onUpdateProfileFailed(Throwable throwable) {

    }

    @Override
    public void onUpdateProfileSuccess(AccountDetailServerModel accountDetailServerModel, AppConfigServerModel appConfigServerModel) {
        createOrder();
    }

    @Override
    public void onCreateOrderFailed(Throwable e) {
        boolean reloadRestaurant = false;
        String userMessage = null;
        if (e instanceof ServerError) {
            ServerError se = (ServerError) e;
            ResponseServerModel<? extends Object> response = se.getResponse();
            if (response.getReloadRestaurant() != null) {
                reloadRestaurant = response.getReloadRestaurant();
            }
            userMessage = response.getUserMessage();
        }

        if (reloadRestaurant) {
            onReloadRestaurant(userMessage);
        } else {
            Timber.e("CreateOrderFailed => " + new Gson().toJson(e));
            onUnrecoverableError(e);
        }
    }

    @Override
    public void onCreateOrderSuccess(SaveOrderResponseDmServerModel saveOrderResponseDm) {
        btnPlaceOrder.setAlpha(1);
        mFlagsBottom.setAlpha(1);
    }

    @Override
    public void onApplyVoucherSuccess(ApplyCodeToOrder apply) {
        mVoucher = apply;
        initTipItem();
        updateVoucherView();
        updateTotalPrice();
    }

    @Override
    public void closeBasketScreen() {
        onClose();
    }

    /**
     * Refreshes the restaurant list, closes the slot pop-up and shows the failure dialog unless
     * the submit screen is already open.
     */
    private void onUnrecoverableError(final Throwable e) {
        updateRestaurantList();

        hidePreOrderSlotsPopUpIfShown();

        showOrderNotCreatedPopUpIfNeeded();

        Timber.e(e, "unrecoverable error while creating order");
    }

    private void showOrderNotCreatedPopUpIfNeeded() {
        Timber.i("Last Opened Fragment:%s", mNavigationHandler.getLastOpenedFragmentTag());
        // The dialog is recorded in mDailogdFailCreateOrder, which also stops createOrder's
        // missing-restaurant dialog from appearing on top of it.
        if (!mNavigationHandler.getLastOpenedFragmentTag().startsWith(SubmitOrderFragment.class.getSimpleName())) {
            mDailogdFailCreateOrder = showUserMessage(
                    getString(R.string.Sorry_the_order_is_not_created),
                    (dialog, which) -> dialog.dismiss(),
                    false
            );
        }
    }

    @Override
    public void addVoucher(int restaurantId) {
        EventTrackerUtils.logAddVoucher();
        mNavigationHandler.openFragment(VoucherCodeFragment.newInstance(
                restaurantId,
                mPaymentModel.getPaymentAccountId(),
                Basket.getInstance().getRestaurant().getVirtualRestaurantId(),
                this
        ));
    }
    @Override
    public void submitOrder(int orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("chefNotes", buildChefNotes());
        bundle.putString("arg.iso.currency.code", isoCurrencyCode);
        bundle.putInt("paymentId", mPaymentModel.getPaymentAccountId());
        bundle.putString("paymentType", mPaymentModel.getPaymentAccountType());
        bundle.putInt("orderId", orderId);
        bundle.putDouble("totalPrice", mSummPrice);
        if (mProductDelivery != null && mProductDelivery.getSectionItem() != null)
            bundle.putDouble("deliveryFee", mProductDelivery.getSectionItem().getPrice());
        // 0 when the stored preference says delivery, 1 for collection.
        bundle.putInt("collectionOrDelivery", PreferencesUtils.restoreIsDelivery(getActivity()) ? 0 : 1);
        bundle.putString(ARG_ADDRESS, new Gson().toJson(mAddress));
        if (shouldForceUserSetName()) {
            mNavigationHandler.openFragment(SetUserNameFragment.class, true, bundle);
        } else {
            updateRestaurantList();
            mNavigationHandler.openFragment(SubmitOrderFragment.class, true, bundle);
        }
    }

    private void onReloadRestaurant(String message) {
        // Shows the server's message; OK returns to the root screen with the saved current
        // address, or to the plain root screen without one.
        updateRestaurantList();

        mDailogdFailCreateOrder = showUserMessage(message,
                (dialog, which) -> {
                    // return to the root screen, with the saved address if there is one
                    if (mNavigationHandler != null) {
                        DeliveryAddressServerModel savedAddress = AppSettings.getInstance().getCurrentAddress();
                        if (savedAddress == null) {
                            Workflows.openRootFragment((MainActivity) getActivity());
                        } else {
                            Workflows.openRootWithDeliveryAddress((MainActivity) getActivity(), savedAddress);
                        }
                    }
                    dialog.dismiss();
                }, false);
    }

    @Override
    public void onVoucherApply(ApplyCodeToOrder v) {
        mBasketPresenter.setVoucher(v);
    }

    @Override
    public void onTipItemSelect(RestaurantTipItem restaurantTipItem) {
        // Set even when the same item is picked again, so config-based tip selection stays off
        // from then on.
        isUserSelection = true;
        if (restaurantTipItem.equals(mSelectedTipItem)) {
            // do nothing
        } else {
            mSelectedTipItem = restaurantTipItem;
            updateTipsView();
            updateTotalPrice();
            createOrder();
            mBasketPresenter.saveRestaurantTipItem(mSelectedTipItem);
        }
    }

    /**
     * Opens the tip dialog unless one with its tag is already attached, which stops repeated taps
     * from stacking dialogs.
     */
    private View.OnClickListener onTipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getChildFragmentManager().findFragmentByTag(ChooseTipDialogFragment.Companion.getTAG()) == null) {

                // Base shown in the tip dialog, without the voucher: food 20, delivery 2, fee 0.50
                // and tax 1 give 23.50.
                double amountWithoutTips = Calculator.INSTANCE.calculateTotalFoodPrice(Basket.getInstance().getProducts())
                        + (mProductDelivery != null ? mProductDelivery.getSectionItem().getPrice() : 0)
                        + (mProductVat != null ? mProductVat.getSectionItem().getPrice() : 0)
                        + (mTax != null ? mTax.getSectionItem().getPrice() : 0);

                ChooseTipDialogFragment.Companion
                        .newInstance(
                                Basket.getInstance().getRestaurant().getTipsConfig(),
                                mSelectedTipItem,
                                amountWithoutTips,
                                isoCurrencyCode
                        )
                        .show(getChildFragmentManager(), ChooseTipDialogFragment.Companion.getTAG());
            }
        }
    };

    /**
     * Asks the user to pick a payment method first when there is no account or it has no id; the
     * voucher screen needs that id.
     */
    private View.OnClickListener onCheckoutHaveVoucher = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPaymentModel == null || mPaymentModel.getPaymentAccountId() == null) {
                new MaterialDialog.Builder(getActivity())
                        .title(getString(R.string.Alert))
                        .content(R.string.Please_select_a_payment_method_before_adding_a_voucher)
                        .positiveText(getString(R.string.OK))
                        .show();
            } else {
                mBasketPresenter.onApplyVoucherClick();
            }
        }
    };

    @Override
    public void onLoadMenuSuccess(Menu menu) {
        mBasketPresenter.checkMenuUpdate(menu);
    }

    @Override
    public void onLoadRestaurantsSuccess(List<? extends Restaurant> restaurants) {
        RestaurantDetails details = mBasketPresenter.getCurrentRestaurantDetails();
        requestPreOrderTimes();
        setupChefNotes(details, mSaveBundleState);
        if (details != null && details.getOpen() != null && !details.getOpen()
                && details.getTimesForPreorderIfConsist() == null) {
            showUserMessage(dialogMessage(getString(R.string.Sorry_This_restaurant_is_currently_closed)),
                    (dialog, which) -> {
                        onClose();
                        dialog.dismiss();
                    }, false);
        } else if (details != null && (details.getTimesForPreorderIfConsist() == null ||
                details.getTimesForPreorderIfConsist().size() == 0) && onlyPreorder) {
            // Non-cancelable and not auto-dismissed, so the screen can only be left through OK,
            // which closes it.
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.Alert)
                    .cancelable(false)
                    .autoDismiss(false)
                    .content(dialogMessage(getString(R.string.Sorry_This_restaurant_is_currently_closed)))
                    .positiveText(getActivity().getResources().getString(R.string.OK))
                    .onPositive((dialog, which) -> {
                        onClose();
                        dialog.dismiss();
                    }).show();
        }
    }

    /**
     * Linear layout manager whose vertical scrolling is off until setCanScroll(true) is called.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager
    {
        private boolean mCanScroll;

        public CustomLinearLayoutManager(Context context) { super(context); }

        public boolean isCanScroll() { return mCanScroll; }

        public void setCanScroll(boolean canScroll) { mCanScroll = canScroll; }

        @Override
        public boolean canScrollVertically() { return mCanScroll; }
    }
}
