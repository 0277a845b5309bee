/*
 * Room converters that store cuisine lists and the tips config as Gson JSON text columns.
 */
package ie.welvitec.welvitec_android.model.data_base

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DatabaseTypeConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromCuisines(cuisines: ArrayList<Cuisine>?): String? = cuisines?.let { gson.toJson(it) }

    /**
     * The TypeToken keeps the list's element type, which a plain class literal would lose to
     * erasure.
     */
    @TypeConverter
    fun toCuisine(json: String?): ArrayList<Cuisine>? =
        json?.let { gson.fromJson(it, object : TypeToken<ArrayList<Cuisine>>() {}.type) }

    @TypeConverter
    fun fromTipsConfig(tipsConfig: TipsConfig): String = gson.toJson(tipsConfig)

    /**
     * A null column reads as TipsConfig.EMPTY rather than null.
     */
    @TypeConverter
    fun toTipsConfig(json: String?): TipsConfig = json?.let { gson.fromJson(it, TipsConfig::class.java) } ?: TipsConfig.EMPTY
}
