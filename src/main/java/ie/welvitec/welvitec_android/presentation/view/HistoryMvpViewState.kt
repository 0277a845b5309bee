/*
 * Delivers order-history results to attached HistoryMvpView instances and keeps the latest
 * successful list for views that attach afterwards. Every method follows the same path: build the
 * command, pass it through beforeApply, forward it to each view, then call afterApply. Failures
 * use SkipStrategy and are not kept. onUnauthorized is held until it has run once.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel

// Forwards calls to the attached views and records them as commands for views attached later.
class `HistoryMvpView$$State` : MvpViewState<HistoryMvpView>(), HistoryMvpView {
    override fun onLoadHistorySuccess(result: List<PreviousOrderDmServerModel>) {
        // Under AddToEndSingleStrategy, a call with list A followed by one with list B replaces
        // A's stored command with B's. A view attaching later is given only B.
        val command = OnLoadHistorySuccessCommand(result)
        mViewCommands.beforeApply(command)

        // The success command is already stored at this point, so an empty view set still leaves
        // the list ready for replay.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onLoadHistorySuccess(result)
        }

        mViewCommands.afterApply(command)
    }
    override fun onLoadHistoryFailed(throwable: Throwable) {
        // A failure is shown only to views attached now. A view attaching afterwards gets the last
        // stored success list, if there is one.
        val command = OnLoadHistoryFailedCommand(throwable)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onLoadHistoryFailed(throwable)
        }

        mViewCommands.afterApply(command)
    }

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

    inner class OnUnauthorizedCommand : ViewCommand<HistoryMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {
        override fun apply(view: HistoryMvpView) {view.onUnauthorized() }
    }
    inner class OnLoadHistoryFailedCommand(val throwable: Throwable) : ViewCommand<HistoryMvpView>("onLoadHistoryFailed", SkipStrategy::class.java) {
        override fun apply(view: HistoryMvpView) {view.onLoadHistoryFailed(throwable) }
    }
    inner class OnLoadHistorySuccessCommand(val result: List<PreviousOrderDmServerModel>) : ViewCommand<HistoryMvpView>("onLoadHistorySuccess", AddToEndSingleStrategy::class.java) {
        override fun apply(view: HistoryMvpView) {view.onLoadHistorySuccess(result) }
    }}
