/*
 * Forwards order-screen calls to every attached OrderMvpView and records them in mViewCommands
 * according to each command's strategy. Every method builds a command holding its arguments, calls
 * beforeApply, invokes the same method on each view in mViews, then calls afterApply. Most
 * commands here use SkipStrategy. They take effect only on views present at call time, so a view
 * that attaches later draws no order, reorder button or basket from earlier calls.
 * updateOrderInHistory uses AddToEndSingleStrategy and keeps only the newest call. onUnauthorized
 * is queued until one delivery.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel

// Forwards calls to the attached views and records them as commands for views attached later.
class `OrderMvpView$$State` : MvpViewState<OrderMvpView>(), OrderMvpView {
    override fun renderOrder(order: PreviousOrderDmServerModel, tax: Double?) {
        // The command stores both the order and the possibly null tax, so a later apply would pass
        // the same pair.
        val command = RenderOrderCommand(order, tax)
        mViewCommands.beforeApply(command)

        // With no views, this render is dropped entirely, because SkipStrategy stored nothing in
        // beforeApply.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.renderOrder(order, tax)
        }

        mViewCommands.afterApply(command)
    }
    override fun setVisibleReorderButton(visible: Boolean) {
        val command = SetVisibleReorderButtonCommand(visible)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.setVisibleReorderButton(visible)
        }

        mViewCommands.afterApply(command)
    }
    override fun updateOrderInHistory(order: PreviousOrderDmServerModel) {
        // If order X and then order Y are passed here, only Y's command remains stored. A view
        // that attaches later receives just Y.
        val command = UpdateOrderInHistoryCommand(order)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            // The early return skips afterApply, but the history command is already stored, so it
            // still reaches the next attached view.
            return
        }
        for (view in mViews) {
            view.updateOrderInHistory(order)
        }

        mViewCommands.afterApply(command)
    }
    override fun reloadRestaurantList(address: DeliveryAddressServerModel) {
        // A restaurant reload for this address happens only on views attached now. It is neither
        // queued nor replayed.
        val command = ReloadRestaurantListCommand(address)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.reloadRestaurantList(address)
        }

        mViewCommands.afterApply(command)
    }
    override fun openBasket(order: PreviousOrderDmServerModel) {
        // Opening the basket is also skipped for absent views, so a view attaching later does not
        // open it again.
        val command = OpenBasketCommand(order)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.openBasket(order)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The command is added to the queue before the view check. If no view is attached, it remains
     * there until one attaches and runs it.
     */
    override fun onUnauthorized() {
        val command = OnUnauthorizedCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onUnauthorized()
        }

        mViewCommands.afterApply(command)
    }

    inner class OnUnauthorizedCommand : ViewCommand<OrderMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OrderMvpView) {view.onUnauthorized() }
    }
    inner class OpenBasketCommand(val order: PreviousOrderDmServerModel) : ViewCommand<OrderMvpView>("openBasket", SkipStrategy::class.java) {
        override fun apply(view: OrderMvpView) {view.openBasket(order) }
    }
    inner class ReloadRestaurantListCommand(val address: DeliveryAddressServerModel) : ViewCommand<OrderMvpView>("reloadRestaurantList", SkipStrategy::class.java) {
        override fun apply(view: OrderMvpView) {view.reloadRestaurantList(address) }
    }
    inner class UpdateOrderInHistoryCommand(val order: PreviousOrderDmServerModel) : ViewCommand<OrderMvpView>("updateOrderInHistory", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OrderMvpView) {view.updateOrderInHistory(order) }
    }
    inner class SetVisibleReorderButtonCommand(val visible: Boolean) : ViewCommand<OrderMvpView>("setVisibleReorderButton", SkipStrategy::class.java) {
        override fun apply(view: OrderMvpView) {view.setVisibleReorderButton(visible) }
    }
    inner class RenderOrderCommand(val order: PreviousOrderDmServerModel, val tax: Double?) : ViewCommand<OrderMvpView>("renderOrder", SkipStrategy::class.java) {
        override fun apply(view: OrderMvpView) {view.renderOrder(order, tax) }
    }}
