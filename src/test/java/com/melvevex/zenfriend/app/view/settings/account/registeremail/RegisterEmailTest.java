/*
 * Drives the email registration form end to end under Robolectric: the registration screen's email
 * button opens the form, submit fills every field and clicks register, and each rejected attempt
 * is read back from the latest toast. The three invalid submissions come before the valid one, so
 * the session must still be logged out when the fourth submission registers the user and opens
 * Home. The final sign-in request against the backend confirms the account was stored with the
 * submitted password, not only kept in the app's session.
 */
package com.melvevex.zenfriend.app.view.settings.account.registeremail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Registering with email from the registration screen: the form's messages, then user/register
 * and user/profile, and Home with the user logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterEmailTest {

    @Before
    public void setUp() {
        // Runs before each test so the session starts logged out, which the logged-out assertion
        // depends on.
        TestApp.setUp();
    }

    /**
     * Fills the form and clicks register, then returns the latest toast's text; the names are
     * fixed so each call varies only email, password and the terms box. If a click shows no toast,
     * the text left from an earlier call comes back, which is why the valid submission ignores the
     * result.
     */
    private static String submit(Activity form, String email, String password, boolean accept) {
        ((EditText) form.findViewById(R.id.first_name_edit_text)).setText("Ann");
        ((EditText) form.findViewById(R.id.last_name_edit_text)).setText("Lee");
        ((EditText) form.findViewById(R.id.email_edit_text)).setText(email);
        ((EditText) form.findViewById(R.id.password_edit_text)).setText(password);
        ((CheckBox) form.findViewById(R.id.accept_check_box)).setChecked(accept);
        form.findViewById(R.id.register_linear_layout).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theFormChecksItsFieldsThenRegistersAndLogsIn() {
        Activity registration = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent(TestApp.app(), RegistrationActivity.class)).setup().get();
        registration.findViewById(R.id.email_button).performClick();
        Activity form = TestApp.next(registration);

        // Each invalid case breaks one rule: the address lacks a domain suffix, the password has 5
        // characters where 6 are needed, and the terms box is unchecked.
        assertEquals("The email is not valid.", submit(form, "ann@example", "secret1", true));
        assertEquals("The password must have at least 6 characters.", submit(form, "ann@example.com", "12345", true));
        assertEquals("Please accept the terms and the privacy policy.", submit(form, "ann@example.com", "secret1", false));
        assertTrue(!TestApp.session().isLoggedIn());

        submit(form, "ann@example.com", "secret1", true);
        Activity home = TestApp.next(form);
        assertTrue(home instanceof HomeActivity);
        // FLAG_ACTIVITY_CLEAR_TASK on Home's intent means the registration screens are dropped
        // from the back stack once the user is in.
        assertTrue((home.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("Lee", TestApp.session().getUser().getLastName());
        assertEquals("ann@example.com", TestApp.session().getUser().getEmail());
        assertTrue(TestApp.post("user/sign-in", "{\"email\":\"ann@example.com\",\"password\":\"secret1\"}").contains("\"success\":true"));
    }
}
