package com.melvevex.zenfriend.app.view.mystats;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helpers for the dashboard tests: sessions made on the stand-in backend, and the app started from
 * its launcher and moved to the dashboard tab by a tap, as a user does.
 */
public final class DashboardKit {

    private static final long DAY = 24 * 3600 * 1000L;

    private DashboardKit() {
    }

    /** Creates a session of the logged-in user, `daysAgo` days before now; returns its id. */
    public static int createSession(long durationSeconds, int daysAgo, String note) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject session = new JsonObject();
        session.addProperty("duration", durationSeconds);
        session.addProperty("performedAt", format.format(System.currentTimeMillis() - daysAgo * DAY - 60000L));
        session.addProperty("note", note);
        session.addProperty("isNotePublic", true);
        JsonObject request = new JsonObject();
        request.addProperty("accessToken", TestApp.session().getToken());
        request.add("session", session);
        return call("session/create", request).getAsJsonObject("session").get("id").getAsInt();
    }

    /** Registers another account on the backend (not kept as the app's login); returns its token. */
    public static String otherUser(String firstName, String email) {
        JsonObject request = new JsonObject();
        request.addProperty("firstName", firstName);
        request.addProperty("lastName", "Test");
        request.addProperty("email", email);
        request.addProperty("password", "secret1");
        request.addProperty("acceptTerms", true);
        return call("user/register", request).getAsJsonObject("user").get("accessToken").getAsString();
    }

    /** Posts {accessToken, key: value} to the backend. */
    public static JsonObject act(String path, String token, String key, long value) {
        JsonObject request = new JsonObject();
        request.addProperty("accessToken", token);
        request.addProperty(key, value);
        return call(path, request);
    }

    /** Posts to the backend and reads its JSON answer. */
    public static JsonObject call(String path, JsonObject request) {
        return new JsonParser().parse(TestApp.post(path, request.toString())).getAsJsonObject();
    }

    /** The logged-in user's sessions as the backend lists them. */
    public static JsonObject listSessions() {
        JsonObject request = new JsonObject();
        request.addProperty("accessToken", TestApp.session().getToken());
        return call("session/list", request);
    }

    /** Launches the app, waits for Home and taps the dashboard tab; waits for the stats. */
    public static HomeActivity openDashboard() {
        Intent launch = TestApp.app().getPackageManager().getLaunchIntentForPackage(TestApp.app().getPackageName());
        HomeActivity home = (HomeActivity) TestApp.next(TestApp.start(launch));
        TabLayout tabs = (TabLayout) home.findViewById(R.id.my_tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        TestApp.waitFor("the stats", () -> !text(home, R.id.session_count_text_view).isEmpty());
        return home;
    }

    /** Waits until the dashboard's own session feed shows. */
    public static void waitForFeed(Activity home) {
        TestApp.waitFor("the session feed", () -> home.findViewById(R.id.dashboard_sessions_recycler_view).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.my_stats_scroll_view).getVisibility() == View.VISIBLE);
    }

    public static String text(Activity activity, int id) {
        return TestApp.text(activity, id);
    }
}
