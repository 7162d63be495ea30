/*
 * Before each test, Bob posts a session with note "calm", Carl comments "Well done" on it, Ann
 * signs up, and the comments screen opens on that session. The fields keep the ids, the open
 * screen and its list for both tests. Taps change row text at once, while likesOnBackend is polled
 * through TestApp.waitFor until the backend agrees. The first test posts a comment, likes one, and
 * follows the likes and avatar links. The second likes and unlikes the session row and a comment
 * row.
 */
package com.melvevex.zenfriend.app.view.community.comments;

import static com.melvevex.zenfriend.app.view.community.Community.click;
import static com.melvevex.zenfriend.app.view.community.Community.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.community.Community;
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

    private static final int NOTE = R.id.list_item_comment_note_text_view;
    private static final int LIKE = R.id.list_item_comment_like_image_view;
    private static final int LIKES = R.id.list_item_comment_like_text_view;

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
        // Row 0 is the session itself and row 1 is Carl's comment, hence two rows.
        list = Community.items(screen.findViewById(R.id.comments_recycler_view), 2);
    }

    /** Likes of the session (index 1 in the backend's list) or of its newest comment (index 0). */
    private int likesOnBackend(int index) {
        // Fetches the session's comment list as Ann and returns the likes field at the given array
        // position.
        return Community.call("comment/list", Community.me(), ",\"sessionId\":" + session).getAsJsonArray("comments")
                .get(index).getAsJsonObject().get("likes").getAsInt();
    }

    @Test
    public void readsPostsAndLikesComments() {
        // The heading passed in the intent is shown on the home button.
        assertEquals("Community", TestApp.text(screen, R.id.home_button_text_view));
        assertEquals("calm", text(list, 0, NOTE));
        assertEquals("Bob Test", text(list, 0, R.id.list_item_comment_name_text_view));
        assertEquals("Well done", text(list, 1, NOTE));

        EditText input = screen.findViewById(R.id.comment_edit_text);
        input.setText("Thanks for sharing");
        // Sending clears the input and puts Ann's comment at row 1, under the session, so the list
        // grows to three and Carl's comment moves to row 2.
        screen.findViewById(R.id.comment_send_button).performClick();
        Community.items(list, 3);
        assertEquals("", input.getText().toString());
        assertEquals("Thanks for sharing", text(list, 1, NOTE));
        assertEquals("Ann Test", text(list, 1, R.id.list_item_comment_name_text_view));

        // The label reads "1 like" at once, before the backend is checked. The singular is used
        // for one and the plural for zero.
        click(list, 2, LIKE);
        assertEquals("1 like", text(list, 2, LIKES));
        TestApp.waitFor("comment liked", () -> likesOnBackend(1) == 1);
        // Tapping the likes label of a liked comment opens a screen given both the comment id and
        // the session id.
        click(list, 2, LIKES);
        Intent likes = shadowOf(screen).getNextStartedActivity();
        assertEquals(carlsComment, likes.getLongExtra("commentId", 0));
        assertEquals(session, likes.getLongExtra("likesSessionId", 0));

        // Ann's avatar on her own comment opens ProfileActivity. TestApp.next returns the started
        // activity so its title can be read.
        click(list, 1, R.id.list_item_comment_avatar_image_view);
        Activity profile = TestApp.next(screen);
        assertEquals(ProfileActivity.class, profile.getClass());
        assertEquals("Ann Test", TestApp.text(profile, R.id.title_text_view));
    }

    @Test
    public void theTopRowLikesTheSessionAndUnlikeTakesEachLikeBack() {
        // Likes the session row, then Carl's comment row. Bob's world feed then shows the session
        // with one like.
        click(list, 0, LIKE);
        click(list, 1, LIKE);
        TestApp.waitFor("both liked", () -> likesOnBackend(0) == 1 && likesOnBackend(1) == 1);
        assertEquals(1, Community.call("community/world", bob, "").getAsJsonArray("feed").get(0).getAsJsonObject().get("likes").getAsInt());

        // A second tap on the session's like takes it back: its label drops to "0 likes" while the
        // comment keeps "1 like".
        click(list, 0, LIKE);
        assertEquals("0 likes", text(list, 0, LIKES));
        assertEquals("1 like", text(list, 1, LIKES));
        TestApp.waitFor("session like taken back", () -> likesOnBackend(1) == 0);
        click(list, 1, LIKE);
        TestApp.waitFor("comment like taken back", () -> likesOnBackend(0) == 0);
        // With no likes left, the label tap does not open LikesActivity. The null check covers the
        // case of no launch at all.
        click(list, 1, LIKES);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertTrue(next == null || !next.getComponent().getClassName().endsWith("LikesActivity"));
    }
}
