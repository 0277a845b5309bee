/*
 * Receives the delivery slot the user picked in the slot list.
 */
package ie.welvitec.welvitec_android.view.pre_order_view_slots

interface IPreOrderSlotListener {
    fun onSlotSelected(selectedSlot: DeliverySlot)
}
