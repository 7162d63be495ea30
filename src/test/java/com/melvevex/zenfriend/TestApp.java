package com.melvevex.zenfriend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvevex.core.core.manager.friendship.FriendshipManager;
import com.melvevex.core.core.settings.SettingsManager;
import com.melvevex.core.managers.PresetManager;
import com.melvevex.core.managers.SessionDataManager;
import com.melvevex.core.webservice.manager.SessionManager;
import com.melvevex.zenfriend.managers.account.RegisterScreenManager;
import com.melvevex.zenfriend.managers.reminder.ReminderManager;
import com.melvevex.zenfriend.managers.tab.TabManager;
import com.melvevex.zenfriend.managers.wizard.statemachine.ViewPagerStateMachine;
import com.google.gson.JsonObject;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.responses.login.UserWithTokenResponse;
import com.melvevex.zenfriend.avm.base.AVMApplicationCache;
import com.melvevex.zenfriend.app.view.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import backend.StubBackend;

/**
 * Test helpers: the stand-in backend on the port the URL strings name, accounts made on it, the
 * main looper run until a condition holds, and the activity an activity started.
 */
public final class TestApp {

    private static StubBackend backend;

    private TestApp() {
    }

    /**
     * Does what the system does for an installed app (its manifest's content providers), starts
     * the stand-in backend once and empties it for each test.
     */
    public static StubBackend setUp() {
        dropSingletons();
        installProviders();
        try {
            if (backend == null) {
                backend = new StubBackend(StubBackend.DEFAULT_PORT).start();
            }
            // AppCenter's crash handler ends the JVM on an uncaught exception; print it first.
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                e.printStackTrace(System.out);
                handler.uncaughtException(thread, e);
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        backend.reset();
        return backend;
    }

    /**
     * Each test is a fresh process: the app's singletons from an earlier test are dropped.
     */
    private static void dropSingletons() {
        for (Class<?> type : new Class<?>[]{ViewPagerStateMachine.class, TabManager.class, ReminderManager.class,
                RegisterScreenManager.class, SessionManager.class, SessionDataManager.class, PresetManager.class,
                SettingsManager.class, FriendshipManager.class}) {
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        // FileProvider keeps the roots it read for the process, and each test has other folders.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @SuppressWarnings("unchecked")
    public static void installProviders() {
        try {
            PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Application app() {
        return (Application) RuntimeEnvironment.getApplication();
    }

    public static MySessionManager session() {
        return ComponentProvider.getInstance().getAppComponent().getMySessionManager();
    }

    /**
     * Registers an account on the backend and keeps its token and user, as a login does. The first
     * launch counts as done.
     */
    public static UserWithTokenResponse signUp(String firstName, String email, String password) {
        JsonObject request = new JsonObject();
        request.addProperty("firstName", firstName);
        request.addProperty("lastName", "Test");
        request.addProperty("email", email);
        request.addProperty("password", password);
        request.addProperty("acceptTerms", true);
        UserWithTokenResponse response = new Gson().fromJson(post("user/register", request.toString()),
                UserWithTokenResponse.class);
        assertNotNull("registered", response.getUser());
        keep(response);
        return response;
    }

    /**
     * Keeps a signed-in account's token and user, as a login does; the first launch counts as done.
     */
    public static void keep(UserWithTokenResponse response) {
        session().saveToken(response.getUser().getAccessToken());
        session().saveUser(response.getUser());
        new AVMApplicationCache(SplashActivity.class).putBoolean(AVMApplicationCache.KEY_CACHE_FIRST, false).commit();
    }

    /**
     * Makes the signed-in account a monthly supporter, as the backend does for a store purchase
     * that the test records.
     */
    public static void becomeSupporter() {
        backend.recordStorePurchase("purchase-1");
        post("supporter/become", "{\"accessToken\":\"" + session().getToken()
                + "\",\"days\":30,\"transaction\":\"purchase-1\",\"product\":\"monthly\"}");
    }

    /**
     * Posts JSON to an Api.java path of the backend, for what a test sets up beside the app.
     */
    public static String post(String path, String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    app().getString(R.string.new_services_url_base) + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return scanner.hasNext() ? scanner.next() : "";
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds, while background threads (network, timers)
     * go on.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Waits for the activity that `from` (or the application) starts next, and builds it.
     */
    public static Activity next(Activity from) {
        final Intent[] started = new Intent[1];
        waitFor("an activity to start", () -> (started[0] = from != null
                ? shadowOf(from).getNextStartedActivity()
                : shadowOf(app()).getNextStartedActivity()) != null);
        return start(started[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A one-pixel PNG, as an uploaded photo. */
    public static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    /** Waits, while time passes, for a list row's photo to replace the empty avatar, which a layout keeps. */
    public static void assertPhotoStays(ImageView photo) {
        Object placeholder = photo.getResources().getDrawable(R.drawable.img_empty_avatar).getConstantState();
        waitFor("the photo", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return photo.getDrawable().getConstantState() != placeholder;
        });
        photo.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(placeholder, photo.getDrawable().getConstantState());
    }

    public static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), view);
        return ((TextView) view).getText().toString();
    }
}
