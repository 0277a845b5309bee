/*
 * Shows a restaurant's menu, searched by section name, and adds or removes its dishes in the
 * shared basket. searchMenu first resolves the restaurant against the cached list, which also sets
 * the restaurant and restaurantDetails fields. It then makes sure the menu is stored, searches and
 * filters it, and hands the result to the view. The add methods read those fields. Before a first
 * search, adds are ignored when no restaurant was passed in and are otherwise judged without
 * details. MenuResult carries a menu and its restaurant info through the chain; a null info means
 * nothing should be shown.
 */
package ie.welvitec.welvitec_android.presentation

import com.arellomobile.mvp.InjectViewState

import ie.welvitec.welvitec_android.dao.model.Menu
import ie.welvitec.welvitec_android.dao.model.Restaurant
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails
import ie.welvitec.welvitec_android.dao.model.SectionItem
import ie.welvitec.welvitec_android.misc.DeliveryAddressUtils
import ie.welvitec.welvitec_android.misc.RestaurantInfo
import ie.welvitec.welvitec_android.misc.RestaurantInfoUtils
import ie.welvitec.welvitec_android.model.Basket
import ie.welvitec.welvitec_android.model.data_base.RestaurantDao
import ie.welvitec.welvitec_android.presentation.view.SearchMenuMvpView
import ie.welvitec.welvitec_android.service.db.greendao.MenuDBService
import ie.welvitec.welvitec_android.service.rest.RestaurantRestServiceRx
import ie.welvitec.welvitec_android.util.EventTrackerUtils
import ie.welvitec.welvitec_android.util.MenuHelper
import ie.welvitec.welvitec_android.util.MenuUtils
import ie.welvitec.welvitec_android.util.toRestaurant

import io.reactivex.Observable

import org.koin.standalone.inject

/**
 * The menu of a restaurant, searched by section name, and the dishes the user adds to the basket from it
 *
 * @param restaurantType - 1 pickup, 2 delivery (other values: the restaurant or the current address tells)
 * @param restaurant - the restaurant chosen in the list; null when the menu is opened directly (its type's first restaurant)
 * @param concessionStoreId - the concession store chosen, empty for none
 */
@InjectViewState
class SearchMenuPresenter(private val restaurantType: Int,
                          private var restaurant: Restaurant?,
                          private val concessionStoreId: String) : BasePresenter<SearchMenuMvpView>() {

    private class MenuResult(val menu: Menu?, val restaurantInfo: RestaurantInfo?)

    private val restaurantRestService: RestaurantRestServiceRx by inject()
    private val menuDBService: MenuDBService by inject()
    private val restaurantDao: RestaurantDao by inject()

    /**
     * Set only by resolveRestaurant and read by addDishIfPossible for the pre-order times.
     */
    private var restaurantDetails: RestaurantDetails? = null

    fun searchMenu(query: String?) {
        // fromCallable defers resolveRestaurant and its database reads to subscription time
        // instead of the moment searchMenu is called.
        rxExecutor.execute(
            method = Observable.fromCallable { resolveRestaurant() }
                .flatMap { info ->
                    val restaurant = info.restaurant
                    // Without full info or a menu id an empty result is emitted and onNext returns
                    // quietly, so the view gets neither success nor failure.
                    if (!info.haveFullInfo() || restaurant.menuId == null) {
                        // the restaurants are not loaded yet: they will call again
                        Observable.just(MenuResult(null, null))
                    } else {
                        // The stored menu is searched by menu id, query and concession store; a
                        // null search result turns into a failure below.
                        loadMenuIfMissing(restaurant)
                            .map { MenuResult(menuDBService.searchBySectionNameAndMenuId(restaurant.menuId, query, concessionStoreId), info) }
                    }
                }
                .flatMap { result ->
                    if (result.menu == null) Observable.just(result)
                    else MenuUtils.filterMenu(result.menu).map { MenuResult(it, result.restaurantInfo) }
                },
            onNext = { result: MenuResult ->
                val menu = result.menu
                val info = result.restaurantInfo
                if (info == null) {
                    return@execute
                }
                if (menu == null) {
                    // A resolved restaurant whose menu search found nothing is reported as a
                    // failure naming the menu id.
                    viewState.onSearchMenuFailed(IllegalStateException("no menu ${info.restaurant.menuId}"))
                } else if (info.restaurant.hasConcessionStore == true && concessionStoreId.isEmpty()
                        && !menu.concessionStores.isNullOrEmpty()) {
                    // A restaurant flagged with concession stores, with none chosen and a menu
                    // that lists some, goes to store selection instead of the menu. Once a store
                    // id is given, the menu is shown directly.
                    viewState.openConcessionStores(menu.concessionStores)
                } else {
                    viewState.onSearchMenuSuccess(menu, info)
                }
            },
            onError = { t ->
                if (!isUnauthorized(t)) {
                    viewState.onSearchMenuFailed(t)
                }
            })
    }

    fun onDishClick(item: SectionItem) {
        addDishIfPossible(item, true)
    }

    fun addSimpleDish(item: SectionItem) {
        addDishIfPossible(item, true)
    }

    /**
     * Unlike the two methods above, this skips the check for dishes of another restaurant in the
     * basket.
     */
    fun addDish(item: SectionItem) {
        addDishIfPossible(item, false)
    }

    fun removeDish(item: SectionItem) {
        // The removal is saved at once and reported to the view by item id.
        basket.removeProduct(item)
        basket.saveBasket()
        viewState.onDishRemoved(item.id)
    }

    /**
     * Checks run in order and the first match wins: closed without pre-order times, outside the
     * delivery zone, basket of another restaurant (only when checkOtherRestaurant is set), dish
     * with options, else add as a plain item. For example, a closed restaurant with pre-order
     * times, an empty basket and an optionless dish adds the dish.
     */
    private fun addDishIfPossible(item: SectionItem, checkOtherRestaurant: Boolean) {
        val restaurant = restaurant ?: return
        val details = restaurantDetails
        val isOpen = restaurant.open == true
        // Pre-order counts as possible only when the details list times; with no details loaded it
        // counts as impossible.
        val canPreOrder = !details?.timesForPreorderIfConsist.isNullOrEmpty()

        when {
            !isOpen && !canPreOrder -> viewState.showRestaurantClosedError()
            restaurant.userOutsideDeliveryZone == true -> viewState.showUserOutsideDeliveryZoneError()
            checkOtherRestaurant && !basket.isEmpty && !isBasketRestaurant(restaurant) ->
                viewState.showBasketHaveOtherRestaurantError(item)
            !item.itemOptions.isNullOrEmpty() -> viewState.openDishComponentsScreen(item, restaurant)
            else -> {
                basket.addProduct(Basket.SelectedSectionItem(item), restaurant)
                basket.saveBasket()
                EventTrackerUtils.addItemToBasket(item.name)
                viewState.onSimpleDishAdded(item.id)
            }
        }
    }

    private fun isBasketRestaurant(restaurant: Restaurant): Boolean {
        // The same restaurant means equal virtual and physical ids. A basket without a restaurant
        // counts as a different one, but callers ask only when the basket is not empty.
        val basketRestaurant = basket.restaurant ?: return false
        return basketRestaurant.virtualRestaurantId == restaurant.virtualRestaurantId
                && basketRestaurant.physicalRestaurantId == restaurant.physicalRestaurantId
    }

    /**
     * The restaurant as cached by the last restaurants load (fresh open state and details), else the given one
     */
    private fun resolveRestaurant(): RestaurantInfo {
        val given = restaurant
        // Order type precedence: the given restaurant's own flag, then the constructor type, then
        // the current address, with delivery as the default when there is no address.
        val isPickup = when {
            given?.isPickupType != null -> given.isPickupType == true
            restaurantType == RestaurantInfoUtils.PICKUP -> true
            restaurantType == RestaurantInfoUtils.DELIVERY -> false
            else -> appSettings.currentAddress?.let { DeliveryAddressUtils.guessOrderType(it) == RestaurantInfoUtils.PICKUP } ?: false
        }
        // With no given restaurant, the first cached restaurant of that type is taken. A pickup
        // match needs both ids, a delivery match only the virtual id. Details are read onto the
        // entity before it is converted.
        val cached = if (isPickup) {
            restaurantDao.getCollectionRestaurantsSync()
                .firstOrNull { given == null || it.physicalRestaurantId == given.physicalRestaurantId && it.virtualRestaurantId == given.virtualRestaurantId }
                ?.also { it.details = restaurantDao.getCollectionDetailsById(it.physicalRestaurantId, it.virtualRestaurantId) }
                ?.toRestaurant()
        } else {
            restaurantDao.getDeliveryRestaurantsSync()
                .firstOrNull { given == null || it.virtualRestaurantId == given.virtualRestaurantId }
                ?.also { it.details = restaurantDao.getDeliveryDetailsById(it.virtualRestaurantId) }
                ?.toRestaurant()
        }
        // The cached copy wins over the given one, and details fall back to the given
        // restaurant's. Both fields are overwritten, so later adds use this copy.
        val current = cached ?: given
        val details = current?.details ?: given?.details
        restaurant = current
        restaurantDetails = details
        val type = if (isPickup) RestaurantInfoUtils.PICKUP else RestaurantInfoUtils.DELIVERY
        return RestaurantInfo(type, current, details)
    }

    // the menu is downloaded with the restaurants; it may still be on its way
    private fun loadMenuIfMissing(restaurant: Restaurant): Observable<Boolean> =
        if (!menuDBService.getMenuVersion(restaurant.menuId).isNullOrEmpty() || restaurant.versionGuid == null) {
            // A stored version, or no version to fetch, means nothing is downloaded.
            Observable.just(true)
        } else {
            // The menu is saved before the search reads the database. A response without data
            // still emits true, and the search then runs on whatever is stored.
            restaurantRestService.getMenu(restaurant.menuId, restaurant.versionGuid)
                .map { response ->
                    response.data?.let { MenuHelper.saveServerMenu(it) }
                    true
                }
        }
}
