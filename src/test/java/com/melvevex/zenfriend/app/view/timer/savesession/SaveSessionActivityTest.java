/*
 * Each test sets the current preset to one minute, starts the timer from Home, lets the session
 * run out on TimerTab's clock, and continues from the complete screen to the save screen. The
 * first test adds a note, flips the feed switch and saves through a failed backend and then a
 * working one. The second test saves while logged out and follows the register prompt.
 */
package com.melvevex.zenfriend.app.view.timer.savesession;

import static com.melvevex.zenfriend.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melvevex.core.managers.PresetManager;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.app.view.timer.TimerTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Saving a finished session: from the complete screen, with a note and the public-feed switch,
 * to the backend's session/create; a logged-out user is asked to register instead.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveSessionActivityTest {

    @Before
    public void setUp() {
        TimerTab.setUp();
        // 60000 ms is one minute, the length the save screen then shows as "1 min" and the backend
        // stores as 60 seconds.
        PresetManager.getInstance().getCurrent().setDuration(60000);
    }

    @After
    public void tearDown() {
        TimerTab.tearDown();
    }

    private static Activity saveScreenAfterAMinute(HomeActivity home) {
        TimerTab.open(home, R.id.start_image_view);
        // 71 s covers the 10 s beginning delay, the 60 s session and one more tick, after which
        // the running screen has started the complete screen that next() picks up.
        TimerTab.seconds(71);
        return TimerTab.open(TimerTab.next(), R.id.activity_session_complete_continue_button);
    }

    @Test
    public void aCompletedSessionIsSavedWithItsNoteAndFeedChoice() throws Exception {
        Activity save = saveScreenAfterAMinute(TimerTab.home(false));
        assertEquals("1 min ", text(save, R.id.list_item_session_duration_text_view));
        Activity note = TimerTab.open(save, R.id.note_linear_layout);
        EditText field = note.findViewById(R.id.activity_session_note_note_edit_text);
        field.setText("c");
        field.append("alm");
        note.findViewById(R.id.toolbar_text_button).performClick();
        save = TimerTab.back();
        assertEquals("Calm", text(save, R.id.list_item_session_note_text_view));
        // One tap on the share switch; the session is then expected to reach the backend with
        // isNotePublic false.
        save.findViewById(R.id.saveSessionShareSwitch).performClick();

        TimerTab.backend.stop();
        save.findViewById(R.id.toolbar_text_button).performClick();
        // A failed save shows a toast and keeps the save screen open, with the note and switch
        // still set for the second tap.
        TestApp.waitFor("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(save.isFinishing());
        TimerTab.backend.start();
        save.findViewById(R.id.toolbar_text_button).performClick();
        assertTrue(TimerTab.next() instanceof HomeActivity);
        JsonObject saved = TimerTab.savedSession();
        assertEquals("saved again after a failure, still in seconds", 60, saved.get("duration").getAsInt());
        assertEquals("Calm", saved.get("note").getAsString());
        assertFalse(saved.get("isNotePublic").getAsBoolean());
    }

    @Test
    public void aLoggedOutUserIsSentToRegister() {
        // A guest who put off registration with "remind me later" gets a dialog on save, and its
        // register button starts registration.
        Activity save = saveScreenAfterAMinute(TimerTab.homeLoggedOut());
        save.findViewById(R.id.toolbar_text_button).performClick();
        TimerTab.tapDialog(R.id.dialog_upgrade_register_button);
        assertTrue(TimerTab.next() instanceof RegistrationActivity);
    }
}
