/*
 * Contract through which a parent reads the chosen pickup type and optional location id.
 */
package ie.welvitec.welvitec_android.fragment.pickupType;

import ie.welvitec.welvitec_android.util.pickup.PICKUP_TYPE;

public interface IPickupTypeButtonsFragment {
    
    PICKUP_TYPE getPickupType();

    Integer getPickupLocationId();

}
