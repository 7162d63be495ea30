/*
 * Signs a user up, marks the stored user as a supporter, stores a far-future tier, and then runs
 * the launch flow of the settings screens. The test asserts three things: the supporter flag alone
 * gives no full access, a saved tier does, and after the launch reaches Home both the tier-based
 * access and the supporter flag are gone.
 */
package com.melvevex.zenfriend.app.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.model.pojo.Tier;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.settings.SettingsScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The full-access check: only a tier the server confirms gives it; a stored one it does not
 * confirm is dropped at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class FullAccessTest {

    @Before
    public void setUp() {
        // Runs before each test, so the launch below always starts from the state
        // SettingsScreens.setUp prepares.
        SettingsScreens.setUp();
    }

    @Test
    public void aTierTheServerDoesNotConfirmEndsAtTheNextStart() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        MySessionManager session = TestApp.session();
        // The user is turned into a Gson JsonObject so one property can be set without a setter,
        // and the copy is read back as a User and saved.
        JsonObject supporter = new Gson().toJsonTree(session.getUser()).getAsJsonObject();
        supporter.addProperty("isSupporter", true);
        session.saveUser(new Gson().fromJson(supporter, User.class));
        assertTrue(session.getUser().isSupporter());
        // A supporter flag with no tier leaves isFullAccess false, so access rests on the tier,
        // not on the user's flag.
        assertFalse(session.isFullAccess());

        // The validUntil date lies far ahead, so expiry cannot explain the loss of access checked
        // after the launch.
        session.saveTier(new Gson().fromJson("{\"subscription\":\"forever\",\"validUntil\":\"2100-01-01 00:00:00\"}", Tier.class));
        assertTrue(session.isFullAccess());
        // The launched intent must target HomeActivity, which shows that the start finished before
        // the two checks below.
        assertEquals(HomeActivity.class.getName(), SettingsScreens.launch().getComponent().getClassName());
        assertFalse(session.isFullAccess());
        assertFalse(session.getUser().isSupporter());
    }
}
