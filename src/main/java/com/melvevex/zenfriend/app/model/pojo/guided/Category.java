package com.melvevex.zenfriend.app.model.pojo.guided;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of guided videos, filled by Gson from guides/list and handed to CategoryActivity as a
 * Parcelable. The videos travel in the parcel as Serializable values.
 */
public class Category implements Parcelable {

    @SerializedName("id")
    private Long id;

    @SerializedName("title")
    private String title;

    @SerializedName("videos")
    private List<Video> videos;

    public Category() {
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Video> getVideos() {
        return videos;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private Category(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        if (in.readByte() != 0) {
            videos = new ArrayList<>();
            in.readList(videos, Video.class.getClassLoader());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeByte((byte) (videos != null ? 1 : 0));
        if (videos != null) {
            dest.writeList(videos);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
