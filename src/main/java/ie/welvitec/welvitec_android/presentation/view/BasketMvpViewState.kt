/*
 * Relays each basket view call to every attached view and keeps a command queue that replays
 * chosen calls to views that attach later. Each method wraps its arguments in a command and passes
 * it to the strategy's beforeApply, which may queue it or drop older commands. It then calls each
 * attached view and finally calls afterApply. With no view attached, the method returns before
 * afterApply, so any command the strategy queued stays queued. This is how the one-execution
 * unauthorized call survives until a view appears.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import ie.welvitec.welvitec_android.model.net.ApplyCodeToOrder
import ie.welvitec.welvitec_android.model.net.PaymentAccountServerModel
import ie.welvitec.welvitec_android.model.net.SaveOrderResponseDmServerModel

/**
 * Implements BasketMvpView itself, so callers hold this object as the view. mViews and
 * mViewCommands are inherited from MvpViewState.
 */
class `BasketMvpView$$State` : MvpViewState<BasketMvpView>(), BasketMvpView {

    /**
     * SkipStrategy never touches the queue, so payment accounts sent while no view is attached are
     * lost, and a view that attaches later never receives them.
     */
    override fun onLoadPaymentAccountsSuccess(paymentAccounts: List<PaymentAccountServerModel>) {
        val command = OnLoadPaymentAccountsSuccessCommand(paymentAccounts)
        // Runs before the empty check so that queuing strategies record the call even when no view
        // is attached.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onLoadPaymentAccountsSuccess(paymentAccounts)
        }

        // Reached only when at least one view ran the call. Of the strategies used here, only the
        // one-execution strategy acts at this point, by removing its command.
        mViewCommands.afterApply(command)
    }

    /**
     * SingleStateStrategy empties the queue and keeps only this command. Earlier queued calls,
     * such as an order success or a voucher result, are therefore not replayed after it.
     */
    override fun onAgeConfirmationAgree() {
        val command = OnAgeConfirmationAgreeCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onAgeConfirmationAgree()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy replaces any earlier queued order success with this one, so after
     * successes A and then B, a reattaching view replays only B.
     */
    override fun onCreateOrderSuccess(order: SaveOrderResponseDmServerModel) {
        val command = OnCreateOrderSuccessCommand(order)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onCreateOrderSuccess(order)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Skipped when no view is attached, so the failure is never shown to a view that attaches
     * later.
     */
    override fun onCreateOrderFailed(throwable: Throwable) {
        val command = OnCreateOrderFailedCommand(throwable)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onCreateOrderFailed(throwable)
        }

        mViewCommands.afterApply(command)
    }

    override fun addVoucher(orderId: Int) {
        val command = AddVoucherCommand(orderId)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.addVoucher(orderId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * A later voucher result replaces this one in the queue, and a null voucher is queued and
     * replayed like any other.
     */
    override fun onApplyVoucherSuccess(voucher: ApplyCodeToOrder?) {
        val command = OnApplyVoucherSuccessCommand(voucher)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onApplyVoucherSuccess(voucher)
        }

        mViewCommands.afterApply(command)
    }

    override fun submitOrder(orderId: Int) {
        val command = SubmitOrderCommand(orderId)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.submitOrder(orderId)
        }

        mViewCommands.afterApply(command)
    }

    override fun closeBasketScreen() {
        val command = CloseBasketScreenCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.closeBasketScreen()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy queues the call, and afterApply removes it once the views have run
     * it. With no view attached, the early return leaves it queued, so the first view to attach
     * runs it once.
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

    /**
     * Each command passes its method name and strategy class to ViewCommand and keeps its
     * arguments. apply repeats the call on a single view when the queue is replayed.
     */
    inner class OnLoadPaymentAccountsSuccessCommand(val paymentAccounts: List<PaymentAccountServerModel>) : ViewCommand<BasketMvpView>("onLoadPaymentAccountsSuccess", SkipStrategy::class.java) {

        override fun apply(view: BasketMvpView) {
            view.onLoadPaymentAccountsSuccess(paymentAccounts)
        }
    }

    inner class OnAgeConfirmationAgreeCommand : ViewCommand<BasketMvpView>("onAgeConfirmationAgree", SingleStateStrategy::class.java) {

        override fun apply(view: BasketMvpView) {
            view.onAgeConfirmationAgree()
        }
    }

    inner class OnCreateOrderSuccessCommand(val order: SaveOrderResponseDmServerModel) : ViewCommand<BasketMvpView>("onCreateOrderSuccess", AddToEndSingleStrategy::class.java) {

        override fun apply(view: BasketMvpView) {
            view.onCreateOrderSuccess(order)
        }
    }

    inner class OnCreateOrderFailedCommand(val throwable: Throwable) : ViewCommand<BasketMvpView>("onCreateOrderFailed", SkipStrategy::class.java) {

        override fun apply(view: BasketMvpView) {
            view.onCreateOrderFailed(throwable)
        }
    }

    inner class AddVoucherCommand(val orderId: Int) : ViewCommand<BasketMvpView>("addVoucher", SkipStrategy::class.java) {

        override fun apply(view: BasketMvpView) {
            view.addVoucher(orderId)
        }
    }

    inner class OnApplyVoucherSuccessCommand(val voucher: ApplyCodeToOrder?) : ViewCommand<BasketMvpView>("onApplyVoucherSuccess", AddToEndSingleStrategy::class.java) {

        override fun apply(view: BasketMvpView) {
            view.onApplyVoucherSuccess(voucher)
        }
    }

    inner class SubmitOrderCommand(val orderId: Int) : ViewCommand<BasketMvpView>("submitOrder", SkipStrategy::class.java) {

        override fun apply(view: BasketMvpView) {
            view.submitOrder(orderId)
        }
    }

    inner class CloseBasketScreenCommand : ViewCommand<BasketMvpView>("closeBasketScreen", SkipStrategy::class.java) {

        override fun apply(view: BasketMvpView) {
            view.closeBasketScreen()
        }
    }

    /**
     * This is the only command in the class whose strategy removes it from the queue after it has
     * run.
     */
    inner class OnUnauthorizedCommand : ViewCommand<BasketMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {

        override fun apply(view: BasketMvpView) {
            view.onUnauthorized()
        }
    }
}
