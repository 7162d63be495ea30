/*
 * Covers the sessions list opened from the dashboard, filled from the backend, for both a user
 * with sessions and a user without any. The first test checks the row order and the formatting of
 * durations and relative dates. It then walks the Edit/Done toggle and the delete confirmation,
 * turning it down once and accepting it once, and checks the backend total after each. The second
 * test checks the empty state and its button that goes back to Home on the timer tab.
 */
package com.melvevex.zenfriend.app.view.mystats.sessions;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.mystats.DashboardKit;
import com.melvevex.zenfriend.app.view.timer.TimerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The sessions list opened from the dashboard: rows from session/list, and deleting one.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionsTest {

    @Before
    public void setUp() {
        // Resets the app and the stub backend before each test, so the session counts asserted
        // below start from zero.
        TestApp.setUp();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Reads the text of one view inside the row at the given visible position; the row must
        // already be laid out, which is why callers wait on getChildCount first.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSessionsAndDeletesOneAfterConfirming() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        // 5400 seconds with offset 2 later reads "1 hour 30 min " and "2 days ago"; 600 seconds
        // with offset 0 reads "10 min ".
        DashboardKit.createSession(5400, 2, "long");
        DashboardKit.createSession(600, 0, "short");
        HomeActivity home = DashboardKit.openDashboard();
        home.findViewById(R.id.sessions_linear_layout).performClick();
        SessionsActivity sessions = (SessionsActivity) TestApp.next(home);
        RecyclerView list = (RecyclerView) sessions.findViewById(R.id.sessions_recycler_view);
        // Waiting for exactly two children makes sure both rows are bound before their text is
        // compared.
        TestApp.waitFor("the list", () -> list.getChildCount() == 2);

        // The newest session ("short", offset 0) sits at position 0, and the older one follows at
        // 1.
        assertEquals("10 min ", rowText(list, 0, R.id.list_item_session_duration_text_view));
        assertEquals("short", rowText(list, 0, R.id.list_item_session_note_text_view));
        assertEquals("1 hour 30 min ", rowText(list, 1, R.id.list_item_session_duration_text_view));
        assertEquals("2 days ago", rowText(list, 1, R.id.list_item_session_date_and_time_text_view));

        // The toolbar button toggles between "Edit" and "Done"; edit mode is what makes the
        // per-row delete icons appear.
        assertEquals("Edit", TestApp.text(sessions, R.id.toolbar_text_button));
        sessions.findViewById(R.id.toolbar_text_button).performClick();
        assertEquals("Done", TestApp.text(sessions, R.id.toolbar_text_button));
        // The icons turn visible only after the rows are rebound, so the test waits instead of
        // clicking at once.
        TestApp.waitFor("the delete icons", () -> list.getChildAt(1).findViewById(R.id.list_item_session_delete_image_view).getVisibility() == View.VISIBLE);
        list.getChildAt(1).findViewById(R.id.list_item_session_delete_image_view).performClick();
        TestApp.waitFor("the question", () -> ShadowDialog.getLatestDialog() != null);
        // "No" must close the question and delete nothing; the backend total of 2 just below
        // proves it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_general_question_no_button).performClick();
        TestApp.waitFor("the question to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, DashboardKit.listSessions().get("total").getAsInt());
        list.getChildAt(1).findViewById(R.id.list_item_session_delete_image_view).performClick();
        // A second tap on the same row asks again, so the test waits for a dialog that is showing
        // rather than merely one that exists.
        TestApp.waitFor("the question again", () -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_general_question_yes_button).performClick();
        // "Yes" removes row 1 ("long"), leaving only "short" on screen and a backend total of 1.
        TestApp.waitFor("the shorter list", () -> list.getChildCount() == 1);
        assertEquals("short", rowText(list, 0, R.id.list_item_session_note_text_view));
        assertEquals(1, DashboardKit.listSessions().get("total").getAsInt());
    }

    @Test
    public void withoutSessionsTheHelpLeadsToTheTimerTab() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        HomeActivity home = DashboardKit.openDashboard();
        home.findViewById(R.id.sessions_linear_layout).performClick();
        SessionsActivity sessions = (SessionsActivity) TestApp.next(home);
        // With no sessions, the empty-state layout becomes visible in place of the list; this wait
        // also means the list call has returned.
        TestApp.waitFor("the empty list", () -> sessions.findViewById(R.id.sessions_linear_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sessions.findViewById(R.id.sessions_recycler_view).getVisibility());
        assertEquals(View.VISIBLE, sessions.findViewById(R.id.help_text_view).getVisibility());

        sessions.findViewById(R.id.lets_meditate_button).performClick();
        // The button starts a new HomeActivity, which must end up showing TimerFragment in its
        // fragment frame.
        HomeActivity timer = (HomeActivity) TestApp.next(sessions);
        TestApp.waitFor("the timer tab", () -> timer.getSupportFragmentManager().findFragmentById(R.id.fragment_frame) instanceof TimerFragment);
    }
}
