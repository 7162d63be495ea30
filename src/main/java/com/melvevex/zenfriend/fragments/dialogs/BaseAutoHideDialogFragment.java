package com.melvevex.zenfriend.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * BaseAutoHideDialogFragment shows dialog that will auto hide after this.timeOfVision time.</br>
 */
public class BaseAutoHideDialogFragment extends DialogFragment {

    private static final String TAG = BaseAutoHideDialogFragment.class.getCanonicalName();

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // The host may have stopped and saved its state by now, so the dialog still goes.
            dismissAllowingStateLoss();
        }
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Delay in milliseconds before the dialog dismisses itself; 2000 means two seconds unless a
     * subclass calls setTimeOfVision first.
     */
    private long timeOfVision = 2000;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back presses and outside taps no longer close the dialog, so it closes through dismiss,
        // such as the timer's.
        setCancelable(false);
        return dialog;
    }

    public void show(FragmentManager manager) {
        // Only one dialog under this shared tag stays attached; an earlier one is removed before
        // this one is added.
        if (manager.findFragmentByTag(TAG) != null) {
            manager.beginTransaction().remove(manager.findFragmentByTag(TAG)).commit();
        }

        // The timer starts here, before the dialog is added, so the visible time counts from this
        // call.
        handler.postDelayed(hideRunnable, timeOfVision);
        super.show(manager, TAG);
    }

    @Override
    public void onDestroy() {
        // A replaced or destroyed dialog is not dismissed later, and is not held until then.
        handler.removeCallbacks(hideRunnable);
        super.onDestroy();
    }

    /**
     * The delay is read when show posts the runnable, so a change only affects later show calls.
     */
    protected void setTimeOfVision(long timeOfVision) {
        this.timeOfVision = timeOfVision;
    }
}
