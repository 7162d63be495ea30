/*
 * Creates Bob with 25 sessions and signs Ann up, then opens the World page of Home's community tab
 * and watches its RecyclerView adapter. The first test reads two pages, adds a session, and starts
 * over with pause and resume. The second test stops the backend so the first load fails, restarts
 * it and resumes, then goes offline and resumes again. The home field is set by world() and reused
 * for those lifecycle calls.
 */
package com.melvevex.zenfriend.app.view.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.community.Community;
import com.melvevex.zenfriend.app.view.community.world.WorldFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;

/**
 * The paging the lazily loaded lists share, seen through the world feed: pages follow each other
 * without gaps or repeats, a new start replaces the list, and a failed page can be loaded again.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLazyPresenterTest {

    private StubBackend backend;
    private Community.Member bob;
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() {
        backend = TestApp.setUp();
        bob = Community.member("Bob");
        // Session i lasts i minutes and carries note "note i", so the newest is "note 25", and
        // that is the note the feed shows first.
        for (int i = 1; i <= 25; i++) {
            Community.session(bob, i, "note " + i);
        }
        TestApp.signUp("Ann", "ann@example.com", "secret1");
    }

    /**
     * Builds Home, carries it through setup, and selects tab 3. The controller is kept in home so
     * tests can pause and resume the same activity.
     */
    private RecyclerView world() {
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(TestApp.app(), HomeActivity.class)).setup();
        home.get().<TabLayout>findViewById(R.id.my_tab_layout).getTabAt(3).select();
        return Community.communityPage(home.get(), 0, WorldFragment.class).findViewById(R.id.world_recycler_view);
    }

    private static String note(RecyclerView list, int position) {
        return Community.text(Community.row(list, position), R.id.list_item_friend_note_text_view);
    }

    @Test
    public void theNextPageFollowsTheFirstAndAStartOverReplacesTheList() {
        RecyclerView list = world();
        // 21 items means 20 sessions plus one extra row at position 0, which is why the newest
        // session sits at position 1.
        TestApp.waitFor("first page", () -> list.getAdapter().getItemCount() == 21);
        assertEquals("note 25", note(list, 1));
        // Laying out the whole first page scrolls to its end, which asks for the next one.
        TestApp.waitFor("second page", () -> Community.row(list, 20) != null && list.getAdapter().getItemCount() == 26);
        // The second page is appended directly: position 20 is the 20th newest (note 6), position
        // 21 is note 5, and position 25 is note 1, with nothing skipped or doubled.
        assertEquals("note 6", note(list, 20));
        assertEquals("note 5", note(list, 21));
        assertEquals("note 1", note(list, 25));

        // A 26th session is added, so starting over must put "note 26" first and reach 27 items
        // (26 sessions plus the extra row), with "note 1" last at position 26.
        Community.session(bob, 30, "note 26");
        home.pause().resume();
        TestApp.waitFor("started over", () -> "note 26".equals(note(list, 1)));
        TestApp.waitFor("both pages again", () -> Community.row(list, 20) != null && list.getAdapter().getItemCount() == 27);
        assertEquals("note 1", note(list, 26));
    }

    @Test
    public void aPageThatFailedLoadsOnTheNextStartAndOfflineNothingIsAsked() throws Exception {
        backend.stop();
        RecyclerView list = world();
        // The list's parent is the refresh layout; it stops refreshing once the failed load has
        // ended.
        SwipeRefreshLayout progress = (SwipeRefreshLayout) list.getParent();
        TestApp.waitFor("the failure", () -> !progress.isRefreshing());
        // Only the extra row remains, since no session was loaded.
        assertEquals(1, list.getAdapter().getItemCount());
        backend.start();
        home.pause().resume();
        TestApp.waitFor("loaded", () -> list.getAdapter().getItemCount() == 21);

        ConnectivityManager connectivity = (ConnectivityManager) TestApp.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the resume shows the no-internet toast and requests nothing, so
        // the 21 items loaded earlier stay.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        home.pause().resume();
        TestApp.waitFor("offline message", () -> TestApp.app().getString(R.string.my_stats_no_internet).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(21, list.getAdapter().getItemCount());
    }
}
