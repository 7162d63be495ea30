package com.melvevex.zenfriend.avm.validation;

import android.widget.TextView;

/**
 * Reflects a validator's outcome on a TextView. An implementation may leave any of these calls
 * without effect.
 */
public interface Decorator {

    /**
     * decorates given validator field texview
     *
     * @param validator
     * @param view
     * @param isValid
     */
    void decorate(Validator validator, TextView view, boolean isValid);

    /**
     * decorates given validator field texview
     * invalid state.
     *
     * @param validator
     * @param view
     */
    void setInvalid(Validator validator, TextView view);

    /**
     * decorates given validator field texview
     * clean up state.
     *
     * @param validator
     * @param view
     */
    void reset(Validator validator, TextView view);

}
