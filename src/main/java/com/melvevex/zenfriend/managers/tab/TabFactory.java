package com.melvevex.zenfriend.managers.tab;

import com.melvevex.zenfriend.avm.base.menu.base.MenuFactory;

import java.util.Arrays;
import java.util.List;

/**
 * Supplies the <code>Tab</code> enum constants for the app tabs.
 */
public class TabFactory extends MenuFactory<Tab> {

    @Override
    public List<Tab> values() {
        // Arrays.asList over values() gives a fixed-size list in declaration order; adding or
        // removing throws.
        return Arrays.asList(Tab.values());
    }
}
