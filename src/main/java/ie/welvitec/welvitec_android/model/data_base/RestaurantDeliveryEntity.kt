/*
 * Holds one restaurant's delivery listing (ids, open and zone flags, ratings, distance, menu,
 * currency, cuisines, tips), with details attached after construction.
 */
package ie.welvitec.welvitec_android.model.data_base

import java.util.ArrayList

data class RestaurantDeliveryEntity(
    val virtualRestaurantId: Long,
    val physicalRestaurantId: Long,
    val name: String,
    val menuVersionNumber: Long,
    val isOpen: Boolean,
    val userOutsideDeliveryZone: Boolean,
    val isFreeDelivery: Boolean,
    val deliveryNote: String?,
    val generalRating: Double?,
    val generalRatingCount: Int,
    val distanceKm: Double,
    val distanceOrder: Int?,
    val userRating: Double?,
    val userRatingCount: Int,
    val skipToThisVirtualRestaurant: Boolean,
    val menuId: String,
    val menuUrl: String,
    val timeZoneCode: String,
    val requireCustomerName: Boolean,
    val versionGuid: String,
    val hasConcessionStore: Boolean?,
    val isoCurrency: String,
    val cuisineTypes: ArrayList<Cuisine>?,
    val tipsConfig: TipsConfig,
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and a copy starts
     * with null details.
     */
    var details: RestaurantDetailsEntity? = null

}
