package com.melvevex.core.utils.ui;

import android.app.ActionBar;

public class ActionBarUtils {

    /**
     * Title scale factor: 1.4 is 40% larger than the base size.
     */
    public static final float TITLE_SCALE = 1.4f;

    public static void setTitleWithSize(ActionBar actionBar, String title, float titleSize) {
    }
}
