package com.melvevex.zenfriend.app.view.guided.category.service;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.Serializable;

/**
 * Something DownloadService can fetch: the URL to read, the file it is kept in under the public
 * Downloads folder, and whether it is downloading now or already on the device. Serializable, so
 * the item travels to the service inside an Intent.
 */
public abstract class DownloadItem implements Serializable {

    private String downloadUrl;

    private boolean downloading;

    /**
     * Name of the file in the Downloads folder, e.g. "Calm.mp4".
     */
    public abstract String getFilename();

    /**
     * Intent that opens the downloaded file.
     */
    public abstract <T extends DownloadItem> Intent getIntent(Context context);

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFilepath() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                getFilename()).getAbsolutePath();
    }

    public boolean isDownloading() {
        return downloading;
    }

    void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    /**
     * DownloadService writes to a part file and renames it when the last byte is in, so a file at
     * getFilepath() is a complete download.
     */
    public boolean isDownloaded() {
        return new File(getFilepath()).exists();
    }
}
