/*
 * Shows a list of Place results as rows inflated from item_delivery_address, each held by a
 * DeliveryAddressVH. A row tap is routed through RxUtils.click to the shared item-click listener,
 * and the listener gets the row's position.
 */
package ie.welvitec.welvitec_android.fragment.address_entry.search_delivery_address

import android.view.LayoutInflater
import android.view.ViewGroup
import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.adapter.BaseRecyclerAdapter
import ie.welvitec.welvitec_android.model.net.place.Place
import ie.welvitec.welvitec_android.util.RxUtils

class DeliveryAddressAdapter(onItemClickListener: BaseRecyclerAdapter.OnItemClickListener, data: List<Place>) : BaseRecyclerAdapter<DeliveryAddressVH, Place>(onItemClickListener, data) {

    override fun doCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DeliveryAddressVH {

        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(R.layout.item_delivery_address, viewGroup, false)
        var holder = DeliveryAddressVH(view)
        // The position is read from the holder when the tap happens, not when the holder is
        // created, so it follows the row after inserts or moves; RecyclerView reports -1 for a
        // holder that is no longer bound.
        RxUtils.click(view) {mOnItemClickListener.onItemClick(holder.adapterPosition) }
        return holder
    }
}
