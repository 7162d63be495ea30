/*
 * setUp stores a Facebook type and token for Bob on the backend through friend/social, then signs
 * Ann up, so the Facebook list has one user to show. The first test sets the SDK's current token
 * before the screen starts, then follows and unfollows Bob from his row. The second test starts
 * with no token, takes the login activity the screen launches, and feeds back a login result built
 * through reflection, after which Bob must be listed. token() serves both tests, so the SDK holds
 * the same token on either path.
 */
package com.melvevex.zenfriend.app.view.community.addfriends.addfriendsfacebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.community.Community;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Date;
import java.util.Set;

/**
 * Friends from Facebook: the users whom the backend links to the same network, once the SDK holds
 * a token, followed and unfollowed from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFriendsFacebookActivityTest {

    private static final int ADD = R.id.list_item_add_friend_add_image_view;
    private static final int REMOVE = R.id.list_item_add_friend_remove_image_view;

    @Before
    public void setUp() {
        TestApp.setUp();
        Community.Member bob = Community.member("Bob");
        // The extra JSON starts with a comma, the form every Community.call in these tests uses.
        Community.call("friend/social", bob, ",\"social\":{\"type\":\"facebook\",\"token\":\"bob-fb\"}");
        TestApp.signUp("Ann", "ann@example.com", "secret1");
    }

    /**
     * Builds an SDK token for Ann with the app id from resources and the public_profile
     * permission. Its expiry is 3600000 ms, one hour, after now, so it is not expired while the
     * test runs.
     */
    private static AccessToken token() {
        return new AccessToken("ann-fb", TestApp.app().getString(R.string.facebook_app_id), "ann-fb-user", Collections.singleton("public_profile"), null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + 3600000L), new Date(), new Date());
    }

    @Test
    public void listsFacebookFriendsThenFollowsAndUnfollows() {
        // Setting the token before start is what skips the login step. The other test covers the
        // path without it.
        AccessToken.setCurrentAccessToken(token());
        Activity screen = TestApp.start(new Intent(TestApp.app(), AddFriendsFacebookActivity.class));
        RecyclerView list = screen.findViewById(R.id.add_facebook_friends_recycler_view);
        assertEquals("Bob Test", Community.text(list, 0, R.id.list_item_add_friend_name_text_view));
        // One friend: Bob, linked in setUp.
        assertEquals("1 friends", TestApp.text(screen, R.id.friends_count_text_view));
        // Before a follow, remove is INVISIBLE rather than GONE, so the row keeps its space for
        // the icon.
        assertEquals(View.INVISIBLE, Community.row(list, 0).findViewById(REMOVE).getVisibility());

        // Each icon swap is waited on before the backend is read: Ann's friendshipsFromCount is 1
        // after add and 0 after remove.
        Community.click(list, 0, ADD);
        TestApp.waitFor("remove shown", () -> Community.row(list, 0).findViewById(REMOVE).getVisibility() == View.VISIBLE);
        assertEquals(1, Community.count(Community.me(), "friendshipsFromCount"));
        Community.click(list, 0, REMOVE);
        TestApp.waitFor("add shown", () -> Community.row(list, 0).findViewById(ADD).getVisibility() == View.VISIBLE);
        assertEquals(0, Community.count(Community.me(), "friendshipsFromCount"));
    }

    @Test
    public void withoutATokenItLogsInToFacebookAndThenLists() throws Exception {
        Activity screen = TestApp.start(new Intent(TestApp.app(), AddFriendsFacebookActivity.class));
        // Without a token the screen starts FacebookActivity for a result.
        // getNextStartedActivityForResult returns that intent so the reply can be matched to it.
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());

        // What FacebookActivity hands back after a successful login (the SDK's own result type).
        Constructor<?> request = Class.forName("com.facebook.login.LoginClient$Request").getDeclaredConstructor(
                LoginBehavior.class, Set.class, DefaultAudience.class, String.class, String.class, String.class);
        // The request's constructor and the result's factory are looked up by name and made
        // accessible. A change in those SDK signatures makes this test fail with a reflection
        // exception.
        request.setAccessible(true);
        Method success = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult",
                request.getDeclaringClass(), AccessToken.class);
        success.setAccessible(true);
        // createTokenResult is static, hence the null receiver. The request asks for
        // public_profile with the app id from resources, and the result wraps the same token as
        // token().
        Object result = success.invoke(null, request.newInstance(LoginBehavior.NATIVE_WITH_FALLBACK, Collections.singleton("public_profile"),
                DefaultAudience.FRIENDS, "rerequest", TestApp.app().getString(R.string.facebook_app_id), "auth"), token());
        // receiveResult hands the screen RESULT_OK for the stored login intent, with the result
        // under com.facebook.LoginFragment:Result.
        shadowOf(screen).receiveResult(login.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result));

        // There is no wait here: Bob's row is expected as soon as the result has been delivered.
        assertEquals("Bob Test", Community.text(screen.findViewById(R.id.add_facebook_friends_recycler_view), 0,
                R.id.list_item_add_friend_name_text_view));
    }
}
