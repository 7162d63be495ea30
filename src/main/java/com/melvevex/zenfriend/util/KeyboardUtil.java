/*
 * Helpers that keep the on-screen keyboard closed, either by window setting or by hiding it from
 * the focused view.
 */
package com.melvevex.zenfriend.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    public static void preventShowingKeyboard(Activity activity) {
        // Sets the window's soft input state to hidden, so the keyboard stays closed when the
        // screen opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Returns false when no view has focus or the input method service is missing; otherwise
     * returns the manager's own hide result.
     */
    public static boolean hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        return false;
    }
}
