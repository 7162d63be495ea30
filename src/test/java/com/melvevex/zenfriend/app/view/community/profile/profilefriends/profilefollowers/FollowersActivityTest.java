package com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowers;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.community.Community;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Followers of a user, paged as the list scrolls and followed from it, also after the screen was
 * left and came back (for example from a profile opened from it).
 */
@RunWith(RobolectricTestRunner.class)
public class FollowersActivityTest {

    @Test
    public void pagesFollowersAlsoAfterComingBack() {
        TestApp.setUp();
        Community.Member bob = Community.member("Bob");
        for (int i = 0; i < 25; i++) {
            Community.follow(Community.member("Fan" + i), bob);
        }
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        // The intent FollowersActivity.start builds for a profile.
        ActivityController<FollowersActivity> controller = Robolectric.buildActivity(FollowersActivity.class,
                new Intent(TestApp.app(), FollowersActivity.class).putExtra("profileFollowersUserId", (long) bob.id)
                        .putExtra("profileHomeButtonHeading", "Profile")).setup();
        RecyclerView list = controller.get().findViewById(R.id.likes_recycler_view);
        TestApp.waitFor("first page", () -> list.getAdapter().getItemCount() == 20);
        assertEquals("Fan24 Test", Community.text(Community.row(list, 0), R.id.list_item_friends_name_text_view));
        assertEquals("Followers", TestApp.text(controller.get(), R.id.title_text_view));

        controller.pause().stop().restart().start().resume();
        Community.row(list, 19);
        TestApp.waitFor("second page", () -> list.getAdapter().getItemCount() == 25);
        assertEquals("Fan0 Test", Community.text(Community.row(list, 24), R.id.list_item_friends_name_text_view));
        Community.row(list, 24).findViewById(R.id.list_item_friends_follow_image_view).performClick();
        TestApp.waitFor("Fan0 followed", () -> Community.call("user/profile", "{\"accessToken\":\"" + Community.me().token + "\"}")
                .get("friendshipsFromCount").getAsInt() == 1);
    }
}
