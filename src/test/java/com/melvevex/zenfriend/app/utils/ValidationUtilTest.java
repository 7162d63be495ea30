/*
 * Checks ValidationUtil's rules for email, password length, password confirmation and empty
 * fields, using sample inputs that include null.
 */
package com.melvevex.zenfriend.app.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The input rules the account forms rest on.
 */
public class ValidationUtilTest {

    @Test
    public void emailsNeedANameAnAtAndADottedDomain() {
        for (String good : new String[] {"ann@example.com", "a.b+c@mail.example.org", "x_y-z@d.co"}) {
            assertTrue(good, ValidationUtil.isEmailValid(good));
        }
        // These are rejected: a domain with no dot, an empty name, a dot right after the at sign,
        // a space, and a one-letter ending; null gives false instead of throwing.
        for (String bad : new String[] {null, "", "ann@example", "@example.com", "ann@.com", "ann lee@example.com", "ann@example.c"}) {
            assertFalse(String.valueOf(bad), ValidationUtil.isEmailValid(bad));
        }
    }

    @Test
    public void passwordsNeedSixCharactersAndTheConfirmationMustMatchExactly() {
        assertTrue(ValidationUtil.isPassValid("abcdef"));
        assertFalse(ValidationUtil.isPassValid("abcde"));
        assertFalse(ValidationUtil.isPassValid(null));
        assertTrue(ValidationUtil.doPassesMatch("abcdef", "abcdef"));
        assertFalse(ValidationUtil.doPassesMatch("abcdef", "Abcdef"));
        // Two nulls do not match, so a missing password never confirms.
        assertFalse(ValidationUtil.doPassesMatch(null, null));
        assertTrue(ValidationUtil.hasEmptyFields("Ann", ""));
        // Only the empty string counts as empty; a field holding only a space counts as filled.
        assertFalse(ValidationUtil.hasEmptyFields("Ann", " "));
    }
}
