package com.melvevex.zenfriend.avm.base.menu.base;

import android.support.v4.app.Fragment;

import java.io.Serializable;

/**
 * Serializable because entries are keys in BaseMenuActivity's saved state. name() serves as both
 * the fragment tag and the factory lookup key.
 */
public interface MenuInterface extends Serializable{
    /**
     * Name of {@link MenuInterface }
     * @return fragment name. Example: NewsFragment
     */
    public String name();

    /**
     * String resource for menu.
     * @return menu title.
     */
    public String getMenuString();

    /**
     * Create Fragment class with arguments.
     * @return {@link android.support.v4.app.Fragment } for show.
     */
    public Fragment getFragment();
}
