/*
 * Tests the settings fragment inside Home, for a signed-up user and for a guest.
 * SettingsScreens.setUp resets the backend and leaves billing unpaid, and
 * SettingsScreens.openSettings or guestHome reach the screen the way a user does. The first test
 * seeds a photo and a reminder, then checks the account summary. It then flips the public-feed
 * switch and confirms the change both in the local session and through user/profile on the
 * backend. The other tests check that a guest's rows lead to registration, and that the rate, FAQ,
 * feedback and share rows start the expected intents or messages.
 */
package com.melvevex.zenfriend.app.view.settings;

import static com.melvevex.zenfriend.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonParser;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.managers.account.RegisterBehavior;
import com.melvevex.zenfriend.managers.reminder.ReminderManager;
import com.melvevex.zenfriend.models.Reminder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings summary with its public-feed switch (and a guest's), and the rate-us,
 * FAQ, feedback and tell-a-friend rows.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Before
    public void setUp() {
        // Besides the backend reset, this closes the test billing store, which is why the access
        // type below reads "Basic".
        SettingsScreens.setUp();
    }

    @Test
    public void showsTheSummaryAndSavesThePublicFeedSwitch() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        String token = TestApp.session().getToken();
        // Uploading a photo first gives the avatar view something other than the empty placeholder
        // to load.
        TestApp.post("photo/upload", "{\"accessToken\":\"" + token + "\",\"image\":\"" + TestApp.PNG + "\"}");
        // One default reminder is stored locally, so the count row reads "1 reminders".
        ReminderManager.getInstance().addReminder(TestApp.app(), Reminder.createDefaultReminder());
        HomeActivity home = SettingsScreens.openSettings().get();
        assertEquals("Ann Test", text(home, R.id.account_name_text_view));
        assertEquals("ann@example.com", text(home, R.id.account_text_view));
        // The pattern accepts any month word and a four-digit year, so the check does not depend
        // on the day the test runs.
        assertTrue(text(home, R.id.active_since_text_view).matches("Active since \\S+ \\d{4}"));
        assertEquals("Basic", text(home, R.id.access_type_text_view));
        assertEquals("1 reminders", text(home, R.id.reminders_count_text_view));
        assertEquals(View.GONE, home.findViewById(R.id.account_logged_out_linear_layout).getVisibility());
        ImageView avatar = home.findViewById(R.id.user_avatar_image_view);
        // Drawables inflated from the same resource share one ConstantState, so comparing it tells
        // the placeholder apart from the loaded photo.
        Object placeholder = home.getResources().getDrawable(R.drawable.img_empty_avatar).getConstantState();
        TestApp.waitFor("the photo", () -> avatar.getDrawable() != null && avatar.getDrawable().getConstantState() != placeholder);

        SwitchCompat share = home.findViewById(R.id.share_switch);
        // The switch starts on for a newly registered user, so one click turns public sharing off.
        assertTrue(share.isChecked());
        share.performClick();
        // The save is asynchronous; the test waits until the session's cached user reflects it
        // before reading the label.
        TestApp.waitFor("user/update", () -> !TestApp.session().getUser().getIncludeToGlobal());
        assertEquals("Do not share", text(home, R.id.share_text_view));
        // Asking the backend directly confirms that the switch changed the server's value and not
        // only the local copy.
        assertFalse(new JsonParser().parse(TestApp.post("user/profile", "{\"accessToken\":\"" + token + "\"}"))
                .getAsJsonObject().getAsJsonObject("user").get("includeToGlobal").getAsBoolean());
    }

    @Test
    public void aGuestIsOfferedRegistrationFromTheAccountRowAndTheBadge() {
        // A guest reaches Home through "remind me later" on the registration screen, so no session
        // token exists.
        HomeActivity home = SettingsScreens.guestHome();
        SettingsScreens.openSettings(home);
        assertEquals("Not registered", text(home, R.id.account_text_view));
        assertEquals(View.GONE, home.findViewById(R.id.profile_settings_linear_layout).getVisibility());
        // Both the account row and the access badge must start registration, each with the
        // SETTINGS behavior.
        for (int id : new int[]{R.id.account_relative_layout, R.id.access_type_text_view}) {
            Intent registration = SettingsScreens.tap(home, id).getIntent();
            assertEquals(RegistrationActivity.class.getName(), registration.getComponent().getClassName());
            assertEquals("SETTINGS", registration.getStringExtra(RegisterBehavior.KEY_BEHAVIOR));
        }
    }

    @Test
    public void rateUsFaqFeedbackAndTellAFriend() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        HomeActivity home = SettingsScreens.openSettings().get();
        home.findViewById(R.id.rate_us_relative_layout).performClick();
        // Idling the main looper lets the click's posted work run, so the rate-us question dialog
        // is created before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_general_question_yes_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "Yes" leads to a VIEW intent on the store's details link for this package.
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.melvevex.zenfriend", market.getDataString());

        home.findViewById(R.id.faq_relative_layout).performClick();
        // For the FAQ row the test only checks that a toast starts with that text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("UserVoice feedback"));

        home.findViewById(R.id.send_feedback_relative_layout).performClick();
        // The started intent wraps the send intent under EXTRA_INTENT, as a chooser does, so the
        // test unwraps it before checking the mail fields.
        Intent feedback = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        assertEquals("support@example.com", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("ZenFriend(Android1.0)", feedback.getStringExtra(Intent.EXTRA_SUBJECT));

        home.findViewById(R.id.tell_a_friend_relative_layout).performClick();
        // Tell-a-friend is wrapped the same way; its text extra is a CharSequence, hence
        // getCharSequenceExtra and toString.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Let's be friends on ZenFriend", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Let's meditate together on ZenFriend.", share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }
}
