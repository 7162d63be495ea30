/*
 * Shows a yes/no dialog saying the trial has expired, built from GeneralQuestionDialogFragment
 * with string resource ids. Yes dismisses the dialog and opens UpgradeActivity; no only dismisses
 * it.
 */
package com.melvevex.zenfriend.fragments.dialogs;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.activities.settings.upgrade.UpgradeActivity;

public class TrialExpiredDialog {
    public static void show(Context context) {
        final GeneralQuestionDialogFragment dialogFragment;

        dialogFragment = GeneralQuestionDialogFragment.createDialog(R.string.trial_expired_message,
                R.string.upgrade_now,
                R.string.not_now);

        dialogFragment.setNoButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFragment.dismiss();
            }
        });

        dialogFragment.setYesButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFragment.dismiss();
                // Starts the activity from the context passed to show, with no FROM extra.
                context.startActivity(new Intent(context, UpgradeActivity.class));
            }
        });

        // The support fragment manager is reachable only from a FragmentActivity, so for any other
        // context nothing is shown.
        if (context instanceof FragmentActivity) {
            dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "upgrade popup");
        }
    }
}
