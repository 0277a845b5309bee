/*
 * Declares the Retrofit endpoints for sharing, account and app-config calls, each returning an
 * RxJava Observable whose payload is wrapped in ResponseServerModel. Retrofit builds the
 * implementation from the annotations: simple arguments become query parameters, and any @Body
 * argument becomes the request body.
 */
package ie.welvitec.welvitec_android.service.rest

import ie.welvitec.welvitec_android.model.net.AppConfigServerModel
import ie.welvitec.welvitec_android.model.net.NotifyBumpServerModel
import ie.welvitec.welvitec_android.model.net.PhoneDataServerModel
import ie.welvitec.welvitec_android.model.net.ResponseServerModel
import ie.welvitec.welvitec_android.model.net.SmsShareContactViewServerModel
import ie.welvitec.welvitec_android.model.request.UpdateFcmTokenRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SharingRestServiceRx {

    /**
     * All phone numbers go in the single smsShareContacts query string, and type carries the flag;
     * the body may be null.
     */
    @POST("/Sharing/SmsShare")
    fun shareSMS(@Query("smsShareContacts") phoneNumbers: String,
                 @Query("type") flag: Int,
                 @Body param: String?): Observable<ResponseServerModel<Void>>

    /**
     * The payload is the remaining invite count as an Int.
     */
    @GET("/Sharing/SmsShareRemainingInvites")
    fun getNumberOfRemainingInvites(): Observable<ResponseServerModel<Int>>

    /**
     * The whole UpdateFcmTokenRequest is sent as the body of a PUT to the ApnToken path.
     */
    @PUT("/Account/ApnToken")
    fun putApnToken(@Body updateFcmTokenRequest: UpdateFcmTokenRequest): Observable<ResponseServerModel<Void>>

    /**
     * Each map entry becomes its own query parameter next to orderId, with the value converted to
     * a string.
     */
    @POST("/Sharing/DuringOrderSmsShare")
    fun duringorderSmsShare(@Query("orderId") intExtra: Int, @Body param: String, @QueryMap phoneNumbers: Map<String, SmsShareContactViewServerModel?>?): Observable<ResponseServerModel<Void>>

    /**
     * The dotted names put both coordinates under one Coordinates prefix in the query string; the
     * reply carries a NotifyBumpServerModel.
     */
    @POST("/Sharing/Bump")
    fun notifyServerOfBump(@Query("orderId") orderId: Int,
                           @Query("Coordinates.Latitude") latitude: Double,
                           @Query("Coordinates.Longitude") longitude: Double,
                           @Body body: String?): Observable<ResponseServerModel<NotifyBumpServerModel>>

    @POST("/Sharing/RateApp")
    fun rateApp(@Query("rating")rating: Int,
                @Body body: String?): Observable<ResponseServerModel<Void>>

    @POST("/Account/Contact")
    fun contactUs(@Query("email") email: String,
                  @Query("message") message: String,
                  @Body body: String?): Observable<ResponseServerModel<Void>>

    @GET("/Account/AppConfig")
    fun getAppConfig(): Observable<ResponseServerModel<AppConfigServerModel>>

    @GET("/Account/PhoneUs")
    fun phoneUs(): Observable<ResponseServerModel<PhoneDataServerModel>>

}
