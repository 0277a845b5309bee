/*
 * Shows delivery addresses in a list and turns a tap on a row into a position callback for the
 * listener passed in. Each holder it creates gets the selected address id so that it can mark the
 * matching row.
 */
package ie.welvitec.welvitec_android.fragment.address_entry.change_delivery_address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.adapter.BaseRecyclerAdapter
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel
import ie.welvitec.welvitec_android.util.RxUtils

class ChangeDeliveryAddressAdapter(
    onItemClickListener: BaseRecyclerAdapter.OnItemClickListener,
    data: List<DeliveryAddressServerModel>,
    private val selectedAddressId: Int?
) : BaseRecyclerAdapter<ChangeDeliveryAddressVH?, DeliveryAddressServerModel?>(onItemClickListener, data) {

    override fun doCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ChangeDeliveryAddressVH {
        val item: View = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_change_delivery_address, viewGroup, false)
        val vh = ChangeDeliveryAddressVH(item, selectedAddressId)
        // The position is read when the click happens, not when the holder is created, so it stays
        // correct after the holder is recycled for another row.
        RxUtils.click(item) { mOnItemClickListener.onItemClick(vh.adapterPosition) }
        return vh
    }

}
