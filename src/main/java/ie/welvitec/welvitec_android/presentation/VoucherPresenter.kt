/*
 * Sends a voucher code for this presenter's order and payment ids to the order REST service, then
 * reports the first returned data item or the error to the view.
 */
package ie.welvitec.welvitec_android.presentation

import com.arellomobile.mvp.InjectViewState

import ie.welvitec.welvitec_android.model.ServerError
import ie.welvitec.welvitec_android.presentation.view.VoucherMvpView
import ie.welvitec.welvitec_android.service.rest.OrderRestServiceRx

import io.reactivex.functions.Consumer

import org.koin.standalone.inject

import timber.log.Timber

@InjectViewState
class VoucherPresenter(private val mPaymentId: Int, private val mOrderId: Int, private val restaurantId: Long) :
    BasePresenter<VoucherMvpView>() {

    private val mOrderRestService by inject<OrderRestServiceRx>()

    fun applyVoucher(voucherCode: String) {
        // The response is mapped to its data list, and only that list's first element goes to
        // onApplyVoucherSuccess.
        rxExecutor.execute(mOrderRestService.applyVoucherCodeToOrder(mOrderId,
            voucherCode,
            mPaymentId,
            "").map { it.data }, Consumer { viewState.onApplyVoucherSuccess(it.first()) }, Consumer {
            // Server errors are logged with both the user and developer messages before any view
            // callback.
            if (it is ServerError) {
                val message = String.format("voucher applying failed on server.\nuserMsg: '%s'\n'devMsg: '%s'\nstack: '%s'",
                    it.message,
                    it.response.developerMessage,
                    it.stackTrace)
                Timber.e(message)
            }
            // Errors that isUnauthorized accepts never reach onApplyVoucherFailed.
            if (!isUnauthorized(it)) {
                viewState.onApplyVoucherFailed(it)
            }
        })
    }
}
