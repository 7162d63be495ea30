package com.melvevex.zenfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.community.Community;
import com.melvevex.zenfriend.app.view.community.CommunityFragment;
import com.melvevex.zenfriend.app.view.community.comments.CommentsActivity;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Push routing: an opened notification about a like shows the community feed, one about a
 * comment the comments of that session on top of Home.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void aLikeOpensTheCommunityTabAndACommentTheSessionsComments() throws Exception {
        TestApp.setUp();
        long session = Community.session(Community.member("Bob"), 10, "calm");
        TestApp.signUp("Ann", "ann@example.com", "secret1");

        OneSignal.openNotification(new JSONObject().put("type", "like").put("sessionId", session));
        AppCompatActivity home = (AppCompatActivity) TestApp.next(null);
        assertTrue(home instanceof HomeActivity);
        TestApp.waitFor("community tab", () -> home.getSupportFragmentManager().findFragmentByTag("community") instanceof CommunityFragment);

        OneSignal.openNotification(new JSONObject().put("type", "comment").put("sessionId", session));
        // Robolectric hands out the most recent start first: the comments, then Home beneath them.
        Activity comments = TestApp.next(null);
        assertTrue(comments instanceof CommentsActivity);
        assertTrue(TestApp.next(null) instanceof HomeActivity);
        assertEquals("calm", Community.text(Community.row(comments.findViewById(R.id.comments_recycler_view), 0),
                R.id.list_item_comment_note_text_view));
    }
}
