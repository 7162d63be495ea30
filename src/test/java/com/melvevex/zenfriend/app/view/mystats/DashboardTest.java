/*
 * Checks Home's dashboard tab against sessions and social actions posted to the backend through
 * DashboardKit before the app launches. It covers the period statistics, streaks and daily
 * figures, the three progress rings, pull to refresh, follower counts, the user's own session feed
 * with likes, privacy flags and paging, and where the toolbar and feed buttons lead. Because data
 * is set up before the dashboard opens, the first load already sees it; later changes are observed
 * by waiting on the backend or on the views. The logged-out test builds HomeActivity directly and
 * checks the zero figures and the sign-up prompt instead.
 */
package com.melvevex.zenfriend.app.view.mystats;

import static com.melvevex.zenfriend.app.view.mystats.DashboardKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.activities.settings.upgrade.UpgradeActivity;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.community.comments.CommentsActivity;
import com.melvevex.zenfriend.app.view.community.likes.LikesActivity;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowers.FollowersActivity;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowing.FollowingActivity;
import com.melvevex.zenfriend.app.view.settings.SettingsFragment;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.managers.account.RegisterBehavior;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The dashboard tab: personal statistics, follower counts, the user's own session feed and the
 * toolbar's buttons, against sessions made on the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {


    @Before
    public void setUp() {
        TestApp.setUp();
    }

    private static float ring(HomeActivity home, int id) {
        // Reads the ring view's private float field "progress" by reflection; the tests compare it
        // with the fraction each ring should hold.
        return (float) ReflectionHelpers.getField(home.findViewById(id), "progress");
    }

    /**
     * Reads the three figures of whichever period is selected: session count, total duration and
     * average duration.
     */
    private static void assertPeriod(HomeActivity home, String count, String total, String average) {
        assertEquals(count, text(home, R.id.session_count_text_view));
        assertEquals(total, text(home, R.id.all_time_total_duration_text_view));
        assertEquals(average, text(home, R.id.all_time_average_duration_text_view));
    }

    /**
     * Four sessions at 0, 3, 10 and 40 days ago (each one minute earlier, as DashboardKit dates
     * them) fall into the week, month and all-time periods. A fifth session is then added today
     * and the view refreshed.
     */
    @Test
    public void statsOfEachPeriodDaysAndRingsThenPullToRefresh() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        DashboardKit.createSession(600, 0, "today");
        DashboardKit.createSession(300, 3, "this week");
        DashboardKit.createSession(120, 10, "this month");
        DashboardKit.createSession(60, 40, "before");
        HomeActivity home = DashboardKit.openDashboard();

        // All time: 600+300+120+60 = 1080 s, shown as "18 m ", and an average of 270 s, shown as
        // "4 m 30 s".
        assertPeriod(home, "4", "18 m ", "4 m 30 s");
        // No two sessions fall on consecutive days, so both the current streak and the best streak
        // are 1.
        assertEquals("1", text(home, R.id.days_in_row_currently_text_view));
        assertEquals("1", text(home, R.id.days_in_row_highest_text_view));
        // Only the 600 s session is today's, giving "10 m ".
        assertEquals("10 m ", text(home, R.id.daily_today_text_view));
        // 1080 s over the 41 days since the first session.
        assertEquals("26 s", text(home, R.id.daily_average_text_view));
        assertEquals("41", text(home, R.id.daily_days_installing_app_text_view));
        // Four days with a session out of 41 days is 4/41 = 9.76%, shown rounded as 9.8%.
        assertEquals("9.8%", text(home, R.id.daily_days_one_session_text_view));
        assertEquals(0.5f, ring(home, R.id.custom_progressBar1), 1e-6);
        assertEquals(600f / 626f, ring(home, R.id.custom_progressBar2), 1e-6);
        assertEquals(41f / 45f, ring(home, R.id.custom_progressBar3), 1e-6);

        // Last week holds the sessions from 0 and 3 days ago: 900 s = "15 m ", with an average of
        // 450 s = "7 m 30 s".
        home.findViewById(R.id.my_stats_last_week_time).performClick();
        assertPeriod(home, "2", "15 m ", "7 m 30 s");
        // Last month adds the session from 10 days ago: 1020 s = "17 m ", average 340 s = "5 m 40
        // s". The 40-day-old session stays outside.
        home.findViewById(R.id.my_stats_last_month_time).performClick();
        assertPeriod(home, "3", "17 m ", "5 m 40 s");

        // Created after the dashboard loaded, so only the refresh can bring it in.
        DashboardKit.createSession(180, 0, "later today");
        // The listener is taken from the layout's private mListener field and called directly, in
        // place of a swipe gesture.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) home.findViewById(R.id.swipe_refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // The month period is still selected, so "4" counts the month's four sessions, not the
        // five of all time.
        TestApp.waitFor("the refreshed stats", () -> text(home, R.id.session_count_text_view).equals("4"));
        // 600+300+120+180 = 1200 s = "20 m ", average 300 s = "5 m "; today becomes 600+180 = 780
        // s = "13 m ".
        assertPeriod(home, "4", "20 m ", "5 m ");
        assertEquals("13 m ", text(home, R.id.daily_today_text_view));
        // The spinner must also stop once the refresh has finished.
        TestApp.waitFor("the spinner to stop", () -> !swipe.isRefreshing());
    }

    @Test
    public void loggedOutShowsTheLocalStatsAndTheSignUpPrompt() {
        // Built directly rather than through the launcher, and with no account signed up, so Home
        // runs logged out.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(TestApp.app(), HomeActivity.class)).setup().get();
        ((ViewGroup) ((TabLayout) home.findViewById(R.id.my_tab_layout)).getChildAt(0)).getChildAt(1).performClick();
        TestApp.waitFor("the local stats", () -> !text(home, R.id.session_count_text_view).isEmpty());
        // With no login, every figure starts at zero, and both durations read "0 sec".
        assertPeriod(home, "0", "0 sec", "0 sec");
        assertEquals("0", text(home, R.id.days_in_row_currently_text_view));
        assertEquals(View.VISIBLE, home.findViewById(R.id.registration_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.user_info_layout).getVisibility());

        home.findViewById(R.id.register_login_button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        // The registration screen receives TIMER as its behavior extra.
        assertEquals(RegisterBehavior.TIMER.name(), next.getStringExtra(RegisterBehavior.KEY_BEHAVIOR));
    }

    @Test
    public void followCountsAndTheOwnFeedWithLikesAndComments() {
        // Both other accounts are registered before the sign-up, so the app's login is the later
        // account, and these tokens act only through the backend.
        String bob = DashboardKit.otherUser("Bob", "bob@example.com");
        DashboardKit.otherUser("Cy", "cy@example.com");
        int annId = TestApp.signUp("Ann", "ann@example.com", "secret1").getUser().getId();
        String ann = TestApp.session().getToken();
        // A profile photo is uploaded so the feed row has an image for assertPhotoStays to check
        // after the likes re-bind the row.
        TestApp.post("photo/upload", "{\"accessToken\":\"" + ann + "\",\"image\":\"" + TestApp.PNG + "\"}");
        int sessionId = DashboardKit.createSession(600, 0, "calm");
        // One account follows the user and the user follows ids 1 and 2, which gives the follower
        // count 1 and the following count 2 below.
        DashboardKit.act("friend/add", bob, "userId", annId);
        DashboardKit.act("friend/add", ann, "userId", 1);
        DashboardKit.act("friend/add", ann, "userId", 2);
        // The first like comes from the other account, so the row starts at "1 like".
        DashboardKit.act("like/session", bob, "id", sessionId);
        HomeActivity home = DashboardKit.openDashboard();
        DashboardKit.waitForFeed(home);

        assertEquals("1", text(home, R.id.dashboard_followers_count_text_view));
        assertEquals("2", text(home, R.id.dashboard_following_count_text_view));
        RecyclerView feed = (RecyclerView) home.findViewById(R.id.dashboard_sessions_recycler_view);
        // Child 0 is the header holding the session count; child 1 is the first session row.
        View row = feed.getChildAt(1);
        assertEquals("1 sessions", text(home, R.id.profile_activity_header_list_sessions));
        assertTrue(((TextView) row.findViewById(R.id.list_item_friend_info_text_view)).getText().toString().startsWith("Ann completed 10 min "));
        assertEquals("calm", ((TextView) row.findViewById(R.id.list_item_friend_note_text_view)).getText().toString());
        assertEquals("1 like", ((TextView) row.findViewById(R.id.like_text_view)).getText().toString());

        row.findViewById(R.id.like_image_view).performClick();
        // The wait reads the like count from the backend, because the tap sends a request and the
        // row changes only after the answer.
        TestApp.waitFor("the like", () -> DashboardKit.listSessions().getAsJsonArray("sessions").get(0).getAsJsonObject().get("likes").getAsInt() == 2);
        // The row is looked up again because the list may have re-bound it after the like.
        View liked = feed.getChildAt(1);
        assertEquals("2 likes", ((TextView) liked.findViewById(R.id.like_text_view)).getText().toString());
        TestApp.assertPhotoStays(liked.findViewById(R.id.list_item_friend_photo_image_view));

        // A second tap removes the user's like (back to 1), and a third tap adds it again (2).
        liked.findViewById(R.id.like_image_view).performClick();
        TestApp.waitFor("the unlike", () -> DashboardKit.listSessions().getAsJsonArray("sessions").get(0).getAsJsonObject().get("likes").getAsInt() == 1);
        liked.findViewById(R.id.like_image_view).performClick();
        TestApp.waitFor("the like again", () -> DashboardKit.listSessions().getAsJsonArray("sessions").get(0).getAsJsonObject().get("likes").getAsInt() == 2);

        // The like count opens the likes list and the comment block opens the comments; the
        // follower and following blocks open their own lists.
        liked.findViewById(R.id.like_text_view).performClick();
        Intent likes = shadowOf(home).getNextStartedActivity();
        assertEquals(LikesActivity.class.getName(), likes.getComponent().getClassName());
        liked.findViewById(R.id.comment_block).performClick();
        assertEquals(CommentsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.dashboard_followers_layout).performClick();
        assertEquals(FollowersActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.dashboard_following_layout).performClick();
        assertEquals(FollowingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A supporter sees the badge on their own feed row and the toolbar supporter button, which
     * opens UpgradeActivity. The settings button swaps SettingsFragment into the main frame.
     */
    @Test
    public void supporterButtonOpensUpgradeAndSettingsButtonOpensSettings() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        TestApp.becomeSupporter();
        DashboardKit.createSession(600, 0, "calm");
        HomeActivity home = DashboardKit.openDashboard();
        DashboardKit.waitForFeed(home);
        RecyclerView feed = (RecyclerView) home.findViewById(R.id.dashboard_sessions_recycler_view);
        assertEquals(View.VISIBLE, feed.getChildAt(1).findViewById(R.id.list_item_friend_supporter_button).getVisibility());

        View supporter = home.findViewById(R.id.fragment_dashboard_supporter_button);
        assertEquals(View.VISIBLE, supporter.getVisibility());
        supporter.performClick();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.user_voice).performClick();
        // Settings replace the content of fragment_frame instead of starting an activity, so the
        // test waits on the fragment manager.
        TestApp.waitFor("settings", () -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_frame) instanceof SettingsFragment);
    }

    @Test
    public void feedRowsHideAPrivateNoteAndTheBlocksOfSessionsWithoutComments() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        int id = DashboardKit.createSession(600, 0, "secret");
        JsonObject update = new JsonObject();
        update.addProperty("accessToken", TestApp.session().getToken());
        update.addProperty("id", id);
        JsonObject fields = new JsonObject();
        fields.addProperty("isNotePublic", false);
        fields.addProperty("areCommentsEnabled", false);
        update.add("session", fields);
        // The update sends only the two flags, turning the note private and comments off on the
        // session just created.
        DashboardKit.call("session/update", update);
        HomeActivity home = DashboardKit.openDashboard();
        DashboardKit.waitForFeed(home);
        View row = ((RecyclerView) home.findViewById(R.id.dashboard_sessions_recycler_view)).getChildAt(1);
        // A private note hides the note view, and with comments disabled both the comment and the
        // like blocks are gone.
        assertEquals(View.GONE, row.findViewById(R.id.list_item_friend_note_text_view).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.comment_block).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.like_block).getVisibility());
        // A non-supporter's row keeps the badge's place empty; no likes open no list.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.list_item_friend_supporter_button).getVisibility());
        // A non-supporter's toolbar has no supporter button.
        assertEquals(View.GONE, home.findViewById(R.id.fragment_dashboard_supporter_button).getVisibility());
        row.findViewById(R.id.like_text_view).performClick();
        // With no likes, tapping the count starts nothing.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /**
     * Creates 25 sessions, one per day going back from today, with durations 60 to 84 s and notes
     * n0 to n24.
     */
    @Test
    public void feedPagesTwentyAtATime() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        for (int i = 0; i < 25; i++) {
            DashboardKit.createSession(60 + i, i, "n" + i);
        }
        HomeActivity home = DashboardKit.openDashboard();
        DashboardKit.waitForFeed(home);
        RecyclerView feed = (RecyclerView) home.findViewById(R.id.dashboard_sessions_recycler_view);
        assertEquals("25 sessions", text(home, R.id.profile_activity_header_list_sessions));
        // One header row, the first page of 20 sessions, and one row after them.
        assertEquals(1 + 20 + 1, feed.getAdapter().getItemCount());
        View more = home.findViewById(R.id.profile_load_sessions_button);
        assertEquals(View.VISIBLE, more.getVisibility());
        // Loading more fetches the remaining five sessions, and the button hides once all 25 are
        // listed.
        more.performClick();
        TestApp.waitFor("the next page", () -> feed.getAdapter().getItemCount() == 1 + 25 + 1);
        // The oldest session, n24 (84 s, 24 days back), then sits at child 25, after the header
        // and the 24 newer rows.
        TestApp.waitFor("the end of the list", () -> more.getVisibility() == View.GONE);
        // Newest first: the last row is the oldest session, 60 s.
        assertEquals("n24", ((TextView) feed.getChildAt(25).findViewById(R.id.list_item_friend_note_text_view)).getText().toString());
    }
}
