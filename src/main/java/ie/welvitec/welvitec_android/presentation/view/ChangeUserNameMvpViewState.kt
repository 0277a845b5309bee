/*
 * Relays the change-user-name result and the unauthorized signal to attached views through
 * MvpViewState's command queue. Success and failure use SkipStrategy, so they reach only views
 * attached at call time and are never replayed. The unauthorized call is queued instead, and if no
 * view is attached it waits for the next view to attach, which runs it once.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `ChangeUserNameMvpView$$State` : MvpViewState<ChangeUserNameMvpView>(), ChangeUserNameMvpView {

    /**
     * With SkipStrategy, beforeApply stores nothing, so returning early simply drops the success.
     */
    override fun onChangeUserNameSuccess() {
        val command = OnChangeUserNameSuccessCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onChangeUserNameSuccess()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * A failure sent while no view is attached is dropped along with its throwable.
     */
    override fun onChangeUserNameFailed(throwable: Throwable) {
        val command = OnChangeUserNameFailedCommand(throwable)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onChangeUserNameFailed(throwable)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Returning before afterApply keeps this one-execution command queued until a view attaches
     * and runs it.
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

    inner class OnChangeUserNameSuccessCommand : ViewCommand<ChangeUserNameMvpView>("onChangeUserNameSuccess", SkipStrategy::class.java) {

        override fun apply(view: ChangeUserNameMvpView) {
            view.onChangeUserNameSuccess()
        }
    }

    inner class OnChangeUserNameFailedCommand(val throwable: Throwable) : ViewCommand<ChangeUserNameMvpView>("onChangeUserNameFailed", SkipStrategy::class.java) {

        override fun apply(view: ChangeUserNameMvpView) {
            view.onChangeUserNameFailed(throwable)
        }
    }

    inner class OnUnauthorizedCommand : ViewCommand<ChangeUserNameMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ChangeUserNameMvpView) {
            view.onUnauthorized()
        }
    }
}
