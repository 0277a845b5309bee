/*
 * Binds one delivery address row: it shows the address text and shows the marker only when the
 * row's location id equals the selected id. Models of any other type are ignored.
 */
package ie.welvitec.welvitec_android.fragment.address_entry.change_delivery_address

import android.view.View
import ie.welvitec.welvitec_android.holder.BaseViewHolder
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel
import kotlinx.android.synthetic.main.item_change_delivery_address.view.*

class ChangeDeliveryAddressVH(
    itemView: View,
    private val selectedAddressId: Int?
) : BaseViewHolder(itemView) {

    override fun updateView(model: Any) {
        if (model is DeliveryAddressServerModel) {
            if (model.deliveryLocationId == selectedAddressId) {
                itemView.ivTargetAddressMarker.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the marker's space, so address text lines up on
                // marked and unmarked rows.
                itemView.ivTargetAddressMarker.visibility = View.INVISIBLE
            }
            itemView.tvDeliveryAddress.text = model.toAddressLine()
        }
    }

}
