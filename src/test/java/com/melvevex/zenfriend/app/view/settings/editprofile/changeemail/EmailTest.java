/*
 * Starts with a second account registered directly on the backend so its address is taken, then
 * signs in the test user and opens the change-email screen from the profile, prefilled with the
 * current address. A malformed address is refused at once by the app's own check, and the taken
 * one only after the backend answers. A free address closes the screen and updates the session,
 * and signing in with it and the unchanged password confirms the backend changed only the email.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.changeemail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.settings.editprofile.EditProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the email from the profile: a malformed one is refused by the app, one in use by the
 * backend, a free one is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailTest {

    @Test
    public void aValidFreeEmailIsSavedAndTheOthersAreRefused() {
        TestApp.setUp();
        TestApp.post("user/register", "{\"firstName\":\"Bo\",\"email\":\"bo@example.com\",\"password\":\"secret1\"}");
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        Activity profile = Robolectric.setupActivity(EditProfileActivity.class);
        profile.findViewById(R.id.change_email_relative_layout).performClick();
        Activity screen = TestApp.next(profile);
        EditText email = screen.findViewById(R.id.email_edit_text);
        assertEquals("ann@example.com", email.getText().toString());

        email.setText("ann@example");
        screen.findViewById(R.id.save_button).performClick();
        // The malformed case is read without waiting, because the app refuses it itself, unlike
        // the taken address below.
        assertEquals("The email is not valid.", ShadowToast.getTextOfLatestToast());

        email.setText("bo@example.com");
        screen.findViewById(R.id.save_button).performClick();
        // The refusal needs a backend round trip, so the test polls the latest toast for the
        // backend's message.
        TestApp.waitFor("the backend's refusal",
                () -> "An account with this email already exists.".equals(ShadowToast.getTextOfLatestToast()));

        email.setText("ann@example.org");
        screen.findViewById(R.id.save_button).performClick();
        TestApp.waitFor("the screen to close", screen::isFinishing);
        assertEquals("ann@example.org", TestApp.session().getUser().getEmail());
        assertTrue(TestApp.post("user/sign-in", "{\"email\":\"ann@example.org\",\"password\":\"secret1\"}")
                .contains("\"success\":true"));
    }
}
