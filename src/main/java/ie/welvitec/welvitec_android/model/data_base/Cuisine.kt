/*
 * A plain value pairing a numeric cuisine id with its name.
 */
package ie.welvitec.welvitec_android.model.data_base

data class Cuisine(
        val id: Long,
        val name: String
)
