package com.melvevex.zenfriend.avm.validation;

import android.widget.TextView;

/**
 * Checks a TextView and reports the outcome through the decorator. The invalid title and message
 * feed DialogDecorator's alert.
 */
public interface Validator {

    /**
     * validates target view
     *
     * @param decorator
     *            Decorator, specificing what to do upon fail/success.
     * @param abstractView
     *            AbstractView to validate
     * @return true if valid, otherwise false.
     */
    boolean validate(Decorator decorator, TextView abstractView);

    /**
     * resets the validator to the state before validation has run for the
     * specified abstractView.
     *
     * @param decorator
     * @param view
     */
    void reset(Decorator decorator, TextView view);

    String getInvalidMessage();

    String getInvalidTitle();

}
