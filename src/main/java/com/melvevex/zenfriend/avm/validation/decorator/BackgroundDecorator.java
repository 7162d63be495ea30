/*
 * Marks a TextView valid or invalid by swapping its background between two drawable resource ids
 * fixed at construction; none of its methods use the validator argument.
 */
package com.melvevex.zenfriend.avm.validation.decorator;

import android.widget.TextView;

import com.melvevex.zenfriend.avm.validation.Decorator;
import com.melvevex.zenfriend.avm.validation.Validator;

public class BackgroundDecorator implements Decorator {

    private final int defaultBackground;
    private final int invalidBackground;

    /**
     * Both arguments are resource ids, and 0 makes setBackgroundResource remove the background.
     */
    public BackgroundDecorator(int defaultBackground, int invalidBackground) {
        this.defaultBackground = defaultBackground;
        this.invalidBackground = invalidBackground;
    }

    public int getDefaultBackground() {
        return defaultBackground;
    }

    public int getInvalidBackground() {
        return invalidBackground;
    }

    /**
     * decorate and setInvalid use the same invalid resource; reset and a valid decorate both
     * restore the default.
     */
    @Override
    public void decorate(Validator validator, TextView abstractView, boolean isValid) {
        if (isValid) {
            abstractView.setBackgroundResource(defaultBackground);
        } else {
            abstractView.setBackgroundResource(invalidBackground);
        }
    }

    @Override
    public void setInvalid(Validator validator, TextView abstractView) {
        abstractView.setBackgroundResource(invalidBackground);
    }

    @Override
    public void reset(Validator validator, TextView view) {
        view.setBackgroundResource(defaultBackground);
    }

}
