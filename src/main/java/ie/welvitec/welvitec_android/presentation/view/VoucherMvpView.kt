/*
 * Declares the callbacks for the result of applying a voucher.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ie.welvitec.welvitec_android.model.net.ApplyCodeToOrder

/**
 * Placed on the interface, this strategy covers both methods, so neither result is kept for views
 * attached later.
 */
@StateStrategyType(SkipStrategy::class)
interface VoucherMvpView : BaseMvpVeiw {

    fun onApplyVoucherSuccess(voucher : ApplyCodeToOrder)

    fun onApplyVoucherFailed(throwable: Throwable?)
}
