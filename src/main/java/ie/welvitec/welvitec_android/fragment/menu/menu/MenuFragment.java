/*
 * Shows a restaurant's searchable menu under a collapsing, pull-to-zoom header, with a checkout
 * bar that reflects the shared Basket singleton. initActions parses the restaurant and delivery
 * address from the argument bundle, and the SearchMenuPresenter is built from the same bundle.
 * onResume and every search keystroke call getMenu. The presenter answers through
 * onSearchMenuSuccess, which stores the returned RestaurantInfo, refills the adapter data set,
 * recomputes the checkout state and renders both headers. Dish taps go from the adapter callback
 * to the presenter, which replies through the SearchMenuMvpView methods below. goToBasket checks
 * the delivery zone and the minimum order before opening phone login or the basket.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu;

import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;

import ie.welvitec.welvitec_android.BaseFragmentDrawerNavigatorActivity;
import ie.welvitec.welvitec_android.BuildConfig;
import ie.welvitec.welvitec_android.WelvitecApplication;
import ie.welvitec.welvitec_android.MainActivity;
import ie.welvitec.welvitec_android.NavigationHandler;
import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.ConcessionStore;
import ie.welvitec.welvitec_android.dao.model.Menu;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.fragment.BaseFragment;
import ie.welvitec.welvitec_android.fragment.BasketFragment;
import ie.welvitec.welvitec_android.fragment.LoginSmsCodeFragment;
import ie.welvitec.welvitec_android.fragment.MapFragment;
import ie.welvitec.welvitec_android.fragment.NewCardFragment;
import ie.welvitec.welvitec_android.fragment.SubmitOrderFragment;
import ie.welvitec.welvitec_android.fragment.UserPhoneNumberFragment;
import ie.welvitec.welvitec_android.fragment.Workflows;
import ie.welvitec.welvitec_android.fragment.address_entry.PickRestaurantTypeFragment;
import ie.welvitec.welvitec_android.fragment.concession_stores.ConcessionStoreListFragment;
import ie.welvitec.welvitec_android.fragment.menu.DishComponentsFragment;
import ie.welvitec.welvitec_android.fragment.menu.EditDishComponentFragment;
import ie.welvitec.welvitec_android.fragment.menu.KioskDishComponentsFragment;
import ie.welvitec.welvitec_android.fragment.menu.KioskEditDishComponentsFragment;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.MenuSectionAdapter;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.PullZoomRecyclerView;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.HeaderListItem;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.MenuSectionAdapterDataSet;
import ie.welvitec.welvitec_android.misc.Menus;
import ie.welvitec.welvitec_android.misc.RestaurantInfo;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel;
import ie.welvitec.welvitec_android.model.net.restaurant.TimeForReorder;
import ie.welvitec.welvitec_android.presentation.RestaurantsPresenter;
import ie.welvitec.welvitec_android.presentation.SearchMenuPresenter;
import ie.welvitec.welvitec_android.presentation.view.RestaurantsMvpView;
import ie.welvitec.welvitec_android.presentation.view.SearchMenuMvpView;
import ie.welvitec.welvitec_android.util.CurrencyUtil;
import ie.welvitec.welvitec_android.util.EventTrackerUtils;
import ie.welvitec.welvitec_android.util.MenuHelper;
import ie.welvitec.welvitec_android.util.SeparatorDecoration;
import ie.welvitec.welvitec_android.util.Utils;
import ie.welvitec.welvitec_android.util.pickup.PICKUP_TYPE_COMBINATION;
import ie.welvitec.welvitec_android.view.LinearLayoutManagerWithSmoothScroller;
import ie.welvitec.welvitec_android.view.MenuAppBarScrollingViewBehavior;
import ie.welvitec.welvitec_android.view.MenuHeaderView;
import ie.welvitec.welvitec_android.view.RestaurantLogoHeaderView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class MenuFragment extends BaseFragment implements RestaurantsMvpView, SearchMenuMvpView {

    /**
     * Bundle keys shared with the screens this fragment opens. ARG_RESTAURANT and ARG_ADDRESS hold
     * Gson JSON strings; ARG_ADDRESS is written back when opening the basket or the concession
     * store list.
     */
    public static final String ARG_ADDRESS = "address";
    public static final String ARG_CUSTOMER_NAME = "customerName";
    public static final String ARG_RESTAURANT = "restaurantData";
    public static final String KEY_CONCESSION_STORE_ID = "concessionStoreId";

    /**
     * Alpha values applied by setDisabledCheckout to the checkout group and the flags view.
     */
    private static final float ENABLED_ALPHA = 1;
    private static final float DISABLED_ALPHA = 0.6f;

    @InjectPresenter(tag = "restaurant_presenter", type = PresenterType.WEAK)
    RestaurantsPresenter mRestaurantPresenter;

    @InjectPresenter
    SearchMenuPresenter mSearchMenuPresenter;

    /**
     * Reads the same arguments as ifValidFragmentArgumentsThenExtract. restaurant_type falls back
     * to -1 and the concession store id to an empty string when absent. Gson returns null when the
     * restaurant string is missing.
     */
    @ProvidePresenter
    SearchMenuPresenter provideSearchMenuPresenter() {
        Bundle args = getArguments();
        int restaurantType = args.getInt("restaurant_type", -1);
        Restaurant restaurant = new Gson().fromJson(args.getString(ARG_RESTAURANT), Restaurant.class);
        String concessionStoreId = args.getString(KEY_CONCESSION_STORE_ID, "");

        return new SearchMenuPresenter(restaurantType, restaurant, concessionStoreId);
    }

    @BindView(R.id.ivBack)
    View btnBack;

    @BindView(R.id.ivMenu)
    View btnMenu;

    @BindView(R.id.svMenu)
    SearchView mSearchView;

    @BindView(R.id.countSelectedItem)
    TextView mCountDishes;

    @BindView(R.id.allPrice)
    TextView mAllPriceText;

    @BindView(R.id.statusRestaurant)
    TextView mStatusRestaurant;

    @BindView(R.id.listOfDishes)
    PullZoomRecyclerView mMenuListOfDishes;

    @BindView(R.id.shimmerFrameLayout)
    ShimmerFrameLayout mShimmerFrameLayout;

    @BindView(R.id.flags)
    View mFlags;

    @BindView(R.id.groupCheckout)
    View checkoutView;

    @BindView(R.id.dishImage)
    View dishImage;

    @BindView(R.id.restaurantLogoHeaderView)
    RestaurantLogoHeaderView restaurantLogoHeaderView;

    @BindView(R.id.mainAppbar)
    AppBarLayout mainAppbar;

    @BindView(R.id.topEmptyView)
    View mEmptyView;

    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.menuHeaderView)
    MenuHeaderView menuHeaderView;

    /**
     * Renders adapterDataSet; it is rebuilt on every initAdapter call.
     */
    private MenuSectionAdapter mAdapter;

    /**
     * Holds sections, the query, expansion state and selected counts. It is created only when
     * null, so a new view for the same fragment instance reuses it.
     */
    private MenuSectionAdapterDataSet adapterDataSet;

    @SuppressWarnings("WeakerAccess")
    protected View mTitleView;

    /**
     * Basket total cached by updateCheckout. goToBasket compares it against the minimum order, so
     * it is only current after updateCheckout has run.
     */
    @SuppressWarnings("WeakerAccess")
    protected double mSummPrice = 0;

    protected DeliveryAddressServerModel mAddress;

    /**
     * The query every getMenu call searches with. initToolbar restores it into the search view and
     * onResume uses it to decide whether to show the title.
     */
    protected String mLastSearchQuery = "";

    /**
     * Stops openDishComponentsScreen from opening a second component screen before this fragment
     * resumes; onResume clears it.
     */
    protected boolean mComponentScreenWasOpened = false;

    /**
     * First built from the arguments, then replaced by the presenter's RestaurantInfo on each
     * successful search. updateCheckout, updateAdapter and goToBasket all read it.
     */
    private RestaurantInfo currentRestaurant;

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);

        // Each keystroke stores the text, pushes it into the data set and starts a new search.
        // Returning false leaves the SearchView's default handling in place.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                mLastSearchQuery = newText;
                adapterDataSet.setQuery(mLastSearchQuery);
                getMenu();
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        // A tap anywhere on the collapsed search view expands it.
        mSearchView.setOnClickListener(view -> mSearchView.setIconified(false));
        // Switches the header between browse layout and search layout as focus changes.
        mSearchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {

            // A null menuHeaderView means the views are not bound, so nothing can be toggled.
            if (menuHeaderView == null)
                return;

            mSearchView.setIconified(!hasFocus);

            // Collapses the app bar on focus so the results sit directly under the search field.
            if (hasFocus) {

                if (mainAppbar != null) {
                    mainAppbar.setExpanded(false, true);
                }
            }

            // Search layout stays on while focused or while text remains. For example, losing
            // focus with "pizza" typed keeps the header, back and menu buttons hidden. The search
            // view itself still hides, because its visibility follows focus alone.
            boolean onSearchView = hasFocus || !TextUtils.isEmpty(mSearchView.getQuery());

            menuHeaderView.setVisibility(onSearchView ? View.GONE : View.VISIBLE);

            mSearchView.setVisibility(!hasFocus ? View.GONE : View.VISIBLE);

            btnBack.setVisibility(onSearchView ? View.GONE : View.VISIBLE);
            btnMenu.setVisibility(onSearchView ? View.GONE : View.VISIBLE);
            restaurantLogoHeaderView.setVisibility(onSearchView ? View.GONE : View.VISIBLE);

            ((MenuAppBarScrollingViewBehavior) ((CoordinatorLayout.LayoutParams) mMenuListOfDishes
                    .getLayoutParams()).getBehavior())
                    .setEnable(!hasFocus);

            // While focused, both the list's app-bar scrolling behavior and pull-to-zoom are
            // switched off, so scrolling results cannot re-expand or zoom the header.
            mMenuListOfDishes.setIsZoomEnable(!hasFocus);

            // Re-enables the search entry in the list only once search layout is fully left;
            // setSearchMode switches it off.
            if (!onSearchView) {
                adapterDataSet.setEnabledSearch(true);
            }
        });

        // Closing the search view brings the address title back; returning false keeps the default
        // close behavior.
        mSearchView.setOnCloseListener(() -> {
            setToolbarTitle();
            return false;
        });

        mSearchView.setOnSearchClickListener(view -> removeToolbarTitle());

        // The title needs a parsed address, because setToolbarTitle returns early without one.
        if (mAddress != null) {
            setToolbarTitle();
        }
        // When the view is rebuilt with a query still stored, search mode is re-entered with that
        // query instead of showing the title.
        if (!mLastSearchQuery.isEmpty()) {
            removeToolbarTitle();
            mSearchView.setQuery(mLastSearchQuery, true);
            mSearchView.setIconified(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the loading shimmer; the same layout is handed to MenuSectionAdapter in
        // initAdapter.
        mShimmerFrameLayout.startShimmer();
        TintBackgroundColor(getActivity(), mFlags.getBackground(), R.color.primary);
    }

    @Override
    protected void initActions(Bundle savedInstanceState) {
        EventTrackerUtils.logOpenRestaurantMenuScreen();
        // Without an argument bundle, the title and adapter are never set up.
        if (!ifValidFragmentArgumentsThenExtract()) {
            return;
        }

        setToolbarTitle();

        initAdapter();

        // A back-stack count of 0 or 1 means there is no earlier screen to return to, so the back
        // button is hidden.
        if (getActivity() != null && getActivity().getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            btnBack.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.ivBack)
    void onClickBack(View view) {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.ivMenu)
    void onClickMenu(View view) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseFragmentDrawerNavigatorActivity) {
            ((BaseFragmentDrawerNavigatorActivity) activity).onDrawerMenuClick();
        }
    }

    /**
     * Returns false only when the bundle itself is missing. Missing JSON strings still return
     * true, but leave the restaurant or mAddress null.
     */
    private boolean ifValidFragmentArgumentsThenExtract() {
        if (getArguments() != null) {
            int restaurantType = getArguments().getInt("restaurant_type", -1);
            Restaurant restaurant = new Gson().fromJson(getArguments().getString(ARG_RESTAURANT), Restaurant.class);
            mAddress = new Gson().fromJson(getArguments().getString(ARG_ADDRESS), DeliveryAddressServerModel.class);

            currentRestaurant = new RestaurantInfo(restaurantType, restaurant);
        } else {
            Timber.e("No Arguments");
            return false;
        }
        return true;
    }

    /**
     * Sets up the list: layout manager, data set, adapter callbacks, zoom header, dividers and
     * screen width.
     */
    private void initAdapter() {

        mMenuListOfDishes.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getActivity()));

        if (adapterDataSet == null) {
            adapterDataSet = new MenuSectionAdapterDataSet();
        }
        adapterDataSet.updateRestaurant();

        // The callbacks forward dish add, remove and tap to the presenter, toggle sections and
        // place calls. The final lambda enters search mode when the adapter's search item is
        // clicked.
        mAdapter = new MenuSectionAdapter(mShimmerFrameLayout, getContext(), adapterDataSet, new MenuSectionAdapter.Callback() {

            @Override
            public void onAddDishClicked(SectionItem sectionItem) {
                mSearchMenuPresenter.addSimpleDish(sectionItem);
            }

            @Override
            public void onRemoveDishClicked(SectionItem section) {
                mSearchMenuPresenter.removeDish(section);
            }

            @Override
            public void onDishClicked(SectionItem dish,
                                      @IntRange(from = 0) int mPosition,
                                      boolean zoomToCenter, int needPosition) {
                // Scrolls only when the adapter asks for the dish to be centered; the presenter is
                // told about the tap either way.
                if (zoomToCenter) {
                    mMenuListOfDishes.getRecyclerView().smoothScrollToPosition(needPosition);
                }

                mSearchMenuPresenter.onDishClick(dish);
            }

            @Override
            public void callPhone(String phone) {
                // Null or empty numbers are dropped before anything is logged or dialed.
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                EventTrackerUtils.logPhoneCall(phone);
                Utils.startCallFromPhoneNumber(getContext(), phone);
            }

            @Override
            public void headerClicked(Long id, HeaderListItem.ExpandState expandState) {

                // Toggles a section: a Collapsed header expands and an Expanded header collapses.
                // Any other state leaves the section as it is.
                if (expandState == HeaderListItem.ExpandState.Collapsed) {
                    adapterDataSet.expandSection(id);
                }

                if (expandState == HeaderListItem.ExpandState.Expanded) {
                    adapterDataSet.collapseSection(id);
                }
            }
        }, v -> setSearchMode());

        mMenuListOfDishes.setAdapter(mAdapter);

        // Pull-to-zoom enlarges the logo header's zoom view inside the collapsing toolbar.
        mMenuListOfDishes.setZoomView(restaurantLogoHeaderView.getZoomView());
        mMenuListOfDishes.setHeaderContainer(collapsingToolbarLayout);

        mMenuListOfDishes.getRecyclerView().setItemAnimator(new DefaultItemAnimator());

        SeparatorDecoration itemDecoration = new SeparatorDecoration(getActivity(),
                getResources().getColor(R.color.line_divider_color), 1f);

        mMenuListOfDishes.getRecyclerView().addItemDecoration(itemDecoration);

        // Screen width in pixels from Display.getSize, handed to the adapter. For example, a
        // 1080×1920 screen passes 1080.
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);

        int width = size.x;
        mAdapter.setWidthList(width);
    }

    /**
     * Shows the search view already expanded and switches off the list's search entry. The focus
     * listener re-enables it once search layout is left.
     */
    private void setSearchMode() {
        mSearchView.setVisibility(View.VISIBLE);
        mSearchView.setIconified(false);
        adapterDataSet.setEnabledSearch(false);
    }

    @Override
    protected void setToolbarTitle() {
        // The title is skipped when the last opened fragment tag starts with the simple name of
        // one of these screens; a tag such as "SubmitOrderFragment…" matches. For the submit order
        // screen, the navigation icon is also cleared.
        if (mNavigationHandler.getLastOpenedFragmentTag().startsWith(LoginSmsCodeFragment.class.getSimpleName())
                || mNavigationHandler.getLastOpenedFragmentTag().startsWith(UserPhoneNumberFragment.class.getSimpleName())
                || mNavigationHandler.getLastOpenedFragmentTag().startsWith(NewCardFragment.class.getSimpleName())
                || mNavigationHandler.getLastOpenedFragmentTag().startsWith(SubmitOrderFragment.class.getSimpleName())
                || mNavigationHandler.getLastOpenedFragmentTag().startsWith(EditDishComponentFragment.class.getSimpleName())
                || mNavigationHandler.getLastOpenedFragmentTag().startsWith(KioskDishComponentsFragment.class.getSimpleName())
                || mNavigationHandler.getLastOpenedFragmentTag().startsWith(KioskEditDishComponentsFragment.class.getSimpleName())) {
            if (mNavigationHandler.getLastOpenedFragmentTag().startsWith(SubmitOrderFragment.class.getSimpleName())) {
                mToolbar.setNavigationIcon(null);
            }

            return;
        }

        // Without an address there is nothing to show as a subtitle.
        if (mAddress == null) {
            return;
        }

        super.setToolbarTitle();
        // The plain title is blanked so the inflated custom view is the only title shown.
        mToolbar.setTitle("");

        LayoutInflater inflater = getActivity().getLayoutInflater();

        mTitleView = inflater.inflate(R.layout.tool_bar_title, null);

        TextView subtitle = mTitleView.findViewById(R.id.titleBar);

        // A null or zero delivery location means collection, so a fixed, non-clickable message is
        // shown. Otherwise an underlined building and street line is shown. For example, building
        // "12" and street "Main St" give "12 Main St"; a street alone gives " Main St", which trim
        // turns into "Main St".
        if (mAddress.getDeliveryLocationId() == null || mAddress.getDeliveryLocationId() == 0) {
            subtitle.setText(R.string.Select_items_for_collection);
            mTitleView.setOnClickListener(null);
        } else {
            subtitle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

            String deliverToString = "";

            if (mAddress.getBuilding() != null)
                deliverToString += mAddress.getBuilding();

            if (mAddress.getStreet() != null)
                deliverToString += " " + mAddress.getStreet();

            subtitle.setText(deliverToString.trim());

            // Tapping the address reopens the root flow with this address; the host activity must
            // be a MainActivity.
            mTitleView.setOnClickListener(v -> Workflows.openRootWithDeliveryAddress((MainActivity) getActivity(), mAddress));
        }
        // Each call inflates a fresh title view and adds it to the toolbar.
        mToolbar.addView(mTitleView);
    }

    @Override
    public void onResume() {

        super.onResume();
        // The shared toolbar is hidden and put in overlap mode while the menu is shown; onStop
        // makes it visible again.
        mToolbar.setVisibility(View.GONE);
        mNavigationHandler.setToolbarMode(NavigationHandler.ToolbarMode.OVERLAP);

        // No title when the search view is expanded with an empty query, or when a query is
        // stored. Otherwise the title is shown.
        if (mLastSearchQuery.isEmpty() && mSearchView != null && !mSearchView.isIconified()) {
            removeToolbarTitle();
        } else if (!mLastSearchQuery.isEmpty()) {
            removeToolbarTitle();
        } else {
            setToolbarTitle();
        }

        // Clears the component-screen guard and reloads the menu on every resume, so basket
        // changes made on other screens show up.
        mComponentScreenWasOpened = false;
        getMenu();
    }

    @Override
    public void onStop() {
        super.onStop();
        mToolbar.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).setSupportActionBar(mToolbar);
    }

    /**
     * Plays the zoom_in_out animation on the dish image in the checkout bar.
     */
    private void animShakeDish() {
        Animation anim = AnimationUtils.loadAnimation(WelvitecApplication.getContext(),
                R.anim.zoom_in_out);
        dishImage.startAnimation(anim);
    }

    /**
     * Writes the dish count and total first, then runs checks that can stop early. The checkout is
     * disabled when restaurant info is incomplete or the user is outside the delivery zone.
     * Otherwise open and closed states are decided, followed by a final check against the basket's
     * restaurant.
     */
    private void updateCheckout() {

        int countDishes = Basket.getInstance().getProducts().size();
        mSummPrice = Basket.getInstance().getAllDishesPrice();

        Restaurant restaurant = currentRestaurant.getRestaurant();
        RestaurantDetails restaurantDetails = currentRestaurant.getRestaurantDetails();

        String currency = null;
        Boolean userOutsideDeliveryZone = null;

        Long virtualRestaurantId = null;

        Long currentPhysicalRestaurantId = null;
        boolean isOpen = false;
        if (restaurant != null) {
            currency = restaurant.getIsoCurrency();

            userOutsideDeliveryZone = restaurant.getUserOutsideDeliveryZone();

            // A null open flag counts as closed.
            isOpen = restaurant.getOpen() != null && restaurant.getOpen();
            virtualRestaurantId = restaurant.getVirtualRestaurantId();

            currentPhysicalRestaurantId = restaurant.getPhysicalRestaurantId();
        }

        boolean isPreOrderWithTableService = false;

        boolean isCanPreOrder = false;

        if (restaurantDetails != null) {
            final Boolean allowPreOrdersAndTableServiceFromCurrentRestaurant = restaurantDetails.getAllowPreOrdersAndTableService();

            boolean allowPreOrdersAndTableService = allowPreOrdersAndTableServiceFromCurrentRestaurant != null
                    && allowPreOrdersAndTableServiceFromCurrentRestaurant;

            boolean isTypeOne = currentRestaurant.getType() == 1;

            // Table service only, without pre-orders allowed, rules out ordering while closed
            isPreOrderWithTableService = PICKUP_TYPE_COMBINATION.fromValue(restaurantDetails.getPickupLocationTypeCodes(), isTypeOne)
                    == PICKUP_TYPE_COMBINATION.TABLE_SERVICE_ONLY && !allowPreOrdersAndTableService;

            List<TimeForReorder> timesForPreorder = restaurantDetails.getTimesForPreorderIfConsist();
            // Pre-order is possible when at least one pre-order time exists.
            isCanPreOrder = timesForPreorder != null && timesForPreorder.size() > 0;
        }

        // The formatter is chosen by ISO code, and commas in its output become dots. For example,
        // "€12,50" is shown as "€12.50".
        NumberFormat formatter = CurrencyUtil.Formatter.priceForCode(currency);

        mCountDishes.setText("" + countDishes);
        mAllPriceText.setText(formatter.format(mSummPrice).replaceAll(",", "."));

        // Count and total stay visible, but checkout stays disabled until full restaurant info
        // arrives.
        if (!currentRestaurant.haveFullInfo()) {
            setDisabledCheckout(true);
            return;
        }

        // Animates on every refresh while the basket is non-empty, including refreshes from resume
        // or search.
        if (countDishes > 0) {
            animShakeDish();
        }

        // Outside the delivery zone, the status text and disabled state are final.
        if (userOutsideDeliveryZone != null && userOutsideDeliveryZone) {
            mStatusRestaurant.setText(R.string.Cannot_Deliver);
            setDisabledCheckout(true);
            return;
        }

        Restaurant basketRestaurant = Basket.getInstance().getRestaurant();

        Long basketVirtualRestaurantId = basketRestaurant == null ? null : basketRestaurant.getVirtualRestaurantId();
        Long basketPhysicalRestaurantId = basketRestaurant == null ? null : basketRestaurant.getPhysicalRestaurantId();

        int basketSize = Basket.getInstance().getProducts().size();

        // When open, checkout is disabled only if the basket has items and its virtual restaurant
        // id differs. When closed, checkout is enabled only if pre-order times exist and the
        // restaurant is not table-service-only without pre-orders; the status reads Preorder or
        // CLOSED accordingly.
        if (isOpen) {
            boolean isSameRestaurant = virtualRestaurantId != null && virtualRestaurantId.equals(basketVirtualRestaurantId);
            setDisabledCheckout(!isSameRestaurant && basketSize > 0);
        } else {
            boolean preOrderAvailable = isCanPreOrder && !isPreOrderWithTableService;
            setDisabledCheckout(!preOrderAvailable);
            mStatusRestaurant.setText(preOrderAvailable ? R.string.Preorder : R.string.CLOSED);
        }

        // This check can disable checkout again after the branch above, but only when both the
        // virtual and the physical ids differ. For example, a basket with virtual 5 and physical 9
        // against a current restaurant with virtual 7 and physical 9 passes here, because the
        // physical ids match. The open branch has still disabled it, because 7 differs from 5.
        boolean isSameVirtualRestaurant = basketVirtualRestaurantId != null
                && basketVirtualRestaurantId.equals(virtualRestaurantId);
        boolean isSamePhysicalRestaurant = basketPhysicalRestaurantId != null
                && basketPhysicalRestaurantId.equals(currentPhysicalRestaurantId);

        // Basket holds dishes of another restaurant
        if (countDishes > 0 && !isSameVirtualRestaurant && !isSamePhysicalRestaurant) {
            setDisabledCheckout(true);
        }
    }

    /**
     * Disabled dims the checkout group and flags to 0.6 and makes mEmptyView visible; enabled
     * restores full alpha and hides it.
     */
    protected void setDisabledCheckout(boolean disabled) {
        if (disabled) {
            checkoutView.setAlpha(DISABLED_ALPHA);
            mFlags.setAlpha(DISABLED_ALPHA);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            checkoutView.setAlpha(ENABLED_ALPHA);
            mFlags.setAlpha(ENABLED_ALPHA);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the query straight from the search view. Without full restaurant info, sections and
     * selections are emptied.
     */
    protected void updateAdapter(Menu menu) {
        if (adapterDataSet == null) {
            return;
        }

        adapterDataSet.setQuery(mSearchView.getQuery().toString());

        if (!currentRestaurant.haveFullInfo()) {
            adapterDataSet.updateSections(new ArrayList<>());
            adapterDataSet.clearSelectedItems();
            return;
        }

        adapterDataSet.updateSections(menu.getMenuSections());

        // Counts basket entries per SectionItem id. For example, a basket holding A, A, B gives
        // {A: 2, B: 1}. When the basket belongs to another restaurant, updateSelectedItems is not
        // called.
        if (isBasketCorrespondingToCurrentRestaurant()) {
            Map<Long, Integer> selectedCounts = new HashMap<>();
            for (Basket.SelectedSectionItem selectedItem : Basket.getInstance().getProducts()) {
                Long id = selectedItem.getSectionItem().getId();
                if (!selectedCounts.containsKey(id)) {
                    selectedCounts.put(id, 0);
                }
                selectedCounts.put(id, selectedCounts.get(id) + 1);
            }
            adapterDataSet.updateSelectedItems(selectedCounts);
        }
    }

    /**
     * True only when the basket has a restaurant and both its virtual and its physical ids are
     * non-null and equal to the current ones. A null current restaurant yields null ids, so the
     * result is false.
     */
    private boolean isBasketCorrespondingToCurrentRestaurant() {
        Restaurant restaurant = currentRestaurant.getRestaurant();

        Long virtualRestaurantId = null;
        Long physicalRestaurantId = null;
        if (restaurant != null) {
            virtualRestaurantId = restaurant.getVirtualRestaurantId();
            physicalRestaurantId = restaurant.getPhysicalRestaurantId();
        }

        Restaurant basketRestaurant = Basket.getInstance().getRestaurant();
        Long basketVirtualRestaurantId = basketRestaurant == null ? null : basketRestaurant.getVirtualRestaurantId();
        Long basketPhysicalRestaurantId = basketRestaurant == null ? null : basketRestaurant.getPhysicalRestaurantId();

        return basketRestaurant != null
                && basketVirtualRestaurantId != null && basketVirtualRestaurantId.equals(virtualRestaurantId)
                && basketPhysicalRestaurantId != null && basketPhysicalRestaurantId.equals(physicalRestaurantId);
    }

    /**
     * Always searches with mLastSearchQuery; the outcome arrives through onSearchMenuSuccess or
     * onSearchMenuFailed.
     */
    public void getMenu() {
        mSearchMenuPresenter.searchMenu(mLastSearchQuery);
    }

    /**
     * Does nothing when the user is outside the delivery zone, or when the restaurant or its
     * details are missing. Otherwise the minimum order is enforced. After that, users without a
     * session cookie are sent to phone-number entry and the rest go to the basket.
     */
    @OnClick(2131297108)
    void goToBasket() {
        boolean hasDetails = false;
        boolean isOpen = false;
        // Stays 0.0 when the details give no minimum, so any total passes.
        Double minOrder = 0.0;

        Restaurant restaurant = currentRestaurant.getRestaurant();
        RestaurantDetails restaurantDetails = currentRestaurant.getRestaurantDetails();

        Boolean userOutsideDeliveryZone = null;
        String currency = null;
        Restaurant basketRestaurant = null;

        if (restaurant != null) {
            userOutsideDeliveryZone = restaurant.getUserOutsideDeliveryZone();
            isOpen = restaurant.getOpen() != null && restaurant.getOpen();
            currency = restaurant.getIsoCurrency();
            // A copy of the restaurant becomes the basket's restaurant once checkout proceeds.
            basketRestaurant = Restaurant.from(restaurant);
        }

        boolean onlyPreorder = false;

        if (restaurantDetails != null) {
            List<TimeForReorder> timesForPreorder = restaurantDetails.getTimesForPreorderIfConsist();
            boolean isCanPreOrder = timesForPreorder != null && timesForPreorder.size() > 0;

            // Closed but with pre-order times available means the basket can only pre-order.
            onlyPreorder = !isOpen && isCanPreOrder;

            if (restaurantDetails.getMinOrder() != null) {
                minOrder = restaurantDetails.getMinOrder();
            }
            hasDetails = true;
        }

        if (userOutsideDeliveryZone != null && userOutsideDeliveryZone) {
            return;
        }

        if (basketRestaurant != null && hasDetails) {
            // Compares against the cached mSummPrice. For example, a total of 8.0 against a
            // minimum of 10.0 shows the alert and stops.
            if (mSummPrice < minOrder) {
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.Alert)
                        .content(dialogMessage(getString(R.string.Minimum_order_for_this_restaurants_is),
                                CurrencyUtil.symbolFrom(currency), minOrder))
                        .positiveText(R.string.OK)
                        .show();
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString(ARG_ADDRESS, new Gson().toJson(mAddress));
            bundle.putBoolean("only_preorder", onlyPreorder);
            bundle.putString("arg.iso.currency.code", currency);
            bundle.putDouble("min_price", minOrder);

            // Set before the login branch, so the basket is tied to this restaurant even when the
            // user is sent to log in first.
            Basket.getInstance().setRestaurant(basketRestaurant);

            // An empty cookie means no session. The phone screen is told to continue to the
            // basket, and the delivery location id is passed when known.
            if (AppSettings.getInstance().getCookie().isEmpty()) {
                bundle.putInt("nextPage", LoginSmsCodeFragment.NEXT_PAGE_BASKET);
                if (mAddress != null && mAddress.getDeliveryLocationId() != null) {
                    bundle.putInt("locationId", mAddress.getDeliveryLocationId());
                }
                mNavigationHandler.openFragment(UserPhoneNumberFragment.class, true, bundle);
                return;
            }

            EventTrackerUtils.logCheckout(basketRestaurant.getName());

            // Forwards the customer name from this fragment's own arguments when present.
            Bundle args = getArguments();
            if (args != null) {
                bundle.putString(ARG_CUSTOMER_NAME, args.getString(ARG_CUSTOMER_NAME));
            }
            mNavigationHandler.openFragment(BasketFragment.class, true, bundle);
        }
    }

    /**
     * Passes the message through AppSettings.convertString with the localized restaurant, cafe and
     * store words, plus the currency symbol and value.
     */
    protected String dialogMessage(String message, String currencySymbol, Double value) {
        return AppSettings.getInstance().convertString(message,
                getString(R.string.restaurant),
                getString(R.string.cafe),
                getString(R.string.store),
                currencySymbol, value);
    }

    /**
     * currentRestaurant must be replaced first, because updateAdapter and updateCheckout both read
     * it. Search stays enabled in the list only while the search view lacks focus.
     */
    @Override
    public void onSearchMenuSuccess(Menu menu, RestaurantInfo currentRestaurant) {
        this.currentRestaurant = currentRestaurant;

        mAdapter.setRestaurantDetails(currentRestaurant.getRestaurantDetails());
        adapterDataSet.setEnabledSearch(!mSearchView.hasFocus());
        adapterDataSet.updateRestaurant(this.currentRestaurant.getRestaurant());

        updateAdapter(menu);
        updateCheckout();

        menuHeaderView.render(mMenuListOfDishes.getRecyclerView(), adapterDataSet, currentRestaurant, mAddress);
        // "#00" pads the numbers to two digits; for example, 5 renders as "05".
        restaurantLogoHeaderView.render(currentRestaurant.getRestaurantDetails(), new DecimalFormat("#00"));
    }

    /**
     * Shows the error and then closes this screen.
     */
    @Override
    public void onSearchMenuFailed(Throwable e) {
        Timber.w("Was not able to load menu");
        showUserMessage(dialogMessage(getString(R.string.Error_while_loading_restaurant_menu)), null, true);
        onClose();
    }

    @Override
    public void openDishComponentsScreen(SectionItem item, Restaurant restaurant) {
        // Repeated callbacks before the next resume open nothing further.
        if (mComponentScreenWasOpened) {
            return;
        }
        mComponentScreenWasOpened = true;

        // A null currency is sent as an empty string.
        String currency = restaurant.getIsoCurrency() == null ? "" : restaurant.getIsoCurrency();

        removeToolbarTitle();

        Bundle bundle = new Bundle();
        bundle.putString("sectionItem", new Gson().toJson(item));
        bundle.putString("arg.iso.currency.code", currency);
        bundle.putString("restaurant", new Gson().toJson(restaurant));

        // Kiosk builds open the kiosk components screen; all other builds open the regular one.
        Class fragmentClass = BuildConfig.MENU_MODE == Menus.MenuMode.KIOSK
                ? KioskDishComponentsFragment.class
                : DishComponentsFragment.class;

        mNavigationHandler.openFragment(fragmentClass, true, bundle);
    }

    @Override
    public void showSelectItemError() {
        // The positive button opens the map as the new root fragment.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.Alert)
                .content(R.string.Sorry_This_item_wrong_Try_restaurant_application)
                .positiveText(R.string.Clear_Basket_and_Add)
                .onPositive((dialog, which) -> {
                    if (mNavigationHandler != null) {
                        mNavigationHandler.openRootFragment(MapFragment.class, null);
                    }
                })
                .show();
    }

    @Override
    public void showUserOutsideDeliveryZoneError() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.Alert)
                .content(dialogMessage(getString(R.string.Sorry_You_are_not_within_the_delivery_zone_for_this_restaurant_Please_check_your_location_on_the_map_screen)))
                .negativeText(R.string.Close)
                .positiveText(R.string.Go_to_Map_Screen)
                .onPositive((dialog, which) -> {
                    // Address entry type 0 opens the map; any other value opens the restaurant
                    // type picker.
                    if (AppSettings.getInstance().getAppConfigServerModel().getAddressEntryType() == 0) {
                        mNavigationHandler.openRootFragment(MapFragment.class, null);
                    } else {
                        mNavigationHandler.openRootFragment(PickRestaurantTypeFragment.class, null);
                    }
                })
                .show();
    }

    /**
     * Informational only; the dialog has a cancel button and no action.
     */
    @Override
    public void showRestaurantClosedError() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.Alert)
                .content(dialogMessage(getString(R.string.Sorry_This_restaurant_is_currently_closed)))
                .negativeText(R.string.Cancel)
                .show();
    }

    @Override
    public void showBasketHaveOtherRestaurantError(SectionItem item) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.Alert)
                .content(dialogMessage(getString(R.string.You_cant_add_items_from_another_restaurant_while_basket_is_not_empty)))
                .positiveText(R.string.Clear_Basket_and_Add)
                .negativeText(R.string.Cancel)
                .onPositive((dialog, which) -> {
                    // Empties the basket, then asks the presenter to add the item again.
                    Basket.getInstance().clearBasket();
                    mSearchMenuPresenter.addDish(item);
                })
                .show();
    }

    /**
     * Keeps the list's selected count and the checkout bar in step with the basket after an add.
     */
    @Override
    public void onSimpleDishAdded(long id) {
        adapterDataSet.addSelectedItem(id);
        updateCheckout();
    }

    /**
     * Same as onSimpleDishAdded, for removal.
     */
    @Override
    public void onDishRemoved(long id) {
        adapterDataSet.removeSelectedItem(id);
        updateCheckout();
    }

    @Override
    public void openConcessionStores(List<ConcessionStore> concessionStores) {
        // Reuses this fragment's own argument bundle, adds the store list and current address,
        // then replaces this fragment with the store list.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        args.putParcelableArrayList("concession_stores", new ArrayList<>(concessionStores));
        args.putString(ARG_ADDRESS, new Gson().toJson(mAddress));
        mNavigationHandler.closeAndOpenFragment(this, ConcessionStoreListFragment.class, true, args);
    }

    @Override
    public void onLoadMenuSuccess(Menu menu) {
        // Starts a menu search even before currentRestaurant is set.
        getMenu();
        if (currentRestaurant == null) {
            return;
        }
        // The basket is cleared when MenuHelper reports that the loaded menu id is the current
        // restaurant's menu.
        if (MenuHelper.isTheSameMenu(currentRestaurant.getRestaurant(), menu.getId())) {
            Basket.getInstance().clearBasket();
        }
    }

    /**
     * Any restaurant list reload triggers a fresh menu search.
     */
    @Override
    public void onLoadRestaurantsSuccess(List<? extends Restaurant> restaurants) {
        getMenu();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_menu;
    }
}
