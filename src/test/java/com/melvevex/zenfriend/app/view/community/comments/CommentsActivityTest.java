package com.melvevex.zenfriend.app.view.community.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.community.Community;
import com.melvevex.zenfriend.app.view.community.likes.LikesActivity;
import com.melvevex.zenfriend.app.view.community.profile.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Comments of a session: the session on top, then its comments; a comment posted; comments and
 * the session liked from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {

    private Community.Member bob;
    private long session;
    private long carlsComment;
    private Activity screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestApp.setUp();
        bob = Community.member("Bob");
        session = Community.session(bob, 10, "calm");
        carlsComment = Community.comment(Community.member("Carl"), session, "Well done");
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        // The intent CommentsActivity.start builds for the feeds.
        screen = TestApp.start(new Intent(TestApp.app(), CommentsActivity.class)
                .putExtra(CommentsActivity.COMMENTS_SESSION_ID, (Long) session).putExtra("likesHomeButtonHeading", "Community"));
        list = screen.findViewById(R.id.comments_recycler_view);
    }

    private View row(int position) {
        return Community.row(list, position);
    }

    private JsonObject onBackend(int index) {
        return Community.call("comment/list", "{\"accessToken\":\"" + Community.me().token + "\",\"sessionId\":" + session + "}")
                .getAsJsonArray("comments").get(index).getAsJsonObject();
    }

    @Test
    public void readsPostsAndLikesComments() {
        assertEquals("Community", TestApp.text(screen, R.id.home_button_text_view));
        assertEquals("calm", Community.text(row(0), R.id.list_item_comment_note_text_view));
        assertEquals("Bob Test", Community.text(row(0), R.id.list_item_comment_name_text_view));
        assertEquals("Well done", Community.text(row(1), R.id.list_item_comment_note_text_view));

        EditText input = screen.findViewById(R.id.comment_edit_text);
        input.setText("Thanks for sharing");
        screen.findViewById(R.id.comment_send_button).performClick();
        TestApp.waitFor("my comment", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("", input.getText().toString());
        assertEquals("Thanks for sharing", Community.text(row(1), R.id.list_item_comment_note_text_view));
        assertEquals("Ann Test", Community.text(row(1), R.id.list_item_comment_name_text_view));

        row(2).findViewById(R.id.list_item_comment_like_image_view).performClick();
        assertEquals("1 like", Community.text(row(2), R.id.list_item_comment_like_text_view));
        TestApp.waitFor("comment liked", () -> onBackend(1).get("likedByMe").getAsBoolean());
        row(2).findViewById(R.id.list_item_comment_like_text_view).performClick();
        Activity likes = TestApp.next(screen);
        assertTrue(likes instanceof LikesActivity);
        assertEquals(carlsComment, likes.getIntent().getLongExtra("commentId", 0));
        assertEquals(session, likes.getIntent().getLongExtra("likesSessionId", 0));

        row(1).findViewById(R.id.list_item_comment_avatar_image_view).performClick();
        Activity profile = TestApp.next(screen);
        assertTrue(profile instanceof ProfileActivity);
        assertEquals("Ann Test", TestApp.text(profile, R.id.title_text_view));
    }

    @Test
    public void theTopRowLikesTheSessionAndUnlikeTakesEachLikeBack() {
        row(0).findViewById(R.id.list_item_comment_like_image_view).performClick();
        row(1).findViewById(R.id.list_item_comment_like_image_view).performClick();
        TestApp.waitFor("both liked", () -> onBackend(1).get("likes").getAsInt() == 1 && onBackend(0).get("likes").getAsInt() == 1);
        assertEquals(1, Community.call("community/world", "{\"accessToken\":\"" + bob.token + "\"}")
                .getAsJsonArray("feed").get(0).getAsJsonObject().get("likes").getAsInt());

        row(0).findViewById(R.id.list_item_comment_like_image_view).performClick();
        assertEquals("0 likes", Community.text(row(0), R.id.list_item_comment_like_text_view));
        assertEquals("1 like", Community.text(row(1), R.id.list_item_comment_like_text_view));
        TestApp.waitFor("session like taken back", () -> onBackend(1).get("likes").getAsInt() == 0);
        row(1).findViewById(R.id.list_item_comment_like_image_view).performClick();
        TestApp.waitFor("comment like taken back", () -> onBackend(0).get("likes").getAsInt() == 0);
        row(1).findViewById(R.id.list_item_comment_like_text_view).performClick();
        assertEquals(null, org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
    }
}
