/*
 * Presents one past order. It renders the order on first attach and, as a lifecycle observer,
 * refetches it on every resume to replace the held copy and update the history list. The reorder
 * button shows only when the order can be reordered and its restaurant and menu exist in the local
 * database. reOrder rebuilds the basket from the order against that menu, or asks the view to
 * reload restaurants for the order's address when either is missing.
 */
package ie.welvitec.welvitec_android.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.arellomobile.mvp.InjectViewState

import ie.welvitec.welvitec_android.dao.model.Menu
import ie.welvitec.welvitec_android.dao.model.Restaurant
import ie.welvitec.welvitec_android.misc.PreviousOrderItemsWrapper
import ie.welvitec.welvitec_android.model.data_base.RestaurantCollectionEntity
import ie.welvitec.welvitec_android.model.data_base.RestaurantDao
import ie.welvitec.welvitec_android.model.data_base.RestaurantDeliveryEntity
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel
import ie.welvitec.welvitec_android.presentation.view.OrderMvpView
import ie.welvitec.welvitec_android.service.db.greendao.MenuDBService
import ie.welvitec.welvitec_android.service.rest.OrderRestServiceRx
import ie.welvitec.welvitec_android.util.EventTrackerUtils
import ie.welvitec.welvitec_android.util.toBasketType
import ie.welvitec.welvitec_android.util.toRestaurant

import org.koin.standalone.inject

/**
 * One order of the history: shows it, follows its state while the screen is resumed, rates it and orders it again
 */
@InjectViewState
class OrderPresenter(private var order: PreviousOrderDmServerModel) : BasePresenter<OrderMvpView>(), LifecycleObserver {

    /**
     * Any deliveryType other than 0 is treated as pickup below.
     */
    companion object {
        // PreviousOrderDm.DeliveryType
        private const val DELIVERY_TYPE_DELIVERY = 0
    }

    private val orderRestService: OrderRestServiceRx by inject()
    private val restaurantDao: RestaurantDao by inject()
    private val menuDBService: MenuDBService by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        renderOrder()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // An order without an id is never refreshed.
        val orderId = order.orderId ?: return
        rxExecutor.execute(
            method = orderRestService.getPreviousOrder(orderId),
            onNext = { response ->
                val data = response.data
                if (data != null) {
                    // Replacing the held order means later renders, ratings and reorders use the
                    // fresh copy.
                    order = data
                    renderOrder()
                    viewState.updateOrderInHistory(order)
                }
            },
            onError = { t -> isUnauthorized(t) })
    }

    fun renderOrder() {
        viewState.renderOrder(order, order.totalTax)
        // Each render reads the restaurant and menu from the database to decide whether to show
        // the button.
        viewState.setVisibleReorderButton(PreviousOrderItemsWrapper(order).canReOrder() && findMenu(findRestaurant()) != null)
    }

    fun rateOrder(rating: Int) {
        // Without an order id nothing is sent; the local rating changes only after the server
        // accepts it.
        val orderId = order.orderId ?: return
        rxExecutor.execute(
            method = orderRestService.rateOrder(orderId, rating, ""),
            onNext = {
                EventTrackerUtils.logRateOrder(orderId, rating)
                order.userRating = rating
                viewState.updateOrderInHistory(order)
            },
            onError = { t -> isUnauthorized(t) })
    }

    fun reOrder() {
        val restaurant = findRestaurant()
        val menu = findMenu(restaurant)
        if (restaurant == null || menu == null) {
            viewState.reloadRestaurantList(orderAddress())
            return
        }
        // A null conversion returns before the basket is touched, so the old basket stays.
        val items = PreviousOrderItemsWrapper(order).fixedPreviousOrder.previousOrderItemVms
            .toBasketType(menu.menuSections) ?: return

        // Cleared first so the basket holds only this order's items, and saved once after all are
        // added.
        basket.clearBasket()
        for (item in items) {
            basket.addProduct(item, restaurant)
        }
        basket.saveBasket()
        viewState.openBasket(order)
    }

    /**
     * Delivery orders are looked up by virtual restaurant id, and pickup orders by physical id
     * with details keyed by both ids. The details are loaded separately and attached before
     * conversion.
     */
    private fun findRestaurant(): Restaurant? =
        if (order.deliveryType == DELIVERY_TYPE_DELIVERY) {
            val entity: RestaurantDeliveryEntity? = order.virtualRestaurantId?.let { restaurantDao.getDeliveryRestaurantById(it.toLong()) }
            entity?.let {
                it.details = restaurantDao.getDeliveryDetailsById(it.virtualRestaurantId)
                it.toRestaurant()
            }
        } else {
            val entity: RestaurantCollectionEntity? = order.physicalRestaurantId?.let { restaurantDao.getCollectionRestaurantById(it.toLong()) }
            entity?.let {
                it.details = restaurantDao.getCollectionDetailsById(it.physicalRestaurantId, it.virtualRestaurantId)
                it.toRestaurant()
            }
        }

    /**
     * A null restaurant or menu id gives no menu.
     */
    private fun findMenu(restaurant: Restaurant?): Menu? =
        restaurant?.menuId?.let { menuDBService.readWithRelationsByMenuId(it) }

    // the address the order was made for: its delivery location, none for pickup
    private fun orderAddress(): DeliveryAddressServerModel {
        val address = DeliveryAddressServerModel()
        address.coordinates = order.coordinates
        // Pickup addresses carry only the coordinates.
        if (order.deliveryType == DELIVERY_TYPE_DELIVERY) {
            address.deliveryLocationId = order.deliveryLocationId
        }
        return address
    }
}
