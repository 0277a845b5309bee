/*
 * Callback for the single confirm button, receiving the dialog it belongs to.
 */
package ie.welvitec.welvitec_android.util.dialogs;

import android.content.DialogInterface;

public interface OneButtonDialogListener {
    void onPositiveClick(DialogInterface dialog);
}
