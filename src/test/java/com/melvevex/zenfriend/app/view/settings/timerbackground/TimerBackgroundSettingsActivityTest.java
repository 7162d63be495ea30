/*
 * Checks that the timer background covers depend on full access. A signed-up user made a supporter
 * opens the timer settings from Home, picks dim screen and sees Home's summary follow. Saving a
 * null tier to the session then ends full access. On resume the screen must fall back to show
 * timer with both covers disabled, and Home's summary must follow again.
 */
package com.melvevex.zenfriend.app.view.settings.timerbackground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.settings.SettingsScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/**
 * The timer background setting, whose two covers need full access.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerBackgroundSettingsActivityTest {


    @Before
    public void setUp() {
        SettingsScreens.setUp();
    }

    @Test
    public void fullAccessChoosesACoverThatIsResetWhenAccessEnds() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        TestApp.becomeSupporter();
        ActivityController<HomeActivity> home = SettingsScreens.openSettings();
        // Full access is checked before the screen opens, since whether the covers are enabled
        // depends on it.
        assertTrue(TestApp.session().isFullAccess());
        ActivityController<TimerBackgroundSettingsActivity> screen = SettingsScreens.tap(home.get(),
                R.id.timer_settings_relative_layout, TimerBackgroundSettingsActivity.class);
        // The dim-screen cover must be enabled while full access holds.
        assertTrue(screen.get().findViewById(R.id.dim_screen_text_view).isEnabled());
        screen.get().findViewById(R.id.dim_screen_text_view).performClick();
        assertTrue(screen.get().findViewById(R.id.dim_screen_text_view).isActivated());
        assertFalse(screen.get().findViewById(R.id.show_timer_text_view).isActivated());
        home.pause().resume();
        assertEquals("Dim screen", TestApp.text(home.get(), R.id.background_type_text_view));

        // A profile refresh with no tier (as UserInteractorImpl saves it) ends full access.
        TestApp.session().saveTier(null);
        // The screen is paused and resumed so that the changed tier takes effect on resume before
        // its choices are checked.
        screen.pause().resume();
        assertTrue(screen.get().findViewById(R.id.show_timer_text_view).isActivated());
        assertFalse(screen.get().findViewById(R.id.turn_black_text_view).isEnabled());
        assertFalse(screen.get().findViewById(R.id.dim_screen_text_view).isEnabled());
        // Home is resumed as well, and its summary must drop back to the default cover.
        home.pause().resume();
        assertEquals("Show timer", TestApp.text(home.get(), R.id.background_type_text_view));
    }
}
