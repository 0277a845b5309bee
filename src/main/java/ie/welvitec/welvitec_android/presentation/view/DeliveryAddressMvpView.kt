/*
 * Declares the two outcomes of adding or changing a delivery address; the type-level SkipStrategy
 * applies to both, so neither is replayed to views that attach later.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel

@StateStrategyType(SkipStrategy::class)
interface DeliveryAddressMvpView : BaseMvpVeiw {
    fun onAddDeliveryAddressSuccess(deliveryAddress: DeliveryAddressServerModel)
    fun onChangeDeliveryAddressFailed(throwable: Throwable)
}
