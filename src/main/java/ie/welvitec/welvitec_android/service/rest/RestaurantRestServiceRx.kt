/*
 * Declares the Retrofit endpoints for restaurant data as RxJava streams: cuisine types, pickup and
 * delivery restaurant summaries and details, menus, pre-order delivery slots, favourites, user
 * ratings and hiding a favourite. Retrofit builds the implementation. Each call returns an
 * Observable that emits the decoded server model, except the one write with no result, which
 * returns a Completable. Most results arrive wrapped in ResponseServerModel; the menu fetched by
 * URL is the only one decoded without that wrapper. With the RxJava adapter, no request is sent
 * until a caller subscribes.
 */
package ie.welvitec.welvitec_android.service.rest

import ie.welvitec.welvitec_android.model.net.FavoritesDataServerModel
import ie.welvitec.welvitec_android.model.net.RequestDeliveryRestaurantsDetails
import ie.welvitec.welvitec_android.model.net.ResponseServerModel
import ie.welvitec.welvitec_android.model.net.UserRatingServerModel
import ie.welvitec.welvitec_android.model.net.menu.MenuServerModel
import ie.welvitec.welvitec_android.model.net.restaurant.CuisineTypeServerModel
import ie.welvitec.welvitec_android.model.net.restaurant.DeliveryRestaurantDetails
import ie.welvitec.welvitec_android.model.net.restaurant.DeliveryRestaurantSummary
import ie.welvitec.welvitec_android.model.net.restaurant.PickupRestaurantDetails
import ie.welvitec.welvitec_android.model.net.restaurant.PickupRestaurantSummary
import ie.welvitec.welvitec_android.model.request.RequestPickupRestaurantDetailsList
import ie.welvitec.welvitec_android.view.pre_order_view_slots.DeliverySlot

import io.reactivex.Completable
import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Every path here begins with a slash, so Retrofit resolves it from the host root of the base URL
 * and drops any path segment the base URL carries.
 */
interface RestaurantRestServiceRx {

    @GET("/Restaurant/CuisineTypes")
    fun getCuisineTypes(): Observable<ResponseServerModel<List<CuisineTypeServerModel>>>

    /**
     * Results are paged with skip and count, so skip 20 with count 10 asks for the third page of
     * ten. The dotted names are sent literally as query keys, giving
     * Coordinates.Latitude=...&Coordinates.Longitude=....
     */
    @GET("/Restaurant/PickupPhysicalRestaurantSummariesFromCoordinates")
    fun pickupPhysicalRestaurantSummariesFromCoordinates(@Query("Coordinates.Latitude") latitude: Double,
                                                         @Query("Coordinates.Longitude") longitude: Double,
                                                         @Query("skip") skip: Int,
                                                         @Query("count") count: Int): Observable<ResponseServerModel<List<PickupRestaurantSummary>>>

    /**
     * The restaurant ids travel in the request body rather than the query string, so a long id
     * list does not lengthen the URL.
     */
    @POST("/Restaurant/PickupRestaurantDetailsList")
    fun pickupRestaurantDetailsList(@Body requestIdList:RequestPickupRestaurantDetailsList): Observable<ResponseServerModel<List<PickupRestaurantDetails>>>

    /**
     * This endpoint combines both styles: the delivery location goes in the query string and the
     * restaurant ids in the body.
     */
    @POST("/Restaurant/DeliveryRestaurantDetailsList")
    fun deliveryRestaurantDetailsList(@Query("DeliveryLocationId") deliveryLocationId: Int, @Body requestIdList: RequestDeliveryRestaurantsDetails): Observable<ResponseServerModel<List<DeliveryRestaurantDetails>>>

    @GET("/Restaurant/DeliveryRestaurantSummaries")
    fun deliveryRestaurantSummaries(@Query("DeliveryLocationId") deliveryLocationId: Int,
                                    @Query("Coordinates.Latitude") latitude: Double,
                                    @Query("Coordinates.Longitude") longitude: Double,
                                    @Query("skip") skip: Int,
                                    @Query("count") count: Int): Observable<ResponseServerModel<List<DeliveryRestaurantSummary>>>

    /**
     * Three overloads share the name getMenu, and Kotlin picks one by argument types. (Long, Long)
     * fetches by restaurant id and menu version, (String, String) fetches by menu id and version
     * GUID, and a single String fetches by full URL.
     */
    @GET("/Restaurant/Menu/{VirtualRestaurantId}")
    fun getMenu(@Path("VirtualRestaurantId") virtualRestaurantId: Long,
                @Query("MenuVersionNumber") menuVersionNumber: Long): Observable<ResponseServerModel<MenuServerModel>>

    @GET("/Restaurant/MenuFromMenuId/{menuId}")
    fun getMenu(@Path("menuId") menuId: String,
                @Query("versionguid") versionGuid: String): Observable<ResponseServerModel<MenuServerModel>>

    @GET
    fun getMenu(@Url menuUrl: String): Observable<MenuServerModel>


    @GET("/restaurant/DeliverySlots/{PhysicalRestaurantId}")
    fun requestPreOrderSlots(@Path("PhysicalRestaurantId") physicalRestaurantId: Long, @Query("deliveryType") deliveryType: Int): Observable<ResponseServerModel<List<DeliverySlot>>>

    /**
     * Each map entry becomes one query parameter named by its key, so the caller's keys decide
     * which parameter names the server sees; an empty map sends no parameters.
     */
    @GET("/Restaurant/Menus")
    fun getMultipleMenu(@QueryMap restaurantId : Map<String,Int>): Observable<ie.welvitec.welvitec_android.model.net.ResponseServerModel<List<ie.welvitec.welvitec_android.model.net.menu.MenuServerModel>>>

    @GET("/Restaurant/PickupRestaurantDetails/{PhysicalRestaurantId}")
    fun pickupRestaurantDetails(@Path("PhysicalRestaurantId") pickupRestaurantId: Long): Observable<ResponseServerModel<PickupRestaurantDetails>>

    @GET("/Restaurant/DeliveryRestaurantDetails/{VirtualRestaurantId}")
    fun deliveryRestaurantDetails(@Path("VirtualRestaurantId") deliveryRestaurantId: Long, @Query("DeliveryLocationId") deliveryLocationId: Int): Observable<ResponseServerModel<DeliveryRestaurantDetails>>

    @GET("/Restaurant/Favourites")
    fun getFavorites(): Observable<ResponseServerModel<List<FavoritesDataServerModel>>>

    @GET("/Restaurant/UserRatings")
    fun getUserRatings(): Observable<ResponseServerModel<List<UserRatingServerModel>>>

    /**
     * The Completable only signals success or error and ignores any response body; the String
     * argument is converted and sent as the request body.
     */
    @POST("/Restaurant/HideFavourite")
    fun hideFavorite(@Query("MenuItemId") menuItemId: Int, @Body param: String): Completable
}
