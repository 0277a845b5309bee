/*
 * Declares Retrofit calls for place autocomplete search and for place details, each taking the
 * full endpoint URL and an API key as parameters.
 */
package ie.welvitec.welvitec_android.service.rest

import ie.welvitec.welvitec_android.model.net.place.PlaceDetails
import ie.welvitec.welvitec_android.model.net.place.Places
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface GooglePlacesApi {

    @GET
    fun findPlace(@Url url: String,
                  @Query("input") query: String,
                  @Query("location") location: String,
                  @Query("radius") radius: Int,
                  @Query("language") language: String,
                  @Query("key") apiKey: String): Observable<Places>

    @GET
    fun getPlaceDetail(@Url url: String,
                       @Query("placeid") query: String,
                       @Query("fields") fields: String,
                       @Query("key") apiKey: String): Observable<PlaceDetails>

    /**
     * These absolute endpoints are passed as the url argument of the calls above.
     */
    companion object {
        const val FIND_PLACE_BASE_URL = "https://maps.googleapis.com/maps/api/place/autocomplete/json"
        const val GET_DETAILS_BASE_URL = "https://maps.googleapis.com/maps/api/place/details/json"

    }
}
