/*
 * Holds one tip option that Gson reads from the server's "Percentage" and "FlatAmount" fields, and
 * turns it into a local RestaurantTipItem.
 */
package ie.welvitec.welvitec_android.model.net.restaurant

import com.google.gson.annotations.SerializedName

import ie.welvitec.welvitec_android.dao.model.RestaurantTipItem

data class TipItemServerModel(
        @SerializedName("Percentage")       val percentage: Double?,
        @SerializedName("FlatAmount")       val flatAmount: Double?
){
    /**
     * Passes both values through unchanged, percentage first, so a null field stays null in the
     * local model.
     */
    fun toLocalModel(): RestaurantTipItem{
        return ie.welvitec.welvitec_android.dao.model.RestaurantTipItem(
            percentage,
            flatAmount
        )
    }
}
