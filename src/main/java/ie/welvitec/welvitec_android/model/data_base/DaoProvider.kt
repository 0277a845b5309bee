/*
 * Gives code outside Koin's injection the RestaurantDao, which is resolved lazily on first access.
 */
package ie.welvitec.welvitec_android.model.data_base

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class DaoProvider : KoinComponent{


    val restaurantDao : RestaurantDao by inject()

}
