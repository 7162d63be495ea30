/*
 * Clickable span that replaces the colour set by ClickableSpan's default drawing with the one
 * given to setColor, 0 until then.
 */
package com.melvevex.core.utils.ui.spannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class ColorClickableSpan extends ClickableSpan {

    private int color;

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(color);
    }
}
