/*
 * setUp makes Bob. Each test adds its own ties and signs Ann up before opening a screen. The
 * followers test opens FollowersActivity through an ActivityController so it can take the screen
 * through pause, stop, restart, start and resume, then brings the last loaded row into view to get
 * the second page and follows the last fan. The following test opens FollowingActivity for Ann and
 * takes Bob through the unfollow dialog and back, checked by icon and by Ann's
 * friendshipsFromCount.
 */
package com.melvevex.zenfriend.app.view.community.profile.profilefriends;

import static com.melvevex.zenfriend.app.view.community.Community.click;
import static com.melvevex.zenfriend.app.view.community.Community.count;
import static com.melvevex.zenfriend.app.view.community.Community.me;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.community.Community;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowers.FollowersActivity;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowing.FollowingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The followers and following lists of a profile: paged as they scroll, also after the screen was
 * left and came back (for example from a profile opened from it), with follow and unfollow.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFriendsAdapterTest {

    private static final int FOLLOW = R.id.list_item_friends_follow_image_view;
    private static final int NAME = R.id.list_item_friends_name_text_view;

    private Community.Member bob;

    @Before
    public void setUp() {
        TestApp.setUp();
        bob = Community.member("Bob");
    }

    /**
     * Reads the drawable resource id set on the follow icon through its Robolectric shadow.
     */
    private static int icon(RecyclerView list, int position) {
        return shadowOf(((ImageView) Community.row(list, position).findViewById(FOLLOW)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void followersPageAlsoAfterComingBack() {
        // 25 fans, more than the 20 rows of the first page, so a second page of 5 is needed.
        for (int i = 0; i < 25; i++) {
            Community.follow(Community.member("Fan" + i), bob);
        }
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        // The intent FollowersActivity.start builds.
        ActivityController<FollowersActivity> controller = Robolectric.buildActivity(FollowersActivity.class,
                new Intent(TestApp.app(), FollowersActivity.class).putExtra("profileFollowersUserId", (long) bob.id)
                        .putExtra("profileHomeButtonHeading", "Profile")).setup();
        // First page: 20 of the 25, with Fan24 in row 0. Both screens use the likes_recycler_view
        // id.
        RecyclerView list = Community.items(controller.get().findViewById(R.id.likes_recycler_view), 20);
        assertEquals("Fan24 Test", Community.text(list, 0, NAME));
        assertEquals("Followers", TestApp.text(controller.get(), R.id.title_text_view));

        // The whole lifecycle after setup stands for leaving the screen and coming back. Paging
        // must still work on the same list afterwards.
        controller.pause().stop().restart().start().resume();
        // Asking for row 19, the last one loaded, brings it into view before the list is expected
        // to reach 25 rows, with Fan0 last at position 24.
        Community.row(list, 19);
        Community.items(list, 25);
        assertEquals("Fan0 Test", Community.text(list, 24, NAME));
        // Ann follows nobody at first, so following Fan0 makes her count 1.
        click(list, 24, FOLLOW);
        TestApp.waitFor("Fan0 followed", () -> count(me(), "friendshipsFromCount") == 1);
    }

    @Test
    public void followingUnfollowsThroughTheDialogAndFollowsAgain() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        // Carl is followed before Bob, and Bob is expected first in the list, with a remove icon.
        Community.follow(me(), Community.member("Carl"));
        Community.follow(me(), bob);
        // The intent FollowingActivity.start builds.
        AppCompatActivity screen = (AppCompatActivity) TestApp.start(new Intent(TestApp.app(), FollowingActivity.class)
                .putExtra("profileFollowingUserId", (long) me().id).putExtra("profileHomeButtonHeading", "Profile"));
        RecyclerView list = Community.items(screen.findViewById(R.id.likes_recycler_view), 2);
        assertEquals("Bob Test", Community.text(list, 0, NAME));
        assertEquals(R.drawable.ic_remove_friend, icon(list, 0));

        // Unfollow needs the dialog answered. The count then drops from 2 to 1 and the icon turns
        // to add. The second tap follows again without a dialog and brings the count back to 2.
        click(list, 0, FOLLOW);
        Community.confirmRemoveFriend(screen);
        TestApp.waitFor("unfollowed", () -> count(me(), "friendshipsFromCount") == 1);
        assertEquals(R.drawable.ic_add_friend, icon(list, 0));
        click(list, 0, FOLLOW);
        TestApp.waitFor("followed again", () -> count(me(), "friendshipsFromCount") == 2);
        assertEquals(R.drawable.ic_remove_friend, icon(list, 0));
    }
}
