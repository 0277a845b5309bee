/*
 * Declares the callbacks a previous-orders screen receives, and sets per method whether a result
 * is replayed to a screen that attaches later.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel

interface PreviousOrderMvpView : BaseMvpVeiw {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onLoadPreviousOrdersSuccess(previousOrders: List<PreviousOrderDmServerModel>)

    /**
     * Load errors reach only views attached at that moment.
     */
    @StateStrategyType(SkipStrategy::class)
    fun onLoadPreviousOrderFailed(throwable: Throwable)
}
