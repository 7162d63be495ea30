/*
 * Marks invalid input by disabling the TextView and valid input by enabling it; reset always
 * re-enables it, and the validator argument is not used.
 */
package com.melvevex.zenfriend.avm.validation.decorator;

import android.widget.TextView;

import com.melvevex.zenfriend.avm.validation.Decorator;
import com.melvevex.zenfriend.avm.validation.Validator;

public class EnableDecorator implements Decorator {

    @Override
    public void decorate(Validator validator, TextView abstractView, boolean isValid) {
        abstractView.setEnabled(isValid);
    }

    @Override
    public void setInvalid(Validator validator, TextView abstractView) {
        abstractView.setEnabled(false);
    }

    @Override
    public void reset(Validator validator, TextView view) {
        view.setEnabled(true);
    }

}
