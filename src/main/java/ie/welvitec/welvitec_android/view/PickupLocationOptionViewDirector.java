/*
 * Connects a pickup-type button to a number-picker dialog where the user chooses one entry from a
 * fixed list of pickup location options. The constructor makes each button click log a tracking
 * event and open the dialog. openNumberPickerPreOrder maps the stored option id to a list index
 * for the starting selection, and the OK handler maps the chosen index back to an id, passes it to
 * the callback and shows that option's text on the button. currentPickupLocationOptionId is the
 * shared state; callers set it through setCurrentPickupLocationOptionId, or the dialog sets it.
 * dismissDialogs closes the most recently opened dialog.
 */
package ie.welvitec.welvitec_android.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import com.afollestad.materialdialogs.util.DialogUtils;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.model.net.restaurant.PickupLocationOption;
import ie.welvitec.welvitec_android.util.EventTrackerUtils;
import ie.welvitec.welvitec_android.util.TableServiceCategoryHelper;
import ie.welvitec.welvitec_android.view.pickupTypes.IPickupTypeButton;

import java.util.List;

public class PickupLocationOptionViewDirector {
    private IPickupTypeButton button;
    /**
     * Option id, not a list index; it starts at 0, and an id that matches no option makes the
     * picker open on the first entry.
     */
    private int currentPickupLocationOptionId;
    /**
     * Holds the last dialog shown so dismissDialogs can close it; it is null until the picker is
     * first opened.
     */
    private AlertDialog dialogNumberPicker = null;
    private List<PickupLocationOption> pickupLocationOptions;
    private TableServiceCategoryHelper tableServiceCategoryHelper;
    private int dineInType;
    private Context context;

    /**
     * Receives the option id of the entry confirmed with OK.
     */
    public interface SetTableNumberCallback{
        void setTableNumber(Integer pickupLocationOptionId);
    }

    private final SetTableNumberCallback setTableNumberCallback;

    public PickupLocationOptionViewDirector(List<PickupLocationOption> pickupLocationOptions, TableServiceCategoryHelper tableServiceCategoryHelper, IPickupTypeButton button, int dineInType, Context context, SetTableNumberCallback setTableNumberCallback) {
        this.context = context;
        this.pickupLocationOptions = pickupLocationOptions;
        this.setTableNumberCallback = setTableNumberCallback;
        this.currentPickupLocationOptionId = 0;
        this.button = button;
        button.setOnClickListener(v -> {
            EventTrackerUtils.logChangeCollectionTime();
            openNumberPickerPreOrder();
        });

        this.tableServiceCategoryHelper = tableServiceCategoryHelper;
        this.dineInType = dineInType;
    }

    public void hide() {
        button.setVisibility(View.GONE);
    }

    public void setCurrentPickupLocationOptionId(int currentPickupLocationOptionId) {
        this.currentPickupLocationOptionId = currentPickupLocationOptionId;
    }

    public void openNumberPickerPreOrder() {
        int currentNumberIndex = 0;

        // Linear search from id to index: with option ids [5, 8, 12] and a current id of 8, the
        // index is 1; with no match, the index stays 0.
        for (int i = 0; i <= pickupLocationOptions.size() - 1; i++) {
            if (currentPickupLocationOptionId == pickupLocationOptions.get(i).getPickupLocationOptionId()) {
                currentNumberIndex = i;
                break;
            }
        }

        // The picker's values are list indices from 0 to size - 1, and the formatter turns each
        // index into that option's display text; wrapping is off, so the wheel stops at both ends.
        MaterialNumberPicker picker = new MaterialNumberPicker.Builder(context).
                minValue(0).
                maxValue(pickupLocationOptions.size() - 1).
                defaultValue(currentNumberIndex).
                backgroundColor(Color.WHITE).
                separatorColor(DialogUtils.adjustAlpha(ContextCompat.getColor(context, R.color.accent), 0.2f)).
                textColor(Color.BLACK).
                textSize(20).
                enableFocusability(false).
                wrapSelectorWheel(false).
                formatter(value -> {
                    if (pickupLocationOptions.get(value).getValue() != null) {
                        return pickupLocationOptions.get(value).getValue();
                    }
                    // An option with no display value is shown by its index, for example "value -
                    // 2".
                    return "value - " + value;
                }).
                build();

        picker.setOnValueChangedListener((numberPicker, i, i1) -> {
        });

        String title = tableServiceCategoryHelper.getDialogSelectYourServiceName(dineInType);

        // Because the dialog is not cancelable, back presses and outside taps don't close it, and
        // the user commits a selection only through OK.
        dialogNumberPicker = new AlertDialog.Builder(context).setTitle(title).
                setView(picker).
                setCancelable(false).
                setPositiveButton(context.getString(android.R.string.ok), (dialogInterface, i) -> {
                    // Converts the picked index back to an option id, which is stored here, passed
                    // to the callback, and labels the button with that option's text.
                    currentPickupLocationOptionId = pickupLocationOptions.get(picker.getValue()).getPickupLocationOptionId();
                    setTableNumberCallback.setTableNumber(currentPickupLocationOptionId);
                    button.setTextCenter(pickupLocationOptions.get(picker.getValue()).getValue());
                }).show();

        // The button is looked up after show() because an AlertDialog creates its buttons only
        // once it is shown.
        Button btnOk = dialogNumberPicker.getButton(DialogInterface.BUTTON_POSITIVE);
        btnOk.setTextSize(16);
        btnOk.setTextColor(ContextCompat.getColor(context, R.color.accent));
    }

    public void dismissDialogs() {
        if (dialogNumberPicker != null) {
            dialogNumberPicker.dismiss();
        }
    }
}
