/*
 * Relays onUnauthorized to the attached views through a OneExecutionStateStrategy command. The
 * command is kept until it has been delivered once and then removed.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `SplashActivityMvpView$$State` : MvpViewState<SplashActivityMvpView>(), SplashActivityMvpView {

    override fun onUnauthorized() {
        val command = OnUnauthorizedCommand()
        mViewCommands.beforeApply(command)

        // If nothing is attached, the command stays queued for the splash view's next attach.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onUnauthorized()
        }

        mViewCommands.afterApply(command)
    }

    inner class OnUnauthorizedCommand : ViewCommand<SplashActivityMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {

        override fun apply(view: SplashActivityMvpView) {
            view.onUnauthorized()
        }
    }

}
