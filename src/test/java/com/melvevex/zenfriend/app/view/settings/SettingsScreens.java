package com.melvevex.zenfriend.app.view.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.os.Looper;

import com.melvevex.core.core.settings.SettingsManager;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.managers.reminder.ReminderManager;

import java.lang.reflect.Field;

/**
 * The way a user reaches the settings screens: the launcher intent, Home, the dashboard tab, the
 * settings button.
 */
public final class SettingsScreens {

    private SettingsScreens() {
    }

    /**
     * Sets up a test as a new start of the app would find things: the stand-in backend reset, and
     * the settings singletons not yet made (they keep the AlarmManager and preferences of the
     * application they were first made with, which is an earlier test's).
     */
    public static void setUp() {
        TestApp.setUp();
        try {
            for (Class<?> type : new Class<?>[]{ReminderManager.class, SettingsManager.class}) {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app from its launcher intent and returns the screen the splash opens. */
    public static Activity launch() {
        Intent intent = TestApp.app().getPackageManager().getLaunchIntentForPackage(TestApp.app().getPackageName());
        return TestApp.next(TestApp.start(intent));
    }

    /** From the start to Home's settings fragment (dashboard tab, then the settings button). */
    public static HomeActivity openSettings() {
        Activity home = launch();
        assertTrue("Home opens, not " + home, home instanceof HomeActivity);
        return openSettings((HomeActivity) home);
    }

    public static HomeActivity openSettings(HomeActivity home) {
        ((TabLayout) home.findViewById(R.id.my_tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.user_voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.waitFor("settings", () -> settings(home) != null && settings(home).isResumed());
        return home;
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
}
