package com.melvevex.zenfriend.app.utils;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Upper-cases the first character and leaves the rest as it is, e.g. "monthly" gives
     * "Monthly". Null and "" come back unchanged.
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
