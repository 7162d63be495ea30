package com.melvevex.zenfriend.avm.base;

import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own (static initialisers,
 * managers, exceptions). AVMApplication sets it first thing in onCreate.
 */
public class BaseContext {

    private static Context context;

    static void setContext(Context context) {
        BaseContext.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }
}
