/*
 * Serializable pair of day counts from the stats payload: days since install and days that had
 * sessions.
 */
package com.melvevex.zenfriend.app.model.pojo.mystats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Days implements Serializable {

    @Expose
    @SerializedName("sinceInstalled")
    private Long sinceInstalled;

    @Expose
    @SerializedName("withSessions")
    private Long withSessions;

    /**
     * Both values are boxed Longs, so either may be null when the server omits that key.
     */
    public Days(Long sinceInstalled, Long withSessions) {
        this.sinceInstalled = sinceInstalled;
        this.withSessions = withSessions;
    }

    public Long getSinceInstalled() {
        return sinceInstalled;
    }

    public Long getWithSessions() {
        return withSessions;
    }
}
