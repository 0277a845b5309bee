/*
 * Relays MapMvpView address-lookup and delivery-address results to every attached view, each
 * wrapped in a command that holds its arguments. The four result commands use SkipStrategy, taken
 * from the interface's type-level annotation. They reach only the views attached at the time of
 * the call and are never replayed. onUnauthorized uses OneExecutionStateStrategy and is held until
 * a view takes it.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import android.location.Address
import ie.welvitec.welvitec_android.model.net.ResponseServerModel

class `MapMvpView$$State` : MvpViewState<MapMvpView>(), MapMvpView {

    override fun onLoadAddressSuccess(address: Address) {
        val command = OnLoadAddressSuccessCommand(address)
        mViewCommands.beforeApply(command)

        // With no views attached the result is lost, because a Skip command is not stored. For
        // example, an address found during rotation never reaches the new view.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onLoadAddressSuccess(address)
        }

        // For SkipStrategy, afterApply leaves the queue unchanged, as beforeApply did.
        mViewCommands.afterApply(command)
    }

    override fun onLoadAddressFailed(e: Throwable) {
        val command = OnLoadAddressFailedCommand(e)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onLoadAddressFailed(e)
        }

        mViewCommands.afterApply(command)
    }

    override fun onDeliveryAddressAddSuccess(response: ResponseServerModel<Int>) {
        val command = OnDeliveryAddressAddSuccessCommand(response)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onDeliveryAddressAddSuccess(response)
        }

        mViewCommands.afterApply(command)
    }

    override fun onDeliveryAddressAddFailed(e: Throwable) {
        val command = OnDeliveryAddressAddFailedCommand(e)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onDeliveryAddressAddFailed(e)
        }

        mViewCommands.afterApply(command)
    }

    override fun onUnauthorized() {
        val command = OnUnauthorizedCommand()
        mViewCommands.beforeApply(command)

        // Unlike the result calls, an unauthorized signal sent with no view attached stays queued
        // and is delivered when the next view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onUnauthorized()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The command keeps the Address it was created with, so apply passes that same object to each
     * view it reaches.
     */
    inner class OnLoadAddressSuccessCommand(val address: Address) : ViewCommand<MapMvpView>("onLoadAddressSuccess", SkipStrategy::class.java) {

        override fun apply(view: MapMvpView) {
            view.onLoadAddressSuccess(address)
        }
    }

    inner class OnLoadAddressFailedCommand(val e: Throwable) : ViewCommand<MapMvpView>("onLoadAddressFailed", SkipStrategy::class.java) {

        override fun apply(view: MapMvpView) {
            view.onLoadAddressFailed(e)
        }
    }

    inner class OnDeliveryAddressAddSuccessCommand(val response: ResponseServerModel<Int>) : ViewCommand<MapMvpView>("onDeliveryAddressAddSuccess", SkipStrategy::class.java) {

        override fun apply(view: MapMvpView) {
            view.onDeliveryAddressAddSuccess(response)
        }
    }

    inner class OnDeliveryAddressAddFailedCommand(val e: Throwable) : ViewCommand<MapMvpView>("onDeliveryAddressAddFailed", SkipStrategy::class.java) {

        override fun apply(view: MapMvpView) {
            view.onDeliveryAddressAddFailed(e)
        }
    }

    /**
     * Its strategy differs from the interface default, so this is the only command here that a
     * late view can still receive.
     */
    inner class OnUnauthorizedCommand : ViewCommand<MapMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MapMvpView) {
            view.onUnauthorized()
        }
    }

}
