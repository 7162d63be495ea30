/*
 * Tests the forgot-password flow started from the login screen, against the stub backend, whose
 * sent mail can be inspected. An account is registered directly with user/register. The test first
 * checks that an empty email is refused, then that a real address sends exactly one mail and
 * closes the screen. The screen's result is passed back to the login screen by hand, which then
 * shows a success dialog. Finally the dialog's timed hide is checked while login is stopped, by
 * confirming that it is gone after login resumes.
 */
package com.melvevex.zenfriend.app.view.settings.account.forgotpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.settings.account.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.StubBackend;

/**
 * Forgot password from the login screen: the empty field is refused, an account's email gets the
 * mail and the login screen says so, in a dialog that hides itself even while the user is away.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void anEmptyFieldIsRefusedAndAnAccountsEmailGetsTheMail() {
        // The backend handle is kept so that the mail it records can be counted.
        StubBackend backend = TestApp.setUp();
        // Registering through the backend skips the registration screens; only the account has to
        // exist.
        TestApp.post("user/register", "{\"firstName\":\"Ann\",\"email\":\"ann@example.com\",\"password\":\"secret1\"}");
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        Activity login = screen.get();
        login.findViewById(R.id.forgot_password_text_view).performClick();
        // Peeking leaves the intent queued for TestApp.next while keeping it as the request key
        // for receiveResult.
        Intent opened = shadowOf(login).peekNextStartedActivity();
        Activity forgot = TestApp.next(login);

        forgot.findViewById(R.id.send_button).performClick();
        TestApp.waitFor("the message", () -> "Please enter your email address.".equals(ShadowToast.getTextOfLatestToast()));
        // With an empty field the screen shows the message and stays open.
        assertTrue(!forgot.isFinishing());

        ((EditText) forgot.findViewById(R.id.email_edit_text)).setText("ann@example.com");
        forgot.findViewById(R.id.send_button).performClick();
        TestApp.waitFor("the screen to close", forgot::isFinishing);
        // Exactly one mail is recorded, and it is addressed to the account's email.
        assertEquals(1, backend.sentMail().size());
        assertTrue(backend.sentMail().get(0).startsWith("To: ann@example.com"));

        // Robolectric does not deliver results on its own; this hands the forgot screen's result
        // to login, which reacts by showing the success dialog.
        shadowOf(login).receiveResult(opened, shadowOf(forgot).getResultCode(), shadowOf(forgot).getResultIntent());
        TestApp.waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_fragment_success_text_view);
        assertEquals("A new password was sent to your email.", message.getText().toString());

        // Leaving the app before the dialog hides itself, and coming back after: it is gone.
        screen.pause().stop();
        // Three seconds of main-looper time pass while login is stopped; the assertions below
        // depend on the dialog's own hide timer having run out in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // An empty fragment list shows the dialog fragment was removed, not merely hidden.
        assertTrue(screen.get().getSupportFragmentManager().getFragments().isEmpty());
    }
}
