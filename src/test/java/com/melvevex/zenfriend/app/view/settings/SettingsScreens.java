package com.melvevex.zenfriend.app.view.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.os.Looper;

import com.android.billingclient.api.TestBillingStore;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.splash.SplashActivity;
import com.melvevex.zenfriend.avm.base.AVMApplicationCache;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import backend.StubBackend;

/**
 * The way a user reaches the settings screens: the launcher intent, Home, the dashboard tab, the
 * settings button.
 */
public final class SettingsScreens {

    private SettingsScreens() {
    }

    /**
     * Sets up a test as a new start of the app finds things: the backend reset and billing unpaid.
     */
    public static StubBackend setUp() {
        StubBackend backend = TestApp.setUp();
        TestBillingStore.close();
        return backend;
    }

    /** Starts the app from its launcher intent and returns the intent of the screen the splash opens. */
    public static Intent launch() {
        Intent intent = TestApp.app().getPackageManager().getLaunchIntentForPackage(TestApp.app().getPackageName());
        Activity splash = TestApp.start(intent);
        final Intent[] next = new Intent[1];
        TestApp.waitFor("the splash to go on", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * From the start to Home's settings fragment (dashboard tab, then the settings button). The
     * controller lets a test bring Home back (pause, resume) as when a screen opened from it ends.
     */
    public static ActivityController<HomeActivity> openSettings() {
        Intent intent = launch();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        openSettings(controller.get());
        return controller;
    }

    public static void openSettings(HomeActivity home) {
        ((TabLayout) home.findViewById(R.id.my_tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.user_voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.waitFor("settings", () -> settings(home) != null && settings(home).isResumed());
    }

    /** A guest after the first launch: the registration screen, then "remind me later" to Home. */
    public static HomeActivity guestHome() {
        new AVMApplicationCache(SplashActivity.class).putBoolean(AVMApplicationCache.KEY_CACHE_FIRST, false).commit();
        Activity registration = TestApp.start(launch());
        registration.findViewById(R.id.remind_me_later_button).performClick();
        return (HomeActivity) TestApp.next(registration);
    }

    public static SettingsFragment settings(AppCompatActivity home) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
        return fragment instanceof SettingsFragment ? (SettingsFragment) fragment : null;
    }

    /** Clicks a row of the settings screen and returns the activity it starts, built. */
    public static Activity tap(Activity home, int id) {
        home.findViewById(id).performClick();
        return TestApp.next(home);
    }

    /** The same, with the controller that lets a test bring the screen back (pause, resume). */
    public static <T extends Activity> ActivityController<T> tap(Activity home, int id, Class<T> type) {
        home.findViewById(id).performClick();
        return Robolectric.buildActivity(type, shadowOf(home).getNextStartedActivity()).setup();
    }
}
