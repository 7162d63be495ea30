package com.melvevex.core.webservice.model.general;

import com.melvevex.avm.webservice.json.model.request.Request;
import com.melvevex.core.core.model.Token;
import com.melvevex.core.webservice.manager.SessionManager;

/**
 * Request that carries the session token, taken from SessionManager when it is built. The token is
 * null when nobody is logged in.
 */
public class TokenRequest
        extends Request {

    private Token token = SessionManager.getInstance().getToken();
}
