/*
 * Exercises the registration screen, which is started with a RegisterBehavior extra. One test
 * seeds the backend with another user's session so the world count shows one entry, then checks
 * that each button opens its screen and that remind-me-later with COMMUNITY lands on Home at tab
 * position 3. The other test clicks the Facebook button and answers FacebookActivity with a token
 * result built through the SDK's non-public factory. It then checks that the token becomes
 * current, Home opens, and the app session holds the user the backend made for that token.
 * tearDown clears the SDK's current token after every test.
 */
package com.melvevex.zenfriend.app.view.settings.account.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.google.gson.JsonParser;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.settings.account.login.LoginActivity;
import com.melvevex.zenfriend.app.view.settings.account.registeremail.RegisterEmailActivity;
import com.melvevex.zenfriend.managers.account.RegisterBehavior;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * The registration screen: its choices, the world's last-day count, "remind me later" following
 * the RegisterBehavior the caller chose, and the Facebook sign-in through the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    @After
    public void tearDown() {
        // The SDK keeps the current token in static state, so it is reset after each test whether
        // or not the Facebook test ran.
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * Passes the behavior as its enum name under RegisterBehavior.KEY_BEHAVIOR; setup() carries
     * the activity through create, start and resume before it is returned.
     */
    private static Activity open(RegisterBehavior behavior) {
        Intent intent = new Intent(TestApp.app(), RegistrationActivity.class)
                .putExtra(RegisterBehavior.KEY_BEHAVIOR, behavior.name());
        return Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheChoicesAndTheLastDayCountAndRemindMeLaterGoesWhereTheBehaviorSays() {
        // Registers a second user directly on the backend and reads its access token from the
        // reply's user object, so a session can be recorded without touching the app's own
        // session.
        String other = JsonParser.parseString(TestApp.post("user/register",
                "{\"firstName\":\"Bo\",\"email\":\"bo@example.com\",\"password\":\"secret1\"}"))
                .getAsJsonObject().getAsJsonObject("user").get("accessToken").getAsString();
        // This single session is what makes the stats line read 1.
        TestApp.post("session/create", "{\"accessToken\":\"" + other + "\",\"timezone\":0,\"session\":{\"duration\":600}}");

        Activity screen = open(RegisterBehavior.COMMUNITY);
        // The stats line fills in after an asynchronous request, so the test waits until the text
        // is non-empty before comparing it.
        TestApp.waitFor("the stats line", () -> !TestApp.text(screen, R.id.daily_world_sessions_count).isEmpty());
        // The whole line is matched exactly, including the fixed wording and the trailing call to
        // join.
        assertEquals("1 meditations in the last 24 hours Join us", TestApp.text(screen, R.id.daily_world_sessions_count));

        screen.findViewById(R.id.email_button).performClick();
        assertTrue(TestApp.next(screen) instanceof RegisterEmailActivity);
        screen.findViewById(R.id.login_button).performClick();
        assertTrue(TestApp.next(screen) instanceof LoginActivity);

        // With COMMUNITY as the behavior, remind-me-later must open Home with tab position 3
        // selected.
        screen.findViewById(R.id.remind_me_later_button).performClick();
        Activity home = TestApp.next(screen);
        assertTrue(home instanceof HomeActivity);
        TabLayout tabs = home.findViewById(R.id.my_tab_layout);
        assertEquals(3, tabs.getSelectedTabPosition());
    }

    @Test
    public void facebookSignInConnectsTheSdksTokenAndOpensHome() throws Exception {
        Activity screen = open(RegisterBehavior.TIMER);
        screen.findViewById(R.id.facebook_button).performClick();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), login.getComponent().getClassName());

        // What FacebookActivity answers once the user has signed in: the SDK's token result.
        Parcelable request = login.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb-token-1", FacebookSdk.getApplicationId(), "1001",
                Arrays.asList("email", "public_profile"), null, AccessTokenSource.WEB_VIEW, null, null, null);
        // LoginClient.Result and its createTokenResult factory are not public, so they are reached
        // by reflection and made accessible; the method is static, hence the null receiver in
        // invoke.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        // Delivering RESULT_OK with the result under the login fragment's result key plays the
        // part of FacebookActivity finishing after a successful sign-in.
        shadowOf(screen).receiveResult(login, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token)));

        assertEquals("fb-token-1", AccessToken.getCurrentAccessToken().getToken());
        assertTrue(TestApp.next(screen) instanceof HomeActivity);
        assertTrue(TestApp.session().isLoggedIn());
        assertEquals("Facebook", TestApp.session().getUser().getFirstName());
        // The same Facebook account signs in to the same user again.
        String again = TestApp.post("social/connect", "{\"type\":\"facebook\",\"token\":\"fb-token-1\"}");
        // Connecting the same token again must return the logged-in user's id, so a repeat
        // Facebook sign-in does not create a second account.
        assertEquals(TestApp.session().getUser().getId().intValue(),
                JsonParser.parseString(again).getAsJsonObject().getAsJsonObject("user").get("id").getAsInt());
    }
}
