/*
 * Each test launches the app through its launcher intent and checks which screen the splash starts
 * next. What differs is what is stored before the launch: nothing, a cleared first-launch flag, a
 * signed-up session, or a session whose token the backend no longer accepts. The first two tests
 * rely on no session being stored, and the last two on the session that TestApp.signUp leaves
 * behind.
 */
package com.melvevex.zenfriend.app.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.activities.settings.TourActivity;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.avm.base.AVMApplicationCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the launcher intent opens the splash, whose presenter routes to the tour, the
 * registration or (after a profile refresh) Home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    private Activity launch() {
        Intent intent = TestApp.app().getPackageManager().getLaunchIntentForPackage(TestApp.app().getPackageName());
        // TestApp.next returns the screen that the started splash opens, so the splash itself is
        // never the result.
        return TestApp.next(TestApp.start(intent));
    }

    @Test
    public void firstLaunchOpensTheTour() {
        Activity next = launch();
        assertTrue(next instanceof TourActivity);
        assertTrue(next.getIntent().getBooleanExtra(TourActivity.KEY_FIRST_LAUNCH, false));
    }

    @Test
    public void loggedOutAfterTheFirstLaunchOpensRegistration() {
        // Writing false under KEY_CACHE_FIRST in the splash's cache marks the first launch as
        // past, which turns the tour route of the first test into registration.
        new AVMApplicationCache(SplashActivity.class).putBoolean(AVMApplicationCache.KEY_CACHE_FIRST, false).commit();
        assertTrue(launch() instanceof RegistrationActivity);
    }

    @Test
    public void loggedInRefreshesTheProfileThenOpensHome() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        // The name changes on the backend only, so "Anna" can reach the stored session only
        // through the refresh made during the launch.
        TestApp.post("user/update", "{\"accessToken\":\"" + TestApp.session().getToken() + "\",\"user\":{\"firstName\":\"Anna\"}}");
        assertTrue(launch() instanceof HomeActivity);
        assertEquals("Anna", TestApp.session().getUser().getFirstName());
    }

    @Test
    public void anUnknownTokenLogsOutAndOpensRegistration() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        // TestApp.setUp returns the backend; resetting it after the sign-up leaves the app holding
        // a token the backend does not know.
        TestApp.setUp().reset();
        assertTrue(launch() instanceof RegistrationActivity);
        assertTrue(!TestApp.session().isLoggedIn());
    }
}
