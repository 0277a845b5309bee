/*
 * Room database over four restaurant tables: delivery and collection lists, each with a details
 * table. DatabaseTypeConverter converts column types, and restaurantDao gives access to all four
 * tables.
 */
package ie.welvitec.welvitec_android.model.data_base

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database( entities = [
    RestaurantDeliveryEntity::class,
    RestaurantDeliveryDetailsEntity::class,
    RestaurantCollectionEntity::class,
    RestaurantCollectionDetailsEntity::class ], version = AppDatabase.DATABASE_VERSION, exportSchema = false )
@TypeConverters(DatabaseTypeConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract val restaurantDao: RestaurantDao

    companion object {
        /**
         * Room checks this against the version stored on disk when it opens the database, so any
         * change to the schema of the four entities must raise it.
         */
        const val DATABASE_VERSION = 13
        const val DATABASE_NAME = "welvitec_room_database"
    }
}
