/*
 * Response body that adds a "sessions" list beside the inherited result, null when the body lacks
 * that key.
 */
package com.melvevex.core.webservice.model.session;

import com.melvevex.avm.webservice.json.model.response.Response;
import com.melvevex.core.core.model.Session;

import java.util.List;

public class SessionListResponse
        extends Response {

    private List<Session> sessions;

    public List<Session> getSessions() {
        return sessions;
    }
}
