/*
 * Submits an order as soon as a view first attaches, then sends the server result to view-state
 * callbacks: success, failure, or a redirect to external payment. A successful submit response is
 * kept in a field, so later redirect checks can fetch the order again and pass its state, together
 * with that stored response, to the view. Cancel and rate requests go through the same rxExecutor:
 * a non-success body becomes a ServerError and a thrown error goes straight to the matching
 * failure callback.
 */
package ie.welvitec.welvitec_android.presentation

import android.text.TextUtils
import com.arellomobile.mvp.InjectViewState
import com.google.gson.Gson
import ie.welvitec.welvitec_android.model.ServerError
import ie.welvitec.welvitec_android.model.net.SubmitOrderResponseDm
import ie.welvitec.welvitec_android.model.request.RequestSubmitOrderServerModel
import ie.welvitec.welvitec_android.presentation.view.SubmitOrderMvpView
import ie.welvitec.welvitec_android.service.rest.OrderRestServiceRx
import ie.welvitec.welvitec_android.service.rest.SharingRestServiceRx
import io.reactivex.functions.Consumer
import org.koin.standalone.inject
import timber.log.Timber

@InjectViewState
class SubmitOrderPresenter(val orderId: Int, private val paymentId: Int, private val chefNotes: String) : BasePresenter<SubmitOrderMvpView>() {
    private val mOrderRestService: OrderRestServiceRx by inject()
    private val mSharingRestService: SharingRestServiceRx by inject()
    /**
     * Set only when the submit call returns a success body. It stays null after a failure, so
     * checkRedirectOrderState and onReCheckOrderStatus do nothing until a submit has succeeded.
     */
    private var mSubmitOrderResponse: SubmitOrderResponseDm? = null

    override
    fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Moxy calls onFirstViewAttach once per presenter, so a view that is recreated and
        // reattached does not send the order a second time.
        submitOrder()
    }

    private fun submitOrder() {
        val requestSubmitOrderServerModel = RequestSubmitOrderServerModel()
        requestSubmitOrderServerModel.setChefNote(chefNotes)
        requestSubmitOrderServerModel.setOrderId(orderId)
        requestSubmitOrderServerModel.setPaymentAccountId(paymentId)
        Timber.d("Submitting Order: $orderId, using payment id: $paymentId ")
        rxExecutor.execute(
                mOrderRestService.submitOrder(requestSubmitOrderServerModel),
                Consumer { orderResponseModelServerModel ->
                    if (orderResponseModelServerModel.isSuccess) {

                        val order = orderResponseModelServerModel.data
                        mSubmitOrderResponse = order
                        // A redirect URI means payment continues outside the app. Returning here
                        // skips both clearing the stored tip item and the success callback.
                        if (order.hasRedirectUri()) {
                            Timber.d("Redirecting user to url with response ${Gson().toJson(order)}")
                            viewState.showExternalPayments(order.redirectUri)
                            return@Consumer
                        }
                        Timber.d("Order submitted with response ${Gson().toJson(order)}")
                        // The stored restaurant tip item is cleared only on a success that has no
                        // redirect.
                        preferences.removeStoredRestaurantTipItem()
                        viewState.onSubmitOrderSuccess(order)
                    } else {
                        Timber.d("Order Failed 1 with response ${Gson().toJson(orderResponseModelServerModel)}")
                        viewState.onSubmitOrderFailed(ServerError(orderResponseModelServerModel))
                    }
                }, Consumer<Throwable> { e ->
            Timber.d("Order Failed 2 with response ${Gson().toJson(e)}")
            viewState.onSubmitOrderFailed(e)
        })
    }

    fun cancelOrder() {
        rxExecutor.execute(mOrderRestService.cancelOrder(orderId, ""),
                Consumer { responseServerModel ->
                    if (responseServerModel.isSuccess) {
                        viewState.onCancelOrderSuccess(responseServerModel)
                    } else {
                        viewState.onCancelOrderFailed(ServerError(responseServerModel))
                    }
                }, Consumer<Throwable> { e -> viewState.onCancelOrderFailed(e) })
    }

    fun rateApp(rating: Int) {
        rxExecutor.execute(mSharingRestService.rateApp(rating, ""),
                Consumer { responseServerModel ->
                    if (responseServerModel.isSuccess) {
                        viewState.onRateAppSuccess()
                    } else {
                        viewState.onRateAppFailed(ServerError(responseServerModel))
                    }
                }, Consumer<Throwable> { e -> viewState.onRateAppFailed(e) })
    }

    fun addTip(tipAmount: Double) {
        // The success result is ignored and the view is never told the outcome; errors go only to
        // isUnauthorized.
        rxExecutor.execute(mOrderRestService.updateTip(orderId, tipAmount, ""),
                Consumer { _ -> },
                Consumer<Throwable> { e -> isUnauthorized(e) })
    }

    fun checkRedirectOrderState() {

        // The local copy lets the null check smart-cast and gives the callback a fixed reference,
        // even if the field is reassigned before the response arrives.
        val submitOrderResponseDmCopy = mSubmitOrderResponse
        if (submitOrderResponseDmCopy != null && !TextUtils.isEmpty(submitOrderResponseDmCopy.redirectUri)) {
            viewState.onShowLoader()
            rxExecutor.execute(mOrderRestService.getPreviousOrder(orderId),
                    Consumer { getOrderServerModelResponseServerModel ->
                        Timber.d("Getting order placed with response ${Gson().toJson(getOrderServerModelResponseServerModel.data)}")
                        viewState.handleRedirectOrderState(getOrderServerModelResponseServerModel.data.orderState, submitOrderResponseDmCopy)
                    }, Consumer<Throwable> { e ->
                if (!isUnauthorized(e))
                    Timber.d("Getting unauthorized exception with response ${Gson().toJson(e)}")
                // This runs whether or not isUnauthorized returned true; only the log line depends
                // on it.
                viewState.onSubmitOrderFailed(e)
            })
        }
    }

    /**
     * Unlike checkRedirectOrderState, this skips the redirect URI check and the loader. On error
     * it shows a pop-up instead of the failure callback.
     */
    fun onReCheckOrderStatus() {
        mSubmitOrderResponse?.let {
            val submitOrderResponseDmCopy = it
            rxExecutor.execute(mOrderRestService.getPreviousOrder(orderId),
                    Consumer { getOrderServerModelResponseServerModel -> viewState.handleRedirectOrderState(getOrderServerModelResponseServerModel.data.orderState, submitOrderResponseDmCopy) },
                    Consumer<Throwable> { _ -> viewState.onShowPopUp() })
        }
    }

}
