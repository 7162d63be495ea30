/*
 * Describes one guided video parsed from JSON by Gson and plugs it into the download machinery
 * inherited from DownloadItem. The subclass supplies the filename to save under and the Intent
 * that opens the saved file in an external player. It is Serializable so it can travel in extras
 * under KEY. Equality is by id and title rather than by object identity.
 */
package com.melvevex.zenfriend.app.model.pojo.guided;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.view.guided.category.service.DownloadItem;

import java.io.File;
import java.io.Serializable;

public class Video extends DownloadItem implements Serializable {

    public static final String KEY = "video";

    @SerializedName("id")
    private Long id;

    @SerializedName("title")
    private String title;

    @SerializedName("teacher")
    private String teacher;

    @SerializedName("length")
    private String length;

    @SerializedName("playedCount")
    private Long playedCount;

    @SerializedName("url")
    private String url;

    @SerializedName("filesize")
    private String filesize;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getLength() {
        return length;
    }

    public Long getPlayedCount() {
        return playedCount;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getFilename() {
        // The filename comes from the title alone, so "Morning Calm" becomes "Morning Calm.mp4",
        // and two videos with the same title map to the same filename.
        return getTitle() + ".mp4";
    }

    @Override
    public <T extends DownloadItem> Intent getIntent(Context context) {
        // FileProvider turns the local path into a content URI under the package-name authority.
        // The read grant lets the chosen player open that URI, and the chooser is titled with the
        // video's title. getUriForFile throws IllegalArgumentException if the file lies outside
        // the provider's configured paths.
        return Intent.createChooser((new Intent(Intent.ACTION_VIEW))
                .setDataAndType(FileProvider.getUriForFile(context
                        , context.getPackageName()
                        , new File(getFilepath()))
                        , "video/mp4")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), getTitle());
    }

    public String getFileSize() {
        // A null or empty size is replaced by a placeholder and stored back, so later calls return
        // the placeholder instead of checking again.
        if (filesize == null || filesize.isEmpty()) {
            filesize = "unknown size / Mb";
        }
        return filesize;
    }

    @Override
    public boolean equals(Object obj) {
        // Two videos match only when both id and title match. Any other type falls back to the
        // inherited equals.
        if (obj instanceof Video) {
            Video video = (Video) obj;
            return getId().equals(video.getId()) && getTitle().equals(video.getTitle());
        } else {
            return super.equals(obj);
        }
    }
}
