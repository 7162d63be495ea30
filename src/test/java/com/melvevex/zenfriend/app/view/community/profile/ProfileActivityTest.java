/*
 * setUp gives Bob one follower, Carl, plus a city, a country and a photo on the backend, then
 * signs Ann up, so each test views a profile as Ann. open starts ProfileActivity for a member,
 * with a heading for the home button. The first test reads Bob's header and single session,
 * follows and unfollows him from the header icon, and checks the followers and following links.
 * The second test gives Ann 21 sessions: 20 show first, and the load-more row fetches the last
 * one.
 */
package com.melvevex.zenfriend.app.view.community.profile;

import static com.melvevex.zenfriend.app.view.community.Community.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
 * A user's profile: name, place, follower counts, sessions paged by the load-more button, and
 * follow and unfollow.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private static final int FOLLOWERS = R.id.profile_activity_followers_count_text_view;
    private static final int MORE = R.id.profile_load_sessions_button;

    private Community.Member bob;

    @Before
    public void setUp() {
        TestApp.setUp();
        bob = Community.member("Bob");
        Community.follow(Community.member("Carl"), bob);
        Community.call("user/update", bob, ",\"user\":{\"city\":\"Oslo\",\"country\":\"Norway\"}");
        // Bob gets a photo from TestApp.PNG before the session row's photo view is checked with
        // assertPhotoStays.
        Community.call("photo/upload", bob, ",\"image\":\"" + TestApp.PNG + "\"");
        TestApp.signUp("Ann", "ann@example.com", "secret1");
    }

    /** The intent ProfileActivity.start builds. */
    private static AppCompatActivity open(Community.Member user) {
        return (AppCompatActivity) TestApp.start(new Intent(TestApp.app(), ProfileActivity.class).putExtra("profileUserId", user.id)
                .putExtra("firstAndLastName", "Bob Test").putExtra("profileHomeButtonHeading", "Community"));
    }

    @Test
    public void showsTheUserAndSessionsThenFollowsAndUnfollows() {
        long session = Community.session(bob, 10, "calm");
        AppCompatActivity profile = open(bob);
        // Three rows: the header, the one session, and a load-more row that stays GONE because
        // nothing more is to load.
        RecyclerView list = Community.items(profile.findViewById(R.id.profile_recycler_view), 3);
        assertEquals("Bob Test", TestApp.text(profile, R.id.profile_activity_name_text_view));
        // The place reads country, then city.
        assertEquals("Norway, Oslo", TestApp.text(profile, R.id.profile_activity_note_text_view));
        // Carl is the one follower, and Bob follows nobody.
        assertEquals("1", TestApp.text(profile, FOLLOWERS));
        assertEquals("0", TestApp.text(profile, R.id.profile_activity_following_count_text_view));
        assertEquals("1 sessions", text(list, 0, R.id.profile_activity_header_list_sessions));
        assertEquals("calm", text(list, 1, R.id.list_item_friend_note_text_view));
        TestApp.assertPhotoStays(Community.row(list, 1).findViewById(R.id.list_item_friend_photo_image_view));
        assertEquals(View.GONE, Community.row(list, 2).findViewById(MORE).getVisibility());
        // Tapping a session's comment block opens comments for that session's id.
        Community.click(list, 1, R.id.comment_block);
        assertEquals(session, shadowOf(profile).getNextStartedActivity().getLongExtra(CommentsActivity.COMMENTS_SESSION_ID, 0));

        View follow = profile.findViewById(R.id.profile_activity_follow_image_view);
        assertEquals(View.VISIBLE, follow.getVisibility());
        // The follower count changes on screen at once, from 1 to 2. The wait then confirms Bob's
        // friendshipsToCount on the backend.
        follow.performClick();
        assertEquals("2", TestApp.text(profile, FOLLOWERS));
        TestApp.waitFor("followed", () -> Community.count(bob, "friendshipsToCount") == 2);
        // Unfollow goes through the confirm dialog. The count falls back to 1, first on screen and
        // then on the backend.
        follow.performClick();
        Community.confirmRemoveFriend(profile);
        assertEquals("1", TestApp.text(profile, FOLLOWERS));
        TestApp.waitFor("unfollowed", () -> Community.count(bob, "friendshipsToCount") == 1);

        // The followers link passes Bob's id as a long extra. The following link is checked only
        // for the screen it opens.
        profile.findViewById(R.id.profile_followers_layout).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(FollowersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(bob.id, next.getLongExtra("profileFollowersUserId", 0));
        profile.findViewById(R.id.profile_following_layout).performClick();
        assertEquals(FollowingActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreSessionsLoadOnTheButtonAndOwnProfileHasNoFollowIcon() {
        // There are 21 sessions, one more than the first page of 20 that the row count below
        // shows.
        for (int i = 1; i <= 21; i++) {
            Community.session(Community.me(), i, "note " + i);
        }
        AppCompatActivity profile = open(Community.me());
        // 22 rows: the header, 20 sessions, and the load-more row at position 21.
        RecyclerView list = Community.items(profile.findViewById(R.id.profile_recycler_view), 22);
        assertEquals("21 sessions", text(list, 0, R.id.profile_activity_header_list_sessions));
        // On one's own profile the follow icon is INVISIBLE.
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.profile_activity_follow_image_view).getVisibility());
        assertEquals(View.VISIBLE, Community.row(list, 21).findViewById(MORE).getVisibility());
        // Load more adds "note 1", created first and shown last, at position 21, and pushes the
        // load-more row to 22. That row is now GONE, since all 21 sessions are shown.
        Community.click(list, 21, MORE);
        Community.items(list, 23);
        assertEquals("note 1", text(list, 21, R.id.list_item_friend_note_text_view));
        assertEquals(View.GONE, Community.row(list, 22).findViewById(MORE).getVisibility());
    }
}
