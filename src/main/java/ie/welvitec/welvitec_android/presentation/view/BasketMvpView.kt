/*
 * Declares the basket screen's view callbacks, each tagged with the strategy that decides whether
 * the view state queues the call for views that attach later. The commands in BasketMvpView$$State
 * pass the same strategy classes, so a change to an annotation here must be matched there.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ie.welvitec.welvitec_android.model.net.ApplyCodeToOrder
import ie.welvitec.welvitec_android.model.net.PaymentAccountServerModel
import ie.welvitec.welvitec_android.model.net.SaveOrderResponseDmServerModel

interface BasketMvpView : BaseMvpVeiw {
    /**
     * SingleStateStrategy clears every queued command before adding this one, so after age
     * confirmation a reattaching view replays only this call until another queued call arrives.
     */
    @StateStrategyType(SingleStateStrategy::class)
    fun onAgeConfirmationAgree()

    @StateStrategyType(SkipStrategy::class)
    fun onLoadPaymentAccountsSuccess(paymentAccounts: List<PaymentAccountServerModel>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onCreateOrderSuccess(order: SaveOrderResponseDmServerModel)

    @StateStrategyType(SkipStrategy::class)
    fun onCreateOrderFailed(throwable: Throwable)

    @StateStrategyType(SkipStrategy::class)
    fun addVoucher(orderId: Int)

    /**
     * The voucher may be null and is passed on unchanged. Only the latest result stays queued for
     * replay.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onApplyVoucherSuccess(voucher: ApplyCodeToOrder?)

    @StateStrategyType(SkipStrategy::class)
    fun submitOrder(orderId: Int)

    @StateStrategyType(SkipStrategy::class)
    fun closeBasketScreen()
}
