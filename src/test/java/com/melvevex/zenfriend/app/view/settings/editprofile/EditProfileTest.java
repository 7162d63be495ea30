/*
 * Checks the profile screen's photo upload and city saving against the backend TestApp.setUp
 * returns. The camera test picks the first upload choice, grants the runtime permission, returns a
 * bitmap in the camera's "data" extra, and waits for the progress bar to go away. It then checks
 * the avatar and the session, and after back, the stored city and image URL on the backend. The
 * library test grants storage access up front, picks the second choice, serves PNG bytes for a
 * content URI and checks the uploaded image URL. It then stops the backend around back, so the
 * screen must still finish when the city request fails, and restarts it in finally.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.model.pojo.account.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.StubBackend;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Editing the profile: a photo from the camera (the permission asked through RxPermissions) or
 * the library, uploaded, shown and kept; the city sent on leaving, and back closes the screen even
 * when the city cannot be sent.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Test
    public void aCameraPhotoIsUploadedAndShownAndTheCityIsSavedOnLeaving() {
        TestApp.setUp();
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        Activity profile = Robolectric.setupActivity(EditProfileActivity.class);

        profile.findViewById(R.id.upload_button).performClick();
        // Item 0 of the dialog is the camera choice; the permission request it triggers shows up
        // as a started activity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The system's permission screen answers: granted.
        Intent asked = shadowOf(profile).getNextStartedActivity();
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric delivers runtime permission answers through this result intent: the names
        // and results arrays line up by index, and 0 in the results is
        // PackageManager.PERMISSION_GRANTED.
        shadowOf(profile).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {0}));
        // The capture intent is started only after the grant arrives.
        Intent camera = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // ACTION_IMAGE_CAPTURE returns a small bitmap in the "data" extra, and the screen takes
        // the photo from there.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The progress bar becomes GONE when the upload finishes, so that is the signal to check
        // the result.
        TestApp.waitFor("the upload", () -> profile.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        ImageView avatar = profile.findViewById(R.id.avatar_image_view);
        // assertSame requires the very bitmap from the camera to be shown, not a reloaded copy.
        assertSame(photo, ((BitmapDrawable) avatar.getDrawable()).getBitmap());
        assertTrue("the uploaded photo is kept for the next start", TestApp.session().getUser().getImage() != null);
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.default_avatar_image_view).getVisibility());

        ((EditText) profile.findViewById(R.id.city_edit_text)).setText("Lisbon");
        // Leaving with back is what sends the city, so the session and backend are read only after
        // the screen is finishing.
        profile.onBackPressed();
        TestApp.waitFor("the screen to close", profile::isFinishing);
        User saved = TestApp.session().getUser();
        assertEquals("Lisbon", saved.getCity());
        // The stored image is a URL under the app's services base with an images/ path.
        assertTrue(saved.getImage().startsWith(TestApp.app().getString(R.string.services_url_base) + "images/"));
        JsonObject user = JsonParser.parseString(TestApp.post("user/profile", "{\"accessToken\":\""
                + TestApp.session().getToken() + "\"}")).getAsJsonObject().getAsJsonObject("user");
        assertEquals("Lisbon", user.get("city").getAsString());
        // The backend's profile must agree with the session on both city and image.
        assertEquals(saved.getImage(), user.get("image").getAsString());
    }

    @Test
    public void aLibraryPhotoIsReadAndUploadedAndBackClosesEvenWhenTheCityCannotBeSent() throws Exception {
        // The backend is kept so this test can stop and restart it later.
        StubBackend backend = TestApp.setUp();
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        // Storage access is granted before the screen starts, so picking from the library must
        // open the picker with no permission request first.
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity profile = Robolectric.setupActivity(EditProfileActivity.class);
        profile.findViewById(R.id.upload_button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent library = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, library.getAction());
        assertEquals("image/*", library.getType());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real PNG is encoded so the screen can decode the picked image it reads through the
        // content resolver.
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Robolectric serves these bytes when the screen opens the picked URI.
        shadowOf(TestApp.app().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(profile).receiveResult(library, Activity.RESULT_OK, new Intent().setData(picked));
        TestApp.waitFor("the upload", () -> profile.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertTrue(TestApp.post("user/profile", "{\"accessToken\":\"" + TestApp.session().getToken() + "\"}")
                .contains("\"image\":\"" + TestApp.app().getString(R.string.services_url_base) + "images/"));

        // With the backend stopped, the city request cannot succeed; restarting it in finally
        // keeps later tests from finding it down even if the wait times out.
        backend.stop();
        try {
            profile.onBackPressed();
            TestApp.waitFor("the screen to close", profile::isFinishing);
        } finally {
            backend.start();
        }
    }
}
