/*
 * Binds delivery slots to RecyclerView rows and tracks a single selected row. The selection starts
 * at the slot whose key matches the basket's saved pre-order key. Tapping a slot that is not full
 * reports it to the listener and moves the selection to that row.
 */
package ie.welvitec.welvitec_android.view.pre_order_view_slots

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.model.Basket

class PreOrderSlotAdapter(
    private val listOfPreOrderTimes: List<DeliverySlot>,
    private val preOrderSlotListener: IPreOrderSlotListener
) : RecyclerView.Adapter<SlotViewHolder>() {

    /**
     * Holds -1 when no key is saved or no slot matches it, and -1 never equals a row position, so
     * no row shows as selected.
     */
    var selectedPosition: Int = findPositionOfSavedPreOrder()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotViewHolder {

        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.pre_order_item_slot, parent, false)
        return SlotViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listOfPreOrderTimes.size
    }

    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
        holder.setData(listOfPreOrderTimes[position])
        holder.itemView.setOnClickListener {
            // Taps on full slots are ignored: there is no callback and the selection does not
            // change.
            if (listOfPreOrderTimes[position].isFull().not()) {
                preOrderSlotListener.onSlotSelected(listOfPreOrderTimes[position])
                selectedPosition = position
                // Rebinding every row lets the previously selected row clear its tick.
                notifyDataSetChanged()
            }
        }
        if (selectedPosition == position) {
            holder.setSelectedViewSlotTime()

        } else {
            holder.setUnselectedViewSlotTime()
        }
    }

    private fun findPositionOfSavedPreOrder(): Int {
        Basket.getInstance().preorderKey?.let { preOrderKey ->
            listOfPreOrderTimes.forEachIndexed { index, deliverySlot ->
                if (deliverySlot.key == preOrderKey) {
                    return index
                }
            }
        }
        return -1
    }
}
