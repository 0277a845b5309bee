/*
 * Gson model of a version check response, holding the minimum and recommended app versions with a
 * message for each, all optional.
 */
package ie.welvitec.welvitec_android.model.net

import com.google.gson.annotations.SerializedName

data class ForceUpdate(
        @SerializedName("MinimumVersion") val minimumVersion: String?,
        @SerializedName("MinimumVersionMessage") val minimumVersionMessage: String?,
        @SerializedName("RecommendedVersion") val recommendedVersion: String?,
        @SerializedName("RecommendedVersionMessage") val recommendedVersionMessage: String?
)
