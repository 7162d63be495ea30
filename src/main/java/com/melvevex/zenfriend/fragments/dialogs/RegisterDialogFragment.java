/*
 * A title-less, full-width dialog with three buttons: one opens the upgrade screen, one opens
 * registration and one only closes the dialog. Each button that opens a screen dismisses the
 * dialog before starting its activity.
 */
package com.melvevex.zenfriend.fragments.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.melvevex.core.view.FontButton;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.activities.settings.upgrade.UpgradeActivity;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;

public class RegisterDialogFragment extends DialogFragment {

    private FontButton yesButton;
    private FontButton noButton;
    private FontButton registerButton;

    public static RegisterDialogFragment createDialog(int questionId, int yesId, int noId) {
        return new RegisterDialogFragment();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, by which point the dialog has been shown, so the full-width
        // layout replaces the window's default width.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_register, null);

        findViews(view);

        // Each button is looked up in the inflated layout and is left without a handler if its id
        // is not there.
        if (yesButton != null) {
            yesButton.setOnClickListener(v -> {
                // Dismissing first means the dialog is gone when the user comes back from the
                // upgrade screen.
                dismiss();
                Intent intent = new Intent(getContext(), UpgradeActivity.class);
                // The FROM extra carries REGISTER here, while UpgradeDialogFragment sends UPGRADE
                // to the same activity.
                intent.putExtra("FROM", "REGISTER");
                startActivity(intent);
            });
        }
        if (noButton != null) {
            noButton.setOnClickListener(v -> dismiss());
        }
        if (registerButton != null) {
            registerButton.setOnClickListener(v -> {
                dismiss();
                Intent intent = new Intent(getContext(), RegistrationActivity.class);
                startActivity(intent);
            });
        }

        return view;
    }

    private void findViews(View view) {
        // These ids use the dialog_upgrade prefix, the same names UpgradeDialogFragment looks up
        // in its own layout.
        yesButton = view.findViewById(R.id.dialog_upgrade_more_info_button);
        noButton = view.findViewById(R.id.dialog_upgrade_not_now_button);
        registerButton = view.findViewById(R.id.dialog_upgrade_register_button);
    }
}
