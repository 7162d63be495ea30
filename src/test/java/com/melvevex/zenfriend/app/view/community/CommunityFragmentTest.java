package com.melvevex.zenfriend.app.view.community;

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

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.community.addfriends.AddFriendsActivity;
import com.melvevex.zenfriend.app.view.community.comments.CommentsActivity;
import com.melvevex.zenfriend.app.view.community.friends.FriendsFragment;
import com.melvevex.zenfriend.app.view.community.likes.LikesActivity;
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
 * The community tab of Home: the World, Friends and Stats pages over the sessions, likes and
 * follows of users made on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {

    private Community.Member bob;
    private long bobSession;
    private HomeActivity home;

    @Before
    public void setUp() {
        TestApp.setUp();
        bob = Community.member("Bob");
        bobSession = Community.session(bob, 10, "calm");
    }

    /** Opens Home and its community tab once, then the given page. */
    private View page(int index, Class<? extends Fragment> type) {
        if (home == null) {
            home = (HomeActivity) TestApp.start(new Intent(TestApp.app(), HomeActivity.class));
            home.<TabLayout>findViewById(R.id.my_tab_layout).getTabAt(3).select();
        }
        View page = Community.communityPage(home, index, type);
        TabHost tabs = Community.fragment(home, "community").getView().findViewById(R.id.tabhost);
        assertEquals(Arrays.asList("World", "Friends", "Stats"), titles(tabs));
        return page;
    }

    private static List<String> titles(TabHost tabs) {
        List<String> titles = new ArrayList<>();
        for (Class<?> page : Arrays.asList(WorldFragment.class, FriendsFragment.class, StatsFragment.class)) {
            View indicator = shadowOf(shadowOf(tabs).getSpecByTag(page.getName())).getIndicatorAsView();
            titles.add(Community.text(indicator, R.id.tab_name_text_view));
        }
        return titles;
    }

    /** Bob's session as the viewer sees it in the world feed. */
    private JsonObject bobsSession(Community.Member viewer) {
        for (JsonElement item : Community.call("community/world", "{\"accessToken\":\"" + viewer.token + "\"}").getAsJsonArray("feed")) {
            if (item.getAsJsonObject().get("id").getAsLong() == bobSession) {
                return item.getAsJsonObject();
            }
        }
        throw new AssertionError("no session " + bobSession);
    }

    @Test
    public void worldFeedLikesAndOpensCommentsLikesAndProfile() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        RecyclerView list = page(0, WorldFragment.class).findViewById(R.id.world_recycler_view);
        View row = Community.row(list, 1);
        assertTrue(Community.text(row, R.id.list_item_friend_info_text_view).startsWith("Bob completed"));
        assertEquals("calm", Community.text(row, R.id.list_item_friend_note_text_view));
        assertEquals("0 likes", Community.text(row, R.id.like_text_view));

        row.findViewById(R.id.like_image_view).performClick();
        assertEquals("1 like", Community.text(Community.row(list, 1), R.id.like_text_view));
        TestApp.waitFor("the like stored", () -> bobsSession(Community.me()).get("likedByMe").getAsBoolean());
        Community.row(list, 1).findViewById(R.id.like_text_view).performClick();
        Activity likes = TestApp.next(home);
        assertTrue(likes instanceof LikesActivity);
        assertEquals(bobSession, likes.getIntent().getLongExtra("likesSessionId", 0));

        Community.row(list, 1).findViewById(R.id.like_image_view).performClick();
        assertEquals("0 likes", Community.text(Community.row(list, 1), R.id.like_text_view));
        TestApp.waitFor("the like taken back", () -> bobsSession(bob).get("likes").getAsInt() == 0);

        Community.row(list, 1).findViewById(R.id.comment_block).performClick();
        Activity comments = TestApp.next(home);
        assertTrue(comments instanceof CommentsActivity);
        assertEquals(bobSession, comments.getIntent().getLongExtra(CommentsActivity.COMMENTS_SESSION_ID, 0));
        Community.row(list, 1).findViewById(R.id.list_item_friend_photo_image_view).performClick();
        Activity profile = TestApp.next(home);
        assertTrue(profile instanceof ProfileActivity);
        assertEquals("Bob Test", TestApp.text(profile, R.id.title_text_view));
    }

    @Test
    public void aLikeTheBackendRefusesShowsItsMessage() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        RecyclerView list = page(0, WorldFragment.class).findViewById(R.id.world_recycler_view);
        View row = Community.row(list, 1);
        Community.call("session/remove", "{\"accessToken\":\"" + bob.token + "\",\"id\":" + bobSession + "}");
        row.findViewById(R.id.like_image_view).performClick();
        TestApp.waitFor("the refusal", () -> "This session doesn't exist.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loggedOutTheWorldFeedShowsButAsksToRegisterAndFriendsOffersLogin() {
        RecyclerView list = page(0, WorldFragment.class).findViewById(R.id.world_recycler_view);
        Community.row(list, 1).findViewById(R.id.like_image_view).performClick();
        TestApp.waitFor("register dialog", () -> home.getSupportFragmentManager().findFragmentByTag("community")
                .getChildFragmentManager().findFragmentByTag("RegisterDialogFragment") instanceof RegisterDialogFragment);
        assertEquals(0, bobsSession(bob).get("likes").getAsInt());
        assertEquals("0 likes", Community.text(Community.row(list, 1), R.id.like_text_view));

        View friends = page(1, FriendsFragment.class);
        assertEquals(View.VISIBLE, friends.findViewById(R.id.register_linear_layout).getVisibility());
        friends.findViewById(R.id.register_login_button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(RegisterBehavior.COMMUNITY.name(), next.getStringExtra(RegisterBehavior.KEY_BEHAVIOR));
    }

    @Test
    public void friendsFeedShowsFollowedUsersOnly() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        Community.session(Community.member("Carl"), 5, "not followed");
        Community.follow(Community.me(), bob);
        View friends = page(1, FriendsFragment.class);
        RecyclerView list = friends.findViewById(R.id.sessions_recycler_view);
        View row = Community.row(list, 1);
        assertTrue(Community.text(row, R.id.list_item_friend_info_text_view).startsWith("Bob completed"));
        assertEquals(3, list.getAdapter().getItemCount());
        row.findViewById(R.id.like_image_view).performClick();
        TestApp.waitFor("the like stored", () -> bobsSession(bob).get("likes").getAsInt() == 1);
        Community.row(list, 2).findViewById(R.id.add_friends_button).performClick();
        assertEquals(AddFriendsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void statsCountEveryonesSessions() {
        Community.session(Community.member("Carl"), 20, "");
        View stats = page(2, StatsFragment.class);
        TestApp.waitFor("stats", () -> stats.findViewById(R.id.community_stats_scrollview).getVisibility() == View.VISIBLE);
        assertEquals("2 sessions", Community.text(stats, R.id.total_session_count_text_view));
        assertEquals("2 sessions", Community.text(stats, R.id.past_day_session_count_text_view));
        assertEquals("0 hours", Community.text(stats, R.id.total_duration_text_view));
    }
}
