package com.melvevex.zenfriend.app.utils;

import android.support.annotation.Nullable;

/**
 * all input validations : user e-mail, password, password matching...
 */
public final class ValidationUtil {

    /**
     * Regex for user e-mail: "^[-\\w_.+]*[-\\w_.]@([\\w]+\\.)+[\\w]+[\\w]$"
     * ^ 		// start-of-string
     * [-\w_.+]*	// any number of letters, digits, underscores, hyphens, dots, and pluses
     * [-\w_.]	// one letter, digit, underscore, hyphen or dot
     * @ 		// literal @ sign
     * ([\w]+\.)+	// one or more groups of letters, digits, or underscores followed by dots
     * [\w]+	// one or more letters, digits, or underscores
     * [\w]$ 	// one letter, digit, or underscore
     * $ 		// end-of-string
     */
    private static final String EMAIL_PATTERN = "^[-\\w_.+]*[-\\w_.]@([\\w]+\\.)+[\\w]+[\\w]$";

    /**
     * Checks if any of the specified strings in array is empty
     * @param strings list of String to check
     * @return false if not empty, otherwise true
     */
    public static boolean hasEmptyFields(String...strings) {
        for (String str: strings) {
            // Each element must be non-null, because isEmpty is called on it directly. An empty
            // argument list returns false.
            if (str.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmailValid(@Nullable String email) {
        return !(email == null || email.isEmpty() || !email.matches(EMAIL_PATTERN));
    }

    public static boolean isPassValid(@Nullable String pass) {
        // At least six characters: "abcdef" passes and "abcde" fails. The content is not checked.
        return pass != null && pass.length() > 5;
    }

    public static boolean doPassesMatch(@Nullable String pass1, @Nullable String pass2) {
        // Comparison is case-sensitive, and two nulls do not count as a match.
        return !(pass1 == null || pass2 == null || !pass1.equals(pass2));
    }
}
