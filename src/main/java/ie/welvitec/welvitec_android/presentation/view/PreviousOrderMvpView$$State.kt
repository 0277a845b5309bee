/*
 * Stands in for the previous-order screen so a presenter can call it whether or not a screen is
 * attached. Each override wraps its arguments in a command and hands it to the shared command
 * queue. It then forwards the call to every attached view and lets the queue settle the command.
 * The strategy class on each command decides what a view that attaches later gets: the latest
 * order list is kept, failures are dropped, and an unauthorized notice waits until one view has
 * received it.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel

// Moxy resolves view states by the "$$State" class name
class `PreviousOrderMvpView$$State` : MvpViewState<PreviousOrderMvpView>(), PreviousOrderMvpView {

    override fun onLoadPreviousOrdersSuccess(previousOrders: List<PreviousOrderDmServerModel>) {
        val command = OnLoadPreviousOrdersSuccessCommand(previousOrders)
        // The command is queued before the attachment check, so the strategy can store it for
        // replay even when no view is attached yet.
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, so any command the strategy stored stays queued until a
        // view attaches and the state replays it.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onLoadPreviousOrdersSuccess(previousOrders)
        }
        // After the live views have handled the call, the strategy decides whether the queued
        // command is kept or dropped.
        mViewCommands.afterApply(command)
    }

    override fun onLoadPreviousOrderFailed(throwable: Throwable) {
        val command = OnLoadPreviousOrderFailedCommand(throwable)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onLoadPreviousOrderFailed(throwable)
        }
        mViewCommands.afterApply(command)
    }

    override fun onUnauthorized() {
        val command = OnUnauthorizedCommand()
        // Under the one-execution strategy, an unauthorized notice raised while no view is
        // attached stays queued, is delivered once on attach, and is then removed.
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
     * Add-to-end-single replaces any earlier queued list command, so a view that attaches later
     * sees only the most recent order list.
     */
    inner class OnLoadPreviousOrdersSuccessCommand internal constructor(
            @JvmField val previousOrders: List<PreviousOrderDmServerModel>
    ) : ViewCommand<PreviousOrderMvpView>("onLoadPreviousOrdersSuccess", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PreviousOrderMvpView) {
            view.onLoadPreviousOrdersSuccess(previousOrders)
        }
    }

    /**
     * The skip strategy never stores this command, so an error raised while no view is attached is
     * not shown later.
     */
    inner class OnLoadPreviousOrderFailedCommand internal constructor(@JvmField val throwable: Throwable) : ViewCommand<PreviousOrderMvpView>("onLoadPreviousOrderFailed", SkipStrategy::class.java) {
        override fun apply(view: PreviousOrderMvpView) {
            view.onLoadPreviousOrderFailed(throwable)
        }
    }

    inner class OnUnauthorizedCommand internal constructor() : ViewCommand<PreviousOrderMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviousOrderMvpView) {
            view.onUnauthorized()
        }
    }
}
