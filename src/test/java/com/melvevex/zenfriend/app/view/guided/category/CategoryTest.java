/*
 * Exercises a category's video list under Robolectric: the row fields, playing a video until it is
 * logged as a session on the backend, and downloading one through the variant and confirmation
 * dialogs, DownloadService, the notification and the stored file. Most tests reach the category as
 * a user would, opening the first category from Home through GuidedSteps. The last test starts
 * CategoryActivity directly with a Category parsed from JSON. The list, row and text helpers read
 * rows by adapter position, and alert waits out the progress dialog so callers get the latest
 * showing AlertDialog.
 */
package com.melvevex.zenfriend.app.view.guided.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.model.pojo.guided.Category;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.guided.GuidedSteps;
import com.melvevex.zenfriend.app.view.guided.category.service.DownloadService;
import com.melvevex.zenfriend.app.view.guided.video.VideoActivity;
import com.melvevex.zenfriend.app.view.timer.savesession.SaveSessionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * A category's videos, playing one and logging it as a session, and downloading one.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Before
    public void setUp() {
        // As on a device, the public Downloads folder lies in the external storage, which
        // GenericFileProvider serves.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        TestApp.setUp();
    }

    /** Home, the guided tab, and the first category ("First steps"). */
    private static CategoryActivity firstCategory() {
        // Each call launches the app anew, so callers get a freshly loaded category rather than
        // one left over from an earlier call.
        HomeActivity home = GuidedSteps.home();
        GuidedSteps.row(GuidedSteps.guidedList(home), 0).performClick();
        CategoryActivity category = (CategoryActivity) TestApp.next(home);
        // Two child views mean both videos of the first category are bound, which row needs before
        // it can find their view holders.
        TestApp.waitFor("the videos", () -> list(category).getChildCount() == 2);
        return category;
    }

    static RecyclerView list(Activity category) {
        // Package-private and typed as a plain Activity, so other tests in this package can read
        // the same list.
        return category.findViewById(R.id.videos_recycler_view);
    }

    static View row(Activity category, int position) {
        // A position that is not bound yet gives no view holder, so callers must wait for the list
        // first, as firstCategory does.
        return list(category).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        // Assumes the view under id is a TextView; the cast fails otherwise.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Row 1 of the first category shows the title, teacher, play count, length and a size in
     * megabytes. Its download animator shows child 0, which the download test sees switch to 1
     * once the file exists.
     */
    @Test
    public void aCategoryListsItsVideos() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        CategoryActivity category = firstCategory();

        assertEquals("First steps", TestApp.text(category, R.id.title_text_view));
        assertEquals("Guided", TestApp.text(category, R.id.home_button_text_view));
        View row = row(category, 1);
        assertEquals("Counting breaths", text(row, R.id.list_item_video_title_text_view));
        assertEquals("Mara Lind", text(row, R.id.list_item_video_teacher_name_text_view));
        // Zero plays, because the user has just signed up and has played nothing.
        assertEquals("Played 0 times", text(row, R.id.list_item_video_played_count_text_view));
        assertEquals("Length: 10:00", text(row, R.id.list_item_video_length_text_view));
        assertTrue(text(row, R.id.video_size_text_view).endsWith(" Mb"));
        assertEquals(0, ((ViewAnimator) row.findViewById(R.id.download_view_animator)).getDisplayedChild());
        // The thumbnail's host is the real video site's: the placeholder shows.
        assertNotNull(((ImageView) row.findViewById(R.id.list_item_video_thumbnail_image_view)).getDrawable());

        // The toolbar's home button ends this activity instead of starting Home.
        category.findViewById(R.id.toolbar_home_button).performClick();
        assertTrue(category.isFinishing());
    }

    /**
     * Plays row 1, marks it completed and saves the proposed session, then checks that the backend
     * stored it with the video's length as its duration.
     */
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
        // The player fragment's view is a TextView here; its text ends with "playing" and the
        // video id once playback has started.
        TestApp.waitFor("the video playing", () -> ((TextView) player).getText().toString().endsWith("playing zfCounting1"));

        video.findViewById(R.id.activity_video_completed_meditation_button).performClick();
        // Completing the video finishes this screen and moves on to the session form, whose note
        // is already filled in.
        assertTrue(video.isFinishing());
        SaveSessionActivity save = (SaveSessionActivity) TestApp.next(video);
        assertEquals("Guided meditation", TestApp.text(save, R.id.list_item_session_note_text_view));
        // The toolbar's text button saves the session and returns to Home; the backend query below
        // confirms what was stored.
        save.findViewById(R.id.toolbar_text_button).performClick();
        assertTrue(TestApp.next(save) instanceof HomeActivity);

        JsonArray sessions = new JsonParser().parse(TestApp.post("session/list",
                "{\"accessToken\":\"" + TestApp.session().getToken() + "\"}")).getAsJsonObject().getAsJsonArray("sessions");
        assertEquals(1, sessions.size());
        JsonObject session = sessions.get(0).getAsJsonObject();
        // 600 seconds is the "10:00" length shown in the row and on the video screen.
        assertEquals(600, session.get("duration").getAsLong());
        assertEquals("Guided meditation", session.get("note").getAsString());
    }

    /** The latest dialog, once it is an AlertDialog (the progress dialog shows first). */
    private static AlertDialog alert() {
        // Both conditions are needed: at first the progress dialog is the latest dialog, and a
        // dismissed alert would still be the latest.
        TestApp.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Download flow: a progress dialog, a list of two quality variants, a confirmation,
     * DownloadService, then the file and its notification. Tapping the row afterwards offers a
     * choice between streaming and playing the local file.
     */
    @Test
    public void aDownloadedVideoPlaysFromTheFile() throws Exception {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CategoryActivity category = firstCategory();
        row(category, 0).findViewById(R.id.download_container).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog shows right away while the variants are fetched, and it is gone once
        // the variant list appears.
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());

        // The backend serves 144, 360, 720 and a 1080 stream without sound: two variants are kept.
        AlertDialog variants = alert();
        assertFalse(progress.isShowing());
        assertEquals(2, variants.getListView().getAdapter().getCount());
        assertEquals("360p", variants.getListView().getAdapter().getItem(0).toString());
        // Position 1 is the second variant, 720, which the confirmation then names.
        variants.getListView().performItemClick(null, 1, 1);
        // Without this wait, alert could return the variants dialog again, because it is still an
        // AlertDialog while the confirmation is pending.
        TestApp.waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != variants);
        AlertDialog confirm = alert();
        assertEquals("Download \"Arriving\" in 720 quality?",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda keep the intent it found. Started services with
        // another component are skipped until DownloadService's intent turns up.
        Intent[] start = new Intent[1];
        TestApp.waitFor("the download service", () -> (start[0] = shadowOf(TestApp.app()).getNextStartedService()) != null
                && start[0].getComponent() != null && start[0].getComponent().getClassName().equals(DownloadService.class.getName()));
        // Robolectric records a started service without running it, so the test builds
        // DownloadService with that intent and runs one start command itself.
        Robolectric.buildService(DownloadService.class, start[0]).create().startCommand(0, 1);
        // Child 1 of the row's animator marks the video as downloaded.
        TestApp.waitFor("the download", () -> ((ViewAnimator) row(category, 0).findViewById(R.id.download_view_animator)).getDisplayedChild() == 1);

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Arriving.mp4");
        assertTrue(file.isFile());
        NotificationManager notifications = (NotificationManager) TestApp.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // DownloadReceiver's notification opens the file (Robolectric's DownloadManager answers no
        // query for a completed download, so its title and path stay empty here).
        Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // Only the action and a generic video type are checked here.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("video/*", open.getType());

        // A downloaded row asks how to play. Item 1 opens VideoActivity, and item 0 hands the file
        // to another app through a chooser.
        row(category, 0).performClick();
        alert().getListView().performItemClick(null, 1, 1);
        assertTrue(TestApp.next(category) instanceof VideoActivity);
        row(category, 0).performClick();
        alert().getListView().performItemClick(null, 0, 0);
        Intent chooser = shadowOf(category).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/mp4", view.getType());
        // The chooser's data is a content URI. Querying it must give the file's name and its exact
        // length, which ties it to the downloaded file; try-with-resources closes the cursor.
        try (Cursor served = TestApp.app().getContentResolver().query(view.getData(), null, null, null, null)) {
            assertTrue(served.moveToFirst());
            assertEquals("Arriving.mp4", served.getString(served.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), served.getLong(served.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    /**
     * The video's id is not one the backend serves, so extraction finds no file. The progress
     * dialog closes and no other dialog follows.
     */
    @Test
    public void extractionThatFindsNoFileClosesTheProgress() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Parsed from JSON, so the category holds only this one video and bypasses the guided
        // list.
        Category lost = new Gson().fromJson("{\"id\":9,\"title\":\"Lost\",\"videos\":[{\"id\":901,\"title\":\"Gone\","
                + "\"teacher\":\"Nobody\",\"length\":\"1:00\",\"playedCount\":0,\"url\":\"https://www.youtube.com/watch?v=zfGone\"}]}", Category.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("category", lost);
        // The Category travels as a parcelable under "category" inside a Bundle, which is itself
        // the "bundle" extra of the start intent.
        CategoryActivity category = (CategoryActivity) TestApp.start(new Intent(TestApp.app(), CategoryActivity.class).putExtra("bundle", bundle));
        TestApp.waitFor("the video", () -> list(category).getChildCount() == 1);

        row(category, 0).findViewById(R.id.download_container).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        TestApp.waitFor("the progress to close", () -> !progress.isShowing());
        // The progress dialog is still the latest dialog, so closing it raised neither a variant
        // list nor any other dialog.
        assertTrue(ShadowDialog.getLatestDialog() == progress);
    }
}
