package com.melvevex.core.utils.ui;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /**
     * Enables or disables every view inside the given one, at any depth. The view itself keeps its
     * state, so its own click listener still fires.
     */
    public static void setChildEnabled(View view, boolean enabled) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                child.setEnabled(enabled);
                setChildEnabled(child, enabled);
            }
        }
    }
}
