package com.melvevex.core.webservice.model.user;

import com.melvevex.avm.webservice.json.model.request.Request;
import com.melvevex.core.core.model.User;

/**
 * Request that carries a user and no token, for a user who may not be logged in yet.
 */
public class UserRequest
        extends Request {

    private User user;

    public void setUser(User user) {
        this.user = user;
    }
}
