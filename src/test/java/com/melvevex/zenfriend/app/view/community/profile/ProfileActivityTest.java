package com.melvevex.zenfriend.app.view.community.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.community.Community;
import com.melvevex.zenfriend.app.view.community.comments.CommentsActivity;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowers.FollowersActivity;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowing.FollowingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A user's profile: name, place, follower counts, the sessions paged by the load-more button, and
 * follow and unfollow.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private Community.Member bob;

    @Before
    public void setUp() {
        TestApp.setUp();
        bob = Community.member("Bob");
        Community.follow(Community.member("Carl"), bob);
        Community.call("user/update", "{\"accessToken\":\"" + bob.token + "\",\"user\":{\"city\":\"Oslo\",\"country\":\"Norway\"}}");
        TestApp.signUp("Ann", "ann@example.com", "secret1");
    }

    /** The intent ProfileActivity.start builds for the feeds, likes and comments. */
    private static AppCompatActivity open(Community.Member user) {
        return (AppCompatActivity) TestApp.start(new Intent(TestApp.app(), ProfileActivity.class).putExtra("profileUserId", user.id)
                .putExtra("firstAndLastName", "Bob Test").putExtra("profileHomeButtonHeading", "Community"));
    }

    private static int followers(Community.Member user) {
        return Community.call("user/profile", "{\"accessToken\":\"" + user.token + "\"}").get("friendshipsToCount").getAsInt();
    }

    @Test
    public void showsTheUserAndSessionsThenFollowsAndUnfollows() {
        long session = Community.session(bob, 10, "calm");
        AppCompatActivity profile = open(bob);
        TestApp.waitFor("profile", () -> profile.findViewById(R.id.profile_activity_root_layout).getVisibility() == View.VISIBLE);
        assertEquals("Bob Test", TestApp.text(profile, R.id.profile_activity_name_text_view));
        assertEquals("Norway, Oslo", TestApp.text(profile, R.id.profile_activity_note_text_view));
        assertEquals("1", TestApp.text(profile, R.id.profile_activity_followers_count_text_view));
        assertEquals("0", TestApp.text(profile, R.id.profile_activity_following_count_text_view));
        RecyclerView list = profile.findViewById(R.id.profile_recycler_view);
        TestApp.waitFor("sessions", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("1 sessions", Community.text(Community.row(list, 0), R.id.profile_activity_header_list_sessions));
        assertEquals("calm", Community.text(Community.row(list, 1), R.id.list_item_friend_note_text_view));
        assertEquals(View.GONE, Community.row(list, 2).findViewById(R.id.profile_load_sessions_button).getVisibility());
        Community.row(list, 1).findViewById(R.id.comment_block).performClick();
        assertEquals(session, shadowOf(profile).getNextStartedActivity().getLongExtra(CommentsActivity.COMMENTS_SESSION_ID, 0));

        View follow = profile.findViewById(R.id.profile_activity_follow_image_view);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        assertEquals("2", TestApp.text(profile, R.id.profile_activity_followers_count_text_view));
        TestApp.waitFor("followed", () -> followers(bob) == 2);
        follow.performClick();
        TestApp.waitFor("dialog", () -> profile.getSupportFragmentManager().findFragmentByTag("removeFriendFragment") != null);
        ((DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("removeFriendFragment")).getDialog()
                .findViewById(R.id.likes_activity_fragment_yes_button).performClick();
        assertEquals("1", TestApp.text(profile, R.id.profile_activity_followers_count_text_view));
        TestApp.waitFor("unfollowed", () -> followers(bob) == 1);

        profile.findViewById(R.id.profile_followers_layout).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(FollowersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(bob.id, next.getLongExtra("profileFollowersUserId", 0));
        profile.findViewById(R.id.profile_following_layout).performClick();
        assertEquals(FollowingActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreSessionsLoadOnTheButtonAndOwnProfileHasNoFollowIcon() {
        for (int i = 1; i <= 21; i++) {
            Community.session(Community.me(), i, "note " + i);
        }
        AppCompatActivity profile = open(Community.me());
        RecyclerView list = profile.findViewById(R.id.profile_recycler_view);
        TestApp.waitFor("first page", () -> list.getAdapter().getItemCount() == 22);
        assertEquals("21 sessions", Community.text(Community.row(list, 0), R.id.profile_activity_header_list_sessions));
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.profile_activity_follow_image_view).getVisibility());
        View more = Community.row(list, 21).findViewById(R.id.profile_load_sessions_button);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        TestApp.waitFor("second page", () -> list.getAdapter().getItemCount() == 23);
        assertEquals("note 1", Community.text(Community.row(list, 21), R.id.list_item_friend_note_text_view));
        assertEquals(View.GONE, Community.row(list, 22).findViewById(R.id.profile_load_sessions_button).getVisibility());
    }
}
