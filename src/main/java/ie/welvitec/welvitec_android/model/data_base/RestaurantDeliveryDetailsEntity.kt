/*
 * Room table restaurantDeliveryDetails with the inherited restaurant detail fields; Room assigns
 * id on insert while null.
 */
package ie.welvitec.welvitec_android.model.data_base

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "restaurantDeliveryDetails")
class RestaurantDeliveryDetailsEntity : RestaurantDetailsEntity() {
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
}
