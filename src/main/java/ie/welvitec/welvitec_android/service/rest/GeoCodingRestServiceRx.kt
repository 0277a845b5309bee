/*
 * Declares a Retrofit GET that reverse geocodes a latlng string, limited by result_type, and
 * returns the GeoResponse as an Observable.
 */
package ie.welvitec.welvitec_android.service.rest

import ie.welvitec.welvitec_android.model.net.geo.GeoResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface GeoCodingRestServiceRx {
    @GET("/maps/api/geocode/json")
    fun getGeoCodeByLocation(@Query("latlng") location: String , @Query("result_type") resultType: String): Observable<GeoResponse>
}
