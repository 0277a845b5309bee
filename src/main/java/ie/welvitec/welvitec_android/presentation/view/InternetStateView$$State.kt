/*
 * Relays internet-connection and unauthorized callbacks to every attached view and records each
 * call as a command in the view-command queue. Each method registers its command, calls every
 * attached view, then marks the command applied. With no view attached it returns before
 * afterApply.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `InternetStateView$$State` : MvpViewState<InternetStateView>(), InternetStateView {

    override fun onInternetConnected() {
        val command = OnInternetConnectedCommand()
        // Registering before the view check lets the strategy keep the command for views that
        // attach later. SkipStrategy keeps nothing, so connection changes are lost while detached.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onInternetConnected()
        }

        mViewCommands.afterApply(command)
    }

    override fun onInternetDisconnected() {
        val command = OnInternetDisconnectedCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onInternetDisconnected()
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

    inner class OnInternetConnectedCommand : ViewCommand<InternetStateView>("onInternetConnected", SkipStrategy::class.java) {

        override fun apply(view: InternetStateView) {
            view.onInternetConnected()
        }
    }

    inner class OnInternetDisconnectedCommand : ViewCommand<InternetStateView>("onInternetDisconnected", SkipStrategy::class.java) {

        override fun apply(view: InternetStateView) {
            view.onInternetDisconnected()
        }
    }

    /**
     * Held until one view has received it, so a screen detached at the time still gets the
     * authorization failure when it attaches.
     */
    inner class OnUnauthorizedCommand : ViewCommand<InternetStateView>("onUnauthorized", OneExecutionStateStrategy::class.java) {

        override fun apply(view: InternetStateView) {
            view.onUnauthorized()
        }
    }

}
