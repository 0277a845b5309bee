/*
 * Pickup choice with no layout of its own that always reports take-out and never a pickup location
 * id.
 */
package ie.welvitec.welvitec_android.fragment.pickupType;

import androidx.fragment.app.Fragment;

import ie.welvitec.welvitec_android.util.pickup.PICKUP_TYPE;

public class TakeOutFragment extends Fragment implements IPickupTypeButtonsFragment {

    public TakeOutFragment() {
    }

    @Override
    public PICKUP_TYPE getPickupType() {
        return PICKUP_TYPE.TAKE_OUT;
    }

    @Override
    public Integer getPickupLocationId() {
        return null;
    }
}
