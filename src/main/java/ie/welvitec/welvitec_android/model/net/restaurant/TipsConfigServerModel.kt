/*
 * Converts the tip settings from the server into the local RestaurantTipsConfig, turning each tip
 * item into its local form through TipItemServerModel.toLocalModel.
 */
package ie.welvitec.welvitec_android.model.net.restaurant

import com.google.gson.annotations.SerializedName

data class TipsConfigServerModel (
    @SerializedName("TipsEnabled")          val tipsEnabled: Boolean?,
    @SerializedName("AllowCustomTip")       val allowCustomTip: Boolean?,
    @SerializedName("Items")                val items: List<TipItemServerModel>?
){
    fun toLocalModel(): ie.welvitec.welvitec_android.dao.model.RestaurantTipsConfig{
        return ie.welvitec.welvitec_android.dao.model.RestaurantTipsConfig().apply {
            // The labelled this is needed because apply rebinds this to the new local object,
            // whose fields have the same names.
            this.tipsEnabled = this@TipsConfigServerModel.tipsEnabled
            this.allowCustomTip = this@TipsConfigServerModel.allowCustomTip
            // A missing Items array becomes an empty ArrayList, so the local items field is never
            // null here.
            this.items = this@TipsConfigServerModel.items?.map { it.toLocalModel() }
                ?: ArrayList<ie.welvitec.welvitec_android.dao.model.RestaurantTipItem>()
        }
    }
}
