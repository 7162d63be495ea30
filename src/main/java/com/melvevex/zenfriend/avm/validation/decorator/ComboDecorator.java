/*
 * Combines several decorators into one by forwarding each call to every registered member, so a
 * validator can drive them all through a single Decorator.
 */
package com.melvevex.zenfriend.avm.validation.decorator;

import android.widget.TextView;

import com.melvevex.zenfriend.avm.validation.Decorator;
import com.melvevex.zenfriend.avm.validation.Validator;

import java.util.HashSet;
import java.util.Set;

public class ComboDecorator implements Decorator {

    /**
     * Being a HashSet, adding the same decorator twice does nothing and returns false, and members
     * are called in no fixed order. With an empty set, every call does nothing.
     */
    private Set<Decorator> decoratorList = new HashSet<Decorator>();

    public boolean addDecorator(Decorator decorator) {
        return decoratorList.add(decorator);
    }

    public boolean removeDecorator(Decorator decorator) {
        return decoratorList.remove(decorator);
    }

    public void removeAll() {
        decoratorList.clear();
    }

    @Override
    public void decorate(Validator validator, TextView abstractView, boolean isValid) {
        // Members must not add or remove decorators here during the loop, or it throws
        // ConcurrentModificationException.
        for (Decorator d : decoratorList) {
            d.decorate(validator, abstractView, isValid);
        }
    }

    @Override
    public void setInvalid(Validator validator, TextView abstractView) {
        for (Decorator d : decoratorList) {
            d.setInvalid(validator, abstractView);
        }
    }

    @Override
    public void reset(Validator validator, TextView view) {
        for (Decorator d : decoratorList) {
            d.reset(validator, view);
        }
    }
}
