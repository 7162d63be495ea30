package com.melvevex.zenfriend.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;

/**
 * Dialog for showing Success. Dialog automatically dismiss after this.timeOfVision time.</br>
 */
public class SuccessDialog extends BaseAutoHideDialogFragment {

    private static final String TAG = SuccessDialog.class.getCanonicalName();
    public static final String KEY_BUNDLE_MESSAGE = TAG + ".key_bundle_MESSAGE";

    public static SuccessDialog createInstance() {
        // The default message is the msg_success string.
        return createInstance(BaseContext.getString(R.string.msg_success));
    }

    public static SuccessDialog createInstance(String message) {
        SuccessDialog dialog = new SuccessDialog();
        Bundle args = new Bundle();
        args.putString(KEY_BUNDLE_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before content is set. That holds here because the
        // layout is only added later, in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_success, container, false);
        TextView textView = view.findViewById(R.id.dialog_fragment_success_text_view);
        if (getArguments() != null) {
            // msg_loading is used only when arguments exist but lack the message; with no
            // arguments, the layout's own text stays.
            textView.setText(getArguments().getString(KEY_BUNDLE_MESSAGE, getString(R.string.msg_loading)));
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Instance state is deliberately not saved.
    }

    @Override
    public void dismiss() {
        // A dismiss after the host has saved its state throws; such failures are only logged.
        try {
            super.dismiss();
        } catch (Exception e) {
            //We do this workaround because anyway we dismiss dialog after this.timeOfVision it is not important to which state we
            //dismiss (Resumed/Paused e.t.c)
            e.printStackTrace();
        }
    }

}
