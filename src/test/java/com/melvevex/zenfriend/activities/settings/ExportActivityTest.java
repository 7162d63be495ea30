/*
 * Drives the export screen end to end under Robolectric. A user signs up, write permission is
 * granted, settings are opened and the export row is tapped. The first send runs on an account
 * with no sessions and must end in a toast with the progress bar hidden. A session is then created
 * through the backend, and the second send must start a mail intent with the user's address, a
 * subject and a content URI for the CSV. The CSV is read back from external storage by the URI's
 * last path segment to check its header and row.
 */
package com.melvevex.zenfriend.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.settings.SettingsScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Export my data asks session/export, writes the CSV and opens a mail to the user with it;
 * with no sessions the user is told so.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportActivityTest {

    @Before
    public void setUp() {
        // Shared settings setup that must run before the signup call in each test.
        SettingsScreens.setUp();
    }

    @Test
    public void exportsTheSessionsToAMailOrSaysThereAreNone() throws Exception {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        // Granted before the export screen opens, yet the screen still launches the system
        // permission request, which is the first started activity checked below.
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = SettingsScreens.openSettings().get();
        ExportActivity export = (ExportActivity) SettingsScreens.tap(home, R.id.export_my_data_relative_layout);
        View send = export.findViewById(R.id.activity_export_my_data_send_email_button);
        View progress = export.findViewById(R.id.exportProgressBar);
        // getNextStartedActivity removes the permission request from the queue of started
        // activities, so the later poll can only find the mail.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(export).getNextStartedActivity().getAction());

        send.performClick();
        // The export answer arrives asynchronously, so the test polls for a toast instead of
        // asserting right after the click.
        TestApp.waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("There are no sessions to export.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, progress.getVisibility());

        // Creates one session with duration 600 and a note, authorised by the signed-in session's
        // token, so the second export has a row to write.
        TestApp.post("session/create", "{\"accessToken\":\"" + TestApp.session().getToken()
                + "\",\"session\":{\"performedAt\":\"2024-05-01 07:00:00\",\"duration\":600,\"note\":\"calm\"}}");
        send.performClick();
        final Intent[] mail = new Intent[1];
        // getNextStartedActivity removes what it returns, so the one-element array keeps the
        // intent from the first non-null read for the asserts that follow.
        TestApp.waitFor("the mail", () -> (mail[0] = shadowOf(export).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SEND, mail[0].getAction());
        assertEquals("ann@example.com", mail[0].getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("My meditation sessions", mail[0].getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail app reads the CSV through the app's file provider, which the mail lets it read.
        Uri csv = mail[0].getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", csv.getScheme());
        assertTrue((mail[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The expected prefix uses the current day, month, year and hour, so the export and this
        // check have to fall within the same hour.
        assertTrue(csv.toString(), csv.getLastPathSegment().startsWith("Session" + new SimpleDateFormat("ddMMyyyy_HH").format(new Date())));
        // The last path segment is taken as the bare file name and resolved against the external
        // storage root.
        File file = new File(Environment.getExternalStorageDirectory(), csv.getLastPathSegment());
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // In the expected row the note is quoted, while the timestamp and the duration are not.
        assertTrue(text, text.startsWith("performedAt,duration,note") && text.contains("2024-05-01 07:00:00,600,\"calm\""));
        // The progress bar is hidden again after a successful export, just as after the empty one.
        assertEquals(View.GONE, progress.getVisibility());
    }
}
