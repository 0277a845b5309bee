/*
 * Relays voucher results and the inherited onUnauthorized call to attached VoucherMvpView
 * instances through the command queue. Each override builds a command, passes it to beforeApply,
 * calls every attached view and finishes with afterApply. When no view is attached it stops after
 * beforeApply. Both voucher results use SkipStrategy, so a result that arrives with no view
 * attached is lost, while the unauthorized command stays queued until one view receives it.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import ie.welvitec.welvitec_android.model.net.ApplyCodeToOrder

class `VoucherMvpView$$State` : MvpViewState<VoucherMvpView>(), VoucherMvpView {

    override fun onApplyVoucherSuccess(voucher: ApplyCodeToOrder) {
        val command = OnApplyVoucherSuccessCommand(voucher)
        mViewCommands.beforeApply(command)

        // The early return skips afterApply, which leaves a queued one-execution command in place
        // for the next view that attaches.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onApplyVoucherSuccess(voucher)
        }
        mViewCommands.afterApply(command)
    }

    override fun onApplyVoucherFailed(throwable: Throwable?) {
        val command = OnApplyVoucherFailedCommand(throwable)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onApplyVoucherFailed(throwable)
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


    inner class OnUnauthorizedCommand : ViewCommand<VoucherMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {
        override fun apply(view: VoucherMvpView) {
            view.onUnauthorized()
        }
    }

    inner class OnApplyVoucherFailedCommand(val throwable: Throwable?) : ViewCommand<VoucherMvpView>("onApplyVoucherFailed", SkipStrategy::class.java) {
        override fun apply(view: VoucherMvpView) {
            view.onApplyVoucherFailed(throwable)
        }
    }

    /**
     * Skip strategy: the command is not stored, so recreating the screen does not re-apply the
     * voucher result.
     */
    inner class OnApplyVoucherSuccessCommand(val voucher: ApplyCodeToOrder) : ViewCommand<VoucherMvpView>("onApplyVoucherSuccess", SkipStrategy::class.java) {
        override fun apply(view: VoucherMvpView) {
            view.onApplyVoucherSuccess(voucher)
        }
    }

}
