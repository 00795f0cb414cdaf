/*
 * Builds and shows an app-styled dialog whose title, message and up to three buttons each appear
 * only when their text is non-empty, and reports button taps to the host through
 * AlertDialogListener. The constructor casts the given Context to both Activity and
 * AlertDialogListener, so it must be an activity implementing that interface or construction
 * throws ClassCastException. The public overloads fill omitted labels with "" and default
 * cancelability to false, then all delegate to the private method.
 */
package com.bellario.premchandkikahaniya.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bellario.premchandkikahaniya.R;

public class AlertDialogHelper {

    /**
     * Holds the most recently created dialog; the button handlers read this field when tapped, not
     * when built.
     */
    private AlertDialog alertDialog = null;
    private AlertDialogListener callBack;
    private Context context;
    private Activity activity;

    public interface AlertDialogListener {
        void onPositiveClick(int from);
        void onNegativeClick(int from);
        void onNeutralClick(int from);
    }

    public AlertDialogHelper(Context context) {
        this.context = context;
        activity = (Activity) context;
        callBack = (AlertDialogListener) context;
    }

    /**
     * The from code is passed unchanged to whichever callback fires, so one listener can tell
     * several dialogs apart: showing with from 2 and tapping the positive button calls
     * onPositiveClick(2).
     */
    private void showAlertDialog(String title, String message, String positiveLabel, String negativeLabel, String neutralLabel, final int from, final boolean isCancelable) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.AppCompatAlertdia);

        if (!TextUtils.isEmpty(title)) {
            alertDialogBuilder.setTitle(title);
        }

        if (!TextUtils.isEmpty(message)) {
            alertDialogBuilder.setMessage(message);
        }

        if (!TextUtils.isEmpty(positiveLabel)) {

            alertDialogBuilder.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {

                @Override

                public void onClick(DialogInterface dialog, int which) {
                    // The listener runs before dismiss, so it sees the dialog still showing.
                    callBack.onPositiveClick(from);
                    alertDialog.dismiss();
                }
            });
        }

        if (!TextUtils.isEmpty(neutralLabel)) {
            alertDialogBuilder.setNeutralButton(neutralLabel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callBack.onNeutralClick(from);
                    alertDialog.dismiss();
                }
            });
        }

        if (!TextUtils.isEmpty(negativeLabel)) {
            alertDialogBuilder.setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callBack.onNegativeClick(from);
                    alertDialog.dismiss();
                }
            });
        }

        // When false, back presses and outside touches do not close the dialog, leaving only a
        // button to close it.
        alertDialogBuilder.setCancelable(isCancelable);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // The button is looked up only after show(), because the dialog creates its button views
        // when first shown and getButton returns null before that.
        if (TextUtils.isEmpty(negativeLabel)) {
            // Show the dialog with the negative button hidden
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setVisibility(View.GONE);
        }
    }

    public void showAlertDialog(String title, String message, String PositiveButtonTitle, int from, boolean isCancelable) {
        showAlertDialog(title, message, PositiveButtonTitle, "", "", from, isCancelable);
    }

    public void showAlertDialog(String title, String message, String PositiveButtonTitle, int from) {
        // Same as the cancelable overload but never cancelable.
        showAlertDialog(title, message, PositiveButtonTitle, "", "", from, false);
    }

    public void showAlertDialog(String title, String message, String PositiveButtonTitle, String negativeButtonTitle, int from, boolean isCancelable) {
        showAlertDialog(title, message, PositiveButtonTitle, negativeButtonTitle, "", from, isCancelable);
    }

    public void showAlertDialog(String title, String message, String PositiveButtonTitle, String NegativeButtonTitle, int from) {
        showAlertDialog(title, message, PositiveButtonTitle, NegativeButtonTitle, "", from, false);
    }

    /**
     * The only public overload that can add a neutral button; always non-cancelable.
     */
    public void showAlertDialog(String title, String message, String PositiveButtonTitle, String NegativeButtonTitle, String NeutralButtonTitle, int from) {
        showAlertDialog(title, message, PositiveButtonTitle, NegativeButtonTitle, NeutralButtonTitle, from, false);
    }
}
