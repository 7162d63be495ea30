/*
 * Marks a TextView valid or invalid by switching its text color between two fixed colors; reset
 * restores the default color, and the validator argument is not used.
 */
package com.melvevex.zenfriend.avm.validation.decorator;

import android.widget.TextView;

import com.melvevex.zenfriend.avm.validation.Decorator;
import com.melvevex.zenfriend.avm.validation.Validator;

public class FontColorDecorator implements Decorator {

    private final int defaultColor;
    private final int invalidColor;

    /**
     * Both arguments are color values such as 0xFFFF0000, passed straight to setTextColor, not
     * color resource ids.
     */
    public FontColorDecorator(int defaultColor, int invalidColor) {
        this.defaultColor = defaultColor;
        this.invalidColor = invalidColor;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public int getInvalidColor() {
        return invalidColor;
    }

    @Override
    public void decorate(Validator validator, TextView abstractView, boolean isValid) {
        if (isValid) {
            abstractView.setTextColor(defaultColor);
        } else {
            abstractView.setTextColor(invalidColor);
        }
    }

    @Override
    public void setInvalid(Validator validator, TextView abstractView) {
        abstractView.setTextColor(invalidColor);
    }

    @Override
    public void reset(Validator validator, TextView view) {
        view.setTextColor(defaultColor);
    }

}
