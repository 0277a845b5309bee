/*
 * Lets the popup's creator receive each slot the user taps that is not full.
 */
package ie.welvitec.welvitec_android.view.pre_order_view_slots

interface TapSlotCallback {
    fun tap(selectedSlot: DeliverySlot)
}
