/*
 * Declares the order-detail screen's view calls. These cover drawing an order with an optional
 * tax, toggling the reorder button, updating the order in history, reloading restaurants for an
 * address, and opening the basket. Only the history update is kept for views attached later.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel

interface OrderMvpView: BaseMvpVeiw {

    @StateStrategyType(SkipStrategy::class)
    fun setVisibleReorderButton(visible: Boolean)

    /**
     * tax is nullable, and the null is passed on to the view unchanged.
     */
    @StateStrategyType(SkipStrategy::class)
    fun renderOrder(order: PreviousOrderDmServerModel, tax: Double?)

    /**
     * Only the latest order passed here is kept for replay to a view that attaches afterwards.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateOrderInHistory(order: PreviousOrderDmServerModel)

    @StateStrategyType(SkipStrategy::class)
    fun reloadRestaurantList(address: DeliveryAddressServerModel)

    @StateStrategyType(SkipStrategy::class)
    fun openBasket(order: PreviousOrderDmServerModel)
}
