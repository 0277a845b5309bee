/*
 * Fills one search-result row from a Place. The title is the place's structured main text, or its
 * full description when that is missing, and the second line is always the description. Models
 * that are not a Place leave the row unchanged.
 */
package ie.welvitec.welvitec_android.fragment.address_entry.search_delivery_address

import android.view.View
import ie.welvitec.welvitec_android.holder.BaseViewHolder
import ie.welvitec.welvitec_android.model.net.place.Place
import kotlinx.android.synthetic.main.item_delivery_address.view.*

class DeliveryAddressVH(itemView: View) : BaseViewHolder(itemView) {

    override fun updateView(model: Any) {
        if (model is Place) {
            itemView.tvPlaceName.text = model.structuredFormatting?.mainText ?: model.description
            itemView.tvPlaceDescription.text = model.description
        }
    }

}
