package com.melvevex.zenfriend.avm.base.menu.base;

import java.util.List;

/**
 * Provides the list of {@link MenuInterface } values and looks them up by name.
 */
public abstract class MenuFactory<T extends MenuInterface> {
    abstract public List<T> values();
    /**
     * Linear search by name(), where the first match wins, so names must be unique. A null list or
     * no match throws instead of returning null.
     */
    public MenuInterface valueOf(String tag) {
        if(values() == null){
            throw new IndexOutOfBoundsException("You must set list of values");
        }
        for (MenuInterface menu : values()) {
            if (menu.name().equals(tag)) {
                return menu;
            }
        }
        throw new IllegalArgumentException("No such field");
    }

}
