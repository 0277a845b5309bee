/*
 * Lets the user choose between table service and take-out with two toggle buttons, and reports the
 * choice to the parent fragment. The dine-in type and a pickup-location options string arrive as
 * arguments and are read in onCreate. Once the view exists, either a
 * PickupLocationOptionViewDirector or a numeric-input dialog builder is set up, depending on
 * whether the options string yields any options. A table number from either source goes through
 * onTableInputDialogSuccess; a missing or unparseable number falls back to take-out. The parent
 * fragment is cast to IPickupTypeButtonsHolder, so it must implement that interface.
 */
package ie.welvitec.welvitec_android.fragment.pickupType;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.model.net.restaurant.PickupLocationOption;
import ie.welvitec.welvitec_android.util.TableServiceCategoryHelper;
import ie.welvitec.welvitec_android.util.pickup.PICKUP_TYPE;
import ie.welvitec.welvitec_android.view.PickupLocationOptionViewDirector;
import ie.welvitec.welvitec_android.view.pickupTypes.PickupTypeButton;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TableServiceAndTakeOutFragment extends Fragment implements IPickupTypeButtonsFragment, PickupLocationOptionViewDirector.SetTableNumberCallback {

    // region Constants 

    private static final String ARG_DINE_IN_ITEM_TYPE = "dineInType";

    private static final String ARG_TABLE_SERVICE_ENABLED_PICKUP_LOCATION_OPTIONS = "pickupLocationOptions";

    // endregion

    // region Members 
    private TableServiceCategoryHelper tableServiceCategoryHelper;
    /**
     * Null means no table has been chosen; updateTableButtonText and getPickupLocationId both rely
     * on this.
     */
    private Integer tableNumber;
    private int dineInType;
    private String pickupLocationOptions;

    private PickupTypeButton tableButton;
    private PickupTypeButton takeOutButton;
    /**
     * Only set when no pickup location options exist, so a null builder tells the table button
     * listener that the director handles selection instead.
     */
    private MaterialDialog.Builder tableSelectDialogBuilder;

    private PickupLocationOptionViewDirector pickupLocationOptionViewDirector;

    // endregion

    // region Constructor

    public static TableServiceAndTakeOutFragment newInstance(int dineInType, String tableServiceEnabledPickupLocationOptions) {
        // Values go into the arguments bundle rather than fields, so they are restored when the
        // fragment is recreated.
        Bundle args = new Bundle();

        args.putInt(ARG_DINE_IN_ITEM_TYPE, dineInType);
        args.putString(ARG_TABLE_SERVICE_ENABLED_PICKUP_LOCATION_OPTIONS, tableServiceEnabledPickupLocationOptions);

        TableServiceAndTakeOutFragment fragment = new TableServiceAndTakeOutFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public TableServiceAndTakeOutFragment() {
        // Required empty public constructor
    }

    // endregion

    // region Fragment Inherited Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tableServiceCategoryHelper = new TableServiceCategoryHelper(getContext());

        if (getArguments() != null) {
            // Falls back to 0 when the argument is absent; a null bundle leaves both fields at
            // their defaults.
            dineInType = getArguments().getInt(ARG_DINE_IN_ITEM_TYPE, 0);
            pickupLocationOptions = getArguments().getString(ARG_TABLE_SERVICE_ENABLED_PICKUP_LOCATION_OPTIONS, null);
        }
    }

    /**
     * Sets up the select number dialog
     */
    private void setUpSelectNumberDialog() {
        List<PickupLocationOption> filteredPickupOptions = new ArrayList<>();
        // Copies into a mutable list whose size picks between the director and the plain number
        // dialog.
        filteredPickupOptions.addAll(tableServiceCategoryHelper.getPickupLocationOptionsIfConsist(pickupLocationOptions));
        // use pickuplocation option
        if(filteredPickupOptions.size() >0) {
            // The director receives this fragment as its callback, so its chosen number comes back
            // through setTableNumber.
            pickupLocationOptionViewDirector =  new PickupLocationOptionViewDirector(filteredPickupOptions, tableServiceCategoryHelper, tableButton, dineInType, getContext(), this);
        }else {
            // Input is not attached here; createTableSelectorDialog adds it each time so the field
            // is prefilled with the current number. Cancelling and pressing cancel both revert to
            // take-out.
            tableSelectDialogBuilder = new MaterialDialog.Builder(getActivity()).title(tableServiceCategoryHelper.getDialogEnterServiceName(dineInType)).positiveText(android.R.string.ok).inputType(InputType.TYPE_CLASS_NUMBER).negativeText(android.R.string.cancel).onNegative((dialog, which) -> onTableInputDialogCancel()).cancelable(true).cancelListener(dialog -> onTableInputDialogCancel());
        }
    }

    // endregion

    // region Fragment Overridden Methods

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_widget_tableservice_and_takeout, container, false);
        tableButton = (PickupTypeButton) layout.findViewById(R.id.button_table_service);
        takeOutButton = (PickupTypeButton) layout.findViewById(R.id.button_take_out);

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run after onCreateView, because the director is given tableButton.
        setUpSelectNumberDialog();

        tableButton.setTextCenter(tableServiceCategoryHelper.getDineInButtonName(dineInType));
        String title = dineInType != 7 ? getString(R.string.Dine_In) : getString(R.string.Gate_delivery);
        tableButton.setTextTitle(title);

        // Defaults to take-out when neither button is checked.
        if (!takeOutButton.isChecked() && !tableButton.isChecked()) {
            takeOutButton.setChecked(true);
        }

        // In director mode no dialog is shown here; only take-out is unchecked.
        tableButton.setOnButtonEnabledListener(enabledButton -> {
                if (tableSelectDialogBuilder != null) {
                    createTableSelectorDialog().show();
                }
                takeOutButton.setChecked(false);
        });

        takeOutButton.setOnButtonEnabledListener(enabledButton -> onTableInputDialogCancel());
    }

    // endregion

    // region Class Methods 

    private void onTableInputDialogCancel() {
        // Clears the number before updating the text, so the button shows the unselected name and
        // is unchecked; the parent is then told take-out was chosen.
        tableNumber = null;
        updateTableButtonText();
        tableButton.setChecked(false);
        takeOutButton.setChecked(true);
        ((IPickupTypeButtonsHolder) getParentFragment()).selectedPickupTypeButton(PICKUP_TYPE.TAKE_OUT, false);
    }

    /**
     * A null input leaves any earlier number in place. For example, with 5 already stored, null
     * still selects table service with 5. Input "12" parses to 12; "abc" or a value beyond the int
     * range throws NumberFormatException, which clears the number and falls back to take-out.
     */
    private void onTableInputDialogSuccess(CharSequence input) {
        if (input != null) {
            try {
                tableNumber = Integer.parseInt(input.toString());
            } catch (NumberFormatException e) {
                tableNumber = null;
            }
        }


        if (tableNumber == null) {
            onTableInputDialogCancel();
        } else {
            updateTableButtonText();
            tableButton.setChecked(true);
            takeOutButton.setChecked(false);
            ((IPickupTypeButtonsHolder) getParentFragment()).selectedPickupTypeButton(PICKUP_TYPE.TABLE_SERVICE, false);
        }
    }

    private void updateTableButtonText() {
        final String text = tableNumber == null ? tableServiceCategoryHelper.getDineInButtonName(dineInType) :
            tableServiceCategoryHelper.getDineInSelectedButtonName(dineInType, tableNumber);
        tableButton.setTextCenter(text);
        String title = dineInType != 7 ? getString(R.string.Dine_In) : getString(R.string.Gate_delivery);
        tableButton.setTextTitle(title);

        // The button's checked state follows whether a number is set.
        tableButton.setChecked(tableNumber != null);
    }

    private MaterialDialog createTableSelectorDialog() {
        // Prefills the dialog with the current number, or leaves it empty when none is set.
        String initialInputText = tableNumber == null ? "" : tableNumber.toString();
        String resultsFilterHint = getString(R.string.Ex_12);
        // The false argument disallows empty input. Each call sets the input on the shared builder
        // and builds a new dialog.
        return tableSelectDialogBuilder.input(resultsFilterHint, initialInputText, false, (dialog, input) -> onTableInputDialogSuccess(input)).build();
    }

    // endregion

    // region Fragment Interfaces 

    @Override
    public Integer getPickupLocationId() {
        // A stored number is returned only while table service is selected, so a leftover number
        // is not reported after switching to take-out.
        if (tableButton.isChecked()) {
            return tableNumber;
        }

        return null;
    }

    @Override
    public PICKUP_TYPE getPickupType() {
        if (tableButton.isChecked()) {
            return PICKUP_TYPE.TABLE_SERVICE;
        } else if (takeOutButton.isChecked()) {
            return PICKUP_TYPE.TAKE_OUT;
        }

        // Reached only if both buttons are unchecked; the error is logged and take-out is
        // reported, so callers never get null.
        String message = "none pickup type is selected. but one from options should always be selected";
        Timber.e(message);
        Log.e("TableServiceAndTakeOut", message);

        return PICKUP_TYPE.TAKE_OUT;
    }

    // endregion

    // region Interface - SetTableNumberCallback

    @Override
    public void setTableNumber(Integer number) {
        // Converts to text so the director's numbers go through the same parse-and-select path as
        // dialog input.
        onTableInputDialogSuccess(number != null ? number.toString() : null);
    }

    // endregion
}
