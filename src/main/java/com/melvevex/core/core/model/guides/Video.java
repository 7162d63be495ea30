package com.melvevex.core.core.model.guides;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video to play in the YouTube player, passed to the player screen under KEY_VIDEO.
 */
public class Video implements Parcelable {

    public static final String KEY_VIDEO = Video.class.getCanonicalName() + ".key_video";

    /**
     * The video id, e.g. "abc" for "watch?v=abc".
     */
    private String url;

    public Video() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private Video(Parcel in) {
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
