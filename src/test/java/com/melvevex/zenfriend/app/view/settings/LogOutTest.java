/*
 * Checks logging out end to end, starting from a real launch of the app. A signed-up user who
 * became a supporter goes through the splash screen to Home, the dashboard tab, and then settings.
 * Tapping "Log out" must empty the token and clear the user and tier in the session. It must also
 * open the registration screen in its SETTINGS mode. Once Home comes back to the front, the
 * settings must show the logged-out account texts.
 */
package com.melvevex.zenfriend.app.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.managers.account.RegisterBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/**
 * Logging out from the settings reached from the dashboard tab: the token, user and tier go, the
 * registration screen opens, and settings show the logged-out account.
 */
@RunWith(RobolectricTestRunner.class)
public class LogOutTest {

    @Test
    public void logOutClearsTheSessionAndShowsTheLoggedOutScreens() {
        TestApp.setUp();
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        // Becoming a supporter gives the session a tier and full access, so the later null checks
        // show that logging out really clears them.
        TestApp.becomeSupporter();

        Activity splash = TestApp.start(TestApp.app().getPackageManager().getLaunchIntentForPackage(TestApp.app().getPackageName()));
        // A lambda cannot assign to a local variable, so a one-element array carries the intent
        // the splash screen starts out of the wait.
        Intent[] toHome = new Intent[1];
        TestApp.waitFor("home", () -> (toHome[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // Home is built from the splash's intent, and its controller is kept so that Home can be
        // resumed again after the registration screen opens.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, toHome[0]).setup();
        HomeActivity home = controller.get();
        assertTrue(TestApp.session().isFullAccess());

        ((TabLayout) home.findViewById(R.id.my_tab_layout)).getTabAt(1).select();
        // Tab 1 holds the dashboard; the settings button is only present once that fragment is
        // attached.
        TestApp.waitFor("the dashboard", () -> home.getSupportFragmentManager().findFragmentByTag("dashboard") != null);
        home.findViewById(R.id.user_voice).performClick();
        // The logout row exists only after the settings fragment has replaced the dashboard.
        TestApp.waitFor("settings", () -> home.findViewById(R.id.login_logout_text_view) != null);
        assertEquals("Log out", TestApp.text(home, R.id.login_logout_text_view));

        home.findViewById(R.id.login_logout_text_view).performClick();
        Activity registration = TestApp.next(home);
        assertTrue(registration instanceof RegistrationActivity);
        // The registration screen is told it came from settings through the behavior extra, which
        // holds the enum constant's name.
        assertEquals(RegisterBehavior.SETTINGS.name(), registration.getIntent().getStringExtra(RegisterBehavior.KEY_BEHAVIOR));
        // After logout the token is the empty string rather than null, while the user and the tier
        // are null.
        assertEquals("", TestApp.session().getToken());
        assertNull(TestApp.session().getUser());
        assertNull(TestApp.session().getTier());

        // The settings are checked only after Home goes through pause to resume, as it does when
        // the user comes back from the registration screen.
        controller.pause().stop().restart().start().resume();
        assertEquals("Not registered", TestApp.text(home, R.id.account_text_view));
        assertEquals("Register / Log in", TestApp.text(home, R.id.login_logout_text_view));
    }
}
