package com.melvevex.zenfriend.app.view.guided.category.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.melvevex.zenfriend.app.view.guided.category.DownloadReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Downloads a DownloadItem's URL to its file in a background thread. A screen makes an instance to
 * register its listener and to start a download; the download itself runs in the started service,
 * which reports to every registered listener on the main thread. A finished file is added to
 * DownloadManager's list and announced to DownloadReceiver, which posts the notification.
 */
public class DownloadService<T extends DownloadItem> extends Service {

    private static final String TAG = "DownloadService";

    /**
     * Broadcast with DownloadManager.EXTRA_DOWNLOAD_ID when a file is complete, heard by
     * DownloadReceiver.
     */
    public static final String ACTION_DOWNLOAD_COMPLETE = DownloadService.class.getCanonicalName() + ".action_download_complete";

    private static final String KEY_ITEM = DownloadService.class.getCanonicalName() + ".key_item";

    private static final int TIMEOUT_MILLIS = 15000;
    private static final int BUFFER_SIZE = 8192;

    /**
     * Kept for the whole process: the screen's instance and the running service are different
     * objects. Only touched on the main thread.
     */
    private static final List<DownloadServiceListener> listeners = new ArrayList<>();

    /**
     * Files being written now, so one file is never written by two downloads at once. Only
     * touched on the main thread.
     */
    private static final Set<String> activeFilepaths = new HashSet<>();

    private static DownloadReceiver downloadReceiver;

    private Handler mainHandler;
    private DownloadManager downloadManager;

    public void registerListener(Context context, DownloadServiceListener<T> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(DownloadServiceListener<T> listener) {
        listeners.remove(listener);
    }

    /**
     * Downloads item.getDownloadUrl() to item.getFilepath().
     */
    public void startService(Context context, T item) {
        context.startService(new Intent(context, DownloadService.class).putExtra(KEY_ITEM, item));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mainHandler = new Handler(Looper.getMainLooper());
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadReceiver == null) {
            downloadReceiver = new DownloadReceiver(downloadManager);
            getApplicationContext().registerReceiver(downloadReceiver, new IntentFilter(ACTION_DOWNLOAD_COMPLETE));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public int onStartCommand(Intent intent, int flags, int startId) {
        T item = intent == null ? null : (T) intent.getSerializableExtra(KEY_ITEM);
        if (item == null || !activeFilepaths.add(item.getFilepath())) {
            if (activeFilepaths.isEmpty()) {
                stopSelf();
            }
            return START_NOT_STICKY;
        }
        item.setDownloading(true);
        notifyStarted(item);
        new Thread(() -> download(item), TAG).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs in the background thread. The bytes go to a ".part" file that is renamed when complete.
     */
    private void download(T item) {
        File file = new File(item.getFilepath());
        File partFile = new File(file.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            connection = (HttpURLConnection) new URL(item.getDownloadUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(item.getDownloadUrl() + " answered " + connection.getResponseCode());
            }
            long totalBytes = connection.getContentLength();
            String mimeType = connection.getContentType();

            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(partFile);
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                long downloadedBytes = 0;
                int lastProgress = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    downloadedBytes += read;
                    DownloadProgress progress = new DownloadProgress(downloadedBytes, totalBytes);
                    // One callback per percent, not per buffer.
                    if (progress.getProgress() != lastProgress) {
                        lastProgress = progress.getProgress();
                        mainHandler.post(() -> notifyProgress(item, progress));
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (!partFile.renameTo(file)) {
                throw new IOException("cannot move " + partFile + " to " + file);
            }

            item.setDownloading(false);
            mainHandler.post(() -> notifyComplete(item));
            announce(item, file, mimeType);
        } catch (Exception e) {
            Log.w(TAG, "download of " + item.getDownloadUrl() + " failed", e);
            partFile.delete();
            item.setDownloading(false);
            mainHandler.post(() -> notifyError(item, e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            mainHandler.post(() -> finish(item));
        }
    }

    /**
     * Adds the file to DownloadManager's list and tells DownloadReceiver its id. The file is
     * complete either way, so a failure here is only logged.
     */
    private void announce(T item, File file, String mimeType) {
        try {
            long downloadId = downloadManager.addCompletedDownload(item.getFilename(), file.getAbsolutePath(),
                    true, mimeType != null ? mimeType : "application/octet-stream", file.getAbsolutePath(),
                    file.length(), false);
            sendBroadcast(new Intent(ACTION_DOWNLOAD_COMPLETE)
                    .setPackage(getPackageName())
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId));
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot announce " + file, e);
        }
    }

    /**
     * On the main thread: the service stops when its last download has ended.
     */
    private void finish(T item) {
        activeFilepaths.remove(item.getFilepath());
        if (activeFilepaths.isEmpty()) {
            stopSelf();
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyStarted(T item) {
        for (DownloadServiceListener listener : new ArrayList<>(listeners)) {
            listener.onStarted(item);
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyProgress(T item, DownloadProgress progress) {
        for (DownloadServiceListener listener : new ArrayList<>(listeners)) {
            listener.onProgress(item, progress);
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyComplete(T item) {
        for (DownloadServiceListener listener : new ArrayList<>(listeners)) {
            listener.onComplete(item);
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyError(T item, Throwable throwable) {
        for (DownloadServiceListener listener : new ArrayList<>(listeners)) {
            listener.onError(item, throwable);
        }
    }
}
