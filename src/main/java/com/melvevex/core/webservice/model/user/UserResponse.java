/*
 * Response that carries one user under "user" beside the inherited result, null when absent.
 */
package com.melvevex.core.webservice.model.user;

import com.melvevex.avm.webservice.json.model.response.Response;
import com.melvevex.core.core.model.User;

public class UserResponse
        extends Response {

    private User user;

    public User getUser() {
        return user;
    }
}
