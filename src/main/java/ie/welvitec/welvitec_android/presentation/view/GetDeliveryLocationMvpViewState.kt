/*
 * Sends delivery-location results to every attached GetDeliveryLocationMvpView and lets
 * mViewCommands decide what to remember. The order inside each method matters. Registering the
 * command first lets a stored strategy queue it before any view check. Looping over mViews
 * delivers it now. afterApply runs last, so the strategy can drop the command once it has been
 * shown. Load results use SkipStrategy and are never stored. onUnauthorized uses
 * OneExecutionStateStrategy and waits in the queue if no view is present.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import ie.welvitec.welvitec_android.model.net.DataDeliveryServerModel
import ie.welvitec.welvitec_android.model.net.ResponseServerModel

// Forwards calls to the attached views and records them as commands for views attached later.
class `GetDeliveryLocationMvpView$$State` : MvpViewState<GetDeliveryLocationMvpView>(), GetDeliveryLocationMvpView {
    override fun onDeliveryLocationLoadSuccess(response: ResponseServerModel<DataDeliveryServerModel>) {
        val command = OnDeliveryLocationLoadSuccessCommand(response)
        // The command keeps the same response object that is passed to the views, so a replay
        // would show these exact values.
        mViewCommands.beforeApply(command)

        // Returns without afterApply when nothing is attached. Under SkipStrategy the success
        // result is then dropped, and a later attach shows no locations from this call.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onDeliveryLocationLoadSuccess(response)
        }

        mViewCommands.afterApply(command)
    }
    override fun onDeliveryLocationLoadFailed(throwable: Throwable) {
        val command = OnDeliveryLocationLoadFailedCommand(throwable)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onDeliveryLocationLoadFailed(throwable)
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

    /**
     * Unlike the load results, this command is stored until it has been applied once and is then
     * removed.
     */
    inner class OnUnauthorizedCommand : ViewCommand<GetDeliveryLocationMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GetDeliveryLocationMvpView) {view.onUnauthorized() }
    }
    inner class OnDeliveryLocationLoadFailedCommand(val throwable: Throwable) : ViewCommand<GetDeliveryLocationMvpView>("onDeliveryLocationLoadFailed", SkipStrategy::class.java) {
        override fun apply(view: GetDeliveryLocationMvpView) {view.onDeliveryLocationLoadFailed(throwable) }
    }
    inner class OnDeliveryLocationLoadSuccessCommand(val response: ResponseServerModel<DataDeliveryServerModel>) : ViewCommand<GetDeliveryLocationMvpView>("onDeliveryLocationLoadSuccess", SkipStrategy::class.java) {
        override fun apply(view: GetDeliveryLocationMvpView) {view.onDeliveryLocationLoadSuccess(response) }
    }}
