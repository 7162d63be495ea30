/*
 * Holds a session count, a total duration and an average duration, filled from JSON by Gson and
 * passed between Android components as a Parcelable. All three fields are boxed, so a value
 * missing from the JSON stays null, and writeValue/readValue carry that null through a Parcel.
 */
package com.melvevex.core.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class World implements Parcelable {
    /**
     * Has no SerializedName, so Gson matches it to a key named after the field.
     */
    private Integer sessions;
    @SerializedName("total_duration")
    private Long totalDuration;
    @SerializedName("average_duration")
    private Float averageDuration;

    public World() {
    }

    public Integer getSessions() {
        return sessions;
    }

    public void setSessions(Integer sessions) {
        this.sessions = sessions;
    }

    public Long getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(Long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public Float getAverageDuration() {
        return averageDuration;
    }

    public void setAverageDuration(Float averageDuration) {
        this.averageDuration = averageDuration;
    }

    /**
     * Reads the three values in the order writeToParcel writes them. Any reordering on one side
     * must be mirrored on the other.
     */
    private World(Parcel in) {
        sessions = (Integer) in.readValue(Integer.class.getClassLoader());
        totalDuration = (Long) in.readValue(Long.class.getClassLoader());
        averageDuration = (Float) in.readValue(Float.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(sessions);
        out.writeValue(totalDuration);
        out.writeValue(averageDuration);
    }

    /**
     * Android finds this static field by name to rebuild World objects from a Parcel.
     */
    public static final Parcelable.Creator<World> CREATOR
            = new Parcelable.Creator<World>() {
        @Override
        public World createFromParcel(Parcel in) {
            return new World(in);
        }

        @Override
        public World[] newArray(int size) {
            return new World[size];
        }
    };
}
