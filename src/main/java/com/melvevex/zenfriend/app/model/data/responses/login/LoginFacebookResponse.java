/*
 * Reply of social/connect; it adds nothing to UserWithTokenResponse but gives that endpoint its
 * own type in Api.
 */
package com.melvevex.zenfriend.app.model.data.responses.login;

import com.melvevex.zenfriend.app.model.pojo.account.UserWithToken;

/**
 * Message body of the social/connect endpoint
 */
public class LoginFacebookResponse extends UserWithTokenResponse {
    public LoginFacebookResponse(UserWithToken user) {
        super(user);
    }
}
