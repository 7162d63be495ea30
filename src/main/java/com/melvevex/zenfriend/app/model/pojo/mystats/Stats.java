/*
 * Groups the three stats blocks, session counts, time durations and day counts, into the object
 * PersonalStatsResponse returns. It is Serializable so the whole tree can be passed between
 * screens, and every child class is Serializable as well.
 */
package com.melvevex.zenfriend.app.model.pojo.mystats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Stats implements Serializable {

    @Expose
    @SerializedName("sessions")
    private Sessions sessions;

    @Expose
    @SerializedName("duration")
    private Duration duration;

    @Expose
    @SerializedName("days")
    private Days days;

    public Stats(Sessions sessions, Duration duration, Days days) {
        this.sessions = sessions;
        this.duration = duration;
        this.days = days;
    }

    public Sessions getSessions() {
        return sessions;
    }

    public void setSessions(Sessions sessions) {
        this.sessions = sessions;
    }

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public Days getDays() {
        return days;
    }

    public void setDays(Days days) {
        this.days = days;
    }

}
