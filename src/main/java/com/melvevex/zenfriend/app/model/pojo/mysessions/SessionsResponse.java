/*
 * Server reply carrying one page of sessions plus a total count, on top of the shared result
 * fields of ResultResponse.
 */
package com.melvevex.zenfriend.app.model.pojo.mysessions;

import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.data.ResultResponse;
import com.melvevex.zenfriend.app.model.pojo.session.Session;

import java.util.List;

public class SessionsResponse extends ResultResponse {

    @SerializedName("sessions")
    private List<Session> sessions;

    /**
     * The JSON key is "total". It holds the overall count, which can exceed the size of the
     * sessions list.
     */
    @SerializedName("total")
    private int totalSessions;

    public List<Session> getSessions() {
        return sessions;
    }

    public int getTotalSessions() {
        return totalSessions;
    }

}
