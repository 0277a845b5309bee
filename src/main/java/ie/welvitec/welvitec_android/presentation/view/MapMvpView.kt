/*
 * Screen contract for resolving a map location into an Address and saving it as a delivery
 * address, each with success and failure callbacks.
 */
package ie.welvitec.welvitec_android.presentation.view

import android.location.Address

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ie.welvitec.welvitec_android.model.net.ResponseServerModel

@StateStrategyType(SkipStrategy::class)
interface MapMvpView : BaseMvpVeiw {
    fun onLoadAddressSuccess(address: Address)
    fun onLoadAddressFailed(e: Throwable)
    fun onDeliveryAddressAddSuccess(response: ResponseServerModel<Int>)
    fun onDeliveryAddressAddFailed(e: Throwable)
}
