/*
 * Shows the restaurants available for a delivery address and routes the user from the list to a
 * menu, a concession store list or the basket. initActions asks for cuisine types and for the
 * restaurant list. onLoadRestaurantsSuccess then loads previous orders and runs a cuisine-filtered
 * search, whose result fills the adapter, sets basket counts and may open a flagged restaurant on
 * its own. Tapping a restaurant goes through ConcessionStorePresenter, which calls back
 * openRestaurantMenu or openConcessionStoreList. The cuisine filter is shared through an
 * activity-scoped CuisineTypeViewModel, while the search text lives in mLastSearchQuery.
 */
package ie.welvitec.welvitec_android.fragment.restaurans;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.google.gson.Gson;

import ie.welvitec.welvitec_android.Constants;
import ie.welvitec.welvitec_android.MainActivity;
import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.adapter.RestaurantRecyclerAdapter;
import ie.welvitec.welvitec_android.dao.model.ConcessionStore;
import ie.welvitec.welvitec_android.dao.model.CuisineType;
import ie.welvitec.welvitec_android.dao.model.Menu;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.fragment.BaseFragment;
import ie.welvitec.welvitec_android.fragment.BasketFragment;
import ie.welvitec.welvitec_android.fragment.LoginSmsCodeFragment;
import ie.welvitec.welvitec_android.fragment.NewCardFragment;
import ie.welvitec.welvitec_android.fragment.SubmitOrderFragment;
import ie.welvitec.welvitec_android.fragment.TypeCuisineFragment;
import ie.welvitec.welvitec_android.fragment.UserPhoneNumberFragment;
import ie.welvitec.welvitec_android.fragment.Workflows;
import ie.welvitec.welvitec_android.fragment.concession_stores.ConcessionStoreListFragment;
import ie.welvitec.welvitec_android.fragment.menu.KioskDishComponentsFragment;
import ie.welvitec.welvitec_android.fragment.menu.KioskEditDishComponentsFragment;
import ie.welvitec.welvitec_android.fragment.menu.menu.MenuFragment;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel;
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel;
import ie.welvitec.welvitec_android.presentation.ConcessionStorePresenter;
import ie.welvitec.welvitec_android.presentation.CuisineTypesPresenter;
import ie.welvitec.welvitec_android.presentation.PreviousOrderPresenter;
import ie.welvitec.welvitec_android.presentation.RestaurantsPresenter;
import ie.welvitec.welvitec_android.presentation.SearchRestaurantPresenter;
import ie.welvitec.welvitec_android.presentation.view.ConcessionStoreMvpView;
import ie.welvitec.welvitec_android.presentation.view.CuisineTypesMvpView;
import ie.welvitec.welvitec_android.presentation.view.PreviousOrderMvpView;
import ie.welvitec.welvitec_android.presentation.view.RestaurantsMvpView;
import ie.welvitec.welvitec_android.presentation.view.SearchRestaurantMvpView;
import ie.welvitec.welvitec_android.util.EventTrackerUtils;
import ie.welvitec.welvitec_android.util.MenuHelper;
import ie.welvitec.welvitec_android.view_model.CuisineTypeViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Displays the list of restaurants available
 */
public class RestaurantsFragment extends BaseFragment implements RestaurantsMvpView,
        PreviousOrderMvpView, SearchRestaurantMvpView, CuisineTypesMvpView, ConcessionStoreMvpView {
    /**
     * Argument key holding the delivery address as a Gson JSON string, parsed back in initActions.
     */
    public static final String ARG_DELIVERY_ADDRESS = "deliveryAddress";
    /**
     * Key for the restaurant type int, read by the search presenter and reused when passing
     * arguments to MenuFragment and ConcessionStoreListFragment.
     */
    private static final String ARG_DELIVERY_TYPE = "restaurant_type";
    @InjectPresenter
    SearchRestaurantPresenter mSearchRestaurantPresenter;
    @InjectPresenter
    PreviousOrderPresenter mPreviousOrderPresenter;
    /**
     * A weak presenter with a fixed tag is looked up by that tag rather than tied only to this
     * fragment instance.
     */
    @InjectPresenter(type = PresenterType.WEAK, tag = "restaurant_presenter")
    RestaurantsPresenter mRestaurantsPresenter;

    @InjectPresenter(type = PresenterType.WEAK, tag = "cuisine_types_presenter")
    CuisineTypesPresenter mCuisineTypesPresenter;
    /**
     * Decides, for a tapped or skipped-to restaurant, whether to call back openRestaurantMenu or
     * openConcessionStoreList.
     */
    @InjectPresenter
    ConcessionStorePresenter concessionStorePresenter;

    @BindView(R.id.rv_restaurants)
    RecyclerView mRecyclerView;
    @BindView(R.id.cuisineContainer)
    View mCuisineContainer;
    @BindView(R.id.but_type_cuisine)
    TextView mCuisineText;
    /**
     * Taken from the arguments in initActions, or from AppSettings' current address when the
     * argument parses to null; stays null if initActions returns early.
     */
    protected DeliveryAddressServerModel mAddress;
    protected RestaurantRecyclerAdapter mRestaurantAdapter;
    /**
     * Null until onLoadCuisineTypes runs, so the cuisine button does nothing before then; when
     * filled, the synthetic "all" entry is always at index 0.
     */
    protected List<CuisineType> mCuisines;
    /**
     * Cuisine id passed to every search; CUISINE_ID_ALL means no cuisine filter.
     */
    protected long mCurrentCuisineID = Constants.CUISINE_ID_ALL;
    View mListHeader;
    View mTitleView;
    /**
     * Fixed to true, so setToolbarTitle always takes the branch that builds the address title
     * view.
     */
    private final boolean isSearchDisabled = true;
    SearchView mSearchView;
    MenuItem searchMenuItem;
    /**
     * Kept across toolbar re-creation so initToolbar can restore the query; an empty string means
     * no search is active.
     */
    protected String mLastSearchQuery = "";
    /**
     * When the basket already holds items, the user must confirm before the basket is cleared and
     * the order repeated; cancelling only logs the event.
     */
    protected RestaurantRecyclerAdapter.TapForReorderListener mForReorderListener = new RestaurantRecyclerAdapter.TapForReorderListener() {
        @Override
        public void reorder(PreviousOrderDmServerModel previousOrderDmModel) {
            if (!Basket.getInstance().isEmpty()) {
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.Alert)
                        .content(dialogMessage(getString(R.string.You_cant_add_items_from_another_restaurant_while_basket_is_not_empty)))
                        .positiveText(R.string.Clear_Basket_and_Add)
                        .negativeText(R.string.Cancel)
                        .onPositive((dialog, which) -> {
                            EventTrackerUtils.logReorderClearAndAdd();
                            // Clearing comes before reOrder, in line with the dialog's message
                            // that items from another restaurant can't be added to a non-empty
                            // basket.
                            Basket.getInstance().clearBasket();
                            reOrder(previousOrderDmModel);

                        })
                        .onNegative((dialog, which) -> EventTrackerUtils.logReorderHide())
                        .show();

            } else {
                reOrder(previousOrderDmModel);
            }
        }
    };

    final static public int STEP_COUNT_LOAD_PREVIOUS_ORDER = 20;

    /**
     * Gson turns a null address into the string "null", which parses back to null in initActions
     * and triggers the AppSettings fallback.
     */
    public static RestaurantsFragment newInstance(DeliveryAddressServerModel address, int restaurantType) {
        RestaurantsFragment fragment = new RestaurantsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DELIVERY_ADDRESS, new Gson().toJson(address));
        args.putInt(ARG_DELIVERY_TYPE, restaurantType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Moxy calls this to build the search presenter so it gets the restaurant type; it needs the
     * arguments set by newInstance.
     */
    @ProvidePresenter
    SearchRestaurantPresenter provideSearchRestaurantsPresenter() {
        int restaurantType = getArguments().getInt(ARG_DELIVERY_TYPE);
        SearchRestaurantPresenter searchRestaurantPresenter = new SearchRestaurantPresenter(restaurantType);
        return searchRestaurantPresenter;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_restaurants;
    }

    /**
     * The order matters: the adapter is created before updateCuisineFilter so the cuisine reaches
     * it, and the address is set on the presenter before updateRestaurantsList.
     */
    @Override
    protected void initActions(Bundle savedInstanceState) {
        EventTrackerUtils.openRestaurantListScreen();
        // Without arguments nothing is set up: no adapter, no address and no presenter requests.
        if (getArguments() == null) {
            return;
        }

        mCuisineTypesPresenter.getCuisineTypes();

        mRecyclerView.setHasFixedSize(true);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        mRestaurantAdapter = new RestaurantRecyclerAdapter(new ArrayList<>(),
                (restaurant) -> {
                    EventTrackerUtils.logOpenRestaurant(restaurant.getName());

                    concessionStorePresenter.onSelectRestaurant(restaurant);

                },
                mForReorderListener);

        // Boxed because the config getter may return null, which is treated like false and hides
        // the cuisine bar.
        Boolean showCuisineBar = false;

        if (AppSettings.getInstance().getAppConfigServerModel() != null) {
            showCuisineBar = AppSettings.getInstance().getAppConfigServerModel().getDisplayCuisineTypeListAndRestaurantSearchBar();
        }
        if (showCuisineBar != null && showCuisineBar) {
            mCuisineContainer.setVisibility(View.VISIBLE);
        } else {
            mCuisineContainer.setVisibility(View.GONE);
        }

        // Inflated against the RecyclerView for layout params but not attached; the adapter shows
        // it as a header row.
        mListHeader = LayoutInflater.from(getActivity()).inflate(R.layout.header_view, mRecyclerView, false);
        mRestaurantAdapter.addHeader(mListHeader);

        mRecyclerView.setAdapter(mRestaurantAdapter);

        mAddress = new Gson().fromJson(getArguments().getString(ARG_DELIVERY_ADDRESS),
                DeliveryAddressServerModel.class);
        if (mAddress == null) {
            mAddress = AppSettings.getInstance().getCurrentAddress();
        }
        mRestaurantsPresenter.setAddress(mAddress);
        mRestaurantsPresenter.updateRestaurantsList();

        setToolbarTitle();

        // Scoped to the activity, so any fragment in the same activity that posts a cuisine to
        // this view model drives this list's filter.
        LiveData<CuisineType> liveData = ViewModelProviders.of(getActivity())
                .get(CuisineTypeViewModel.class)
                .getLiveData();
        // Each non-null cuisine updates the filter and reruns the search; null emissions are
        // ignored.
        liveData.observe(this, cuisine -> {
            if (cuisine == null) {
                return;
            }
            updateCuisineFilter(cuisine);
            researchRestaurants();
        });
        // Applies the current value at once without searching; the first search runs later from
        // onLoadRestaurantsSuccess.
        updateCuisineFilter(liveData.getValue());

    }

    /**
     * A null cuisine maps to CUISINE_ID_ALL and the "All Cuisines" label; any cuisine whose id
     * equals CUISINE_ID_ALL also gets that label.
     */
    private void updateCuisineFilter(CuisineType cuisine) {

        mCurrentCuisineID = cuisine == null ? Constants.CUISINE_ID_ALL : cuisine.getId();
        // The adapter exists only once initActions has passed its arguments check.
        if (mRestaurantAdapter != null) {
            mRestaurantAdapter.setCurrentCuisine(cuisine);
        }
        if (mCurrentCuisineID == Constants.CUISINE_ID_ALL) {
            mCuisineText.setText(R.string.All_Cuisines);
        } else {
            mCuisineText.setText(cuisine.getName());
        }
    }

    /**
     * Adds the search action with its view hidden; opening search hides the title, closing
     * restores it, and each text change stores the query and reruns the search.
     */
    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        mToolbar.inflateMenu(R.menu.restaurants_menu);

        searchMenuItem = mToolbar.getMenu().findItem(R.id.action_search);
        mSearchView = (SearchView) searchMenuItem.getActionView();
        mSearchView.setVisibility(View.GONE);
        mSearchView.setOnCloseListener(() -> {
            setToolbarTitle();
            return false;
        });
        mSearchView.setOnSearchClickListener((v) -> {
            removeToolbarTitle();
        });
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                mLastSearchQuery = newText;
                researchRestaurants();
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        if (mAddress != null) {
            if (isSearchDisabled) {
                setToolbarTitle();
            }
        }

        // Restores a query saved before the toolbar was rebuilt: hides the title, refills the text
        // and expands the search view.
        if (!mLastSearchQuery.isEmpty()) {
            removeToolbarTitle();
            mSearchView.setQuery(mLastSearchQuery, true);
            mSearchView.setIconified(false);
        }
        final TextView restListHeaderFilterCuisineButton = mCuisineText;
        DarkenBy30(restListHeaderFilterCuisineButton);
    }

    /**
     * Skips the custom title while the last opened fragment is one of the listed screens, so they
     * keep their own toolbar; for SubmitOrderFragment the navigation icon is removed instead.
     */
    @Override
    protected void setToolbarTitle() {
        if (!mNavigationHandler.getLastOpenedFragmentTag().startsWith(LoginSmsCodeFragment.class.getSimpleName()) &&
                !mNavigationHandler.getLastOpenedFragmentTag().startsWith(UserPhoneNumberFragment.class.getSimpleName()) &&
                !mNavigationHandler.getLastOpenedFragmentTag().startsWith(NewCardFragment.class.getSimpleName()) &&
                !mNavigationHandler.getLastOpenedFragmentTag().startsWith(SubmitOrderFragment.class.getSimpleName()) &&
                !mNavigationHandler.getLastOpenedFragmentTag().startsWith(KioskDishComponentsFragment.class.getSimpleName()) &&
                !mNavigationHandler.getLastOpenedFragmentTag().startsWith(KioskEditDishComponentsFragment.class.getSimpleName())) {
            super.setToolbarTitle();

            if (isSearchDisabled) {
                if (mAddress == null) {
                    return;
                }

                // Cleared so only the inflated custom title view shows.
                mToolbar.setTitle("");
                mTitleView = getActivity().getLayoutInflater().inflate(R.layout.tool_bar_title, null);
                TextView titleTextView = mTitleView.findViewById(R.id.titleBar);

                // Example: a location id of null or 0, or both building and street null, shows the
                // collection prompt with no click action; building "Block A" with street "Main St"
                // shows "Block A Main St", and a street alone shows " Main St" with a leading
                // space.
                if (mAddress.getDeliveryLocationId() == null || mAddress.getDeliveryLocationId() == 0 ||
                        (mAddress.getBuilding() == null && mAddress.getStreet() == null)) {
                    titleTextView.setText(dialogMessage(getString(R.string.Select_restaurant_for_collection)));
                    mTitleView.setOnClickListener(null);
                } else {
                    titleTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                    titleTextView.setText("");
                    if (mAddress.getBuilding() != null) {
                        titleTextView.setText(mAddress.getBuilding());
                    }
                    if (mAddress.getStreet() != null) {
                        titleTextView.setText(titleTextView.getText().toString() + " " + mAddress.getStreet());
                    }

                    // Tapping the underlined address reopens the root flow with this address
                    // through Workflows.
                    mTitleView.setOnClickListener((v) -> {
                        Workflows.openRootWithDeliveryAddress((MainActivity) getActivity(), mAddress);
                    });
                }
                mToolbar.addView(mTitleView);
            }
        } else {
            if (mNavigationHandler.getLastOpenedFragmentTag().startsWith(SubmitOrderFragment.class.getSimpleName())) {
                mToolbar.setNavigationIcon(null);
            }
        }
    }

    /**
     * Reruns the search whenever the fragment becomes visible again, so results and basket counts
     * reflect changes made while it was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            researchRestaurants();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Search counts as active when a query is stored or the search view is expanded; only then
        // is the title kept off.
        if (!mLastSearchQuery.isEmpty() || (mSearchView != null && !mSearchView.isIconified())) {
            removeToolbarTitle();
        } else {
            setToolbarTitle();
        }
    }

    /**
     * Pickup restaurants map to type 1 and all others to 2; the address and restaurant travel as
     * JSON strings, and a null restaurant is ignored.
     */
    protected void openRestaurant(Restaurant restaurant) {
        if (restaurant == null) {
            return;
        }

        int restaurantType = restaurant.getIsPickupType() ? 1 : 2;

        Bundle bundle = new Bundle();
        bundle.putString("address", new Gson().toJson(mAddress));
        bundle.putString("restaurantData", new Gson().toJson(restaurant));
        bundle.putInt(ARG_DELIVERY_TYPE, restaurantType);

        mNavigationHandler.openFragment(MenuFragment.class, true, bundle);
    }

    /**
     * Works only while this fragment is the last one opened. The first restaurant flagged for
     * skipping is opened and the AppSettings flag set. Example: for [A, B flagged, C flagged], the
     * first call opens B; later calls hit continue on both B and C and open nothing until
     * onDestroy resets the flag.
     */
    private void skipToRestaurant(List<Restaurant> restaurants) {
        if (restaurants == null || restaurants.isEmpty() || restaurants.get(0) == null
                || !mNavigationHandler.getLastOpenedFragmentTag().startsWith(RestaurantsFragment.class.getSimpleName())) {
            return;
        }
        for (Restaurant restaurant : restaurants) {
            // && binds tighter than ||, so this reads as (physical flag non-null and true) or
            // (virtual flag non-null and true).
            if ((restaurant.getSkipToThisPhysicalRestaurant() != null) && restaurant.getSkipToThisPhysicalRestaurant() ||
                    ((restaurant.getSkipToThisVirtualRestaurant() != null) && restaurant.getSkipToThisVirtualRestaurant())) {
                if (AppSettings.getInstance().isBackstackNavToRestaurantList()) {
                    continue;
                }
                AppSettings.getInstance().setBackstackNavToRestaurantList(true);
                concessionStorePresenter.onSelectRestaurant(restaurant);
                break;
            }
        }
    }

    /**
     * Resets the flag so a later instance of this screen can skip to a restaurant again.
     */
    @Override
    public void onDestroy() {
        AppSettings.getInstance().setBackstackNavToRestaurantList(false);
        super.onDestroy();
    }

    /**
     * The count is the number of product entries in the basket, with 0 for a null list, not a sum
     * of quantities; both restaurant ids are passed so the adapter can match the row.
     */
    private void updateUiDishQuantity() {
        Restaurant basketRest = Basket.getInstance().getRestaurant();
        if (basketRest != null) {
            Long virtualRestaurantId = basketRest.getVirtualRestaurantId();
            Long physicalRestaurantId = basketRest.getPhysicalRestaurantId();
            List<Basket.SelectedSectionItem> products = Basket.getInstance().getProducts();
            int basketCount = products == null ? 0 : products.size();
            mRestaurantAdapter.setBasketCount(virtualRestaurantId, physicalRestaurantId, basketCount);
        } else {
            mRestaurantAdapter.clearBasketCount();
        }
    }

    /**
     * Opens the cuisine picker with the full list and the current id, and does nothing until the
     * cuisine types have loaded.
     */
    @OnClick(R.id.but_type_cuisine)
    public void onOk(View view) {
        if (mCuisines == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("listCuisines", new Gson().toJson(mCuisines));
        bundle.putLong("currentPosition", mCurrentCuisineID);
        mNavigationHandler.openFragment(TypeCuisineFragment.class, true, bundle);
        removeToolbarTitle();
    }

    /**
     * Returns null both for CUISINE_ID_ALL and for an unknown id; expects mCuisines to be loaded,
     * and scans it linearly.
     */
    public CuisineType getCuisineById(long id) {
        if (id == Constants.CUISINE_ID_ALL) {
            return null;
        }

        for (CuisineType cuisineType : mCuisines) {
            if (id == cuisineType.getId()) {
                return cuisineType;
            }
        }
        return null;
    }

    protected void researchRestaurants() {
        mSearchRestaurantPresenter.searchRestaurantsByCuisine(mCurrentCuisineID);
    }

    /**
     * Synthetic entry with id -1 and the localized "All Cuisines" name, put first in mCuisines.
     */
    protected CuisineType getCuisineAll() {
        CuisineType cuisineAll = new CuisineType();
        cuisineAll.setName(getString(R.string.All_Cuisines));
        cuisineAll.setId(-1L);
        return cuisineAll;
    }

    /**
     * Copied into a new list because the wildcard type can't be handed to the adapter as is.
     */
    @Override
    public void onLoadPreviousOrdersSuccess(List<? extends PreviousOrderDmServerModel> previousOrderList) {
        mRestaurantAdapter.setPreviousOrdersList(new ArrayList<>(previousOrderList));
    }

    @Override
    public void onLoadPreviousOrderFailed(Throwable throwable) {

    }

    /**
     * When the loaded menu matches the basket's restaurant by MenuHelper's check, the adapter's
     * previous orders are emptied and the list redrawn.
     */
    @Override
    public void onLoadMenuSuccess(Menu menuServerModel) {
        if (MenuHelper.isTheSameMenu(Basket.getInstance().getRestaurant(), menuServerModel.getId())) {
            mRestaurantAdapter.setPreviousOrdersList(Collections.<PreviousOrderDmServerModel>emptyList());
            mRestaurantAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Logs the order id and total, then hands off to the search presenter, which calls back
     * onReorder.
     */
    private void reOrder(PreviousOrderDmServerModel previousOrder) {
        EventTrackerUtils.logReorderFromHistory(previousOrder.getOrderId(), previousOrder.getTotalAmount());
        mSearchRestaurantPresenter.reorder(previousOrder);
    }

    /**
     * Opens the basket with the prices from the previous order; these bundle keys must match what
     * BasketFragment reads.
     */
    @Override
    public void onReorder(double minimumPrice, double deliveryFee, String currency, double tipAmount) {
        Bundle bundle = new Bundle();
        bundle.putDouble("deliveryPrice", deliveryFee);
        bundle.putDouble("min_price", minimumPrice);
        bundle.putString("arg.iso.currency.code", currency);
        bundle.putDouble("prev_order_tip_amount", tipAmount);
        mNavigationHandler.openFragment(BasketFragment.class, true, bundle);
    }


    /**
     * Rebuilt on every load, so repeated loads don't pile up extra "all" entries.
     */
    @Override
    public void onLoadCuisineTypes(List<? extends CuisineType> cuisineTypes) {
        mCuisines = new ArrayList<>();
        mCuisines.add(getCuisineAll());
        mCuisines.addAll(cuisineTypes);
    }

    /**
     * An empty result shows the no-results text and skips basket counts and skipping; the adapter
     * receives the list in both cases.
     */
    @Override
    public void onSearchRestaurantsSuccess(List<? extends Restaurant> restaurantList) {
        Timber.d("PickupRestaurantsFilteredByCuisineListener");
        if (restaurantList.size() == 0) {
            mRestaurantAdapter.setErrorText(getString(R.string.No_Search_Results));
        } else {
            mRestaurantAdapter.setErrorText("");
            updateUiDishQuantity();
            skipToRestaurant(new ArrayList<>(restaurantList));
        }
        mRestaurantAdapter.setData(restaurantList);

    }

    /**
     * Previous orders are requested for the loaded restaurants, then the cuisine search decides
     * what the adapter shows.
     */
    @Override
    public void onLoadRestaurantsSuccess(List<? extends Restaurant> restaurantList) {
        mPreviousOrderPresenter.loadPreviousOrders(restaurantList);
        researchRestaurants();
    }

    @Override
    public void openRestaurantMenu(Restaurant restaurant) {
        openRestaurant(restaurant);
    }

    /**
     * Same arguments as openRestaurant, plus the concession stores as a parcelable list.
     */
    @Override
    public void openConcessionStoreList(Restaurant restaurant, ArrayList<ConcessionStore> concessionStores) {
        int restaurantType = restaurant.getIsPickupType() ? 1 : 2;

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("concession_stores", concessionStores);
        bundle.putString("address", new Gson().toJson(mAddress));
        bundle.putString("restaurantData", new Gson().toJson(restaurant));
        bundle.putInt(ARG_DELIVERY_TYPE, restaurantType);

        mNavigationHandler.openFragment(ConcessionStoreListFragment.class, true, bundle);
    }
}
