/*
 * Each test starts from TimerTab.setUp, which stores the default preset as current, and ends by
 * resetting the RxJava hooks. The tests sign up through TimerTab.home, where true makes the user a
 * supporter, then read the tab's labels and lock icons. They move through the duration screen and
 * the running screen with TimerTab's screen stack, and relaunch with TimerTab.restart to check
 * what the stored presets keep.
 */
package com.melvevex.zenfriend.app.view.timer;

import static com.melvevex.zenfriend.TestApp.text;
import static com.melvevex.zenfriend.app.view.timer.TimerTab.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.NumberPicker;

import com.google.gson.JsonParser;
import com.melvevex.core.managers.PresetManager;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The timer tab (Home's default tab): what it shows of the current preset, and the duration set
 * from it.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerTabTest {

    @Before
    public void setUp() {
        TimerTab.setUp();
    }

    @After
    public void tearDown() {
        TimerTab.tearDown();
    }

    @Test
    public void showsTheCurrentPresetAndTheCommunityCount() {
        // A second user is registered straight through the API and logs one 600-second session, so
        // the community line counts one meditation; the user the tab shows is signed up after it.
        String other = JsonParser.parseString(TestApp.post("user/register", "{\"firstName\":\"Bob\",\"lastName\":\"B\","
                + "\"email\":\"bob@example.com\",\"password\":\"secret1\",\"acceptTerms\":true}"))
                .getAsJsonObject().getAsJsonObject("user").get("accessToken").getAsString();
        TestApp.post("session/create", "{\"accessToken\":\"" + other + "\",\"session\":{\"duration\":600}}");

        HomeActivity home = TimerTab.home(true);

        assertEquals("Default", text(home, R.id.preset_text_view));
        assertEquals("20 min ", text(home, R.id.duration_text_view));
        assertEquals("10 s delay", text(home, R.id.beginning_delay_text_view));
        assertEquals("Mountain", text(home, R.id.below_song_text_view));
        assertEquals("Mountain", text(home, R.id.end_song_text_view));
        // With the default bells, only the middle image of each bell row is visible.
        assertTrue(shown(home, R.id.beginning_bell_middle_image_view) && !shown(home, R.id.beginning_bell_left_image_view));
        assertTrue(shown(home, R.id.ending_bell_middle_image_view) && !shown(home, R.id.ending_bell_right_image_view));
        // A supporter (home(true)) sees neither the interval bell lock nor the presets lock; the
        // next test checks that a non-supporter does see the interval lock.
        assertFalse(shown(home, R.id.interval_bell_locked_image_view));
        assertFalse(shown(home, R.id.presets_lock_image_view));
        TestApp.waitFor("the community count", () -> shown(home, R.id.count_of_meditation_text_view));
        assertEquals("1 meditations in the last 24 hours", text(home, R.id.count_of_meditation_text_view));
    }

    @Test
    public void theDurationSetShowsOnTheTabInTheNextSessionAndAfterARestart() {
        HomeActivity home = TimerTab.home(false);
        assertTrue(shown(home, R.id.interval_bell_locked_image_view));
        Activity duration = TimerTab.open(home, R.id.duration_text_view);
        NumberPicker hours = duration.findViewById(R.id.activity_timer_duration_hours_number_picker);
        NumberPicker minutes = duration.findViewById(R.id.activity_timer_duration_minutes_number_picker);
        assertEquals(20, minutes.getValue());

        // Zero hours and zero minutes is refused: back shows the error toast and the screen stays
        // open instead of finishing.
        TimerTab.pick(minutes, 0);
        duration.onBackPressed();
        assertEquals(duration.getString(R.string.timer_duration_error_duration), ShadowToast.getTextOfLatestToast());
        assertFalse(duration.isFinishing());
        TimerTab.pick(hours, 1);
        TimerTab.pick(minutes, 5);
        // TimerTab.back finishes the duration screen and hands its result to Home under the
        // request code it was started with, which is how the tab's label changes.
        TimerTab.back();
        assertEquals("1 hour 5 min ", text(home, R.id.duration_text_view));

        Activity running = TimerTab.open(home, R.id.start_image_view);
        // Eleven one-second steps take the clock past the 10 s beginning delay; a duration over an
        // hour is read from the long layout, so the text is hh:mm:ss.
        TimerTab.seconds(11);
        assertEquals("01:05:00", TimerTab.time(running));

        // restart drops the in-memory PresetManager, so "1 hour 5 min" here can only come from the
        // stored preset.
        assertEquals("1 hour 5 min ", text(TimerTab.restart(), R.id.duration_text_view));
    }

    @Test
    public void theWizardPresetIsNeverShownOnTheTab() {
        // The preset list is cleared again and the wizard flag is set before launch; the tab must
        // still show the default name and 20 minutes.
        PresetManager.getInstance().clearPresetList();
        PresetManager.getInstance().setIsWizardPreset(true);
        HomeActivity home = TimerTab.home(false);
        assertEquals("Default", text(home, R.id.preset_text_view));
        assertEquals("20 min ", text(home, R.id.duration_text_view));
    }
}
