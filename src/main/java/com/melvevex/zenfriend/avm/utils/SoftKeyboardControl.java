/*
 * Shows or hides the soft keyboard for whichever view has focus in an activity, after a delay of
 * 100 ms unless another is given. Each call posts a runnable to a new Handler on the calling
 * thread's Looper, so it must be called from a thread that has one, such as the main thread. Focus
 * is read when the runnable runs, not when it is posted.
 */
package com.melvevex.zenfriend.avm.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftKeyboardControl {

    private SoftKeyboardControl() {
    }

    public static void show(final Activity activity) {
        show(activity, 100);
    }

    public static void show(final Activity activity, int delay) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The cast runs before showSoftInput, so if the focused view is missing or is
                    // not an EditText, the exception is swallowed and no keyboard appears.
                    EditText editText = (EditText) activity.getCurrentFocus();
                    InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.showSoftInput(activity.getCurrentFocus(), 0);
                    // Puts the cursor after the last character.
                    editText.setSelection(editText.getText().length());
                } catch (Exception e) {
                }
            }
        };
        Handler h = new Handler();
        h.postDelayed(runnable, delay);
    }

    public static void hide(final Activity activity) {
        hide(activity, 100);
    }

    public static void hide(final Activity activity, int delay) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // With no focused view, getCurrentFocus returns null; the resulting exception
                    // is swallowed and nothing is hidden.
                    mgr.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        };
        Handler h = new Handler();
        h.postDelayed(runnable, delay);
    }

    public static boolean isActive(Activity activity) {
        return false;
    }
}
