/*
 * Declares the order submission, cancellation, rating and redirect callbacks a view must handle,
 * with each annotation choosing whether the view state replays or drops the call.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ie.welvitec.welvitec_android.model.net.ResponseServerModel
import ie.welvitec.welvitec_android.model.net.SubmitOrderResponseDm

interface SubmitOrderMvpView : BaseMvpVeiw {

    /**
     * Submit and cancel results use AddToEndSingleStrategy, so a re-attached view receives the
     * latest of each kind again.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onSubmitOrderSuccess(response: SubmitOrderResponseDm)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onSubmitOrderFailed(throwable: Throwable)

    /**
     * SkipStrategy: a redirect issued while no view is attached is dropped.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showExternalPayments(redirectUrl:String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onCancelOrderSuccess(response: ResponseServerModel<Void>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onCancelOrderFailed(throwable: Throwable)

    @StateStrategyType(SkipStrategy::class)
    fun onRateAppSuccess()

    @StateStrategyType(SkipStrategy::class)
    fun onRateAppFailed(throwable: Throwable)

    /**
     * Only the latest orderState and order pair is kept for replay.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun handleRedirectOrderState(orderState: Int,order:SubmitOrderResponseDm)

    @StateStrategyType(SkipStrategy::class)
    fun onShowLoader()

    @StateStrategyType(SkipStrategy::class)
    fun onShowPopUp()
}
