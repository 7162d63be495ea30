/*
 * Sends a user object under the key "user" alongside the inherited session token.
 */
package com.melvevex.core.webservice.model.user;

import com.melvevex.core.core.model.User;
import com.melvevex.core.webservice.model.general.TokenRequest;

public class TokenUserRequest
        extends TokenRequest {

    private User user;

    public void setUser(User user) {
        this.user = user;
    }
}
