package com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.community.Community;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Whom a user follows, unfollowed through the confirmation and followed again from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowingActivityTest {

    private static int following() {
        return Community.call("user/profile", "{\"accessToken\":\"" + Community.me().token + "\"}").get("friendshipsFromCount").getAsInt();
    }

    private static int icon(RecyclerView list, int position) {
        return shadowOf(((ImageView) Community.row(list, position).findViewById(R.id.list_item_friends_follow_image_view))
                .getDrawable()).getCreatedFromResId();
    }

    @Test
    public void unfollowsThroughTheDialogAndFollowsAgain() {
        TestApp.setUp();
        Community.Member bob = Community.member("Bob");
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        Community.follow(Community.me(), Community.member("Carl"));
        Community.follow(Community.me(), bob);
        // The intent FollowingActivity.start builds for a profile.
        AppCompatActivity screen = (AppCompatActivity) TestApp.start(new Intent(TestApp.app(), FollowingActivity.class)
                .putExtra("profileFollowingUserId", (long) Community.me().id).putExtra("profileHomeButtonHeading", "Profile"));
        RecyclerView list = screen.findViewById(R.id.likes_recycler_view);
        TestApp.waitFor("following", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("Bob Test", Community.text(Community.row(list, 0), R.id.list_item_friends_name_text_view));
        assertEquals(R.drawable.ic_remove_friend, icon(list, 0));

        Community.row(list, 0).findViewById(R.id.list_item_friends_follow_image_view).performClick();
        TestApp.waitFor("dialog", () -> screen.getSupportFragmentManager().findFragmentByTag("removeFriendFragment") != null);
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("removeFriendFragment")).getDialog()
                .findViewById(R.id.likes_activity_fragment_yes_button).performClick();
        TestApp.waitFor("unfollowed", () -> following() == 1);
        assertEquals(R.drawable.ic_add_friend, icon(list, 0));
        Community.row(list, 0).findViewById(R.id.list_item_friends_follow_image_view).performClick();
        TestApp.waitFor("followed again", () -> following() == 2);
        assertEquals(R.drawable.ic_remove_friend, icon(list, 0));
        assertEquals(View.VISIBLE, Community.row(list, 1).findViewById(R.id.list_item_friends_follow_image_view).getVisibility());
    }
}
