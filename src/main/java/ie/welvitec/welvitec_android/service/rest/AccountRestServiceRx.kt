/*
 * Declares the account HTTP endpoints as a Retrofit interface whose calls come back as RxJava
 * Observables, so callers can chain server requests into reactive streams. Each result is wrapped
 * in ResponseServerModel, and a Void type argument marks calls whose payload is not read. Because
 * every path begins with a slash, Retrofit resolves it against the host root of the base URL and
 * drops any path the base URL carries.
 */
package ie.welvitec.welvitec_android.service.rest

import ie.welvitec.welvitec_android.model.ConfigPhoneNumberModel
import ie.welvitec.welvitec_android.model.net.AccountDetailServerModel
import ie.welvitec.welvitec_android.model.net.PaymentAccountServerModel
import ie.welvitec.welvitec_android.model.net.ResponseServerModel
import ie.welvitec.welvitec_android.model.request.PutStringServerModel
import ie.welvitec.welvitec_android.model.request.RequestCodeSmsServerModel
import ie.welvitec.welvitec_android.model.request.RequestLoginUsingPhoneNumberServerModel
import ie.welvitec.welvitec_android.model.request.RequestPutDefaultTipPercentageServerModel
import ie.welvitec.welvitec_android.model.request.RequestPutFlagServerModel
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface AccountRestServiceRx {

    /**
     * Coordinates go out as query parameters with literal dotted names, for example
     * ?coordinates.latitude=53.3&coordinates.longitude=-6.2.
     */
    @GET("/Account/PhoneNumberConfig")
    fun getFormatPhoneNumber(@Query("coordinates.latitude") latitude: Double,
                             @Query("coordinates.longitude") longitude: Double): Observable<ResponseServerModel<ConfigPhoneNumberModel>>

    @POST("/Account/RequestPhoneLoginCodeSms")
    fun requestCodeSms(@Body codeSmsServerModel: RequestCodeSmsServerModel): Observable<ResponseServerModel<Int>>

    /**
     * Only this method wraps the body in retrofit2.Response, so the caller can read the HTTP
     * status code and headers as well as the parsed body.
     */
    @POST("/Account/LoginUsingPhoneNumber")
    fun loginUsingPhoneNumber(@Body loginUsingPhoneNumberServerModel: RequestLoginUsingPhoneNumberServerModel): Observable<Response<ResponseServerModel<String>>>

    /**
     * apnToken defaults to an empty string rather than null, so Retrofit still sends it as an
     * empty apnToken= parameter, whereas a null value would drop it from the URL.
     */
    @POST("/Account/LoginUsingToken")
    fun loginUsingToken(@Query("token") token: String,
                        @Query("apnToken") apnToken: String = "",
                        @Body emptyBody: String = ""): Observable<ResponseServerModel<Void>>

    @GET("/Account/AccountDetails")
    fun getAccountdetails(): Observable<ResponseServerModel<AccountDetailServerModel>>

    @PUT("/Account/CustomerName")
    fun putCustomerName(@Body putCustomerName: PutStringServerModel.CustomerName): Observable<ResponseServerModel<Void>>

    @PUT("/Account/EmailAddress")
    fun putEmailAddress(@Body putEmailAddress: PutStringServerModel.EmailAddress): Observable<ResponseServerModel<Void>>

    @PUT("/Account/DefaultTipPercentage")
    fun putDefaultTipPercentage(@Body tipPercentageServerModel: RequestPutDefaultTipPercentageServerModel): Observable<ResponseServerModel<Void>>

    @PUT("/Account/DisplayTipOption")
    fun putFlagDisplayTipOption(@Body putFlagServerModel: RequestPutFlagServerModel): Observable<ResponseServerModel<Void>>

    /**
     * The language id travels as a query parameter, and the body is only the default empty string.
     */
    @PUT("/Account/Language")
    fun putAccountLanguage(@Query("id") id: String,
                           @Body emptyBody: String = ""): Observable<ResponseServerModel<Void>>

    @POST("/Account/LogOff")
    fun logout(@Body emptyBody: String = ""): Observable<ResponseServerModel<Void>>

    /**
     * Unlike putEmailAddress, this sends the address as an Email query parameter rather than as a
     * request body.
     */
    @POST("/Account/SetEmailAddress")
    fun submitEmailAddress(@Query(value = "Email") email: String): Observable<ResponseServerModel<Void>>

    @POST("/Account/DismissWelvitecDataSharingMessage")
    fun dismissWelvitecDataSharingMessage(): Observable<ResponseServerModel<Void>>

    @GET("/Payment/PaymentAccounts")
    fun getPaymentAccounts():Observable<ResponseServerModel<List<PaymentAccountServerModel>>>

    /**
     * The consent choice is encoded in the path as true or false, so confirming and denying are
     * separate methods with no payload.
     */
    @PUT("/Account/consent/true")
    fun confirmConsent(@Body emptyBody: String = ""): Observable<ResponseServerModel<Void>>

    @PUT("/Account/consent/false")
    fun denyConsent(@Body emptyBody: String = ""): Observable<ResponseServerModel<Void>>

    /**
     * emptyBody has no default here, so callers must pass it explicitly.
     */
    @PUT("/Account/OverAlcoholAgeLimit/true")
    fun agreeOldEnoughToHaveAlcohol(@Body emptyBody : String) : Observable<ResponseServerModel<Void>>

    @PUT("/Account/PushNotificationsPromotionsEnabledFlag")
    fun putFlagPushNotificationsPromotions(@Body putFlagServerModel: RequestPutFlagServerModel): Observable<ResponseServerModel<Void>>

    @PUT("/Account/SmsPromotionsEnabledFlag")
    fun putFlagSmsPromotions(@Body putFlagServerModel: RequestPutFlagServerModel): Observable<ResponseServerModel<Void>>
}
