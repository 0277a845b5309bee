/*
 * Stands in for the profile-settings screen so a presenter can report setting changes while a
 * screen may or may not be attached. Every override takes no arguments, queues a command, forwards
 * the call to each attached view, and lets the queue settle it. The tip-percent, tip-display and
 * SMS-promotion notices use the skip strategy, so views that attach later never see them. Only the
 * unauthorized notice uses one-execution and waits in the queue until a view has received it.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

// Moxy resolves view states by the "$$State" class name
class `ProfileSettingsMvpView$$State` : MvpViewState<ProfileSettingsMvpView>(), ProfileSettingsMvpView {

    override fun onToggleSmsPromotionFlag() {
        val command = OnToggleSmsPromotionFlagCommand()
        // The command goes through the queue first so its strategy sees every call, even those
        // made while no view is attached.
        mViewCommands.beforeApply(command)
        // With no views attached, the method returns before afterApply; under the skip strategy
        // the toggle notice is simply lost.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onToggleSmsPromotionFlag()
        }
        mViewCommands.afterApply(command)
    }

    override fun onToggleTipDisplayFlag() {
        val command = OnToggleTipDisplayFlagCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onToggleTipDisplayFlag()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Tip-percent updates follow the same queue, forward, settle order as the toggles.
     */
    override fun onUpdateTipPercent() {
        val command = OnUpdateTipPercentCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onUpdateTipPercent()
        }
        mViewCommands.afterApply(command)
    }

    override fun onUnauthorized() {
        val command = OnUnauthorizedCommand()
        mViewCommands.beforeApply(command)
        // Returning early here leaves a one-execution command queued, so the unauthorized notice
        // is shown once a view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onUnauthorized()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Because the skip strategy never stores this command, a tip change made while the screen is
     * detached is not replayed.
     */
    inner class OnUpdateTipPercentCommand internal constructor() : ViewCommand<ProfileSettingsMvpView>("onUpdateTipPercent", SkipStrategy::class.java) {
        override fun apply(view: ProfileSettingsMvpView) {
            view.onUpdateTipPercent()
        }
    }

    inner class OnToggleTipDisplayFlagCommand internal constructor() : ViewCommand<ProfileSettingsMvpView>("onToggleTipDisplayFlag", SkipStrategy::class.java) {
        override fun apply(view: ProfileSettingsMvpView) {
            view.onToggleTipDisplayFlag()
        }
    }

    inner class OnToggleSmsPromotionFlagCommand internal constructor() : ViewCommand<ProfileSettingsMvpView>("onToggleSmsPromotionFlag", SkipStrategy::class.java) {
        override fun apply(view: ProfileSettingsMvpView) {
            view.onToggleSmsPromotionFlag()
        }
    }

    /**
     * One-execution keeps this command until its first successful delivery and then removes it
     * from the queue.
     */
    inner class OnUnauthorizedCommand internal constructor() : ViewCommand<ProfileSettingsMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileSettingsMvpView) {
            view.onUnauthorized()
        }
    }
}
