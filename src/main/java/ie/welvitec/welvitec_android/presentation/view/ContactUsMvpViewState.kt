/*
 * Delivers the contact-us result and the unauthorized signal to attached views. Success and
 * failure use SkipStrategy, so each reaches only the views attached when it is sent, and a view
 * that attaches later sees neither. The unauthorized command is queued first and removed after
 * views have run it, so if no view is attached it stays queued until one attaches.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `ContactUsMvpView$$State` : MvpViewState<ContactUsMvpView>(), ContactUsMvpView {

    /**
     * When the view set is null or empty, the success is simply dropped, because SkipStrategy
     * never queued it.
     */
    override fun onContactUsSuccess() {
        val command = OnContactUsSuccessCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onContactUsSuccess()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Same as the success path: the throwable reaches only views that are attached now.
     */
    override fun onContactUsFailed(throwable: Throwable) {
        val command = OnContactUsFailedCommand(throwable)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onContactUsFailed(throwable)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * afterApply is what removes this one-execution command, and the early return skips it, so the
     * command waits in the queue.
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

    inner class OnContactUsSuccessCommand : ViewCommand<ContactUsMvpView>("onContactUsSuccess", SkipStrategy::class.java) {

        override fun apply(view: ContactUsMvpView) {
            view.onContactUsSuccess()
        }
    }

    inner class OnContactUsFailedCommand(val throwable: Throwable) : ViewCommand<ContactUsMvpView>("onContactUsFailed", SkipStrategy::class.java) {

        override fun apply(view: ContactUsMvpView) {
            view.onContactUsFailed(throwable)
        }
    }

    inner class OnUnauthorizedCommand : ViewCommand<ContactUsMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ContactUsMvpView) {
            view.onUnauthorized()
        }
    }
}
