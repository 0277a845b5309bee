/*
 * Stands in for the profile-detail screen so a presenter can report profile-update results without
 * knowing whether a screen is attached. Each override queues a command, forwards the call to every
 * attached view, and then lets the queue settle it. Success and failure both use the skip
 * strategy, so only views attached at that moment ever see an update result. An unauthorized
 * notice uses one-execution, so it waits in the queue until one view has received it.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import ie.welvitec.welvitec_android.model.net.AccountDetailServerModel
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel

// Moxy resolves view states by the "$$State" class name
class `ProfileDetailMvpView$$State` : MvpViewState<ProfileDetailMvpView>(), ProfileDetailMvpView {
    override fun onUpdateProfileSuccess(accountDetailServerModel: AccountDetailServerModel, localAppConfig: AppConfigServerModel) {
        // The command keeps the account and the app config under the names account and appConfig,
        // which its apply method passes back in the same order.
        val command = OnUpdateProfileSuccessCommand(accountDetailServerModel, localAppConfig)
        mViewCommands.beforeApply(command)
        // The early return skips afterApply, so a one-execution command stays queued for the next
        // attached view; skip commands were never stored, so they are lost.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onUpdateProfileSuccess(accountDetailServerModel, localAppConfig)
        }
        // Afterwards the strategy removes anything that must not be replayed.
        mViewCommands.afterApply(command)
    }

    override fun onUpdateProfileFailed(throwable: Throwable) {
        val command = OnUpdateProfileFailedCommand(throwable)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onUpdateProfileFailed(throwable)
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
     * Skip strategy: a success that arrives while no view is attached is not replayed on reattach.
     */
    inner class OnUpdateProfileSuccessCommand internal constructor(@JvmField val account: AccountDetailServerModel, @JvmField val appConfig: AppConfigServerModel) : ViewCommand<ProfileDetailMvpView>("onUpdateProfileSuccess", SkipStrategy::class.java) {
        override fun apply(view: ProfileDetailMvpView) {
            view.onUpdateProfileSuccess(account, appConfig)
        }
    }

    inner class OnUpdateProfileFailedCommand internal constructor(@JvmField val throwable: Throwable) : ViewCommand<ProfileDetailMvpView>("onUpdateProfileFailed", SkipStrategy::class.java) {
        override fun apply(view: ProfileDetailMvpView) {
            view.onUpdateProfileFailed(throwable)
        }
    }

    /**
     * One-execution: this command stays queued while no view is attached and is removed after its
     * first delivery.
     */
    inner class OnUnauthorizedCommand internal constructor() : ViewCommand<ProfileDetailMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileDetailMvpView) {
            view.onUnauthorized()
        }
    }
}
