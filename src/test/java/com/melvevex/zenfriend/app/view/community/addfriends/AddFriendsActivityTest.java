/*
 * Runs one Robolectric test that builds all backend state before the screen opens: TestApp.setUp
 * runs, Ann signs up so Community.me() is her, and she follows Carl and then Bob before
 * AddFriendsActivity starts. The same screen instance is then used to remove a row and to tap its
 * three buttons. Each launch is read back with getNextStartedActivity, which takes launches off
 * the shadow's queue in order.
 */
package com.melvevex.zenfriend.app.view.community.addfriends;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.community.Community;
import com.melvevex.zenfriend.app.view.community.addfriends.addfriendscontact.AddFriendsContactActivity;
import com.melvevex.zenfriend.app.view.community.addfriends.addfriendsfacebook.AddFriendsFacebookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Add friends: the users the signed-in user follows, removed from the list, and the ways on to
 * Facebook, the contacts and an invitation by email.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFriendsActivityTest {

    @Test
    public void listsFollowedUsersRemovesOneAndOffersTheOtherWays() {
        TestApp.setUp();
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        Community.Member bob = Community.member("Bob");
        Community.follow(Community.me(), Community.member("Carl"));
        // The follows exist before the screen starts, and the rows below expect Bob first and Carl
        // second, so changing these calls or names can change which member the removal hits.
        Community.follow(Community.me(), bob);
        AddFriendsActivity screen = (AddFriendsActivity) TestApp.start(new Intent(TestApp.app(), AddFriendsActivity.class));
        RecyclerView list = Community.items(screen.findViewById(R.id.add_friends_recycler_view), 2);
        // Display names carry a " Test" suffix, so member "Bob" shows as "Bob Test".
        assertEquals("Bob Test", Community.text(list, 0, R.id.list_item_add_friend_name_text_view));
        assertEquals("Carl Test", Community.text(list, 1, R.id.list_item_add_friend_name_text_view));

        // Removing row 0 unfollows Bob: the list is then expected to hold one row, Carl moves up
        // to position 0, and Ann's friendshipsFromCount on the backend goes from 2 to 1.
        Community.click(list, 0, R.id.list_item_add_friend_remove_image_view);
        Community.items(list, 1);
        assertEquals("Carl Test", Community.text(list, 0, R.id.list_item_add_friend_name_text_view));
        assertEquals(1, Community.count(Community.me(), "friendshipsFromCount"));

        // Each click is followed by a getNextStartedActivity read that consumes that launch, so
        // the next read sees only the next button's launch.
        screen.findViewById(R.id.facebook_button).performClick();
        assertEquals(AddFriendsFacebookActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.contact_button).performClick();
        assertEquals(AddFriendsContactActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.email_button).performClick();
        // The email button's launch wraps the mail intent in EXTRA_INTENT, as Intent.createChooser
        // does. The subject comes from a string resource, while the body is built from Ann's
        // display name.
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(TestApp.app().getString(R.string.add_friend_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Ann Test invites you to meditate together on ZenFriend.", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
