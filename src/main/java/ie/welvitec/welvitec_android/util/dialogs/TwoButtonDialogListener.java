/*
 * Adds a negative-button callback to the positive one, for two-button dialogs.
 */
package ie.welvitec.welvitec_android.util.dialogs;

import android.content.DialogInterface;

public interface TwoButtonDialogListener extends OneButtonDialogListener {
    void onNegativeClick(DialogInterface dialog);
}
