/*
 * Gson model of one place prediction, with a description, an id read from place_id, and optional
 * structured formatting carrying the main text.
 */
package ie.welvitec.welvitec_android.model.net.place

import com.google.gson.annotations.SerializedName

data class Place(
        val description: String,
        @SerializedName("place_id") val id: String,
        @SerializedName("structured_formatting") val structuredFormatting: StructuredFormatting?
) {
    data class StructuredFormatting(@SerializedName("main_text") val mainText: String?)
}
