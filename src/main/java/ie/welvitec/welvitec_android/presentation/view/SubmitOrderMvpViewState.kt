/*
 * Relays SubmitOrderMvpView calls to attached views and stores some of them for views that attach
 * later. Each method builds a ViewCommand and calls mViewCommands.beforeApply first, so the
 * command's strategy decides before delivery whether it is kept. The method then returns if no
 * view is attached; otherwise it calls every view directly and finishes with afterApply. The
 * strategy in each command matches the annotation in SubmitOrderMvpView, and onUnauthorized uses
 * OneExecutionStateStrategy.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import ie.welvitec.welvitec_android.model.net.ResponseServerModel
import ie.welvitec.welvitec_android.model.net.SubmitOrderResponseDm

/**
 * All methods share the inherited mViews and mViewCommands, which hold the attached views and the
 * queue of stored commands.
 */
class `SubmitOrderMvpView$$State`  : MvpViewState<SubmitOrderMvpView>(), SubmitOrderMvpView {

    /**
     * When the order was submitted
     */
    inner class OnSubmitOrderSuccessCommand(val response: SubmitOrderResponseDm) : ViewCommand<SubmitOrderMvpView>("onSubmitOrderSuccess", AddToEndSingleStrategy::class.java) {

        /**
         * Replayed onto a view that attaches later. A newer submit result replaces an older one of
         * this kind in the queue.
         */
        override fun apply(mvpView: SubmitOrderMvpView) {
            mvpView.onSubmitOrderSuccess(response)
        }
    }

    override fun onSubmitOrderSuccess(response: SubmitOrderResponseDm) {

        val command = OnSubmitOrderSuccessCommand(response)
        // Queueing before the view check keeps the result when the order finishes while no view is
        // attached.
        mViewCommands.beforeApply(command)

        // Returning early leaves the queued command for replay and skips afterApply.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onSubmitOrderSuccess(response)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * When the order can't be submitted
     */
    inner class OnSubmitOrderFailedCommand(val throwable: Throwable) : ViewCommand<SubmitOrderMvpView>("onSubmitOrderFailed", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: SubmitOrderMvpView) {
            // Success and failure are separate kinds, so both can be queued together. Failed then
            // success while no view is attached replays failed first, then success.
            mvpView.onSubmitOrderFailed(throwable)
        }
    }

    override fun onSubmitOrderFailed(throwable: Throwable) {

        val command = OnSubmitOrderFailedCommand(throwable)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onSubmitOrderFailed(throwable)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowExternalPaymentsCommand(val redirectUrl: String) : ViewCommand<SubmitOrderMvpView>("showExternalPayments", SkipStrategy::class.java) {

        /**
         * SkipStrategy: the redirectUrl is never stored, so it only reaches views attached at call
         * time.
         */
        override fun apply(mvpView: SubmitOrderMvpView) {
            mvpView.showExternalPayments(redirectUrl)
        }
    }

    override fun showExternalPayments(redirectUrl: String) {

        val command = ShowExternalPaymentsCommand(redirectUrl)
        mViewCommands.beforeApply(command)

        // Nothing was queued for this command, so returning here loses the redirect.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showExternalPayments(redirectUrl)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * When the order was cancelled
     */
    inner class OnCancelOrderSuccessCommand(val response: ResponseServerModel<Void>) : ViewCommand<SubmitOrderMvpView>("onCancelOrderSuccess", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: SubmitOrderMvpView) {
            // ResponseServerModel<Void> carries no payload type, only the wrapper itself.
            mvpView.onCancelOrderSuccess(response)
        }
    }

    override fun onCancelOrderSuccess(response: ResponseServerModel<Void>) {

        val command = OnCancelOrderSuccessCommand(response)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onCancelOrderSuccess(response)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * When can't cancel order
     */
    inner class OnCancelOrderFailedCommand(val throwable: Throwable) : ViewCommand<SubmitOrderMvpView>("onCancelOrderFailed", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: SubmitOrderMvpView) {
            // Kept like the cancel success, so a returning view sees the latest cancel failure
            // again.
            mvpView.onCancelOrderFailed(throwable)
        }
    }

    override fun onCancelOrderFailed(throwable: Throwable) {

        val command = OnCancelOrderFailedCommand(throwable)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onCancelOrderFailed(throwable)
        }

        mViewCommands.afterApply(command)
    }

    inner class OnRateAppSuccessCommand : ViewCommand<SubmitOrderMvpView>("onRateAppSuccess", SkipStrategy::class.java) {

        /**
         * Rating outcomes use SkipStrategy and are not replayed.
         */
        override fun apply(mvpView: SubmitOrderMvpView) {
            mvpView.onRateAppSuccess()
        }
    }

    override fun onRateAppSuccess() {

        val command = OnRateAppSuccessCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onRateAppSuccess()
        }

        mViewCommands.afterApply(command)
    }

    inner class OnRateAppFailedCommand(val throwable: Throwable) : ViewCommand<SubmitOrderMvpView>("onRateAppFailed", SkipStrategy::class.java) {

        override fun apply(mvpView: SubmitOrderMvpView) {
            mvpView.onRateAppFailed(throwable)
        }
    }

    override fun onRateAppFailed(throwable: Throwable) {

        val command = OnRateAppFailedCommand(throwable)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            // Each attached view gets the same throwable instance.
            view.onRateAppFailed(throwable)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Redirect order state
     */
    inner class HandleRedirectOrderStateCommand(val orderState: Int, val order: SubmitOrderResponseDm) : ViewCommand<SubmitOrderMvpView>("handleRedirectOrderState", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: SubmitOrderMvpView) {
            // With AddToEndSingleStrategy, calls with orderState 1 and then 2 while no view is
            // attached leave only the second command, so the view receives 2 and its order.
            mvpView.handleRedirectOrderState(orderState, order)
        }
    }

    override fun handleRedirectOrderState(orderState: Int, order: SubmitOrderResponseDm) {

        val command = HandleRedirectOrderStateCommand(orderState, order)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.handleRedirectOrderState(orderState, order)
        }

        // After delivery the command stays queued, so a re-attached view handles the latest state
        // again.
        mViewCommands.afterApply(command)
    }

    /**
     * Show loader
     */
    inner class OnShowLoaderCommand : ViewCommand<SubmitOrderMvpView>("onShowLoader", SkipStrategy::class.java) {

        override fun apply(mvpView: SubmitOrderMvpView) {
            // Loader and popup use SkipStrategy, so a view that re-attaches later does not show
            // them again.
            mvpView.onShowLoader()
        }
    }

    override fun onShowLoader() {

        val command = OnShowLoaderCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onShowLoader()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Show popup
     */
    inner class OnShowPopUpCommand : ViewCommand<SubmitOrderMvpView>("onShowPopUp", SkipStrategy::class.java) {

        override fun apply(mvpView: SubmitOrderMvpView) {
            mvpView.onShowPopUp()
        }
    }

    override fun onShowPopUp() {

        val command = OnShowPopUpCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onShowPopUp()
        }

        mViewCommands.afterApply(command)
    }

    inner class OnUnauthorizedCommand : ViewCommand<SubmitOrderMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {

        /**
         * Delivered at most once: queued if no view is attached, then removed by afterApply after
         * reaching a view.
         */
        override fun apply(mvpView: SubmitOrderMvpView) {
            mvpView.onUnauthorized()
        }
    }

    override fun onUnauthorized() {

        val command = OnUnauthorizedCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            // Skipping afterApply keeps a pending onUnauthorized in the queue until a view
            // attaches.
            return
        }

        for (view in mViews) {
            view.onUnauthorized()
        }

        // For OneExecutionStateStrategy this removes the command, so later attaches do not repeat
        // it.
        mViewCommands.afterApply(command)
    }
}
