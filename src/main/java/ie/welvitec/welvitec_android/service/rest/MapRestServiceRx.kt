/*
 * Declares the Retrofit endpoints for delivery locations: listing those near a coordinate for a
 * device, adding one, and updating one by id. Each response is wrapped in ResponseServerModel.
 */
package ie.welvitec.welvitec_android.service.rest

import ie.welvitec.welvitec_android.model.net.DataDeliveryServerModel
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel
import ie.welvitec.welvitec_android.model.net.ResponseServerModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MapRestServiceRx {

    /**
     * Latitude and longitude go as separate query parameters whose names carry a Coordinates
     * prefix.
     */
    @GET("/Map/DeliveryLocations")
    fun getDeliveryLocations(@Query("DeviceId") deviceId: String,
                             @Query("Coordinates.Latitude") latitude: Double,
                             @Query("Coordinates.Longitude") longitude: Double): Observable<ResponseServerModel<DataDeliveryServerModel>>

    @POST("/Map/DeliveryLocation")
    fun addDeliveryLocation(@Body deliveryAddressServerModel: DeliveryAddressServerModel): Observable<ResponseServerModel<Int>>

    /**
     * The id fills the path segment and the model travels as the body, while Void data means only
     * the response wrapper carries information.
     */
    @PUT("/Map/DeliveryLocation/{DeliveryLocationId}")
    fun updateDeliveryLocation(@Path("DeliveryLocationId") deliveryLocationId: Int,
                               @Body deliveryAddressServerModel: DeliveryAddressServerModel): Observable<ResponseServerModel<Void>>
}
