/*
 * Groups the tip and custom-tip switches with a nullable list of TipItem options.
 */
package ie.welvitec.welvitec_android.model.data_base

data class TipsConfig(
    val tipsEnabled: Boolean,
    val allowCustomTip: Boolean,
    val items: List<TipItem>?
) {

    companion object {
        /**
         * Default with both switches off and an empty, non-null item list.
         */
        val EMPTY = TipsConfig(false, false, ArrayList())
    }
}
