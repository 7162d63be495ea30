/*
 * Runs timer sessions from the timer tab using TimerTab's helpers, which advance time in seconds,
 * read the shown time and return the sounds heard since the previous call. The tests cover a
 * one-minute timed session from the 10 s delay through pause, the interval bell and the end;
 * ending early with No and then Yes; open-ended sessions, which need full access and repeat their
 * bells; keep-meditating after completion at both access levels; and the dim cover, which needs
 * its setting and ten seconds without a touch. Several tests start a new scenario inside one
 * method by calling TimerTab.setUp again.
 */
package com.melvevex.zenfriend.activities.timer;

import static com.melvevex.zenfriend.app.view.timer.TimerTab.heard;
import static com.melvevex.zenfriend.app.view.timer.TimerTab.seconds;
import static com.melvevex.zenfriend.app.view.timer.TimerTab.shown;
import static com.melvevex.zenfriend.app.view.timer.TimerTab.time;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.melvevex.core.core.manager.SoundManager;
import com.melvevex.core.core.model.Preset;
import com.melvevex.core.core.model.bell.IntervalBell;
import com.melvevex.core.core.settings.SettingsManager;
import com.melvevex.core.core.settings.TimerBackgroundCover;
import com.melvevex.core.managers.PresetManager;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.timer.TimerTab;
import com.melvevex.zenfriend.app.view.timer.savesession.SaveSessionActivity;
import com.melvevex.zenfriend.fragments.dialogs.UpgradeDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * A session from the timer tab: the running screen bound to SessionService, its bells, pause,
 * the end, open-ended and kept sessions, and the dim cover.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerRunningActivityTest {

    @Before
    public void setUp() {
        TimerTab.setUp();
    }

    @After
    public void tearDown() {
        TimerTab.tearDown();
    }

    /**
     * A one-minute preset: the default 10 s delay and beginning bell (Mountain), an interval bell
     * 20 s from the start (Tibetan Gong) and the ending bell (Woodblock).
     */
    private static void oneMinutePreset() throws CloneNotSupportedException {
        Preset preset = PresetManager.getInstance().getCurrent();
        // The preset is the current one, changed in place, so the next home or open call uses it.
        preset.setDuration(60000);
        // Cloned so that setting the type, time and sound leaves the shared IntervalBell.DEFAULT
        // unchanged.
        IntervalBell interval = IntervalBell.DEFAULT.clone();
        interval.setIntervalBellType(IntervalBell.IntervalBellType.FROM_START);
        interval.setTime(20000);
        interval.setSelectedSound(SoundManager.getInstance().getSound("Tibetan Gong ", 1));
        preset.addIntervalBell(interval);
        preset.getEndingBell().setSelectedSound(SoundManager.getInstance().getSound("Woodblock ", 1));
    }

    @Test
    public void aTimedSessionCountsDownRingsPausesAndCompletes() throws Exception {
        oneMinutePreset();
        HomeActivity home = TimerTab.home(false);
        Activity running = TimerTab.open(home, R.id.start_image_view);
        // During the 10 s delay the time is shown as a negative countdown.
        assertEquals("-00:10", time(running));
        seconds(5);
        assertEquals("-00:05", time(running));
        seconds(6);
        // After 5 + 6 = 11 s the delay is over, the display starts at the full 01:00, and only the
        // beginning bell has rung.
        assertEquals("01:00", time(running));
        assertEquals(asList(R.raw.mountain1), heard());

        // Tapping the control pauses the session; the same control resumes it.
        running.findViewById(R.id.activity_timer_running_control_relative_layout).performClick();
        assertTrue(shown(running, R.id.activity_timer_running_paused_text_view));
        assertEquals("Resume", TestApp.text(running, R.id.activity_timer_running_timer_state_text_view));
        seconds(5);
        running.findViewById(R.id.activity_timer_running_control_relative_layout).performClick();
        seconds(1);
        // The five paused seconds are not counted: one running second after resuming shows 00:59
        // remaining and 00:01 elapsed.
        assertEquals("00:59", time(running));
        assertEquals("00:01", TestApp.text(running, R.id.activity_timer_running_minutes_reverse_text_view) + ":"
                + TestApp.text(running, R.id.activity_timer_running_seconds_reverse_text_view));

        seconds(19);
        // 1 + 19 = 20 running seconds reach the FROM_START interval bell set at 20000 ms.
        assertEquals(asList(R.raw.tibetan_gong1), heard());
        // Forty more seconds reach the end of the 60000 ms session.
        seconds(40);
        Activity complete = TimerTab.next();
        assertTrue(complete instanceof SessionCompleteActivity);
        assertEquals("the service's ending bell, then the complete screen's", asList(R.raw.woodblock1, R.raw.woodblock1), heard());
        assertTrue(running.isDestroyed());
    }

    @Test
    public void endingEarlyAsksAndNoGoesOnWhileYesSavesTheTimeSoFar() {
        HomeActivity home = TimerTab.home(false);
        Activity running = TimerTab.open(home, R.id.start_image_view);
        // After 15 s the default session, which starts at 20:00, shows 19:56 by the same count as
        // above.
        seconds(15);
        running.findViewById(R.id.activity_timer_running_end_session_text_view).performClick();
        seconds(3);
        TimerTab.tapDialog(R.id.dialog_general_question_no_button);
        // The three seconds the question was open are not counted: after No the time is still
        // 19:56, and it then runs on to 19:54.
        assertEquals("19:56", time(running));
        seconds(2);
        assertEquals("19:54", time(running));

        // Back asks the same question, and Yes saves the time run so far and opens the save
        // screen.
        running.onBackPressed();
        TimerTab.tapDialog(R.id.dialog_general_question_yes_button);
        Activity save = TimerTab.next();
        assertTrue(save instanceof SaveSessionActivity);
        assertEquals("7 sec", TestApp.text(save, R.id.list_item_session_duration_text_view));
    }

    @Test
    public void openEndedCountsUpAndLoopsItsBellsForFullAccessOnly() throws Exception {
        oneMinutePreset();
        HomeActivity home = TimerTab.home(false);
        home.findViewById(R.id.start_open_end_button).performClick();
        TimerTab.idle();
        // Without full access, the open-ended start shows the upgrade dialog as a child fragment
        // of the timer tab instead of a running screen.
        assertTrue(TimerTab.fragment(home).getChildFragmentManager().getFragments().get(0) instanceof UpgradeDialogFragment);

        TimerTab.setUp();
        // The preset is applied again after the fresh setup for the full-access half.
        oneMinutePreset();
        home = TimerTab.home(true);
        Activity running = TimerTab.open(home, R.id.start_open_end_button);
        seconds(11);
        // Open-ended counts up from 00:00 once the 10 s delay is over.
        assertEquals("00:00", time(running));
        seconds(60);
        assertEquals("01:00", time(running));
        // The first minute brings the beginning bell, the interval bell at 20 s and the ending
        // bell at 60 s, and the session keeps counting.
        assertEquals(asList(R.raw.mountain1, R.raw.tibetan_gong1, R.raw.woodblock1), heard());
        seconds(20);
        assertEquals("01:20", time(running));
        // At 01:20 the interval bell rings again, so the bells repeat every minute.
        assertEquals(asList(R.raw.tibetan_gong1), heard());
    }

    @Test
    public void keepMeditatingGoesOnFromTheSessionAndRingsIntervalBellsOnlyWithFullAccess() throws Exception {
        // Both access levels run the same scenario from a fresh setup.
        for (boolean full : new boolean[] {false, true}) {
            TimerTab.setUp();
            oneMinutePreset();
            TimerTab.open(TimerTab.home(full), R.id.start_image_view);
            // 71 s is the 11 s to the session start plus the 60 s session, which brings up the
            // complete screen.
            seconds(71);
            Activity kept = TimerTab.open(TimerTab.next(), R.id.activity_session_complete_keep_meditating_image_view);
            // Reading the bells clears those heard so far, so only the ones after keep-meditating
            // are checked.
            heard();
            seconds(1);
            // Keep meditating counts on from the session's 01:00.
            assertEquals("01:00", time(kept));
            seconds(20);
            assertEquals("01:20", time(kept));
            // Only with full access is the interval bell heard at 01:20.
            assertEquals(full ? asList(R.raw.tibetan_gong1) : emptyList(), heard());
            TimerTab.leaveAndReturn();
            seconds(1);
            assertEquals("the time passed stays after the screen is bound again", "01:21", time(kept));
        }
    }

    @Test
    public void theDimCoverComesTenSecondsAfterTheLastTouchAsTheSettingSays() throws Exception {
        // The dim cover is chosen in settings before the session starts.
        SettingsManager.getInstance().setTimerBackgroundCover(TimerBackgroundCover.DIM_SCREEN);
        oneMinutePreset();
        HomeActivity home = TimerTab.home(false);
        Activity running = TimerTab.open(home, R.id.start_image_view);
        seconds(11);
        View cover = cover(running);
        // Just after the delay the cover is still hidden.
        assertEquals(View.GONE, cover.getVisibility());
        // Ten seconds on the main looper with no touch bring the cover up, at half alpha at the
        // end of its fade-in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(0.5f, alpha(cover.getAnimation()), 0.001f);

        running.onBackPressed();
        // Back with No returns to the session, which the next 60 s run to its end.
        TimerTab.tapDialog(R.id.dialog_general_question_no_button);
        seconds(60);
        Activity kept = TimerTab.open(TimerTab.next(), R.id.activity_session_complete_keep_meditating_image_view);
        seconds(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("a kept session dims too", View.VISIBLE, cover(kept).getVisibility());
    }

    /** The cover the layout lays over the timer, its last child. */
    private static View cover(Activity running) {
        ViewGroup layout = running.findViewById(R.id.activity_timer_running_cover_relative_layout);
        // This depends on the cover being the last child added to the layout.
        return layout.getChildAt(layout.getChildCount() - 1);
    }

    private static float alpha(Animation fadeIn) {
        Transformation end = new Transformation();
        // Starting the animation at 0 and sampling it at its duration gives the fade-in's final
        // alpha, whatever point the running animation has reached.
        fadeIn.setStartTime(0);
        fadeIn.getTransformation(fadeIn.getDuration(), end);
        return end.getAlpha();
    }
}
