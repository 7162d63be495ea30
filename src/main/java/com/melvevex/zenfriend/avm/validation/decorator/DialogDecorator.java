/*
 * Reports an invalid field by showing an alert whose title and message come from the failing
 * validator. The isShown flag keeps at most one dialog from this instance on screen: showDialog
 * does nothing while the flag is set, cancelling through the button clears it, and reset dismisses
 * the dialog and clears it.
 */
package com.melvevex.zenfriend.avm.validation.decorator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.melvevex.zenfriend.avm.validation.Decorator;
import com.melvevex.zenfriend.avm.validation.Validator;

public class DialogDecorator implements Decorator {

    private Context context;

    private AlertDialog alert;

    private boolean isShown;

    public DialogDecorator(Context c) {
        this.context = c;
    }

    @Override
    public void decorate(Validator validator, TextView abstractView, boolean isValid) {
        // A valid result does nothing, so an open dialog stays until it is closed or reset.
        if (!isValid) {
            showDialog(validator);
        }
    }

    private void showDialog(Validator validator) {
        // While a dialog is open, further failures, even from another validator, show nothing new.
        if (!isShown) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(validator.getInvalidTitle()).setMessage(validator.getInvalidMessage()).setCancelable(false)
                    .setNegativeButton("ОК", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            alert = builder.create();
            // The button cancels the dialog, and this listener clears the flag so that a later
            // failure can show a new dialog.
            alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    isShown = false;
                }
            });
            alert.show();
            isShown = true;
        }
    }

    @Override
    public void setInvalid(Validator validator, TextView abstractView) {
        showDialog(validator);
    }

    @Override
    public void reset(Validator validator, TextView view) {
        if (alert != null && isShown) {
            // dismiss() does not fire the cancel listener, so the flag is cleared here by hand.
            alert.dismiss();
            isShown = false;
        }
    }

}
