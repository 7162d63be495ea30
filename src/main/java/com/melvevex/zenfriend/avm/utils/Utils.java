package com.melvevex.zenfriend.avm.utils;

public class Utils {

    /**
     * @return the text, or an empty string for null
     */
    public static String validString(String text) {
        return text == null ? "" : text;
    }

    /**
     * @return "first last", without the parts that are missing
     */
    public static String validFirstAndLastName(String firstName, String lastName) {
        return join(" ", firstName, lastName);
    }

    /**
     * @return "country, city", without the parts that are missing
     */
    public static String validCountryAndCity(String country, String city) {
        return join(", ", country, city);
    }

    private static String join(String separator, String first, String second) {
        String a = validString(first).trim();
        String b = validString(second).trim();
        return a.isEmpty() || b.isEmpty() ? a + b : a + separator + b;
    }
}
