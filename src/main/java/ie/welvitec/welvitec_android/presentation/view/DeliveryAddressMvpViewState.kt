/*
 * Passes address results from a presenter to its DeliveryAddressMvpView views. Each call wraps its
 * arguments in a command, hands it to mViewCommands.beforeApply, calls every attached view
 * directly, then calls afterApply. The strategy class given to each command's constructor decides
 * whether the command is kept and replayed to views that attach later. Both address commands use
 * SkipStrategy and reach only views attached at that moment; onUnauthorized uses
 * OneExecutionStateStrategy.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel

// Forwards calls to the attached views and records them as commands for views attached later.
class `DeliveryAddressMvpView$$State` : MvpViewState<DeliveryAddressMvpView>(), DeliveryAddressMvpView {
    override fun onAddDeliveryAddressSuccess(deliveryAddress: DeliveryAddressServerModel) {
        val command = OnAddDeliveryAddressSuccessCommand(deliveryAddress)
        // beforeApply runs before the view check, so a command whose strategy stores it is queued
        // even when no view is attached.
        mViewCommands.beforeApply(command)

        // With no view attached, the method returns before afterApply. A Skip command is then
        // lost, while a one-execution command stays queued.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onAddDeliveryAddressSuccess(deliveryAddress)
        }

        mViewCommands.afterApply(command)
    }
    override fun onChangeDeliveryAddressFailed(throwable: Throwable) {
        val command = OnChangeDeliveryAddressFailedCommand(throwable)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onChangeDeliveryAddressFailed(throwable)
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
     * OneExecutionStateStrategy keeps this command until a view has run it once, so an
     * unauthorized signal raised while detached reaches the next attached view.
     */
    inner class OnUnauthorizedCommand : ViewCommand<DeliveryAddressMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DeliveryAddressMvpView) {view.onUnauthorized() }
    }
    inner class OnChangeDeliveryAddressFailedCommand(val throwable: Throwable) : ViewCommand<DeliveryAddressMvpView>("onChangeDeliveryAddressFailed", SkipStrategy::class.java) {
        override fun apply(view: DeliveryAddressMvpView) {view.onChangeDeliveryAddressFailed(throwable) }
    }
    inner class OnAddDeliveryAddressSuccessCommand(val deliveryAddress: DeliveryAddressServerModel) : ViewCommand<DeliveryAddressMvpView>("onAddDeliveryAddressSuccess", SkipStrategy::class.java) {
        override fun apply(view: DeliveryAddressMvpView) {view.onAddDeliveryAddressSuccess(deliveryAddress) }
    }}
