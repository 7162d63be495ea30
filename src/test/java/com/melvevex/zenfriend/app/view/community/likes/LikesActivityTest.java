package com.melvevex.zenfriend.app.view.community.likes;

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
import com.melvevex.zenfriend.app.view.community.profile.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Who liked a session or a comment, with follow and unfollow on each row but one's own.
 */
@RunWith(RobolectricTestRunner.class)
public class LikesActivityTest {

    private static int following() {
        return Community.call("user/profile", "{\"accessToken\":\"" + Community.me().token + "\"}").get("friendshipsFromCount").getAsInt();
    }

    @Test
    public void likersOfASessionAreFollowedAndUnfollowedAndThoseOfACommentListed() {
        TestApp.setUp();
        Community.Member bob = Community.member("Bob");
        Community.Member carl = Community.member("Carl");
        long session = Community.session(bob, 10, "calm");
        long comment = Community.comment(bob, session, "Thanks");
        Community.like(carl, session);
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        Community.like(Community.me(), session);
        Community.call("like/comment", "{\"accessToken\":\"" + bob.token + "\",\"id\":" + comment + "}");

        // The intent LikesActivity.start builds for a session.
        AppCompatActivity likes = (AppCompatActivity) TestApp.start(new Intent(TestApp.app(), LikesActivity.class)
                .putExtra("likesSessionId", (Long) session).putExtra("likesHomeButtonHeading", "Community"));
        RecyclerView list = likes.findViewById(R.id.likes_recycler_view);
        TestApp.waitFor("likers", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("Ann Test", Community.text(Community.row(list, 0), R.id.list_item_like_name_text_view));
        assertEquals(View.INVISIBLE, Community.row(list, 0).findViewById(R.id.list_item_like_follow_image_view).getVisibility());
        ImageView follow = Community.row(list, 1).findViewById(R.id.list_item_like_follow_image_view);
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals(R.drawable.ic_add_friend, shadowOf(follow.getDrawable()).getCreatedFromResId());
        follow.performClick();
        TestApp.waitFor("followed", () -> following() == 1);
        follow = Community.row(list, 1).findViewById(R.id.list_item_like_follow_image_view);
        assertEquals(R.drawable.ic_remove_friend, shadowOf(follow.getDrawable()).getCreatedFromResId());
        follow.performClick();
        TestApp.waitFor("dialog", () -> likes.getSupportFragmentManager().findFragmentByTag("removeFriendFragment") != null);
        ((DialogFragment) likes.getSupportFragmentManager().findFragmentByTag("removeFriendFragment")).getDialog()
                .findViewById(R.id.likes_activity_fragment_yes_button).performClick();
        TestApp.waitFor("unfollowed", () -> following() == 0);
        assertEquals(R.drawable.ic_add_friend, shadowOf(((ImageView) Community.row(list, 1)
                .findViewById(R.id.list_item_like_follow_image_view)).getDrawable()).getCreatedFromResId());
        Community.row(list, 1).findViewById(R.id.list_item_like_avatar_image_view).performClick();
        Intent profile = shadowOf(likes).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(carl.id, profile.getIntExtra("profileUserId", 0));

        // The intent LikesActivity.start builds from a comment.
        AppCompatActivity commentLikes = (AppCompatActivity) TestApp.start(new Intent(TestApp.app(), LikesActivity.class)
                .putExtra("likesSessionId", (Long) session).putExtra("commentId", (Long) comment).putExtra("likesHomeButtonHeading", "Comments"));
        RecyclerView commentList = commentLikes.findViewById(R.id.likes_recycler_view);
        assertEquals("Bob Test", Community.text(Community.row(commentList, 0), R.id.list_item_like_name_text_view));
        assertEquals(1, commentList.getAdapter().getItemCount());
    }
}
