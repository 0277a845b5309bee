/*
 * Declares the phone-number screen callbacks and how the state holder keeps each one for views
 * attached later.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface UserPhoneNumberMvpView : BaseMvpVeiw {
    @StateStrategyType(SkipStrategy::class)
    fun onSendPhoneNumberSuccess(number: Int)

    @StateStrategyType(SkipStrategy::class)
    fun onSendPhoneNumberFailed(errorMessage: String?)

    /**
     * Kept for replay, so a recreated view still learns the login outcome; the two send results
     * are not kept.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onLoginWithSmsSuccess()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onLoginWithSmsFailed(throwable: Throwable?)
}
