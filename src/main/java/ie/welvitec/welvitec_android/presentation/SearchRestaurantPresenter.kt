/*
 * Lists restaurants of one order type from the database cache, filtered by cuisine, and rebuilds
 * the basket from a previous order. Both public methods go through readRestaurants. It uses
 * isPickup to choose the collection or delivery tables and attaches each restaurant's stored
 * details. Results therefore reflect the last restaurants load, not the server.
 */
package ie.welvitec.welvitec_android.presentation

import com.arellomobile.mvp.InjectViewState

import ie.welvitec.welvitec_android.Constants
import ie.welvitec.welvitec_android.dao.model.Restaurant
import ie.welvitec.welvitec_android.misc.DeliveryAddressUtils
import ie.welvitec.welvitec_android.misc.PreviousOrderItemsWrapper
import ie.welvitec.welvitec_android.misc.RestaurantInfoUtils
import ie.welvitec.welvitec_android.model.data_base.RestaurantDao
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel
import ie.welvitec.welvitec_android.presentation.view.SearchRestaurantMvpView
import ie.welvitec.welvitec_android.service.db.greendao.MenuDBService
import ie.welvitec.welvitec_android.util.toBasketType
import ie.welvitec.welvitec_android.util.toRestaurant

import io.reactivex.Observable

import org.koin.standalone.inject

/**
 * Reads the restaurants of one type (pickup or delivery) from the database, filtered by cuisine
 *
 * @param restaurantType - 1 pickup, 2 delivery, 0 not given (the current address tells)
 */
@InjectViewState
class SearchRestaurantPresenter(private val restaurantType: Int) : BasePresenter<SearchRestaurantMvpView>() {

    private val restaurantDao: RestaurantDao by inject()
    private val menuDBService: MenuDBService by inject()

    fun searchRestaurantsByCuisine(cuisineId: Long) {
        // Matching restaurants (all of them for CUISINE_ID_ALL) are ordered by displayOrder, with
        // missing orders last; for example 2, null, 1 gives 1, 2, null. Errors go only to
        // isUnauthorized, so the view gets no failure callback.
        rxExecutor.execute(
            method = Observable.fromCallable { readRestaurants() }
                .map { restaurants ->
                    restaurants
                        .filter { restaurant ->
                            cuisineId == Constants.CUISINE_ID_ALL
                                    || restaurant.cuisineTypes?.any { it.id == cuisineId } == true
                        }
                        .sortedBy { it.displayOrder ?: Int.MAX_VALUE }
                },
            onNext = { restaurants: List<Restaurant> -> viewState.onSearchRestaurantsSuccess(restaurants) },
            onError = { t -> isUnauthorized(t) })
    }

    fun reorder(previousOrder: PreviousOrderDmServerModel) {
        // Reads the database on the calling thread. The restaurant must match the order's virtual
        // id, and for pickup its physical id too. If the restaurant, its stored menu or the
        // converted items are missing, the basket is left untouched.
        val restaurant = readRestaurants().firstOrNull { restaurant ->
            restaurant.virtualRestaurantId == previousOrder.virtualRestaurantId?.toLong()
                    && (!isPickup() || restaurant.physicalRestaurantId == previousOrder.physicalRestaurantId?.toLong())
        } ?: return
        val menu = menuDBService.readWithRelationsByMenuId(restaurant.menuId) ?: return
        val items = PreviousOrderItemsWrapper(previousOrder).fixedPreviousOrder.previousOrderItemVms
            .toBasketType(menu.menuSections) ?: return

        // The basket is emptied first, so a re-order replaces its contents, and it is saved once
        // after all items.
        basket.clearBasket()
        for (item in items) {
            basket.addProduct(item, restaurant)
        }
        basket.saveBasket()

        val details = restaurant.details
        // The minimum order falls back to 0. The fee prefers the restaurant details, then the old
        // order's delivery amount, then 0. The currency prefers the old order's.
        viewState.onReorder(details?.minOrder ?: 0.0,
                details?.deliveryFee ?: previousOrder.deliveryAmount ?: 0.0,
                previousOrder.isoCurrency ?: restaurant.isoCurrency,
                previousOrder.tipAmount ?: 0.0)
    }

    /**
     * The constructor type comes first; otherwise the current address decides, with delivery when
     * there is no address.
     */
    private fun isPickup(): Boolean = when (restaurantType) {
        RestaurantInfoUtils.PICKUP -> true
        RestaurantInfoUtils.DELIVERY -> false
        else -> appSettings.currentAddress?.let { DeliveryAddressUtils.guessOrderType(it) == RestaurantInfoUtils.PICKUP } ?: false
    }

    private fun readRestaurants(): List<Restaurant> =
        if (isPickup()) {
            restaurantDao.getCollectionRestaurantsSync().map { entity ->
                entity.details = restaurantDao.getCollectionDetailsById(entity.physicalRestaurantId, entity.virtualRestaurantId)
                entity.toRestaurant()
            }
        } else {
            restaurantDao.getDeliveryRestaurantsSync().map { entity ->
                entity.details = restaurantDao.getDeliveryDetailsById(entity.virtualRestaurantId)
                entity.toRestaurant()
            }
        }
}
