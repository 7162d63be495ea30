/*
 * Drives the onboarding wizard across several activities by keeping its own stack of
 * ActivityControllers. start() pushes an activity built from an intent, honouring
 * FLAG_ACTIVITY_CLEAR_TOP and dropping a top that has finished. next() follows whatever the top
 * activity started or, when it only finished, resumes the one below it. click() idles the main
 * looper before and after each click so posted work runs. Assertions read the ViewPager's page
 * index, YouTubePlayer log lines and the latest dialog.
 */
package com.melvevex.zenfriend.activities.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvevex.core.core.model.Preset;
import com.melvevex.core.core.model.User;
import com.melvevex.core.core.model.timer.TimerType;
import com.melvevex.core.managers.PresetManager;
import com.melvevex.core.webservice.manager.SessionManager;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.activities.settings.MeditationRemindersActivity;
import com.melvevex.zenfriend.activities.settings.TourActivity;
import com.melvevex.zenfriend.activities.timer.TimerRunningActivity;
import com.melvevex.zenfriend.activities.wizard.stages.video.VideoActivity;
import com.melvevex.zenfriend.adapters.wizard.StagesWizardPageAdapter;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.app.view.splash.SplashActivity;
import com.melvevex.zenfriend.avm.base.AVMApplicationCache;
import com.melvevex.zenfriend.fragments.wizard.stages.StageFiveWizardFragment;
import com.melvevex.zenfriend.fragments.wizard.stages.StageFourWizardFragment;
import com.melvevex.zenfriend.fragments.wizard.stages.StageSixWizardFragment;
import com.melvevex.zenfriend.fragments.wizard.stages.StageThreeWizardFragment;
import com.melvevex.zenfriend.fragments.wizard.stages.two.StageTwoWizardFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The onboarding wizard from the first launch's tour: the tutorial, the reminders screen and the
 * registration on the way, and the timer at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class WizardTest {

    /** The task's activities, oldest first, each moved through its lifecycle as a device does. */
    private final List<ActivityController<? extends Activity>> task = new ArrayList<>();

    @Before
    public void setUp() {
        // The task list needs no reset, because JUnit makes a new test instance for each test
        // method.
        TestApp.setUp();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(Intent intent) {
        try {
            // The activity class comes from the intent's component name. The cast to T is
            // unchecked, so a wrong caller-side type fails at the caller's cast.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // With CLEAR_TOP, the stack is scanned from the top for the same class, and that entry
            // plus everything above it is destroyed. For [A, Wizard, Reminders] and a Wizard
            // intent: i=2 no match, i=1 match pops Reminders then Wizard, i=0 no match. The new
            // Wizard is then pushed onto [A].
            for (int i = task.size() - 1; i >= 0 && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0; i--) {
                if (task.get(i).get().getClass() == type) {
                    while (task.size() > i) {
                        task.remove(task.size() - 1).pause().stop().destroy();
                    }
                }
            }
            // The old top goes to the background. If it has already called finish it is destroyed
            // and dropped, so next() never comes back to it.
            if (!task.isEmpty()) {
                ActivityController<? extends Activity> top = task.get(task.size() - 1);
                top.pause().stop();
                if (top.get().isFinishing()) {
                    task.remove(task.size() - 1).destroy();
                }
            }
            // setup() takes the new activity through create, start and resume before it is pushed.
            ActivityController<T> next = Robolectric.buildActivity(type, intent).setup();
            task.add(next);
            return next.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity the top one started, or the one under it when the top one finished. */
    private Activity next() {
        // getNextStartedActivity removes the intent it returns, so the one-slot array keeps it out
        // of the polling lambda.
        Activity top = task.get(task.size() - 1).get();
        Intent[] started = new Intent[1];
        TestApp.waitFor("an activity to start", () -> (started[0] = shadowOf(top).getNextStartedActivity()) != null
                || top.isFinishing());
        if (started[0] != null) {
            return start(started[0]);
        }
        // The top finished without starting anything, so it is destroyed and the one below is
        // restarted and resumed. This needs at least two entries on the stack.
        task.remove(task.size() - 1).pause().stop().destroy();
        ActivityController<? extends Activity> under = task.get(task.size() - 1);
        under.restart().resume();
        return under.get();
    }

    private static void click(Activity activity, int id) {
        // Idling before lets pending fragment work make the view exist. Idling after runs what the
        // click posted, such as starting an activity or changing page.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int page(Activity wizard) {
        return ((ViewPager) wizard.findViewById(R.id.activity_wizard_stages_view_pager)).getCurrentItem();
    }

    private static boolean showsLoginSuccess(StagesWizardActivity wizard) {
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog may be an earlier one, so it must also still be showing and carry the
        // login-success text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && wizard.getString(R.string.login_successful).equals(
                ((TextView) dialog.findViewById(R.id.dialog_fragment_success_text_view)).getText().toString());
    }

    @Test
    public void theWizardRunsFromTheTourToTheTimer() {
        // Begins from the app's launcher intent as on a first launch. next() then follows the
        // launcher activity to the tour.
        Intent launch = TestApp.app().getPackageManager().getLaunchIntentForPackage(TestApp.app().getPackageName());
        start(launch);
        TourActivity tour = (TourActivity) next();
        click(tour, R.id.activity_tour_get_started_button);
        StagesWizardActivity wizard = (StagesWizardActivity) next();
        // Page 0 is the stage two fragment; the adapter order is checked in the next test.
        assertEquals(0, page(wizard));

        // The tutorial keeps its position when its screen is made again.
        ShadowLog.clear();
        click(wizard, R.id.fragment_wizard_stage_two_yes_button);
        assertTrue(next() instanceof VideoActivity);
        TestApp.waitFor("the tutorial", () -> ShadowLog.getLogsForTag("YouTubePlayer").stream()
                .anyMatch(log -> log.msg.equals("playing zfTutorial1")));
        // Thirty seconds of looper time, then a recreate of the video screen. The new player must
        // seek to at least 30000 ms; substring(13) skips "seekToMillis " to parse the
        // milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        task.get(task.size() - 1).recreate();
        TestApp.waitFor("the position", () -> ShadowLog.getLogsForTag("YouTubePlayer").stream()
                .anyMatch(log -> log.msg.startsWith("seekToMillis ") && Integer.parseInt(log.msg.substring(13)) >= 30000));
        // Cancel finishes the video screen, so next() resumes the same wizard instance, still on
        // page 0.
        click(task.get(task.size() - 1).get(), R.id.activity_tour_video_activity_cancel_text_view);
        assertTrue(next() == wizard);
        assertEquals(0, page(wizard));
        // "No" on stage two moves the pager to page 1, stage three.
        click(wizard, R.id.fragment_wizard_stage_two_no_button);

        // The reminders screen closes the wizard; back from it opens the wizard on the next page.
        click(wizard, R.id.fragment_wizard_stage_three_yes_button);
        // next() follows the intent the reminders screen sends on back and returns a new wizard
        // instance, which replaces the variable.
        MeditationRemindersActivity reminders = (MeditationRemindersActivity) next();
        reminders.onBackPressed();
        wizard = (StagesWizardActivity) next();
        assertEquals(2, page(wizard));
        // Moves on to page 3, stage five, whose "yes" opens registration.
        click(wizard, R.id.fragment_wizard_stage_four_next_button);

        // Registration's "remind me later" brings the guest back to the last page.
        click(wizard, R.id.fragment_wizard_stage_five_yes_button);
        RegistrationActivity registration = (RegistrationActivity) next();
        click(registration, R.id.remind_me_later_button);
        wizard = (StagesWizardActivity) next();
        // Page 4 is stage six. A guest gets no login-success dialog there.
        assertEquals(4, page(wizard));
        assertFalse(showsLoginSuccess(wizard));

        click(wizard, R.id.fragment_wizard_stage_six_start_button);
        // Start finishes the wizard and sends a SIMPLE timer. The current preset now has the
        // wizard preset's duration.
        assertTrue(wizard.isFinishing());
        Intent timer = shadowOf(wizard).getNextStartedActivity();
        assertEquals(TimerRunningActivity.class.getName(), timer.getComponent().getClassName());
        assertEquals(TimerType.SIMPLE, timer.<Parcelable>getParcelableExtra(TimerType.KEY_TIMER));
        assertEquals(Preset.WIZARD.getDuration(), PresetManager.getInstance().getCurrent().getDuration());
    }

    @Test
    public void pagesComeInOrderAndBackStepsBack() {
        // Stored as false, so the wizard is opened outside the first launch.
        new AVMApplicationCache(SplashActivity.class).putBoolean(AVMApplicationCache.KEY_CACHE_FIRST, false).commit();
        StagesWizardActivity wizard = start(new Intent(TestApp.app(), StagesWizardActivity.class));
        Class<?>[] order = {StageTwoWizardFragment.class, StageThreeWizardFragment.class,
                StageFourWizardFragment.class, StageFiveWizardFragment.class, StageSixWizardFragment.class};
        StagesWizardPageAdapter pages = (StagesWizardPageAdapter) ((ViewPager) wizard.findViewById(
                R.id.activity_wizard_stages_view_pager)).getAdapter();
        // Five pages, stage two through six, at positions 0 to 4.
        assertEquals(order.length, pages.getCount());
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], pages.getItem(i).getClass());
        }
        // Two "no" clicks reach page 2. One back returns to page 1, and two more go to page 0 and
        // then finish the wizard.
        click(wizard, R.id.fragment_wizard_stage_two_no_button);
        click(wizard, R.id.fragment_wizard_stage_three_no_button);
        wizard.onBackPressed();
        assertEquals(1, page(wizard));
        wizard.onBackPressed();
        wizard.onBackPressed();
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void registrationOutsideTheFirstLaunchReturnsToTheLastPageWithTheLoginSuccess() {
        // Opened again from the settings' tour by a user logged in to the legacy web service.
        new AVMApplicationCache(SplashActivity.class).putBoolean(AVMApplicationCache.KEY_CACHE_FIRST, false).commit();
        // A user parsed from JSON that holds only a token hash is set as the session's user before
        // the wizard starts.
        SessionManager.getInstance().setUser(new Gson().fromJson("{\"token\":{\"hash\":\"legacy\"}}", User.class));
        StagesWizardActivity wizard = start(new Intent(TestApp.app(), StagesWizardActivity.class));
        // From page 0, the three clicks reach page 3, and its "yes" opens registration.
        for (int id : new int[]{R.id.fragment_wizard_stage_two_no_button, R.id.fragment_wizard_stage_three_no_button,
                R.id.fragment_wizard_stage_four_next_button, R.id.fragment_wizard_stage_five_yes_button}) {
            click(wizard, id);
        }
        RegistrationActivity registration = (RegistrationActivity) next();
        click(registration, R.id.remind_me_later_button);
        wizard = (StagesWizardActivity) next();
        assertEquals(4, page(wizard));
        // Unlike the guest in the first test, this user gets the success dialog on page 4.
        assertTrue(showsLoginSuccess(wizard));

        // Shown once: not again when the wizard comes back to the front.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(showsLoginSuccess(wizard));
        // Pausing and resuming the top controller brings the wizard back to the front without the
        // dialog reappearing.
        task.get(task.size() - 1).pause().resume();
        assertFalse(showsLoginSuccess(wizard));
    }
}
