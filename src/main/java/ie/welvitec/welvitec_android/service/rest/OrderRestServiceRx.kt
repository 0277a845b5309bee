/*
 * Declares the order endpoints of a REST backend as a Retrofit interface. Each method returns an
 * RxJava Observable that makes its HTTP call when subscribed. The reply is decoded into
 * ResponseServerModel around the endpoint's payload, or Void when no payload is expected. Lookups
 * use GET, while order actions use POST with their values in the query string and a request model
 * or empty string as the body.
 */
package ie.welvitec.welvitec_android.service.rest

import ie.welvitec.welvitec_android.model.net.ApplyCodeToOrder
import ie.welvitec.welvitec_android.model.net.ResponseServerModel
import ie.welvitec.welvitec_android.model.net.SaveOrderResponseDmServerModel
import ie.welvitec.welvitec_android.model.net.SubmitOrderResponseDm
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel
import ie.welvitec.welvitec_android.model.request.RequestOrderServerModel
import ie.welvitec.welvitec_android.model.request.RequestSubmitOrderServerModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OrderRestServiceRx {

    /**
     * Paging is by count and skip: for example, count 10 with skip 10 asks for the second page of
     * ten. Retrofit leaves a null deliveryType out of the query.
     */
    @GET("/Order/Orders")
    fun getOrders(@Query("count") count: Int,
                  @Query("skip") skip: Int,
                  @Query("deliveryType") type: Int?):Observable<ResponseServerModel<List<PreviousOrderDmServerModel>>>

    @GET("/Order/Order")
    fun getPreviousOrder(@Query("orderId") orderId: Int):Observable<ResponseServerModel<PreviousOrderDmServerModel>>

    /**
     * The leading slash makes Retrofit resolve the path against the base URL's host root.
     * emptyBody defaults to an empty string so that Kotlin callers can leave it out.
     */
    @POST("/Order/HideOrder")
    fun hideOrder(@Query("OrderId") orderId: Int,
                  @Body emptyBody: String = ""): Observable<ResponseServerModel<Void>>

    @POST("/Order/RateOrder")
    fun rateOrder(@Query("OrderId") orderId: Int,
                  @Query("rating") rating: Int,
                  @Body emptyBody: String = ""): Observable<ResponseServerModel<Void>>

    @POST("/Order/ApplyVoucherCodeToOrder")
    fun applyVoucherCodeToOrder(@Query("OrderId") orderId: Int,
                                @Query("voucherCode") voucherCode: String,
                                @Query("paymentAccountId") paymentAccountId: Int,
                                @Body emptyBody: String = ""): Observable<ResponseServerModel<MutableList<ApplyCodeToOrder>>>

    @POST("/Order/UpdateTip")
    fun updateTip(@Query("OrderId") orderId: Int,
                  @Query("newTipAmount") newTipAmount: Double,
                  @Body emptyBody: String = ""): Observable<ResponseServerModel<Void>>

    @POST("/Order/CancelOrder")
    fun cancelOrder(@Query("OrderId") orderId: Int,
                    @Body emptyBody: String = ""): Observable<ResponseServerModel<Void>>

    /**
     * Creation and submission send their request model as the serialized body instead of using
     * query parameters.
     */
    @POST("/Order/Order")
    fun createOrder(@Body requestOrderServerModel: RequestOrderServerModel): Observable<ResponseServerModel<SaveOrderResponseDmServerModel>>

    @POST("/Order/SubmitOrder")
    fun submitOrder(@Body requestSubmitOrderServerModel: RequestSubmitOrderServerModel): Observable<ResponseServerModel<SubmitOrderResponseDm>>
}
