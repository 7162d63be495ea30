/*
 * Marks a TextView valid or invalid by swapping its compound drawables on all four sides between
 * two sets of drawable resource ids. The setters store the sets, and decorate applies one of them;
 * the validator argument is not used.
 */
package com.melvevex.zenfriend.avm.validation.decorator;

import android.widget.TextView;

import com.melvevex.zenfriend.avm.validation.Decorator;
import com.melvevex.zenfriend.avm.validation.Validator;

public class DrawableDecorator implements Decorator {

    /**
     * Ids never set stay 0, and 0 passed to setCompoundDrawablesWithIntrinsicBounds means no
     * drawable on that side, so decorate clears any side whose id was never set.
     */
    private int leftDefaultDrawable;
    private int topDefaultDrawable;
    private int rightDefaultDrawable;
    private int bottomDefaultDrawable;

    /**
     * Ids for the invalid state, with the same left, top, right, bottom order and the same rule
     * for 0 as the default set.
     */
    private int leftInvalidDrawable;
    private int topInvalidDrawable;
    private int rightInvalidDrawable;
    private int bottomInvalidDrawable;

    /**
     * The argument order matches setCompoundDrawablesWithIntrinsicBounds: left, top, right,
     * bottom. Call this before the first decorate.
     */
    public void setDefaultDrawable(int leftDefaultDrawable, int topDefaultDrawable, int rightDefaultDrawable, int bottomDefaultDrawable) {
        this.leftDefaultDrawable = leftDefaultDrawable;
        this.topDefaultDrawable = topDefaultDrawable;
        this.rightDefaultDrawable = rightDefaultDrawable;
        this.bottomDefaultDrawable = bottomDefaultDrawable;
    }

    public void setInvalidDrawable(int leftInvalidDrawable, int topInvalidDrawable, int rightInvalidDrawable, int bottomInvalidDrawable) {
        this.leftInvalidDrawable = leftInvalidDrawable;
        this.topInvalidDrawable = topInvalidDrawable;
        this.rightInvalidDrawable = rightInvalidDrawable;
        this.bottomInvalidDrawable = bottomInvalidDrawable;
    }

    @Override
    public void decorate(Validator validator, TextView abstractView, boolean isValid) {
        if (isValid) {
            makeDefault(abstractView);
        } else {
            makeInvalid(abstractView);
        }
    }

    @Override
    public void setInvalid(Validator validator, TextView abstractView) {

    }

    @Override
    public void reset(Validator validator, TextView view) {

    }

    private void makeDefault(TextView abstractView) {
        // With intrinsic bounds, each drawable is drawn at its own natural size.
        abstractView.setCompoundDrawablesWithIntrinsicBounds(leftDefaultDrawable, topDefaultDrawable,
                rightDefaultDrawable, bottomDefaultDrawable);
    }

    private void makeInvalid(TextView abstractView) {
        abstractView.setCompoundDrawablesWithIntrinsicBounds(leftInvalidDrawable, topInvalidDrawable,
                rightInvalidDrawable, bottomInvalidDrawable);
    }

}
