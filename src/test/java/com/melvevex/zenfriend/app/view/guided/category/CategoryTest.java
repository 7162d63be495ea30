package com.melvevex.zenfriend.app.view.guided.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.guided.GuidedSteps;
import com.melvevex.zenfriend.app.view.guided.video.VideoActivity;
import com.melvevex.zenfriend.app.view.timer.savesession.SaveSessionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A category's videos, playing one and logging it as a session, and downloading one.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    /** Home, the guided tab, and the first category ("First steps"). */
    private static CategoryActivity firstCategory() {
        HomeActivity home = GuidedSteps.home();
        GuidedSteps.row(GuidedSteps.guidedList(home), 0).performClick();
        CategoryActivity category = (CategoryActivity) TestApp.next(home);
        TestApp.waitFor("the videos", () -> list(category).getChildCount() == 2);
        return category;
    }

    static RecyclerView list(Activity category) {
        return category.findViewById(R.id.videos_recycler_view);
    }

    static View row(Activity category, int position) {
        return list(category).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aCategoryListsItsVideos() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        CategoryActivity category = firstCategory();

        assertEquals("First steps", TestApp.text(category, R.id.title_text_view));
        assertEquals("Guided", TestApp.text(category, R.id.home_button_text_view));
        View row = row(category, 1);
        assertEquals("Counting breaths", text(row, R.id.list_item_video_title_text_view));
        assertEquals("Mara Lind", text(row, R.id.list_item_video_teacher_name_text_view));
        assertEquals("Played 0 times", text(row, R.id.list_item_video_played_count_text_view));
        assertEquals("Length: 10:00", text(row, R.id.list_item_video_length_text_view));
        assertTrue(text(row, R.id.video_size_text_view).endsWith(" Mb"));
        assertEquals(0, ((ViewAnimator) row.findViewById(R.id.download_view_animator)).getDisplayedChild());
        // The thumbnail's host is the real video site's: the placeholder shows.
        assertNotNull(((android.widget.ImageView) row.findViewById(R.id.list_item_video_thumbnail_image_view)).getDrawable());

        category.findViewById(R.id.toolbar_home_button).performClick();
        assertTrue(category.isFinishing());
    }

    @Test
    public void aPlayedVideoIsLoggedAsASession() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        CategoryActivity category = firstCategory();
        row(category, 1).performClick();
        VideoActivity video = (VideoActivity) TestApp.next(category);

        assertEquals("Counting breaths", TestApp.text(video, R.id.activity_video_title_text_view));
        assertEquals("Length: 10:00", TestApp.text(video, R.id.activity_video_length_text_view));
        assertEquals("Played 0 times", TestApp.text(video, R.id.activity_video_played_times_text_view));
        assertEquals("Mara Lind", video.getActionBar().getTitle().toString());
        View player = video.getFragmentManager().findFragmentById(R.id.activity_video_youtube_player_fragment).getView();
        TestApp.waitFor("the video playing", () -> ((TextView) player).getText().toString().endsWith("playing zfCounting1"));

        video.findViewById(R.id.activity_video_completed_meditation_button).performClick();
        assertTrue(video.isFinishing());
        SaveSessionActivity save = (SaveSessionActivity) TestApp.next(video);
        assertEquals("Guided meditation", TestApp.text(save, R.id.list_item_session_note_text_view));
        save.findViewById(R.id.toolbar_text_button).performClick();
        assertTrue(TestApp.next(save) instanceof HomeActivity);

        JsonArray sessions = new JsonParser().parse(TestApp.post("session/list",
                "{\"accessToken\":\"" + TestApp.session().getToken() + "\"}")).getAsJsonObject().getAsJsonArray("sessions");
        assertEquals(1, sessions.size());
        JsonObject session = sessions.get(0).getAsJsonObject();
        assertEquals(600, session.get("duration").getAsLong());
        assertEquals("Guided meditation", session.get("note").getAsString());
    }
}
