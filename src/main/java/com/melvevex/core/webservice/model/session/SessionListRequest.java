/*
 * Sends a list of sessions together with the session token, with the list under the key
 * "session_list".
 */
package com.melvevex.core.webservice.model.session;

import com.google.gson.annotations.SerializedName;
import com.melvevex.core.core.model.Session;
import com.melvevex.core.webservice.model.general.TokenRequest;

import java.util.List;

public class SessionListRequest
        extends TokenRequest {

    /**
     * Stays null until setSessionList is called, and no copy is made of the list that is passed
     * in.
     */
    @SerializedName("session_list")
    private List<Session> sessionList;

    public void setSessionList(List<Session> sessionList) {
        this.sessionList = sessionList;
    }
}
