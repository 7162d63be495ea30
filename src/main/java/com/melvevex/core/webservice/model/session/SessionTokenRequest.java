/*
 * Request that carries one session under the key "session" together with the token taken from
 * SessionManager.
 */
package com.melvevex.core.webservice.model.session;

import com.melvevex.core.core.model.Session;
import com.melvevex.core.webservice.model.general.TokenRequest;

public class SessionTokenRequest
        extends TokenRequest {

    private Session session;

    public void setSession(Session session) {
        this.session = session;
    }
}
