/*
 * Renders one delivery-slot row. A full slot shows its label in grey with a localized "full"
 * suffix, and any other slot shows its label in black. The selected row shows a tick icon on a
 * tinted background. On every bind the adapter calls setData and then one of the two selection
 * methods.
 */
package ie.welvitec.welvitec_android.view.pre_order_view_slots

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ie.welvitec.welvitec_android.R

class SlotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun setData(deliverySlot: DeliverySlot) {
        setPreOrderSlotTimeText(deliverySlot)
    }

    private fun setPreOrderSlotTimeText(deliverySlot: DeliverySlot) {
        // An empty label skips the update, leaving the TextView as it was.
        if (!TextUtils.isEmpty(deliverySlot.label)) {
            if (deliverySlot.isFull()) {
                itemView.findViewById<TextView>(R.id.preOrderSlot).apply {
                    text =
                        getFullSlotTimeText(deliverySlot.label)
                    setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.grey_400
                        )
                    )
                }
            } else {
                itemView.findViewById<TextView>(R.id.preOrderSlot).apply {
                    text = deliverySlot.label
                    setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.black
                        )
                    )
                }


            }
        }
    }

    private fun getFullSlotTimeText(label: String): String {
        // A label of "12:00" becomes "12:00 ( " followed by the full text and then " ) ", with
        // spaces inside the parentheses and a trailing space.
        return "${label} ( ${itemView.context.resources.getString(R.string.Preorder_slot_full)} ) "
    }

    fun setSelectedViewSlotTime() {
        val imageViewTick = itemView.findViewById<ImageView>(R.id.iconTick)

        // The state only changes when the tick was hidden with GONE; if the tick is already
        // visible, or INVISIBLE, neither the icon nor the background is touched.
        if (imageViewTick.visibility == View.GONE) {
            imageViewTick.visibility = View.VISIBLE
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.grey_100
                )
            )
        }
    }

    fun setUnselectedViewSlotTime() {
        val imageViewTick = itemView.findViewById<ImageView>(R.id.iconTick)
        // Mirrors the selected case, restoring the white background only when the tick was
        // visible.
        if (imageViewTick.visibility == View.VISIBLE) {
            imageViewTick.visibility = View.GONE
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.white
                )
            )
        }
    }
}
