/*
 * Opens the change-password screen from the profile and submits four times: a new password under
 * six characters, a confirmation that differs, a wrong current password, then a valid change. The
 * first two are refused by the form at once and the third only after the backend answers. The
 * screen must stay open until the valid change, after which the new password signs in on the
 * backend.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.changepassword;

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
 * Changing the password from the profile: the form's messages, the backend refusing a wrong old
 * password, then the change.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    /**
     * Fills the old, new and confirm fields and clicks save; callers read the outcome from the
     * latest toast or from the screen finishing.
     */
    private static void submit(Activity screen, String old, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.old_password_edit_text)).setText(old);
        ((EditText) screen.findViewById(R.id.new_password_edit_text)).setText(password);
        ((EditText) screen.findViewById(R.id.confirm_password_edit_text)).setText(confirm);
        screen.findViewById(R.id.password_save_button).performClick();
    }

    @Test
    public void theFormAndTheBackendCheckThePasswordsThenItChanges() {
        TestApp.setUp();
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        Activity profile = Robolectric.setupActivity(EditProfileActivity.class);
        profile.findViewById(R.id.change_password_relative_layout).performClick();
        Activity screen = TestApp.next(profile);

        // "short" has five characters, one under the six required.
        submit(screen, "secret1", "short", "short");
        assertEquals("The new password must have at least 6 characters.", ShadowToast.getTextOfLatestToast());
        submit(screen, "secret1", "better1", "better2");
        assertEquals("The new password and its confirmation do not match.", ShadowToast.getTextOfLatestToast());
        submit(screen, "wrong99", "better1", "better1");
        TestApp.waitFor("the backend's refusal", () -> "The current password is wrong.".equals(ShadowToast.getTextOfLatestToast()));
        // A backend refusal leaves the screen open so the user can try again.
        assertTrue(!screen.isFinishing());

        submit(screen, "secret1", "better1", "better1");
        // Waiting for the close first ensures the save request has returned before the toast is
        // compared.
        TestApp.waitFor("the screen to close", screen::isFinishing);
        assertEquals("Password changed successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApp.post("user/sign-in", "{\"email\":\"ann@example.com\",\"password\":\"better1\"}")
                .contains("\"success\":true"));
    }
}
