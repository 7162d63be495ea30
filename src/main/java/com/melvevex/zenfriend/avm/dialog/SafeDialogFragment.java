/*
 * Shows the dialog by adding it in a transaction committed with state loss allowed, so showing
 * after the host has saved its state does not throw.
 */
package com.melvevex.zenfriend.avm.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class SafeDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
