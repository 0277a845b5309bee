/*
 * Declares the wallet screen's payment-account callbacks and how the state holder keeps each one.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ie.welvitec.welvitec_android.model.net.PaymentAccountServerModel

interface WalletMvpView : BaseMvpVeiw {


    /**
     * The only method here kept for replay; a recreated view gets the last account list even if a
     * later load or delete failed.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onLoadPaymentAccountsSuccess(paymentAccounts: List<PaymentAccountServerModel>)

    @StateStrategyType(SkipStrategy::class)
    fun onLoadPaymentAccountFailed(throwable: Throwable?)


    @StateStrategyType(SkipStrategy::class)
    fun onDeletePaymentAccountSuccess(defaultPaymentTypeWasDeleted: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun onDeletePaymentAccountFailed(throwable: Throwable?)

}
