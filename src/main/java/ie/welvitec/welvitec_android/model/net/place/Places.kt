/*
 * Gson wrapper that reads the JSON predictions array as a list of Place.
 */
package ie.welvitec.welvitec_android.model.net.place

import com.google.gson.annotations.SerializedName

data class Places(@SerializedName("predictions") val places: List<Place>)
