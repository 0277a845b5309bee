/*
 * Relays AppConfigMvpView calls to the attached views. Each call becomes a command, is registered
 * with mViewCommands, and is then forwarded to every attached view. Each command's strategy
 * decides what mViewCommands keeps for views that attach later. The two config callbacks are
 * dropped when no view is present, while onUnauthorized, inherited through BaseMvpVeiw, is held
 * until it is delivered.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import ie.welvitec.welvitec_android.model.net.AppConfigServerModel

class `AppConfigMvpView$$State` : MvpViewState<AppConfigMvpView>(), AppConfigMvpView {
    override fun onAppConfigUpdated(appConfig: AppConfigServerModel) {
        val command = OnAppConfigUpdatedCommand(appConfig)
        mViewCommands.beforeApply(command)

        // Returning here skips afterApply, so a command that beforeApply queued stays queued and
        // is replayed when a view attaches.
        if (mViews == null || mViews!!.isEmpty())
            return

        for (view in mViews!!) {
            view.onAppConfigUpdated(appConfig)
        }

        mViewCommands.afterApply(command)
    }

    override fun onAppConfigUpdateFailed(throwable: Throwable) {
        val command = OnAppConfigUpdateFailedCommand(throwable)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews!!.isEmpty())
            return

        for (view in mViews!!) {
            view.onAppConfigUpdateFailed(throwable)
        }

        mViewCommands.afterApply(command)
    }

    override fun onUnauthorized() {
        val command = OnUnauthorizedCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews!!.isEmpty())
            return

        for (view in mViews!!) {
            view.onUnauthorized()
        }

        mViewCommands.afterApply(command)
    }

    inner class OnAppConfigUpdatedCommand(val appConfig: AppConfigServerModel) : ViewCommand<AppConfigMvpView>("onAppConfigUpdated", SkipStrategy::class.java) {
        override fun apply(mvpView: AppConfigMvpView) {
            mvpView.onAppConfigUpdated(appConfig)
        }
    }

    inner class OnAppConfigUpdateFailedCommand(val throwable: Throwable) : ViewCommand<AppConfigMvpView>("onAppConfigUpdateFailed", SkipStrategy::class.java) {
        override fun apply(mvpView: AppConfigMvpView) {
            mvpView.onAppConfigUpdateFailed(throwable)
        }
    }

    /**
     * OneExecutionStateStrategy keeps this command only until its first delivery, so a missed
     * unauthorized signal still reaches the next view, once.
     */
    inner class OnUnauthorizedCommand : ViewCommand<AppConfigMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java){
        override fun apply(mvpView: AppConfigMvpView) {
            mvpView.onUnauthorized()
        }
    }
}
