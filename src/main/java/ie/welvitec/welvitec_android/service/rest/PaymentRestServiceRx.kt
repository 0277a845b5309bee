/*
 * Declares the payment-account endpoints as a Retrofit interface that returns RxJava Observables
 * wrapped in ResponseServerModel. A card account can be created from card details or from a Stripe
 * token, and accounts can be listed, made default or deleted.
 */
package ie.welvitec.welvitec_android.service.rest

import ie.welvitec.welvitec_android.model.net.PaymentAccountServerModel
import ie.welvitec.welvitec_android.model.net.ResponseServerModel
import ie.welvitec.welvitec_android.model.request.RequestCardPaymentAccountServerModel
import ie.welvitec.welvitec_android.model.request.RequestCardPaymentAccountUsingStripeTokenServerModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PaymentRestServiceRx {

    @POST("/Payment/CardPaymentAccount")
    fun createCardPaymentAccount(@Body cardPaymentAccountServerModel: RequestCardPaymentAccountServerModel): Observable<ResponseServerModel<Int>>

    @POST("/Payment/CardPaymentAccountUsingStripeToken")
    fun createCardPaymentAccountUsingStripeToken(@Body paymentAccountUsingStripeToken: RequestCardPaymentAccountUsingStripeTokenServerModel): Observable<ResponseServerModel<Int>>

    /**
     * The account to delete is identified only by the PaymentAccountId query parameter, since this
     * DELETE carries no body.
     */
    @DELETE("/Payment/PaymentAccount")
    fun deletePaymentAccount(@Query("PaymentAccountId") paymentAccountId: Int): Observable<ResponseServerModel<Void>>

    @GET("/Payment/PaymentAccounts")
    fun getPaymentAccounts(): Observable<ResponseServerModel<List<PaymentAccountServerModel>>>

    /**
     * Selects the account by query parameter, and emptyBody defaults to an empty string so callers
     * can omit it.
     */
    @POST("/Payment/SetDefaultPaymentAccount")
    fun setDefaultPaymentAccount(@Query("PaymentAccountId") paymentAccountId: Int,
                                 @Body emptyBody: String = ""): Observable<ResponseServerModel<Void>>
}
