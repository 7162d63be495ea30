/*
 * Walks one MySessionManager through an empty session, a saved token, user and tier, and a logout.
 * It checks that login depends on a non-empty token and that getUser returns the saved user's
 * fields. Full access follows a non-null tier, and logOut clears the token, user, tier and the
 * current Facebook AccessToken.
 */
package com.melvevex.zenfriend.app.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.model.pojo.Tier;
import com.melvevex.zenfriend.app.model.pojo.account.UserWithToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The session store: a non-empty token is a login, a stored tier is full access, and logging out
 * forgets all three and the Facebook login.
 */
@RunWith(RobolectricTestRunner.class)
public class MySessionManagerTest {

    @Test
    public void theTokenUserAndTierMakeTheSessionAndLogOutForgetsThem() {
        TestApp.setUp();
        MySessionManager session = TestApp.session();
        assertFalse(session.isLoggedIn());
        assertNull(session.getUser());
        assertFalse(session.isFullAccess());
        // An empty token still counts as logged out, so isLoggedIn looks at the token's content,
        // not just its presence.
        session.saveToken("");
        assertFalse(session.isLoggedIn());

        Gson gson = new Gson();
        session.saveToken("token-1");
        // A UserWithToken is accepted by saveUser, and getUser later gives back its id 7.
        session.saveUser(gson.fromJson("{\"id\":7,\"firstName\":\"Ann\",\"accessToken\":\"token-1\"}", UserWithToken.class));
        // Saving a null tier keeps isFullAccess false.
        session.saveTier(null);
        assertTrue(session.isLoggedIn());
        assertEquals(7, session.getUser().getId().intValue());
        assertFalse(session.isFullAccess());
        // A tier with only an id and a subscription is enough for full access; no validUntil is
        // needed.
        session.saveTier(gson.fromJson("{\"id\":1,\"subscription\":\"monthly\"}", Tier.class));
        assertTrue(session.isFullAccess());
        assertEquals("monthly", session.getTier().getSubscription());

        // A Facebook token is set only so that logOut can be seen to clear it; the arguments left
        // null are not needed for that.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-1", FacebookSdk.getApplicationId(), "1001",
                null, null, null, null, null, null));
        session.logOut();
        assertFalse(session.isLoggedIn());
        assertNull(session.getUser());
        assertNull(session.getTier());
        assertNull(AccessToken.getCurrentAccessToken());
    }
}
