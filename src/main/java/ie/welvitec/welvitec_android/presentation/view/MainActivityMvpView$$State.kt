/*
 * Relays MainActivityMvpView calls to every attached view and records each one as a command in
 * MvpViewState's queue. All three commands use OneExecutionStateStrategy. A call made while no
 * view is attached is held, delivered once, and then dropped after it has run.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `MainActivityMvpView$$State` : MvpViewState<MainActivityMvpView>(), MainActivityMvpView {

    override fun onStateTooLong() {
        val command = OnStateTooLongCommand()
        mViewCommands.beforeApply(command)

        // Returning before afterApply leaves the command queued. For example, onStateTooLong sent
        // while the activity is detached reaches it on its next attach, exactly once.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onStateTooLong()
        }

        // afterApply lets the strategy remove the command now that the views have received it, so
        // it is not replayed on reattach.
        mViewCommands.afterApply(command)
    }

    override fun onTimeForClearBasketChecked() {
        val command = OnTimeForClearBasketCheckedCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onTimeForClearBasketChecked()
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
     * Tag and strategy match the annotation on the interface method.
     */
    inner class OnStateTooLongCommand : ViewCommand<MainActivityMvpView>("onStateTooLong", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainActivityMvpView) {
            view.onStateTooLong()
        }
    }

    inner class OnTimeForClearBasketCheckedCommand : ViewCommand<MainActivityMvpView>("onTimeForClearBasketChecked", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainActivityMvpView) {
            view.onTimeForClearBasketChecked()
        }
    }

    inner class OnUnauthorizedCommand : ViewCommand<MainActivityMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainActivityMvpView) {
            view.onUnauthorized()
        }
    }

}
