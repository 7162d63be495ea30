package com.melvevex.zenfriend.app.view.guided.category.service;

/**
 * How far a download has come, in bytes.
 */
public class DownloadProgress {

    private final long downloadedBytes;

    /**
     * -1 when the server sends no length.
     */
    private final long totalBytes;

    DownloadProgress(long downloadedBytes, long totalBytes) {
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
    }

    /**
     * Percent done (0..100), or -1 when the total length is unknown.
     */
    public int getProgress() {
        return totalBytes > 0 ? (int) (downloadedBytes * 100 / totalBytes) : -1;
    }
}
