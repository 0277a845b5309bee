/*
 * Room DAO over the delivery and collection restaurant tables and their details tables. Inserts
 * replace rows whose keys clash, and clear methods empty a whole table. Queries come in blocking
 * forms (Sync and by-id) and as RxJava Single forms. restaurantDetailsByRestaurant is the only
 * method written by hand: it chooses the details table from the restaurant's pickup flag and
 * converts the row it finds to RestaurantDetails.
 */
package ie.welvitec.welvitec_android.model.data_base

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ie.welvitec.welvitec_android.dao.model.Restaurant
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails
import ie.welvitec.welvitec_android.util.toRestaurantDetails

import io.reactivex.Single

@Dao
abstract class RestaurantDao{


    /**
     * Returns null for a null restaurant. Pickup restaurants are looked up in collection details
     * by both physical and virtual id. Others are looked up in delivery details by virtual id
     * alone, which blocks the calling thread.
     */
    fun restaurantDetailsByRestaurant(restaurant: Restaurant?) : RestaurantDetails? {

        restaurant?.apply {

            if(isPickupType)
                return getCollectionDetailsById(physicalRestaurantId,virtualRestaurantId).toRestaurantDetails()
            else
                return getDeliveryDetailsById(virtualRestaurantId).toRestaurantDetails()

        }
        return null
    }

    /**
     * REPLACE deletes any row with a clashing key and inserts the new one, so inserting a
     * refreshed list again overwrites the stored entries.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertDeliveryRestaurants(restaurants: List<RestaurantDeliveryEntity>)


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertDeliveryRestaurantDetails(restaurants: List<RestaurantDeliveryDetailsEntity>)


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCollectionRestaurants(restaurants: List<RestaurantCollectionEntity>)


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCollectionRestaurantDetails(restaurants: List<RestaurantCollectionDetailsEntity>)



    @Query("SELECT * FROM restaurantDelivery")
    abstract fun getDeliveryRestaurantsSync() : List<RestaurantDeliveryEntity>

    /**
     * The Single emits the current rows once when subscribed, or an empty list if the table is
     * empty.
     */
    @Query("SELECT * FROM restaurantDelivery")
    abstract fun getDeliveryRestaurants() : Single<List<RestaurantDeliveryEntity>>


    @Query("SELECT * FROM restaurantDeliveryDetails where id=:id")
    abstract fun getDeliveryDetailsById(id:Long) : RestaurantDeliveryDetailsEntity


    @Query("SELECT * FROM restaurantDelivery where virtualRestaurantId = :virtualRestaurantId")
    abstract fun getDeliveryRestaurantById(virtualRestaurantId:Long) : RestaurantDeliveryEntity


    @Query("SELECT * FROM restaurantCollection ")
    abstract fun getCollectionRestaurantsSync() : List<RestaurantCollectionEntity>


    @Query("SELECT * FROM restaurantCollection")
    abstract fun getCollectionRestaurants() : Single<List<RestaurantCollectionEntity>>



    /**
     * The virtual id is matched against the details table's id column, and the physical id narrows
     * the match.
     */
    @Query("SELECT * FROM restaurantCollectionDetails where id=:virtualRestaurantId and physicalRestaurantId=:physicalRestaurantId")
    abstract fun getCollectionDetailsById(physicalRestaurantId:Long, virtualRestaurantId:Long) : RestaurantCollectionDetailsEntity

    @Query("SELECT * FROM restaurantCollection where physicalRestaurantId=:physicalRestaurantId")
    abstract fun getCollectionRestaurantById(physicalRestaurantId:Long) : RestaurantCollectionEntity


    /**
     * Each clear method runs one DELETE on a single table, with no condition.
     */
    @Query("DELETE FROM restaurantCollectionDetails")
    abstract fun clearCollectionRestaurantDetails()

    @Query("DELETE FROM restaurantDeliveryDetails")
    abstract fun clearDeliveryRestaurantDetails()

    @Query("DELETE FROM restaurantCollection")
    abstract fun clearCollectionRestaurants()

    @Query("DELETE FROM restaurantDelivery")
    abstract fun clearDeliveryRestaurants()


}
