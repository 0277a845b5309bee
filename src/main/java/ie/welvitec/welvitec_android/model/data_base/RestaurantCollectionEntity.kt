/*
 * Room entity that holds one row per physical restaurant in the restaurantCollection table, with
 * its virtual restaurant, distance, ratings, menu and tipping settings, plus a details field that
 * lives only in memory.
 */
package ie.welvitec.welvitec_android.model.data_base

import androidx.room.Entity
import androidx.room.Ignore

/**
 * The key is physicalRestaurantId alone, so several rows may share one virtualRestaurantId but
 * never one physical id.
 */
@Entity(primaryKeys = ["physicalRestaurantId"], tableName = "restaurantCollection")
data class RestaurantCollectionEntity(
        val physicalRestaurantId: Long,
        val virtualRestaurantId: Long,
        val virtualRestaurantName: String,
        val physicalRestaurantName: String,
        val distanceKm : Double,
        val distanceOrder: Int?,
        val menuVersionNumber: Long,
        val isOpen: Boolean,
        val skipToThisPhysicalRestaurant: Boolean,
        val generalRating: Double?,
        val generalRatingCount: Int,
        val userRating: Double?,
        val userRatingCount: Int,
        val menuId: String,
        val menuUrl: String,
        val timeZoneCode: String,
        val requireCustomerName: Boolean,
        val versionGuid: String,
        val hasConcessionStore:Boolean?,
        val isoCurrency:String,
        val cuisineTypes : ArrayList<Cuisine>?,
        val tipsConfig: TipsConfig
) {

    /**
     * Room neither stores nor loads this field, so it is null on every freshly queried row until
     * other code sets it.
     */
    @Ignore
    var details : RestaurantDetailsEntity? = null
}
