/*
 * Shows a single table-service button that collects a table or service number and reports it as
 * the pickup location id. newInstance passes the dine-in type and a pickup location options string
 * as arguments, and onCreate reads them. onViewCreated then either hands the button to
 * PickupLocationOptionViewDirector when the helper finds options, or attaches a click handler that
 * opens a numeric input dialog. Both paths end in onTableSelected, which parses the number,
 * refreshes the label and notifies the parent of TABLE_SERVICE.
 */
package ie.welvitec.welvitec_android.fragment.pickupType;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;

import icepick.State;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.model.net.restaurant.PickupLocationOption;
import ie.welvitec.welvitec_android.util.TableServiceCategoryHelper;
import ie.welvitec.welvitec_android.util.pickup.PICKUP_TYPE;
import ie.welvitec.welvitec_android.view.PickupLocationOptionViewDirector;
import ie.welvitec.welvitec_android.view.pickupTypes.TableOnlyPickupTypeButton;

import java.util.ArrayList;
import java.util.List;

public class TableServiceOnlyFragment extends Fragment implements IPickupTypeButtonsFragment, PickupLocationOptionViewDirector.SetTableNumberCallback {

    // region Constants

    private static final String ARG_DINE_IN_ITEM_TYPE = "dineInType";

    private static final String ARG_TABLE_SERVICE_ENABLED_PICKUP_LOCATION_OPTIONS = "pickupLocationOptions";

    /**
     * Nine digits always fit in an int, for example 999999999 is below 2147483647, so parseInt
     * cannot overflow on dialog input.
     */
    private static final int MAX_INPUT_LENGTH = 9;

    // endregion

    // region Members
    private TableServiceCategoryHelper tableServiceCategoryHelper;

    /**
     * Left package-private so the generated Icepick class can save and restore it, and null means
     * no number is chosen yet.
     */
    @State
    Integer tableNumber;

    private int dineInType;
    private String pickupLocationOptions;
    private TableOnlyPickupTypeButton tableServiceButton;
    /**
     * Built only on the dialog path and reused for every dialog, so it stays null when the
     * director handles the button.
     */
    private MaterialDialog.Builder tableSelectDialogBuilder;

    private PickupLocationOptionViewDirector pickupLocationOptionViewDirector;

    // endregion

    // region Constructor

    public static TableServiceOnlyFragment newInstance(int dineInType, String tableServiceEnabledPickupLocationOptions) {
        // Values go into fragment arguments rather than fields, so they survive when the system
        // recreates the fragment.
        Bundle args = new Bundle();

        args.putInt(ARG_DINE_IN_ITEM_TYPE, dineInType);
        args.putString(ARG_TABLE_SERVICE_ENABLED_PICKUP_LOCATION_OPTIONS, tableServiceEnabledPickupLocationOptions);

        TableServiceOnlyFragment fragment = new TableServiceOnlyFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public TableServiceOnlyFragment() {
        // Required empty public constructor
    }

    // endregion

    // region Fragment Inherited Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a context, so this must run after the fragment is attached, and before
        // onViewCreated uses the helper.
        tableServiceCategoryHelper = new TableServiceCategoryHelper(getContext());

        if (getArguments() != null) {
            // Missing arguments fall back to type 0 and a null options string.
            dineInType = getArguments().getInt(ARG_DINE_IN_ITEM_TYPE, 0);
            pickupLocationOptions = getArguments().getString(ARG_TABLE_SERVICE_ENABLED_PICKUP_LOCATION_OPTIONS, null);
        }
    }

    /**
     * Sets up the select number dialog
     */
    private void setUpSelectNumberDialog() {
        List<PickupLocationOption> filteredPickupOptions = new ArrayList<>();
        filteredPickupOptions.addAll(tableServiceCategoryHelper.getPickupLocationOptionsIfConsist(pickupLocationOptions));
        // use pickuplocation option
        if (filteredPickupOptions.size() > 0) {
            pickupLocationOptionViewDirector = new PickupLocationOptionViewDirector(filteredPickupOptions, tableServiceCategoryHelper, tableServiceButton, dineInType, getContext(), this);
        } else {
            // The cancel button and dismissing the dialog both go to onInputDialogCancelled, which
            // keeps the previous number and only refreshes the label.
            tableSelectDialogBuilder = new MaterialDialog.Builder(getActivity()).title(tableServiceCategoryHelper.getDialogEnterServiceName(dineInType)).positiveText(android.R.string.ok).inputType(InputType.TYPE_CLASS_NUMBER).negativeText(android.R.string.cancel).onNegative((dialog, which) -> onInputDialogCancelled()).cancelable(true).cancelListener(dialog -> onInputDialogCancelled());
            tableServiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh dialog is built on each click, so its prefilled text matches the
                    // current tableNumber.
                    MaterialDialog dialog = createTableSelectorDialog();
                    View inputEditView = dialog.getView().findViewById(android.R.id.input);
                    // The length cap is applied only when the dialog's input view is a TextView,
                    // and otherwise the dialog shows unrestricted.
                    if (inputEditView != null && inputEditView instanceof TextView) {
                        InputFilter[] FilterArray = new InputFilter[1];
                        FilterArray[0] = new InputFilter.LengthFilter(MAX_INPUT_LENGTH);
                        ((TextView) inputEditView).setFilters(FilterArray);
                    }
                    dialog.show();
                }
            });
        }


    }

    // endregion

    // region Fragment Overridden Methods

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_widget_table_service_only, container, false);
        tableServiceButton = (TableOnlyPickupTypeButton) layout.findViewById(R.id.table_service_only);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run after onCreateView, because both branches use tableServiceButton.
        setUpSelectNumberDialog();
        // Starts with the prompt label, and updateTableButtonText later switches it to the chosen
        // number.
        tableServiceButton.setTextCenter(tableServiceCategoryHelper.getDialogSelectYourServiceName(dineInType));
    }

    // endregion

    // region Class Methods 

    private void onInputDialogCancelled() {
        updateTableButtonText();
    }

    private void onTableSelected(CharSequence input) {
        // Resetting first means null or non-numeric input clears the selection, so "12" gives 12
        // while "abc" or null gives null.
        tableNumber = null;

        if (input != null) {
            try {
                tableNumber = Integer.parseInt(input.toString());
            } catch (NumberFormatException e) {
                tableNumber = null;
            }
        }

        updateTableButtonText();

        ((IPickupTypeButtonsHolder) getParentFragment()).selectedPickupTypeButton(PICKUP_TYPE.TABLE_SERVICE, false);
    }

    private void updateTableButtonText() {
        // The label comes from the helper, showing a prompt when no number is set and otherwise a
        // name built from the dine-in type and the number.
        final String text = tableNumber == null ? tableServiceCategoryHelper.getDialogSelectYourServiceName(dineInType) :
            tableServiceCategoryHelper.getDineInSelectedButtonName(dineInType, tableNumber);
        tableServiceButton.setTextCenter(text);
    }

    private MaterialDialog createTableSelectorDialog() {
        // An empty prefill is used when no number is chosen.
        String initialInputText = tableNumber == null ? "" : tableNumber.toString();
        String resultsFilterHint = getString(R.string.Ex_12);
        // Passing false disallows empty input, and the callback routes the entered text into
        // onTableSelected.
        return tableSelectDialogBuilder.input(resultsFilterHint, initialInputText, false, (dialog, input) -> onTableSelected(input)).build();
    }

    // endregion

    // region Fragment Interfaces 

    // region Interface - IPickupTypeButtonsFragment

    @Override
    public Integer getPickupLocationId() {
        // The table number doubles as the pickup location id and is null until one is chosen.
        return tableNumber;
    }

    @Override
    public PICKUP_TYPE getPickupType() {
        // Always TABLE_SERVICE, whether or not a number has been entered.
        return PICKUP_TYPE.TABLE_SERVICE;
    }

    // endregion

    // region Interface - SetTableNumberCallback

    @Override
    public void setTableNumber(Integer number) {
        // Converting back to text reuses the dialog's parse path, and null clears the selection.
        onTableSelected(number != null ? number.toString() : null);
    }

    // endregion

    // endregion

}
