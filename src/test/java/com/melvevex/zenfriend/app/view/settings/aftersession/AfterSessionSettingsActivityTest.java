/*
 * Checks the after-session setting in two halves that share the signed-in user's stored choice.
 * The first half opens settings on Home, taps the jump-to row, picks the friend feed and sees
 * Home's summary change after a pause and resume. The second half builds a finished Session and
 * saves it through SaveSessionActivity. It then checks that the Home it opens shows tab position 3
 * with the community tab host on tab 1, where the friend-feed choice is expected to land.
 */
package com.melvevex.zenfriend.app.view.settings.aftersession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTabHost;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.settings.SettingsScreens;
import com.melvevex.zenfriend.app.view.timer.savesession.SaveSessionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The after-session setting is chosen in settings, and a saved session goes there.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSessionSettingsActivityTest {

    @Before
    public void setUp() {
        SettingsScreens.setUp();
    }

    @Test
    public void theChosenFeedIsWhereASavedSessionGoes() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        ActivityController<HomeActivity> controller = SettingsScreens.openSettings();
        HomeActivity home = controller.get();
        assertEquals("Public feed", TestApp.text(home, R.id.jump_to_text_view));
        // Tapping the row returns the options screen; the public feed is the activated choice
        // before any change is made.
        Activity options = SettingsScreens.tap(home, R.id.jump_to_linear_layout);
        assertTrue(options.findViewById(R.id.public_feed_text_view).isActivated());
        options.findViewById(R.id.friend_feed_text_view).performClick();
        assertTrue(options.findViewById(R.id.friend_feed_text_view).isActivated());
        assertFalse(options.findViewById(R.id.public_feed_text_view).isActivated());
        // Home's summary is compared only after a pause and resume, since the new choice is
        // expected to show up when Home resumes.
        controller.pause().resume();
        assertEquals("Friend feed", TestApp.text(home, R.id.jump_to_text_view));

        // A session ends: the timer hands it to the save screen, and saving opens Home there.
        Session session = new Session();
        // The save screen receives this Session, with its time, duration and empty note, under the
        // "session" extra.
        session.setPerformedAt("2024-05-01 07:00:00");
        session.setDuration(600000L);
        session.setNote("");
        ActivityController<SaveSessionActivity> save = Robolectric.buildActivity(SaveSessionActivity.class,
                new Intent(TestApp.app(), SaveSessionActivity.class).putExtra("session", session)).setup();
        // The toolbar's text button saves the session and opens Home.
        save.get().findViewById(R.id.toolbar_text_button).performClick();
        HomeActivity after = (HomeActivity) TestApp.next(save.get());
        // Idling the main looper runs work Home has posted, so the selected tab is read only after
        // Home has set itself up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((TabLayout) after.findViewById(R.id.my_tab_layout)).getSelectedTabPosition());
        // The tab host exists only once the community tab's content is built, so the test waits
        // for it before reading its current tab.
        TestApp.waitFor("the community tabs", () -> after.findViewById(R.id.tabhost) != null);
        assertEquals(1, ((FragmentTabHost) after.findViewById(R.id.tabhost)).getCurrentTab());
    }
}
