/*
 * Setup makes Bob with one 10-minute "calm" session and a profile photo. page() opens Home and its
 * community tab once per test, then switches pages through Community.communityPage. The tests tap
 * rows of the World and Friends lists and confirm each effect on the backend through bobsSession,
 * using waitFor until the app's calls have landed. Other tests cover the logged-out screens, the
 * filtering of the Friends feed by follows, and the Stats counts.
 */
package com.melvevex.zenfriend.app.view.community;

import static com.melvevex.zenfriend.app.view.community.Community.click;
import static com.melvevex.zenfriend.app.view.community.Community.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;

import com.google.gson.JsonObject;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.community.addfriends.AddFriendsActivity;
import com.melvevex.zenfriend.app.view.community.comments.CommentsActivity;
import com.melvevex.zenfriend.app.view.community.friends.FriendsFragment;
import com.melvevex.zenfriend.app.view.community.profile.ProfileActivity;
import com.melvevex.zenfriend.app.view.community.stats.StatsFragment;
import com.melvevex.zenfriend.app.view.community.world.WorldFragment;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.fragments.dialogs.RegisterDialogFragment;
import com.melvevex.zenfriend.managers.account.RegisterBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Home's community tab: the World, Friends and Stats pages over the sessions, likes and follows of
 * users made on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {

    private static final int INFO = R.id.list_item_friend_info_text_view;
    private static final int LIKE = R.id.like_image_view;
    private static final int LIKES = R.id.like_text_view;

    private Community.Member bob;
    private long bobSession;
    private HomeActivity home;

    @Before
    public void setUp() {
        TestApp.setUp();
        bob = Community.member("Bob");
        bobSession = Community.session(bob, 10, "calm");
        // Gives Bob a photo, so the photo view in his row has an image to load for
        // assertPhotoStays.
        Community.call("photo/upload", bob, ",\"image\":\"" + TestApp.PNG + "\"");
    }

    /** Opens Home and its community tab once, then the given page. */
    private View page(int index, Class<? extends Fragment> type) {
        // JUnit makes a new test instance for each test, so home is null only on the first call
        // within a test.
        if (home == null) {
            home = (HomeActivity) TestApp.start(new Intent(TestApp.app(), HomeActivity.class));
            home.<TabLayout>findViewById(R.id.my_tab_layout).getTabAt(3).select();
        }
        return Community.communityPage(home, index, type);
    }

    /** Bob's session as the viewer sees it. */
    private JsonObject bobsSession(Community.Member viewer) {
        // Lists Bob's sessions as seen by the viewer and takes the first one, since Bob has only
        // one. likedByMe depends on who is asking.
        return Community.call("session/list", viewer, ",\"userId\":" + bob.id).getAsJsonArray("sessions").get(0).getAsJsonObject();
    }

    @Test
    public void worldFeedLikesOpensCommentsLikesAndProfileAndShowsARefusal() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        // Two items: the extra row at position 0 plus Bob's session at position 1.
        RecyclerView list = Community.items(page(0, WorldFragment.class).findViewById(R.id.world_recycler_view), 2);
        TabHost tabs = Community.fragment(home, "community").getView().findViewById(R.id.tabhost);
        List<String> titles = new ArrayList<>();
        for (Class<?> each : Arrays.asList(WorldFragment.class, FriendsFragment.class, StatsFragment.class)) {
            // Each page's tab spec is tagged with its fragment's class name, and its title is read
            // from that spec's indicator view.
            titles.add(text(shadowOf(shadowOf(tabs).getSpecByTag(each.getName())).getIndicatorAsView(), R.id.tab_name_text_view));
        }
        assertEquals(Arrays.asList("World", "Friends", "Stats"), titles);
        assertTrue(text(list, 1, INFO).startsWith("Bob completed"));
        assertEquals("calm", text(list, 1, R.id.list_item_friend_note_text_view));
        assertEquals("0 likes", text(list, 1, LIKES));

        click(list, 1, LIKE);
        // The count changes on screen at once; the wait below confirms that the backend stored the
        // like.
        assertEquals("1 like", text(list, 1, LIKES));
        TestApp.waitFor("the like stored", () -> bobsSession(Community.me()).get("likedByMe").getAsBoolean());
        TestApp.assertPhotoStays(Community.row(list, 1).findViewById(R.id.list_item_friend_photo_image_view));
        click(list, 1, LIKES);
        // Tapping the like count starts an activity whose likesSessionId extra is Bob's session
        // id.
        assertEquals(bobSession, shadowOf(home).getNextStartedActivity().getLongExtra("likesSessionId", 0));

        // A second tap takes the like back; the backend check uses Bob's view of the total like
        // count.
        click(list, 1, LIKE);
        assertEquals("0 likes", text(list, 1, LIKES));
        TestApp.waitFor("the like taken back", () -> bobsSession(bob).get("likes").getAsInt() == 0);

        click(list, 1, R.id.comment_block);
        assertEquals(bobSession, shadowOf(home).getNextStartedActivity().getLongExtra(CommentsActivity.COMMENTS_SESSION_ID, 0));
        click(list, 1, R.id.list_item_friend_photo_image_view);
        // Tapping the photo opens Bob's profile, which shows his first and last name.
        Activity profile = TestApp.next(home);
        assertTrue(profile instanceof ProfileActivity);
        assertEquals("Bob Test", TestApp.text(profile, R.id.title_text_view));

        // Once the backend has removed the session, a like is refused and the backend's message
        // appears as a toast.
        Community.call("session/remove", bob, ",\"id\":" + bobSession);
        click(list, 1, LIKE);
        TestApp.waitFor("the refusal", () -> "This session doesn't exist.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loggedOutTheWorldFeedShowsButAsksToRegisterAndFriendsOffersLogin() {
        RecyclerView list = Community.items(page(0, WorldFragment.class).findViewById(R.id.world_recycler_view), 2);
        // Logged out, a like opens the register dialog in the community fragment's child manager
        // and leaves the count at 0.
        click(list, 1, LIKE);
        TestApp.waitFor("register dialog", () -> Community.fragment(home, "community")
                .getChildFragmentManager().findFragmentByTag("RegisterDialogFragment") instanceof RegisterDialogFragment);
        assertEquals("0 likes", text(list, 1, LIKES));

        View friends = page(1, FriendsFragment.class);
        assertEquals(View.VISIBLE, friends.findViewById(R.id.register_linear_layout).getVisibility());
        friends.findViewById(R.id.register_login_button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        // The login button tells the registration screen, through the RegisterBehavior extra, that
        // it was opened from the community tab.
        assertEquals(RegisterBehavior.COMMUNITY.name(), next.getStringExtra(RegisterBehavior.KEY_BEHAVIOR));
    }

    @Test
    public void friendsFeedShowsFollowedUsersOnly() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        // Carl is never followed, so his session must not appear. The 3 items are the extra row,
        // Bob's session at position 1, and the add-friends row at position 2.
        Community.session(Community.member("Carl"), 5, "not followed");
        Community.follow(Community.me(), bob);
        RecyclerView list = Community.items(page(1, FriendsFragment.class).findViewById(R.id.sessions_recycler_view), 3);
        assertTrue(text(list, 1, INFO).startsWith("Bob completed"));
        click(list, 1, LIKE);
        TestApp.waitFor("the like stored", () -> bobsSession(bob).get("likes").getAsInt() == 1);
        click(list, 2, R.id.add_friends_button);
        assertEquals(AddFriendsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Runs logged out: no sign-up happens here, and the stats still load.
     */
    @Test
    public void statsCountEveryonesSessions() {
        // Carl's 20 minutes plus Bob's 10 make 2 sessions and 30 minutes in all. Both are made
        // during the test, so both also count for the past day, and the 30 minutes show as "0
        // hours".
        Community.session(Community.member("Carl"), 20, "");
        View stats = page(2, StatsFragment.class);
        TestApp.waitFor("stats", () -> stats.findViewById(R.id.community_stats_scrollview).getVisibility() == View.VISIBLE);
        assertEquals("2 sessions", text(stats, R.id.total_session_count_text_view));
        assertEquals("2 sessions", text(stats, R.id.past_day_session_count_text_view));
        assertEquals("0 hours", text(stats, R.id.total_duration_text_view));
    }
}
