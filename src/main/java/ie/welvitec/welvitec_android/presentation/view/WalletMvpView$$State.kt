/*
 * Relays payment-account load and delete results, plus onUnauthorized, to attached WalletMvpView
 * instances through a queue of commands. Every override follows one path: wrap the arguments in a
 * command, let beforeApply apply its strategy to the queue, call each attached view, then call
 * afterApply. With no view attached the method returns right after beforeApply, so only strategies
 * that stored the command keep it for the next attach. The loaded account list is the one result
 * kept for replay; failures and delete results reach only the views present at the time.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import ie.welvitec.welvitec_android.model.net.PaymentAccountServerModel

class `WalletMvpView$$State` : MvpViewState<WalletMvpView>(), WalletMvpView {

    override fun onLoadPaymentAccountsSuccess(paymentAccounts: List<PaymentAccountServerModel>) {
        val command = OnLoadPaymentAccountsSuccessCommand(paymentAccounts)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onLoadPaymentAccountsSuccess(paymentAccounts)
        }
        // Reached only after the attached views got the call; for the unauthorized command this is
        // the step that removes it from the queue.
        mViewCommands.afterApply(command)
    }

    override fun onLoadPaymentAccountFailed(throwable: Throwable?) {
        val command = OnLoadPaymentAccountFailedCommand(throwable)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onLoadPaymentAccountFailed(throwable)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Skip strategy: a delete that completes while no view is attached is not reported later, and
     * it leaves the stored account list unchanged.
     */
    override fun onDeletePaymentAccountSuccess(defaultPaymentTypeWasDeleted: Boolean) {
        val command = OnDeletePaymentAccountSuccessCommand(defaultPaymentTypeWasDeleted)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onDeletePaymentAccountSuccess(defaultPaymentTypeWasDeleted)
        }
        mViewCommands.afterApply(command)
    }

    override fun onDeletePaymentAccountFailed(throwable: Throwable?) {
        val command = OnDeletePaymentAccountFailedCommand(throwable)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onDeletePaymentAccountFailed(throwable)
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
     * One-execution: the command waits in the queue while no view is attached and leaves the queue
     * after its first delivery.
     */
    inner class OnUnauthorizedCommand : ViewCommand<WalletMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WalletMvpView) {
            view.onUnauthorized()
        }
    }

    inner class OnDeletePaymentAccountFailedCommand(val throwable: Throwable?) : ViewCommand<WalletMvpView>("onDeletePaymentAccountFailed", SkipStrategy::class.java) {
        override fun apply(view: WalletMvpView) {
            view.onDeletePaymentAccountFailed(throwable)
        }
    }

    inner class OnDeletePaymentAccountSuccessCommand(val defaultPaymentTypeWasDeleted: Boolean) : ViewCommand<WalletMvpView>("onDeletePaymentAccountSuccess", SkipStrategy::class.java) {
        override fun apply(view: WalletMvpView) {
            view.onDeletePaymentAccountSuccess(defaultPaymentTypeWasDeleted)
        }
    }

    inner class OnLoadPaymentAccountFailedCommand(val throwable: Throwable?) : ViewCommand<WalletMvpView>("onLoadPaymentAccountFailed", SkipStrategy::class.java) {
        override fun apply(view: WalletMvpView) {
            view.onLoadPaymentAccountFailed(throwable)
        }
    }

    /**
     * Add-to-end-single keeps only the newest list: loading three accounts and then two leaves one
     * command holding two, which a recreated view receives. A later load failure does not remove
     * it, since skip commands leave the queue alone.
     */
    inner class OnLoadPaymentAccountsSuccessCommand(val paymentAccounts: List<PaymentAccountServerModel>) : ViewCommand<WalletMvpView>("onLoadPaymentAccountsSuccess", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WalletMvpView) {
            view.onLoadPaymentAccountsSuccess(paymentAccounts)
        }
    }

}
