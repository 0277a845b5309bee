/*
 * Buffers the phone-number and SMS-login callbacks for UserPhoneNumberMvpView so that views
 * attached later still see them. Each override wraps its arguments in a command and lets the
 * command queue apply that command's strategy. It then forwards the call to every attached view
 * and calls afterApply. With no view attached it returns right after beforeApply, so whatever the
 * strategy queued waits to be replayed on the next attach. Skip commands reach only the views
 * attached at that moment, add-to-end-single commands keep the latest of their type, and
 * one-execution commands stay queued until they are delivered once.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `UserPhoneNumberMvpView$$State` : MvpViewState<UserPhoneNumberMvpView>(), UserPhoneNumberMvpView {

    override fun onSendPhoneNumberSuccess(number: Int) {
        val command = OnSendPhoneNumberSuccessCommand(number)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onSendPhoneNumberSuccess(number)
        }
        // This runs only once the call has reached the attached views; for a one-execution command
        // this step removes it from the queue, so it is not replayed on the next attach.
        mViewCommands.afterApply(command)
    }

    override fun onSendPhoneNumberFailed(errorMessage: String?) {
        val command = OnSendPhoneNumberFailedCommand(errorMessage)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onSendPhoneNumberFailed(errorMessage)
        }
        mViewCommands.afterApply(command)
    }

    override fun onLoginWithSmsSuccess() {
        val command = OnLoginWithSmsSuccessCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onLoginWithSmsSuccess()
        }
        mViewCommands.afterApply(command)
    }

    override fun onLoginWithSmsFailed(throwable: Throwable?) {
        val command = OnLoginWithSmsFailedCommand(throwable)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onLoginWithSmsFailed(throwable)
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
     * Stays queued until one view receives it, so an unauthorized signal raised while no view is
     * attached is still shown once, not on every reattach.
     */
    inner class OnUnauthorizedCommand : ViewCommand<UserPhoneNumberMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserPhoneNumberMvpView) {
            view.onUnauthorized()
        }
    }

    /**
     * Login failure and login success are separate command types, so each keeps only its latest
     * entry: fail, success, fail leaves the queue as success then fail, and a reattached view
     * replays both in that order.
     */
    inner class OnLoginWithSmsFailedCommand(val throwable: Throwable?) : ViewCommand<UserPhoneNumberMvpView>("onLoginWithSmsFailed", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserPhoneNumberMvpView) {
            view.onLoginWithSmsFailed(throwable)
        }
    }

    inner class OnLoginWithSmsSuccessCommand : ViewCommand<UserPhoneNumberMvpView>("onLoginWithSmsSuccess", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserPhoneNumberMvpView) {
            view.onLoginWithSmsSuccess()
        }
    }

    /**
     * Skip strategy: a failed send raised while no view is attached is dropped and never replayed.
     */
    inner class OnSendPhoneNumberFailedCommand(val errorMessage: String?) : ViewCommand<UserPhoneNumberMvpView>("onSendPhoneNumberFailed", SkipStrategy::class.java) {
        override fun apply(view: UserPhoneNumberMvpView) {
            view.onSendPhoneNumberFailed(errorMessage)
        }
    }

    inner class OnSendPhoneNumberSuccessCommand(val number: Int) : ViewCommand<UserPhoneNumberMvpView>("onSendPhoneNumberSuccess", SkipStrategy::class.java) {
        override fun apply(view: UserPhoneNumberMvpView) {
            view.onSendPhoneNumberSuccess(number)
        }
    }

}
