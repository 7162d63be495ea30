/*
 * Shows modal alert dialogs with one or two buttons. Both kinds are built non-cancelable, so the
 * back key and outside touches do nothing and a button press is the only way out. Any button left
 * on the default listener calls cancel(), and that is what fires the optional cancel listener. The
 * two-button variant without labels takes them from the platform's cancel and ok strings through
 * BaseContext and passes them on to the full variant.
 */
package com.melvevex.zenfriend.avm.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.melvevex.zenfriend.avm.base.BaseContext;

public class SimpleDialogManager {

    public static void showAlert(Context context, String title, String message) {
        showAlert(context, title, message, null);
    }

    public static void showAlert(Context context, String title, String message, DialogInterface.OnCancelListener cl) {
        AlertDialog.Builder builder;
        AlertDialog alert;
        builder = new AlertDialog.Builder(context);
        // The single button has a fixed literal label, and its click cancels the dialog, so cl
        // runs on that press.
        builder.setTitle(title).setMessage(message).setCancelable(false)
                .setNegativeButton("ОК", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        alert = builder.create();
        // With a null cl, the dialog has no cancel listener.
        if (cl != null) {
            alert.setOnCancelListener(cl);
        }
        alert.show();
    }

    public static void showDoubleButtonAlert(Context context, String title, String message, DialogInterface.OnClickListener negativeListener,
                                             DialogInterface.OnClickListener positiveListener, DialogInterface.OnCancelListener cl) {
        showDoubleButtonAlert(context, title, message, BaseContext.getString(android.R.string.cancel),
                BaseContext.getString(android.R.string.ok), negativeListener, positiveListener, cl);
    }

    public static void showDoubleButtonAlert(Context context, String title, String message, String negativeButtontext, String positiveButtontext,
                                             DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener,
                                             DialogInterface.OnCancelListener cl) {
        AlertDialog.Builder builder;
        AlertDialog alert;
        builder = new AlertDialog.Builder(context);
        // Shared fallback for either button whose listener is null; because it cancels, cl runs.
        DialogInterface.OnClickListener defaultOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        };
        // A caller-supplied listener replaces the fallback. AlertDialog then dismisses the dialog
        // instead of cancelling it after the click, so cl is not called for that button.
        builder.setTitle(title).setMessage(message).setCancelable(false)
                .setNegativeButton(negativeButtontext, negativeListener == null ? defaultOnClickListener : negativeListener)
                .setPositiveButton(positiveButtontext, positiveListener == null ? defaultOnClickListener : positiveListener);
        alert = builder.create();
        if (cl != null) {
            alert.setOnCancelListener(cl);
        }
        alert.show();
    }

}
