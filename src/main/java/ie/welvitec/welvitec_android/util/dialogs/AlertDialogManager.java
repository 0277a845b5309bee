/*
 * Builds and shows the app's styled alert dialogs from an AlertDialogModel, plus a progress dialog
 * that cannot be cancelled. Every public show method starts from getAlertDialog, which sets the
 * title, the message and a positive button wired to the listener. Each variant then adds what it
 * needs: a custom title, a content view, a list adapter or a negative button. All of them end in
 * showDialog, which creates the dialog, registers the show listener that recolours the buttons,
 * optionally lets the window take keyboard input, and shows it, so the returned dialog is already
 * visible.
 */
package ie.welvitec.welvitec_android.util.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import ie.welvitec.welvitec_android.R;

public class AlertDialogManager {



    /**
     * Returned without being shown, so the caller calls show and dismiss; not cancelable means
     * back presses and outside touches leave it open.
     */
    public static ProgressDialog createProgressDialog(Context context, String msg) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        return progressDialog;
    }


    public static AlertDialog showAlertDialog(Context context, AlertDialogModel alertDialogModel, OneButtonDialogListener oneButtonDialogListener) {
        AlertDialog.Builder alertDialog = getAlertDialog(context, alertDialogModel, oneButtonDialogListener);
        return showDialog(alertDialog, context, false);
    }

    public static AlertDialog showCustomTitleAlertDialog(Context context, AlertDialogModel alertDialogModel, View titleView, OneButtonDialogListener oneButtonDialogListener) {
        AlertDialog.Builder alertDialog = getAlertDialog(context, alertDialogModel, oneButtonDialogListener);
        alertDialog.setCustomTitle(titleView);
        return showDialog(alertDialog, context, false);
    }

    /**
     * This overload is chosen by the listener type: a TwoButtonDialogListener also gets a negative
     * button labelled from the model, and both clicks go to the same listener.
     */
    public static AlertDialog showCustomTitleAlertDialog(Context context, AlertDialogModel alertDialogModel, View titleView, TwoButtonDialogListener twoButtonDialogListener) {
        AlertDialog.Builder alertDialog = getAlertDialog(context, alertDialogModel, twoButtonDialogListener);
        alertDialog.setCustomTitle(titleView);
        alertDialog.setNegativeButton(alertDialogModel.getNegativeText(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                twoButtonDialogListener.onNegativeClick(dialogInterface);
            }
        });
        return showDialog(alertDialog, context, false);
    }

    public static AlertDialog showCustomTitleAndTextAlertDialog(Context context, AlertDialogModel alertDialogModel, View titleView, View contentView, OneButtonDialogListener oneButtonDialogListener) {
        AlertDialog.Builder alertDialog = getAlertDialog(context, alertDialogModel, oneButtonDialogListener);
        alertDialog.setCustomTitle(titleView);
        alertDialog.setView(contentView);
        return showDialog(alertDialog, context, false);
    }

    public static AlertDialog showAlertDialog(Context context, AlertDialogModel alertDialogModel, TwoButtonDialogListener twoButtonDialogListener) {
        AlertDialog.Builder alertDialog = getAlertDialog(context, alertDialogModel, twoButtonDialogListener);
        alertDialog.setNegativeButton(alertDialogModel.getNegativeText(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                twoButtonDialogListener.onNegativeClick(dialogInterface);
            }
        });
        return showDialog(alertDialog, context, false);
    }

    /**
     * If an EditText sits anywhere under viewGroup, showDialog makes the window focusable and asks
     * for the soft keyboard; otherwise the window flags are left alone.
     */
    public static AlertDialog showAlertDialog(Context context, AlertDialogModel alertDialogModel, ViewGroup viewGroup, TwoButtonDialogListener twoButtonDialogListener) {
        AlertDialog.Builder alertDialog = getAlertDialog(context, alertDialogModel, twoButtonDialogListener);
        alertDialog.setView(viewGroup);
        alertDialog.setNegativeButton(alertDialogModel.getNegativeText(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                twoButtonDialogListener.onNegativeClick(dialogInterface);
            }
        });
        return showDialog(alertDialog, context, hasEditText(viewGroup) != 0);
    }

    /**
     * Depth-first search of the view tree that returns 0 when no EditText is found and a positive
     * number otherwise; callers only test for nonzero. Within one group it stops at the first
     * direct EditText child, but nested groups scanned before it keep their counts. For example, a
     * nested layout holding one EditText followed by a direct EditText returns 2.
     */
    private static int hasEditText(ViewGroup parent) {
        int hasEditText = 0;

        for (int i = 0; i < parent.getChildCount(); i++) {

            if (parent.getChildAt(i) instanceof EditText) {
                hasEditText++;
                break;
            } else if (parent.getChildAt(i) instanceof ViewGroup) {
                hasEditText += hasEditText((ViewGroup) parent.getChildAt(i));
            }
        }
        return hasEditText;
    }

    /**
     * Passes true to showDialog unconditionally, so the window is made focusable and the keyboard
     * is requested whatever the adapter's rows contain.
     */
    public static AlertDialog showListAlertDialog(Context context, AlertDialogModel alertDialogModel, ListAdapter listAdapter, DialogInterface.OnClickListener listener, OneButtonDialogListener oneButtonDialogListener) {
        AlertDialog.Builder alertDialog = getAlertDialog(context, alertDialogModel, oneButtonDialogListener);
        alertDialog.setAdapter(listAdapter, listener);
        return showDialog(alertDialog, context, true);
    }

    /**
     * Java picks this overload over the ViewGroup one for a LinearLayout argument, because it is
     * the more specific type. Here the keyboard flag is always true instead of being found by
     * scanning for an EditText.
     */
    public static AlertDialog showAlertDialog(Context context, AlertDialogModel alertDialogModel, LinearLayout linearLayout, TwoButtonDialogListener twoButtonDialogListener) {
        AlertDialog.Builder alertDialog = getAlertDialog(context, alertDialogModel, twoButtonDialogListener);
        alertDialog.setView(linearLayout);
        alertDialog.setNegativeButton(alertDialogModel.getNegativeText(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                twoButtonDialogListener.onNegativeClick(dialogInterface);
            }
        });
        return showDialog(alertDialog, context, true);
    }


    /**
     * Public so callers can add to the builder before showing it. The positive click only forwards
     * the DialogInterface, and the platform dismisses the dialog after any button click.
     */
    public static AlertDialog.Builder getAlertDialog(Context context, AlertDialogModel alertDialogModel, OneButtonDialogListener oneButtonDialogListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        alertDialog.setTitle(alertDialogModel.getTitle());
        alertDialog.setMessage(alertDialogModel.getMessage());
        alertDialog.setPositiveButton(alertDialogModel.getPositiveText(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                oneButtonDialogListener.onPositiveClick(dialogInterface);
            }
        });
        return alertDialog;
    }




    /**
     * The show listener and the window flags must both be set before show, so that the buttons are
     * styled and the soft input mode applies when the window first appears.
     */
    private static AlertDialog showDialog(AlertDialog.Builder alertDialog, Context context, boolean hasEditText) {

        AlertDialog dialog = alertDialog.create();
        setButtonBackgroundColor(context, dialog);

        if (hasEditText) {
            // Clearing these flags lets the window take focus and sit above the input method, so
            // text fields in a custom view can receive typing; the state mode then asks for the
            // keyboard to open.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        dialog.show();
        return dialog;
    }



    /**
     * Buttons can be looked up only once the dialog is shown, so the styling runs in an
     * OnShowListener, which replaces any listener set on this dialog before. The negative button
     * is null-checked because dialogs built with only a OneButtonDialogListener never add one.
     */
    public static AlertDialog setButtonBackgroundColor(Context context, AlertDialog dialog) {
        dialog.setOnShowListener(dialog1 -> {
            Button positiveButton = ((AlertDialog) dialog1).getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setBackgroundColor(getColor(context, android.R.color.transparent));
            positiveButton.setTextColor(getColor(context, R.color.accent));

            Button negativeButton = ((AlertDialog) dialog1).getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negativeButton != null) {
                negativeButton.setBackgroundColor(getColor(context, android.R.color.transparent));
                negativeButton.setTextColor(getColor(context, R.color.accent));
            }

        });
        return dialog;
    }

    private static ColorStateList getColorStateList(Context context, int resource) {
        return ContextCompat.getColorStateList(context, resource);
    }

    private static int getColor(Context context, int resource) {
        return ContextCompat.getColor(context, resource);
    }
}
