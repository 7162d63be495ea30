package com.melvevex.zenfriend.app.view.timer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvevex.core.core.service.SessionService;
import com.melvevex.core.managers.PresetManager;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.activities.timer.TimerRunningActivity;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.splash.SplashActivity;
import com.melvevex.zenfriend.avm.base.AVMApplicationCache;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.StubBackend;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * Test helper for the timer screens: the app launched to Home's timer tab as a user reaches it, the
 * screens a user moves through (each with the lifecycle and results the system gives it), the
 * running screen joined to the SessionService it starts and binds, and the bells that sound.
 */
public final class TimerTab {

    /** The screens shown, top first, and the request code each was started with. */
    private static final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private static final Deque<Integer> requestCodes = new ArrayDeque<>();
    /** The shadow of every MediaPlayer the app made, in order. */
    private static final List<ShadowMediaPlayer> players = new ArrayList<>();
    /** The session timer's clock: the computation scheduler, moved by hand. */
    private static TestScheduler clock;
    public static StubBackend backend;
    /** The SessionService of the last running screen. */
    private static ServiceController<SessionService> service;

    private TimerTab() {
    }

    /**
     * Starts clean: backend, the stored presets (the default preset stored as current, so edits
     * land on a stored copy and never on the app's static default), sound output and the clock.
     */
    public static void setUp() {
        backend = TestApp.setUp();
        PresetManager.getInstance().clearPresetList();
        PresetManager.getInstance().setDefaultPreset();
        screens.clear();
        requestCodes.clear();
        service = null;
        players.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
    }

    public static void tearDown() {
        RxJavaHooks.reset();
    }

    /** Signs up (a supporter with full access if asked) and launches the app: splash, then Home. */
    public static HomeActivity home(boolean full) {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        if (full) {
            TestApp.becomeSupporter();
        }
        return launch();
    }

    /** A user who skipped registration: launch, then "remind me later" on the registration screen. */
    public static HomeActivity homeLoggedOut() {
        new AVMApplicationCache(SplashActivity.class).putBoolean(AVMApplicationCache.KEY_CACHE_FIRST, false).commit();
        show(launchIntent(), -1);
        Activity home = open(next(), R.id.remind_me_later_button);
        assertTrue(home instanceof HomeActivity);
        return (HomeActivity) home;
    }

    public static HomeActivity launch() {
        show(launchIntent(), -1);
        Activity home = next();
        assertTrue(home instanceof HomeActivity);
        return (HomeActivity) home;
    }

    /** A restart: the presets held in memory are gone, the stored ones stay; then a launch. */
    public static HomeActivity restart() {
        ReflectionHelpers.setStaticField(PresetManager.class, "instance", null);
        screens.clear();
        requestCodes.clear();
        return launch();
    }

    private static Intent launchIntent() {
        return TestApp.app().getPackageManager().getLaunchIntentForPackage(TestApp.app().getPackageName());
    }

    private static Activity top() {
        return screens.peek().get();
    }

    /** Taps a view of the screen and shows the screen it opens. */
    public static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        return next();
    }

    /** Waits for the screen the app starts next and shows it on top. */
    public static Activity next() {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        TestApp.waitFor("a screen to start", () -> (started[0] = shadowOf(top()).getNextStartedActivityForResult()) != null);
        return show(started[0].intent, started[0].requestCode);
    }

    /**
     * Builds the screen over the one below (paused, then stopped; gone if it finished). The running
     * screen's SessionService is created, bound and started with the screen's own intent.
     */
    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent, int requestCode) {
        ActivityController<? extends Activity> below = screens.peek();
        if (below != null) {
            below.pause();
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ServiceController<SessionService> session = null;
        if (type == TimerRunningActivity.class) {
            session = Robolectric.buildService(SessionService.class);
            shadowOf(TestApp.app()).setComponentNameAndServiceForBindService(
                    new ComponentName(TestApp.app(), SessionService.class), session.get().new SessionServiceBinder());
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (below != null) {
            below.stop();
            if (below.get().isFinishing() || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                screens.pop().destroy();
                requestCodes.pop();
            }
            release();
        }
        screens.push(controller);
        requestCodes.push(requestCode);
        if (session != null) {
            Intent started = null;
            for (Intent next; (next = shadowOf(TestApp.app()).getNextStartedService()) != null; ) {
                started = next;
            }
            session.withIntent(started).create();
            session.get().onBind(started);
            session.startCommand(0, 1);
            service = session;
        }
        idle();
        return controller.get();
    }

    /** Leaves the top screen (pressing back unless it finished); the one below gets its result. */
    public static Activity back() {
        Activity activity = top();
        if (!activity.isFinishing()) {
            activity.onBackPressed();
            idle();
        }
        assertTrue("the screen finished", activity.isFinishing());
        ActivityController<? extends Activity> top = screens.pop().pause();
        int requestCode = requestCodes.pop();
        if (requestCode >= 0) {
            shadowOf(top()).callOnActivityResult(requestCode,
                    shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        }
        screens.peek().restart().resume();
        top.stop().destroy();
        release();
        idle();
        return top();
    }

    /** The user leaves the app and comes back: the top screen is paused, stopped, restarted and resumed. */
    public static void leaveAndReturn() {
        screens.peek().pause().stop().restart().resume();
        idle();
    }

    /** A service that stopped itself ends once no running screen is bound to it any more. */
    private static void release() {
        if (service != null && shadowOf(service.get()).isStoppedBySelf()
                && !(screens.peek() != null && top() instanceof TimerRunningActivity)) {
            service.destroy();
            service = null;
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button of the dialog on top. */
    public static void tapDialog(int id) {
        idle();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    public static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Turns a picker's wheel to the value, as a user's swipe does. */
    public static void pick(NumberPicker picker, int value) {
        int old = picker.getValue();
        picker.setValue(value);
        if (shadowOf(picker).getOnValueChangeListener() != null) {
            shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
        }
    }

    /** The last session the backend holds for the app's user, as the API gives it. */
    public static JsonObject savedSession() {
        JsonArray sessions = JsonParser.parseString(TestApp.post("session/list", "{\"accessToken\":\""
                + TestApp.session().getToken() + "\"}")).getAsJsonObject().getAsJsonArray("sessions");
        return sessions.get(0).getAsJsonObject();
    }

    /** A row of the list, laid out as the screen shows it. */
    public static View row(ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    /** Raw resource ids of the sounds played since the last call. */
    public static List<Integer> heard() {
        idle();
        List<Integer> ids = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            ids.add(player.getSourceResId());
        }
        players.clear();
        return ids;
    }

    /** Lets the given number of seconds pass on the session's clock. */
    public static void seconds(int seconds) {
        for (int i = 0; i < seconds; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            idle();
        }
    }

    /** The running screen's big display, "mm:ss" or "hh:mm:ss", with the delay's sign. */
    public static String time(Activity running) {
        if (shown(running, R.id.activity_timer_running_time_long_linear_relative_layout)) {
            return TestApp.text(running, R.id.activity_timer_running_hours_long_text_view) + ":"
                    + TestApp.text(running, R.id.activity_timer_running_minutes_long_text_view) + ":"
                    + TestApp.text(running, R.id.activity_timer_running_seconds_long_text_view);
        }
        return TestApp.text(running, R.id.activity_timer_running_minutes_text_view) + ":"
                + TestApp.text(running, R.id.activity_timer_running_seconds_text_view);
    }

    /** The timer tab's fragment, shown by default on Home. */
    public static TimerFragment fragment(FragmentActivity home) {
        return (TimerFragment) home.getSupportFragmentManager().findFragmentByTag("timer");
    }
}
