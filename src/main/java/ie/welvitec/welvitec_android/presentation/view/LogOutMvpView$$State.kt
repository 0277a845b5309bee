/*
 * Relays LogOutMvpView calls from a presenter to every attached view, wrapping each call in a
 * command that MvpViewState's queue can store and replay. Each method creates its command, lets
 * the command's strategy update the queue in beforeApply, calls the views directly, and then runs
 * afterApply.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `LogOutMvpView$$State` : MvpViewState<LogOutMvpView>(), LogOutMvpView {

    override fun onLogOut() {
        val command = OnLogOutCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onLogOut()
        }

        mViewCommands.afterApply(command)
    }

    override fun onUnauthorized() {
        val command = OnUnauthorizedCommand()
        mViewCommands.beforeApply(command)

        // With no view attached, afterApply is skipped, so this OneExecutionStateStrategy command
        // stays queued for the next view that attaches.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onUnauthorized()
        }

        mViewCommands.afterApply(command)
    }

    inner class OnLogOutCommand : ViewCommand<LogOutMvpView>("onLogOut", SkipStrategy::class.java) {

        override fun apply(view: LogOutMvpView) {
            view.onLogOut()
        }
    }

    inner class OnUnauthorizedCommand : ViewCommand<LogOutMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {

        override fun apply(view: LogOutMvpView) {
            view.onUnauthorized()
        }
    }

}
