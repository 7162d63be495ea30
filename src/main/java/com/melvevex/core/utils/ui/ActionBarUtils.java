package com.melvevex.core.utils.ui;

import android.app.ActionBar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

public class ActionBarUtils {

    /**
     * Title scale factor: 1.4 is 40% larger than the base size.
     */
    public static final float TITLE_SCALE = 1.4f;

    /**
     * Shows the title scaled by titleSize; a screen without a framework action bar passes null.
     */
    public static void setTitleWithSize(ActionBar actionBar, String title, float titleSize) {
        if (actionBar != null) {
            SpannableString text = new SpannableString(title);
            text.setSpan(new RelativeSizeSpan(titleSize), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionBar.setTitle(text);
        }
    }
}
