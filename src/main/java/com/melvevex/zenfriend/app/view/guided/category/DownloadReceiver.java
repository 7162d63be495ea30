/*
 * Reacts to a download broadcast by looking up that download and posting a notification that opens
 * the file in a video viewer. The download manager is passed in at construction and queried by the
 * id carried in the intent. Title, description and local URI are read only when the download
 * succeeded. Otherwise they keep their empty defaults, and the notification is still built from
 * them.
 */
package com.melvevex.zenfriend.app.view.guided.category;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.melvevex.zenfriend.R;

/**
 * Class for handling downloads of {@link DownloadManager}, receiving event here, and
 * triggering Notification in {@link NotificationManager} with link to open video in default system
 * app
 */
public class DownloadReceiver extends BroadcastReceiver {

    private static final String TAG = "DownloadReceiver";

    private DownloadManager downloadManager;

    public DownloadReceiver(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Falls back to -1 when the broadcast carries no download id.
        long downloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        String title = "";
        String description = "";
        String uriString = "";

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadID);
        Cursor c = downloadManager.query(query);

        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (DownloadManager.STATUS_SUCCESSFUL == status) {

                title = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));
                description = c.getString(c.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION));
                uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            }
        }
        // The cursor is closed before any notification work, whether or not a row was found.
        c.close();

        Uri uri = Uri.parse(uriString);

        Log.d(TAG, "Downloaded:\n" + title + "\n" + description + "\n" + uri.toString());

        // Intent is made to open downloaded file
        Intent notificationIntent = new Intent();
        notificationIntent.setAction(Intent.ACTION_VIEW);
        notificationIntent.setDataAndType(uri, "video/*");
        // The read grant lets the viewer app open the downloaded file's URI.
        notificationIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Request code 0 with no flags; pending intents built here differ only by the data URI of
        // the view intent.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        // Builder for building and call Notifications
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_download)
                        .setContentTitle(title)
                        .setContentText(description)
                        .setContentIntent(pIntent)
                        // Also used as the full-screen intent of the notification
                        .setFullScreenIntent(pIntent, true);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (mNotificationManager != null) {
            // The notification id is the title's hash, so two downloads with the same title
            // replace each other's notification.
            mNotificationManager.notify(title.hashCode(), mBuilder.build());
        }
    }
}
