/*
 * Walks the delete-account screen from the profile through three attempts. A five-character
 * password is refused before any confirmation dialog is created. A wrong password passes the form
 * and is confirmed in the yes/no dialog, and the backend refuses it, after which the dialog
 * closes. The right password deletes the account: the app opens the registration screen with the
 * TIMER behavior and logs out, and the backend rejects both the old credentials and the old access
 * token.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.deleteaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.app.view.settings.editprofile.EditProfileActivity;
import com.melvevex.zenfriend.managers.account.RegisterBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Deleting the account from the profile: a short password is refused, a wrong one by the backend,
 * the right one after the confirmation deletes the account and logs the app out.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    /**
     * Types the password, clicks delete and answers yes; it waits until a dialog exists and is
     * showing before clicking its yes button.
     */
    private static void confirm(Activity screen, String password) {
        ((EditText) screen.findViewById(R.id.password_edit_text)).setText(password);
        screen.findViewById(R.id.delete_button).performClick();
        TestApp.waitFor("the question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_general_question_yes_button).performClick();
    }

    @Test
    public void theRightPasswordDeletesTheAccountAndLogsOut() {
        TestApp.setUp();
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        // The token is kept before deletion so the backend can be asked afterwards whether it
        // still accepts it.
        String token = TestApp.session().getToken();
        Activity profile = Robolectric.setupActivity(EditProfileActivity.class);
        profile.findViewById(R.id.delete_my_account_relative_layout).performClick();
        Activity screen = TestApp.next(profile);

        ((EditText) screen.findViewById(R.id.password_edit_text)).setText("short");
        screen.findViewById(R.id.delete_button).performClick();
        assertEquals("The password must have at least 6 characters.", ShadowToast.getTextOfLatestToast());
        // No dialog was created at all, so the short password is refused before the question is
        // asked.
        assertNull(ShadowDialog.getLatestDialog());

        confirm(screen, "wrong99");
        TestApp.waitFor("the backend's refusal", () -> "The password is wrong.".equals(ShadowToast.getTextOfLatestToast()));
        // Waiting for this dialog to close makes the next confirm call wait for a newly shown
        // dialog rather than click this one.
        TestApp.waitFor("the question to close", () -> !ShadowDialog.getLatestDialog().isShowing());

        confirm(screen, "secret1");
        Activity registration = TestApp.next(screen);
        assertTrue(registration instanceof RegistrationActivity);
        // The behavior extra is compared as the enum name, the same form in which the registration
        // screen is given its behavior.
        assertEquals(RegisterBehavior.TIMER.name(), registration.getIntent().getStringExtra(RegisterBehavior.KEY_BEHAVIOR));
        assertTrue(screen.isFinishing());
        assertTrue(!TestApp.session().isLoggedIn());
        assertNull(TestApp.session().getUser());
        assertTrue(TestApp.post("user/sign-in", "{\"email\":\"ann@example.com\",\"password\":\"secret1\"}")
                .contains("Wrong email or password."));
        assertTrue(TestApp.post("user/profile", "{\"accessToken\":\"" + token + "\"}").contains("\"success\":false"));
    }
}
