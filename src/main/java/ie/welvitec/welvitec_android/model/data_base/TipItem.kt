/*
 * Holds one tip option as a nullable percentage and a nullable flat amount.
 */
package ie.welvitec.welvitec_android.model.data_base

data class TipItem(
    val percentage: Double?,
    val flatAmount: Double?
)
