/*
 * Gives manager subclasses string and resource lookup through the context returned by
 * BaseContext.getContext(), so they hold no context of their own.
 */
package com.melvevex.zenfriend.avm.base.manager;

import android.content.res.Resources;

import com.melvevex.zenfriend.avm.base.BaseContext;

public abstract class BaseManager {
    protected String getString(int resId) {
        return BaseContext.getContext().getString(resId);
    }

    protected Resources getResources() {
        return BaseContext.getContext().getResources();
    }
}
