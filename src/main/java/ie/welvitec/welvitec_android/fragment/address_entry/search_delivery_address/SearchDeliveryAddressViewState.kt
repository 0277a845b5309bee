/*
 * Sits between a presenter and its SearchDeliveryAddressView screens: each view method wraps its
 * arguments in a command, lets the command queue apply its strategy, then forwards the call to
 * every attached view. Commands kept in the queue are replayed through their apply methods when a
 * view attaches later. So the queue always holds what a newly attached view still needs, while
 * calls made with no view attached either wait in the queue or are lost, depending on the
 * strategy.
 */
package ie.welvitec.welvitec_android.fragment.address_entry.search_delivery_address

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel
import ie.welvitec.welvitec_android.model.net.place.Place

/**
 * Both the view state and a view, so a presenter can call it exactly like a screen.
 */
open class `SearchDeliveryAddressView$$State` : MvpViewState<SearchDeliveryAddressView>(), SearchDeliveryAddressView {

    override fun onSearchAddressSuccess(addressList: List<Place>) {
        val command: ViewCommand<SearchDeliveryAddressView>
                = OnSearchAddressSuccessCommand(addressList)
        // Runs before the attached-view check, so a strategy can queue the command even when no
        // view is present; for this list, any older result command is replaced by this one.
        mViewCommands.beforeApply(command)
        // Leaving early also skips afterApply, so a queued command stays in the queue for the next
        // view that attaches.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onSearchAddressSuccess(addressList)
        }
        // Gives the strategy its chance to drop the command now that views have received it.
        mViewCommands.afterApply(command)
    }

    override fun onSearchAddressFailed(e: Throwable) {
        val command: ViewCommand<SearchDeliveryAddressView>
                = OnSearchAddressFailedCommand(e)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onSearchAddressFailed(e)
        }
        mViewCommands.afterApply(command)
    }

    override fun openDeliveryAddressDetails(deliveryAddress: DeliveryAddressServerModel) {
        val command: ViewCommand<SearchDeliveryAddressView>
                = OpenDeliveryAddressDetailsCommand(deliveryAddress)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.openDeliveryAddressDetails(deliveryAddress)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Comes from BaseMvpVeiw rather than this screen's interface, but it goes through the same
     * queue.
     */
    override fun onUnauthorized() {
        val command: ViewCommand<SearchDeliveryAddressView>
                = OnUnauthorizedCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onUnauthorized()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Keeps the list so the command can be replayed on a view that attaches later.
     */
    open inner class OnSearchAddressSuccessCommand(@JvmField val addressList: List<Place>)
        : ViewCommand<SearchDeliveryAddressView>("onSearchAddressSuccess", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchDeliveryAddressView) {
            mvpView.onSearchAddressSuccess(addressList)
        }
    }

    open inner class OnSearchAddressFailedCommand(@JvmField val throwable: Throwable)
        : ViewCommand<SearchDeliveryAddressView>("onSearchAddressFailed", SkipStrategy::class.java) {
        override fun apply(mvpView: SearchDeliveryAddressView) {
            mvpView.onSearchAddressFailed(throwable)
        }
    }

    open inner class OpenDeliveryAddressDetailsCommand(@JvmField val deliveryAddress: DeliveryAddressServerModel)
        : ViewCommand<SearchDeliveryAddressView>("openDeliveryAddressDetails", SkipStrategy::class.java) {
        override fun apply(mvpView: SearchDeliveryAddressView) {
            mvpView.openDeliveryAddressDetails(deliveryAddress)
        }
    }

    /**
     * With no view attached, beforeApply queues this command and the early return skips
     * afterApply. The first view to attach then gets it once, and the strategy removes it after it
     * is applied.
     */
    open inner class OnUnauthorizedCommand : ViewCommand<SearchDeliveryAddressView>("onUnauthorized", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SearchDeliveryAddressView) {
            mvpView.onUnauthorized()
        }
    }
}
