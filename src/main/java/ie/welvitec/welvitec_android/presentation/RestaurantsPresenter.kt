/*
 * Loads the restaurant list for the current address and caches restaurants, their details and
 * their menus in the database. It loads again on a timer while the screen is resumed.
 * updateRestaurantsList picks a pickup or delivery chain: summaries first, then details matched
 * back onto each restaurant. On success it pushes the list to the view, downloads changed menus
 * and schedules the next load. The presenter must observe a lifecycle, because only onResume sets
 * isResumed and refreshAfterDelay schedules nothing while it is false. loadDisposable and
 * refreshDisposable keep at most one load and one pending refresh.
 */
package ie.welvitec.welvitec_android.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.arellomobile.mvp.InjectViewState

import ie.welvitec.welvitec_android.Constants
import ie.welvitec.welvitec_android.common.Resource
import ie.welvitec.welvitec_android.dao.model.Restaurant
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails
import ie.welvitec.welvitec_android.misc.DeliveryAddressUtils
import ie.welvitec.welvitec_android.misc.RestaurantInfoUtils
import ie.welvitec.welvitec_android.model.LocationSingleton
import ie.welvitec.welvitec_android.model.data_base.RestaurantDao
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel
import ie.welvitec.welvitec_android.model.net.RequestDeliveryRestaurantsDetails
import ie.welvitec.welvitec_android.model.request.RequestPickupRestaurantDetailsList
import ie.welvitec.welvitec_android.presentation.view.RestaurantsMvpView
import ie.welvitec.welvitec_android.rx.transformers.DeliveryRestaurantDetailListTransformer
import ie.welvitec.welvitec_android.rx.transformers.DeliveryRestaurantSummaryListTransformer
import ie.welvitec.welvitec_android.rx.transformers.PickupRestaurantDetailListTransformer
import ie.welvitec.welvitec_android.rx.transformers.PickupRestaurantSummaryListTransformer
import ie.welvitec.welvitec_android.service.db.greendao.MenuDBService
import ie.welvitec.welvitec_android.service.rest.RestaurantRestServiceRx
import ie.welvitec.welvitec_android.util.MenuHelper
import ie.welvitec.welvitec_android.util.toCollectionDetailsEntity
import ie.welvitec.welvitec_android.util.toDeliveryDetailsEntity
import ie.welvitec.welvitec_android.util.toRestaurantEntity
import ie.welvitec.welvitec_android.view.pre_order_view_slots.DeliverySlot

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.koin.standalone.inject

/**
 * Loads the restaurants for the current address (delivery or pickup), keeps them and their menus in the database
 * and refreshes them while the screen is resumed
 */
@InjectViewState
class RestaurantsPresenter : BasePresenter<RestaurantsMvpView>(), LifecycleObserver {

    companion object {
        const val TAG = "restaurant_presenter"
        /**
         * Paging for the summary requests: start at the first restaurant and take at most COUNT of
         * them.
         */
        private const val SKIP = 0
        private const val COUNT = 100
    }

    private val restaurantRestService: RestaurantRestServiceRx by inject()
    private val menuDBService: MenuDBService by inject()
    private val restaurantDao: RestaurantDao by inject()

    /**
     * Address set by the caller; when it is null, updateRestaurantsList falls back to the one in
     * app settings.
     */
    private var address: DeliveryAddressServerModel? = null
    /**
     * True only between ON_RESUME and ON_PAUSE; it gates the periodic refresh.
     */
    private var isResumed = false
    /**
     * Handle of the running list load. It is disposed before each new load so an older one cannot
     * deliver after a newer one has started.
     */
    private var loadDisposable: Disposable? = null
    private var refreshDisposable: Disposable? = null

    fun setAddress(address: DeliveryAddressServerModel?) {
        this.address = address
    }

    fun updateRestaurantListByAddress(address: DeliveryAddressServerModel) {
        setAddress(address)
        updateRestaurantsList()
    }

    fun updateRestaurantsList() {
        // A manual reload replaces any pending timed refresh and any load in flight. The new load
        // schedules its own refresh when it ends.
        cancelRefresh()
        loadDisposable?.dispose()

        // With neither a set nor a stored address nothing is loaded and no refresh is scheduled,
        // so the timer loop stops here.
        val address = this.address ?: appSettings.currentAddress ?: return
        // the listed address is the one ordered for (the cuisine search of a list without a type reads it)
        appSettings.currentAddress = address
        val location = LocationSingleton.getInstance().getLocation()
        // The address coordinates win; the device location is the fallback for latitude and for
        // longitude separately.
        val latitude = address.coordinates?.latitude ?: location.latitude
        val longitude = address.coordinates?.longitude ?: location.longitude

        // PICKUP searches by coordinates only; any other type also sends the address's delivery
        // location id.
        val restaurants = if (DeliveryAddressUtils.guessOrderType(address) == RestaurantInfoUtils.PICKUP) {
            loadPickupRestaurants(latitude, longitude)
        } else {
            loadDeliveryRestaurants(address.deliveryLocationId, latitude, longitude)
        }

        // On success the list reaches the view before menus are checked, and the next load follows
        // after INTERVAL_FOR_RESEARCH_RESTAURANTS. On a non-authorization error only the shorter
        // retry is scheduled, and the view hears nothing. After an authorization error no further
        // load is scheduled.
        loadDisposable = rxExecutor.execute(
            method = restaurants,
            onNext = { list: List<Restaurant> ->
                viewState.onLoadRestaurantsSuccess(list)
                loadMenus(list)
                refreshAfterDelay(Constants.INTERVAL_FOR_RESEARCH_RESTAURANTS)
            },
            onError = { t ->
                if (!isUnauthorized(t)) {
                    refreshAfterDelay(Constants.INTERVAL_FOR_RESEARCH_RESTAURANTS_AFTER_ERROR)
                }
            })
    }

    /**
     * Requests the pre-order slots of one restaurant, sending 0 for a missing id or type. The
     * LiveData gets the slot list (empty when the response has none) or an error message. After an
     * authorization failure it gets no value.
     */
    fun getPreOrderSlots(details: RestaurantDetails): LiveData<Resource<List<DeliverySlot>>> {
        val result = MutableLiveData<Resource<List<DeliverySlot>>>()
        rxExecutor.execute(
            method = restaurantRestService.requestPreOrderSlots(details.physicalRestaurantId ?: 0, details.deliveryType ?: 0),
            onNext = { response -> result.value = Resource.success(response.data ?: emptyList()) },
            onError = { t ->
                if (!isUnauthorized(t)) {
                    result.value = Resource.error(t.message ?: "", null)
                }
            })
        return result
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Resuming alone does not reload; the refresh loop restarts only on the next
        // updateRestaurantsList call.
        isResumed = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // A load still in flight is not cancelled, but when it ends refreshAfterDelay sees
        // isResumed false and schedules nothing.
        isResumed = false
        cancelRefresh()
    }

    /**
     * Delivery chain: fetch up to COUNT summaries, replace the cached delivery restaurants and
     * convert them through the transformer. Then request details for all the virtual ids. Each
     * restaurant gets the first detail with its virtual id, or null when none matches. The cache
     * is replaced even when the list is empty.
     */
    private fun loadDeliveryRestaurants(deliveryLocationId: Int, latitude: Double, longitude: Double): Observable<List<Restaurant>> =
        restaurantRestService.deliveryRestaurantSummaries(deliveryLocationId, latitude, longitude, SKIP, COUNT)
            .map { it.data ?: emptyList() }
            .doOnNext { summaries -> synchronized(restaurantDao) {
                // Clear and insert hold the DAO's monitor together, so other code synchronizing on
                // the same DAO never sees the table between the two steps.
                restaurantDao.clearDeliveryRestaurants()
                restaurantDao.insertDeliveryRestaurants(summaries.map { it.toRestaurantEntity() })
            } }
            .compose(DeliveryRestaurantSummaryListTransformer())
            .flatMap { restaurants ->
                restaurantRestService.deliveryRestaurantDetailsList(deliveryLocationId,
                        RequestDeliveryRestaurantsDetails(restaurants.map { it.virtualRestaurantId }))
                    .map { it.data ?: emptyList() }
                    .compose(DeliveryRestaurantDetailListTransformer())
                    .map { details ->
                        restaurantDao.clearDeliveryRestaurantDetails()
                        // Details are replaced wholesale before being attached. For example,
                        // restaurants 5 and 7 with details only for 5 leave restaurant 7 with null
                        // details.
                        restaurantDao.insertDeliveryRestaurantDetails(details.map { it.toDeliveryDetailsEntity() })
                        restaurants.forEach { restaurant ->
                            restaurant.details = details.firstOrNull { it.virtualRestaurantId == restaurant.virtualRestaurantId }
                        }
                        restaurants
                    }
            }

    /**
     * Pickup chain mirrors the delivery one, but it searches by coordinates alone, caches in the
     * collection tables and matches details by physical id.
     */
    private fun loadPickupRestaurants(latitude: Double, longitude: Double): Observable<List<Restaurant>> =
        restaurantRestService.pickupPhysicalRestaurantSummariesFromCoordinates(latitude, longitude, SKIP, COUNT)
            .map { it.data ?: emptyList() }
            .doOnNext { summaries -> synchronized(restaurantDao) {
                restaurantDao.clearCollectionRestaurants()
                restaurantDao.insertCollectionRestaurants(summaries.map { it.toRestaurantEntity() })
            } }
            .compose(PickupRestaurantSummaryListTransformer())
            .flatMap { restaurants ->
                restaurantRestService.pickupRestaurantDetailsList(
                        RequestPickupRestaurantDetailsList(restaurants.map { it.physicalRestaurantId }))
                    .map { it.data ?: emptyList() }
                    .compose(PickupRestaurantDetailListTransformer())
                    .map { details ->
                        restaurantDao.clearCollectionRestaurantDetails()
                        restaurantDao.insertCollectionRestaurantDetails(details.map { it.toCollectionDetailsEntity() })
                        restaurants.forEach { restaurant ->
                            restaurant.details = details.firstOrNull { it.physicalRestaurantId == restaurant.physicalRestaurantId }
                        }
                        restaurants
                    }
            }

    /**
     * Downloads the menus whose version changed and keeps them in the database
     */
    private fun loadMenus(restaurants: List<Restaurant>) {
        // A menu is outdated when its stored version differs from the restaurant's versionGuid,
        // which includes a menu never stored. Restaurants without a menu id or version are
        // skipped. Restaurants sharing a menu collapse to the first of them, so three restaurants
        // on menu 12 give one candidate, judged by the first one's version.
        val outdated = restaurants
            .filter { it.menuId != null && it.versionGuid != null }
            .distinctBy { it.menuId }
            .filter { menuDBService.getMenuVersion(it.menuId) != it.versionGuid }

        for (restaurant in outdated) {
            // Each menu is a separate request, held in neither loadDisposable nor
            // refreshDisposable, so a reload does not cancel it. A saved menu is converted to the
            // local model and sent to the view; errors go only to isUnauthorized.
            rxExecutor.execute(
                method = restaurantRestService.getMenu(restaurant.menuId, restaurant.versionGuid)
                    .filter { it.data != null }
                    .map { response ->
                        MenuHelper.saveServerMenu(response.data)
                        response.data.toLocalModel()
                    },
                onNext = { menu -> viewState.onLoadMenuSuccess(menu) },
                onError = { t -> isUnauthorized(t) })
        }
    }

    private fun refreshAfterDelay(delayMs: Long) {
        // Any earlier timer is dropped first, so at most one refresh is pending.
        cancelRefresh()
        if (!isResumed) {
            return
        }
        // When the timer fires, updateRestaurantsList runs and on completion calls back here,
        // which forms the refresh loop.
        refreshDisposable = rxExecutor.execute(
            method = Observable.timer(delayMs, TimeUnit.MILLISECONDS),
            onNext = { updateRestaurantsList() })
    }

    private fun cancelRefresh() {
        refreshDisposable?.dispose()
        refreshDisposable = null
    }
}
