/*
 * Fetches the user's most recent orders and passes to the view only those that can be placed again
 * at one of the given restaurants. loadPreviousOrders takes the order type from the first
 * restaurant and requests one page of orders from the order service. It then filters, wraps and
 * trims that page before the view sees it. isOrderRestaurant decides whether an order belongs to a
 * restaurant. Errors reach the view only when isUnauthorized returns false for them.
 */
package ie.welvitec.welvitec_android.presentation

import com.arellomobile.mvp.InjectViewState

import ie.welvitec.welvitec_android.Constants
import ie.welvitec.welvitec_android.dao.model.Restaurant
import ie.welvitec.welvitec_android.fragment.restaurans.RestaurantsFragment
import ie.welvitec.welvitec_android.misc.PreviousOrderItemsWrapper
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel
import ie.welvitec.welvitec_android.presentation.view.PreviousOrderMvpView
import ie.welvitec.welvitec_android.service.rest.OrderRestServiceRx

import org.koin.standalone.inject

/**
 * Loads the last orders of the user which can be ordered again from the listed restaurants
 */
@InjectViewState
class PreviousOrderPresenter : BasePresenter<PreviousOrderMvpView>() {

    private val orderRestService: OrderRestServiceRx by inject()

    fun loadPreviousOrders(restaurants: List<Restaurant>) {
        // Without a session cookie or without restaurants nothing is requested and the view gets
        // no callback, so it keeps what it showed before.
        if (appSettings.cookie.isNullOrEmpty() || restaurants.isEmpty()) {
            return
        }
        // 0 delivery, 1 pickup
        val deliveryType = if (restaurants.first().isPickupType == true) 1 else 0
        // The type comes from the first restaurant alone, so a mixed list is treated as wholly
        // pickup or wholly delivery. The orders then pass through five steps: keep those of any
        // listed restaurant, wrap them, keep those both showable and re-orderable, cut to
        // PREVIOUS_ORDER_DISPLAY, and unwrap to the fixed order. For example, 10 fetched, 4
        // matching and 3 allowed, with a limit of 2, gives 2.
        rxExecutor.execute(
            method = orderRestService.getOrders(RestaurantsFragment.STEP_COUNT_LOAD_PREVIOUS_ORDER, 0, deliveryType)
                .map { response ->
                    (response.data ?: emptyList())
                        .filter { order -> restaurants.any { isOrderRestaurant(order, it) } }
                        .map { PreviousOrderItemsWrapper(it) }
                        .filter { it.canShowInRecentOrders() && it.canReOrder() }
                        .take(Constants.PREVIOUS_ORDER_DISPLAY.toInt())
                        .map { it.fixedPreviousOrder }
                },
            onNext = { orders: List<PreviousOrderDmServerModel> -> viewState.onLoadPreviousOrdersSuccess(orders) },
            onError = { t ->
                if (!isUnauthorized(t)) {
                    viewState.onLoadPreviousOrderFailed(t)
                }
            })
    }

    /**
     * The virtual ids must agree. For a pickup restaurant the physical ids must agree too; for any
     * other restaurant the virtual id alone decides. An order with a null virtual id does not
     * match a restaurant that has one.
     */
    private fun isOrderRestaurant(order: PreviousOrderDmServerModel, restaurant: Restaurant): Boolean =
        order.virtualRestaurantId?.toLong() == restaurant.virtualRestaurantId
                && (restaurant.isPickupType != true || order.physicalRestaurantId?.toLong() == restaurant.physicalRestaurantId)
}
