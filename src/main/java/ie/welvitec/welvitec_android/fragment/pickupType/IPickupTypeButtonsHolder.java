/*
 * Callback a parent fragment implements to learn which pickup type a child selected.
 */
package ie.welvitec.welvitec_android.fragment.pickupType;

import ie.welvitec.welvitec_android.util.pickup.PICKUP_TYPE;

public interface IPickupTypeButtonsHolder {
    void selectedPickupTypeButton(PICKUP_TYPE pickupType, boolean animate);
}
