/*
 * Shows two pickup-type buttons, dine-in and take-out, keeps them mutually exclusive, and reports
 * which one is checked. onCreateView inflates the layout and looks up both buttons, then
 * onViewCreated picks take-out when neither is checked and wires each button's enabled listener.
 * Each listener unchecks the other button and tells the parent fragment of the new choice without
 * animation. getPickupType reads the buttons' check state when it is called, so it needs the view
 * to exist.
 */
package ie.welvitec.welvitec_android.fragment.pickupType;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.util.pickup.PICKUP_TYPE;
import ie.welvitec.welvitec_android.view.pickupTypes.PickupTypeButton;

import timber.log.Timber;

public class DineInAndTakeOutFragment extends Fragment implements IPickupTypeButtonsFragment {
    private PickupTypeButton dineInButton;
    private PickupTypeButton takeOutButton;

    public DineInAndTakeOutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_widget_dinein_and_takeout, container, false);
        dineInButton = (PickupTypeButton) layout.findViewById(R.id.button_dine_in);
        takeOutButton = (PickupTypeButton) layout.findViewById(R.id.button_take_out);

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts with take-out when neither button is checked, so getPickupType normally never
        // reaches its fallback branch.
        if (!takeOutButton.isChecked() && !dineInButton.isChecked()) {
            takeOutButton.setChecked(true);
        }

        dineInButton.setOnButtonEnabledListener(new PickupTypeButton.OnButtonEnabledListener() {
            @Override
            public void onButtonEnabled(PickupTypeButton enabledButton) {
                // Unchecking the other button keeps the pair exclusive, and the parent fragment
                // must implement IPickupTypeButtonsHolder or the cast throws.
                takeOutButton.setChecked(false);
                ((IPickupTypeButtonsHolder) getParentFragment()).selectedPickupTypeButton(PICKUP_TYPE.DINE_IN,false);
            }
        });

        takeOutButton.setOnButtonEnabledListener(new PickupTypeButton.OnButtonEnabledListener() {
            @Override
            public void onButtonEnabled(PickupTypeButton enabledButton) {
                dineInButton.setChecked(false);
                ((IPickupTypeButtonsHolder) getParentFragment()).selectedPickupTypeButton(PICKUP_TYPE.TAKE_OUT,false);
            }
        });
    }

    @Override
    public PICKUP_TYPE getPickupType() {
        // Dine-in is tested first, so it wins if both buttons are ever checked at once.
        if (dineInButton.isChecked()) {
            return PICKUP_TYPE.DINE_IN;
        } else if (takeOutButton.isChecked()) {
            return PICKUP_TYPE.TAKE_OUT;
        } else {
            // Logs through both Timber and android.util.Log, then falls back to take-out, the same
            // default that onViewCreated applies.
            String message = "none pickup type is selected. but one from options should always be selected";
            Timber.e(message);
            Log.e("DineInAndTakeOut", message);

            return PICKUP_TYPE.TAKE_OUT;
        }
    }

    @Override
    public Integer getPickupLocationId() {
        // Neither of these pickup types uses a location, so this is always null.
        return null;
    }
}
