/*
 * Tests logging in by email from a registration screen opened in TIMER mode, against a user
 * registered directly on the stub backend. A wrong password must show the backend's error as a
 * toast and leave the session logged out. The right password must open Home on tab 2, store the
 * user's email in the session, and yield a token the backend accepts for user/profile.
 */
package com.melvevex.zenfriend.app.view.settings.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.managers.account.RegisterBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in with email from the registration screen the timer opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void aWrongPasswordShowsTheBackendsErrorAndTheRightOneLogsIn() {
        TestApp.setUp();
        // The account is created straight on the backend so that only the login path itself is
        // exercised.
        TestApp.post("user/register", "{\"firstName\":\"Ann\",\"email\":\"ann@example.com\",\"password\":\"secret1\"}");
        Intent intent = new Intent(TestApp.app(), RegistrationActivity.class)
                .putExtra(RegisterBehavior.KEY_BEHAVIOR, RegisterBehavior.TIMER.name());
        Activity registration = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
        registration.findViewById(R.id.login_button).performClick();
        Activity login = TestApp.next(registration);
        ((EditText) login.findViewById(R.id.email_edit_text)).setText("ann@example.com");

        ((EditText) login.findViewById(R.id.password_edit_text)).setText("secret2");
        login.findViewById(R.id.login_linear_layout).performClick();
        // The toast text is the backend's error, and the session must still be logged out
        // afterwards.
        TestApp.waitFor("the error", () -> "Wrong email or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!TestApp.session().isLoggedIn());

        ((EditText) login.findViewById(R.id.password_edit_text)).setText("secret1");
        login.findViewById(R.id.login_linear_layout).performClick();
        Activity home = TestApp.next(login);
        assertTrue(home instanceof HomeActivity);
        // Coming from the timer, a successful login lands on Home with tab 2 selected.
        assertEquals(2, ((TabLayout) home.findViewById(R.id.my_tab_layout)).getSelectedTabPosition());
        assertEquals("ann@example.com", TestApp.session().getUser().getEmail());
        // A profile call that succeeds with the stored token shows that the session holds a token
        // the backend accepts.
        assertTrue(TestApp.post("user/profile", "{\"accessToken\":\"" + TestApp.session().getToken() + "\"}")
                .contains("\"success\":true"));
    }
}
