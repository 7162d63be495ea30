/*
 * Activity base that owns a reusable progress dialog, a set of Closeables and a broadcast receiver
 * that finishes the activity when the kill action arrives. onCreate builds the dialog and
 * registers the receiver. onDestroy unregisters the receiver and then closes each registered
 * Closeable. clearBackStack sends the kill broadcast, so every live BaseActivity with a registered
 * receiver finishes, not only this one. The fragment replacement helpers tag fragments by class
 * name unless a tag is given.
 */
package com.melvevex.zenfriend.avm.base.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.melvevex.zenfriend.avm.dialog.ProgressDialogFragment;

import java.io.Closeable;
import java.util.HashSet;
import java.util.Set;

public class BaseActivity extends FragmentActivity {

    private static final String TAG = BaseActivity.class.getName();
    /**
     * Intent action that clearBackStack broadcasts and killReceiver filters on.
     */
    public static final String KEY_ACTION_KILL = TAG + ".key_action_KILL";
    private ProgressDialogFragment progressDialogFragment;
    /**
     * Text for the next dialog instance, or null when showProgress() is called with no string.
     * onCreate reads it before any showProgress call, so the first dialog is built from null.
     */
    private String progressDialogString;

    public Set<Closeable> closeableList = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialogFragment = ProgressDialogFragment.createInstance(progressDialogString);
        registerReceiver(killReceiver, new IntentFilter(KEY_ACTION_KILL));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        dismissProgressDialog();
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(killReceiver);
        super.onDestroy();
        cancelAllTask();
    }

    protected void addCloseable(Closeable closeable) {
        closeableList.add(closeable);
    }

    /**
     * Method for kill old ProgressDialog and initialize new.
     */
    protected void updateProgressDialog() {
        // Only a visible dialog is dismissed; a dialog that was built but never shown is simply
        // replaced.
        if (progressDialogFragment != null && progressDialogFragment.isVisible()) {
            progressDialogFragment.dismiss();
        }
        progressDialogFragment = ProgressDialogFragment.createInstance(progressDialogString);
    }

    protected void showProgress() {
        showProgress(null);
    }

    /**
     * The string must be stored first, because updateProgressDialog builds the new dialog from it.
     */
    protected void showProgress(String progressString) {
        progressDialogString = progressString;
        updateProgressDialog();
        progressDialogFragment.show(getSupportFragmentManager());
    }

    protected void dismissProgressDialog() {
        progressDialogFragment.dismiss();
    }

    protected void cancelAllTask() {
        // A failing close is logged and the loop goes on with the remaining Closeables.
        for (Closeable closeable : closeableList) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * This method replace current Fragment on incoming Fragment.
     *
     * @param containerId  Id ViewGroup in Activity.
     * @param fragment     Fragment to add.
     * @param addBackStack if {@value true } Fragment add to stack.
     */
    protected void replaceFragment(int containerId, Fragment fragment, boolean addBackStack) {
        // The fully qualified class name becomes the tag, so two instances of the same fragment
        // class get the same tag.
        String tag = fragment.getClass().getName();
        replaceFragment(containerId, fragment, tag, addBackStack);
    }

    /**
     * This method replace current Fragment on incoming Fragment.
     *
     * @param containerId  Id ViewGroup in Activity.
     * @param fragment     Fragment to add.
     * @param tag          Tag for Fragment.
     * @param addBackStack if {@value true } Fragment add to stack.
     */
    protected void replaceFragment(int containerId, Fragment fragment, String tag, boolean addBackStack) {
        if (fragment == null || tag == null) {
            throw new NullPointerException("Params: fragment or tag, can not be null. Method: replaceFragment().");
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, tag);
        if (addBackStack) {
            // The tag also names the back-stack entry.
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    protected void clearBackStack() {
        // Every BaseActivity whose receiver is registered finishes, including this one.
        Intent intent = new Intent(KEY_ACTION_KILL);
        sendBroadcast(intent);
    }

    private BroadcastReceiver killReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(KEY_ACTION_KILL)) {
                finish();
            }
        }
    };

}
