/*
 * Menu entry type that adds a drawable resource id to MenuInterface.
 */
package com.melvevex.zenfriend.avm.base.menu;

import com.melvevex.zenfriend.avm.base.menu.base.MenuInterface;

public interface Menu extends MenuInterface{
    int getDrawable();
}
