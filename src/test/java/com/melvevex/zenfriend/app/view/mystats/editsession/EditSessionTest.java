/*
 * Drives the screen for editing one meditation session through the real navigation path: the
 * dashboard, then the sessions list, then the first row. Each test signs up a fresh user and
 * creates sessions through DashboardKit. After acting on the edit screen, it checks the result
 * against the backend's own session list rather than only the views. The helpers share no state,
 * and TestApp.setUp before each test gives every case an empty backend. The last case removes the
 * session on the server while its edit screen is open, then checks how Save reports the failure,
 * including after a lifecycle round trip.
 */
package com.melvevex.zenfriend.app.view.mystats.editsession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.mystats.DashboardKit;
import com.melvevex.zenfriend.app.view.mystats.sessions.SessionsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Editing one session from the sessions list: its note and sharing saved through session/update,
 * and deleting it from the edit screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EditSessionTest {

    @Before
    public void setUp() {
        // Runs before each test so that sessions and users from one case never leak into the next.
        TestApp.setUp();
    }

    /** Dashboard, sessions list, then a tap on the newest row; the edit screen it opens. */
    private static ActivityController<EditSessionActivity> openNewestSession() {
        // Signed-up state must already exist, because the dashboard and the list read the current
        // user's sessions.
        HomeActivity home = DashboardKit.openDashboard();
        home.findViewById(R.id.sessions_linear_layout).performClick();
        SessionsActivity sessions = (SessionsActivity) TestApp.next(home);
        RecyclerView list = (RecyclerView) sessions.findViewById(R.id.sessions_recycler_view);
        // The rows arrive only after the list's backend call returns, so reading child 0 before
        // this wait would find an empty RecyclerView.
        TestApp.waitFor("the list", () -> list.getChildCount() > 0);
        // Row 0 is the most recent session: in the delete test, the session created with offset 0
        // is the one that opens here.
        list.getChildAt(0).findViewById(R.id.list_item_session_content_linear_layout).performClick();
        // The intent SessionsActivity queued is built by hand rather than through TestApp.next, so
        // the caller gets the controller and can drive pause, stop and resume later.
        return Robolectric.buildActivity(EditSessionActivity.class, shadowOf(sessions).getNextStartedActivity()).setup();
    }

    /**
     * Reads the backend's session list directly; entry 0 is the same newest session that row 0 of
     * the screen shows.
     */
    private static JsonObject newest() {
        return DashboardKit.listSessions().getAsJsonArray("sessions").get(0).getAsJsonObject();
    }

    @Test
    public void editsTheNoteAndSharingThenSaves() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        // The duration is in seconds: 1500 / 60 = 25, which is why the screen shows "25 min " with
        // its trailing space.
        DashboardKit.createSession(1500, 0, "first");
        EditSessionActivity edit = openNewestSession().get();
        assertEquals("25 min ", TestApp.text(edit, R.id.list_item_session_duration_text_view));
        assertEquals("first", TestApp.text(edit, R.id.list_item_session_note_text_view));

        edit.findViewById(R.id.note_linear_layout).performClick();
        // The intent is kept because the note screen's result must be handed back to the edit
        // screen under that same request.
        Intent noteIntent = shadowOf(edit).getNextStartedActivity();
        Activity note = TestApp.start(noteIntent);
        ((EditText) note.findViewById(R.id.activity_session_note_note_edit_text)).setText("second thoughts");
        note.findViewById(R.id.toolbar_text_button).performClick();
        assertTrue(note.isFinishing());
        // Robolectric does not deliver activity results by itself; this passes the note screen's
        // result code and data into the edit screen so it can show the new note.
        shadowOf(edit).receiveResult(noteIntent, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        assertEquals("second thoughts", TestApp.text(edit, R.id.list_item_session_note_text_view));

        // A single click flips the sharing switch; because isNotePublic ends up false, the switch
        // must have been on when the screen opened.
        edit.findViewById(R.id.editSessionShareSwitch).performClick();
        edit.findViewById(R.id.toolbar_text_button).performClick();
        TestApp.waitFor("the save", edit::isFinishing);
        assertEquals("second thoughts", newest().get("note").getAsString());
        assertFalse(newest().get("isNotePublic").getAsBoolean());
        // The duration was not touched, so it must come back from the server unchanged at 1500.
        assertEquals(1500, newest().get("duration").getAsLong());
    }

    @Test
    public void deletesTheSessionFromTheEditScreen() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        // The second argument sets how far back the session lies (1 here, 0 below). The 600-second
        // "drop" session is therefore the newest, and it is the one opened and deleted.
        DashboardKit.createSession(300, 1, "keep");
        DashboardKit.createSession(600, 0, "drop");
        EditSessionActivity edit = openNewestSession().get();
        edit.findViewById(R.id.delete_session_button).performClick();
        TestApp.waitFor("the delete", edit::isFinishing);
        // Only one session is left, and it is the older "keep".
        assertEquals(1, DashboardKit.listSessions().get("total").getAsInt());
        assertEquals("keep", newest().get("note").getAsString());
    }

    @Test
    public void savingASessionRemovedMeanwhileTellsWhyAndStays() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        // The returned id is kept so that this session can be removed on the server behind the
        // open edit screen.
        int id = DashboardKit.createSession(600, 0, "gone soon");
        ActivityController<EditSessionActivity> controller = openNewestSession();
        EditSessionActivity edit = controller.get();
        // The removal goes straight to the backend, so the edit screen still holds a session that
        // no longer exists.
        DashboardKit.act("session/remove", TestApp.session().getToken(), "id", id);
        edit.findViewById(R.id.toolbar_text_button).performClick();
        TestApp.waitFor("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This session doesn't exist.", ShadowToast.getTextOfLatestToast());
        // On a failed save the screen reports the server's reason and stays open instead of
        // finishing.
        assertFalse(edit.isFinishing());

        // The user leaves the app and comes back: Save still asks the server and answers.
        controller.pause().stop().restart().start().resume();
        // Clearing the toasts first makes the next wait see a fresh error, not the one already
        // shown.
        ShadowToast.reset();
        edit.findViewById(R.id.toolbar_text_button).performClick();
        TestApp.waitFor("the error again", () -> ShadowToast.getTextOfLatestToast() != null);
    }
}
