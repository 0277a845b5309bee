/*
 * Declares the order-history outcomes: a list of past orders, which the view keeps showing, or a
 * one-off failure.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel

interface HistoryMvpView : BaseMvpVeiw{

    /**
     * AddToEndSingleStrategy keeps only the newest list for replay, so a re-attached view sees the
     * latest history.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onLoadHistorySuccess(result: List<PreviousOrderDmServerModel>)

    @StateStrategyType(SkipStrategy::class)
    fun onLoadHistoryFailed(throwable: Throwable)

}
