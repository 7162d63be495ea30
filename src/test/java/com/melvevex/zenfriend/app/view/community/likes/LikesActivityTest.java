/*
 * The one test builds its data before any screen opens: Bob's session is liked by Carl and then
 * Ann, and Bob's own comment on it is liked by Bob. open starts LikesActivity for the session,
 * with a null comment id, and later for the comment. On the session list it checks that Ann's own
 * row hides the follow icon, then toggles Carl between follow and unfollow, with the unfollow
 * confirmed in a dialog. Follow state is read from the icon's drawable resource.
 */
package com.melvevex.zenfriend.app.view.community.likes;

import static com.melvevex.zenfriend.app.view.community.Community.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
 * Who liked a session or a comment, with follow and unfollow on each row but one's own.
 */
@RunWith(RobolectricTestRunner.class)
public class LikesActivityTest {

    private static final int FOLLOW = R.id.list_item_like_follow_image_view;
    private static final int NAME = R.id.list_item_like_name_text_view;

    /**
     * Reads which drawable resource the follow ImageView was given, through its Robolectric
     * shadow, so follow state is checked by icon.
     */
    private static int icon(RecyclerView list, int position) {
        return shadowOf(((ImageView) Community.row(list, position).findViewById(FOLLOW)).getDrawable()).getCreatedFromResId();
    }

    /** The intent LikesActivity.start builds, for a session or a comment. */
    private static RecyclerView open(long session, Long comment, int likes) {
        AppCompatActivity screen = (AppCompatActivity) TestApp.start(new Intent(TestApp.app(), LikesActivity.class)
                .putExtra("likesSessionId", (Long) session).putExtra("commentId", comment).putExtra("likesHomeButtonHeading", "Community"));
        // likes is the number of rows the list is expected to hold.
        return Community.items(screen.findViewById(R.id.likes_recycler_view), likes);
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
        // Bob likes his own comment through the endpoint directly, so the comment's list holds
        // only Bob.
        Community.call("like/comment", bob, ",\"id\":" + comment);

        RecyclerView list = open(session, null, 2);
        // Ann is expected in row 0. Her own row keeps the follow icon INVISIBLE, so it still takes
        // space.
        assertEquals("Ann Test", text(list, 0, NAME));
        assertEquals(View.INVISIBLE, Community.row(list, 0).findViewById(FOLLOW).getVisibility());
        assertEquals(R.drawable.ic_add_friend, icon(list, 1));
        // Following Carl turns his icon from add to remove once Ann's friendshipsFromCount reaches
        // 1.
        Community.click(list, 1, FOLLOW);
        TestApp.waitFor("followed", () -> Community.count(Community.me(), "friendshipsFromCount") == 1);
        assertEquals(R.drawable.ic_remove_friend, icon(list, 1));
        // Unfollow asks for confirmation. The dialog is answered before waiting for the count to
        // drop back to 0.
        Community.click(list, 1, FOLLOW);
        Community.confirmRemoveFriend((AppCompatActivity) list.getContext());
        TestApp.waitFor("unfollowed", () -> Community.count(Community.me(), "friendshipsFromCount") == 0);
        assertEquals(R.drawable.ic_add_friend, icon(list, 1));
        // The avatar tap passes Carl's id as profileUserId to the screen it starts.
        Community.click(list, 1, R.id.list_item_like_avatar_image_view);
        assertEquals(carl.id, shadowOf((AppCompatActivity) list.getContext()).getNextStartedActivity().getIntExtra("profileUserId", 0));

        assertEquals("Bob Test", text(open(session, comment, 1), 0, NAME));
    }
}
