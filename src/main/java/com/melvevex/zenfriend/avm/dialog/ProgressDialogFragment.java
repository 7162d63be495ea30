/*
 * Shows a modal loading indicator, with an optional message, as a dialog fragment. A factory
 * stores the message in the arguments bundle, onCreateView reads it back into the layout's text
 * view, and onCreateDialog removes the window title. show(FragmentManager) adds the fragment under
 * one fixed tag through the base show that allows state loss. dismiss catches any exception from
 * the base dismiss and prints it, so callers can dismiss at any time.
 */
package com.melvevex.zenfriend.avm.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.melvevex.zenfriend.avm.R;
import com.melvevex.zenfriend.avm.base.BaseContext;

public class ProgressDialogFragment extends SafeDialogFragment {

    private static final String TAG = "com.melvevex.zenfriend.avm.dialog.ProgressDialogFragment";

    private static final String KEY_BUNDLE_MESSAGE = TAG + ".key_bundle_MESSAGE";

    public static ProgressDialogFragment createInstance() {
        return createInstance(null);
    }

    public static ProgressDialogFragment createInstance(String message) {
        Bundle bundle = new Bundle();
        // A null message becomes the loading string, but an empty string is kept, so
        // createInstance("") yields a dialog with its text hidden.
        bundle.putString(KEY_BUNDLE_MESSAGE, message == null ? BaseContext.getString(R.string.msg_loading) : message);
        ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_act_progress, container, false);
        TextView textView = (TextView)view.findViewById(R.id.dialog_act_progress_text_view);
        textView.setText(getArguments().getString(KEY_BUNDLE_MESSAGE, getString(R.string.msg_loading)));
        // Collapses the text view when the stored message is empty, leaving only the progress
        // layout.
        if (textView.getText().toString().isEmpty()) {
            textView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(FragmentManager fm) {
        // Returns early when this instance is already attached, so repeated calls don't add it
        // twice.
        if (isAdded()) {
            return;
        }
        super.show(fm, TAG);
        if (fm.findFragmentByTag(TAG) != null) {
            fm.beginTransaction().remove(fm.findFragmentByTag(TAG)).commitAllowingStateLoss();
        }
    }
}
