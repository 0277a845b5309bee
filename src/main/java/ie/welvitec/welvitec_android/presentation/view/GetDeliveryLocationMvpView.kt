/*
 * Declares how a delivery-location load ends: a ResponseServerModel wrapping
 * DataDeliveryServerModel on success, or the Throwable on failure. Each result is shown only by
 * views attached when it arrives.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ie.welvitec.welvitec_android.model.net.DataDeliveryServerModel
import ie.welvitec.welvitec_android.model.net.ResponseServerModel

interface GetDeliveryLocationMvpView: BaseMvpVeiw{
    @StateStrategyType(SkipStrategy::class)
    fun onDeliveryLocationLoadFailed(throwable: Throwable)

    @StateStrategyType(SkipStrategy::class)
    fun onDeliveryLocationLoadSuccess(response: ResponseServerModel<DataDeliveryServerModel>)
}
