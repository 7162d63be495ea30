/*
 * Shared reply shape for calls that return a user together with a token. The user/sign-in call
 * uses it directly, and the registration and social-login replies extend it. It keeps the common
 * ResultResponse fields and is Serializable.
 */
package com.melvevex.zenfriend.app.model.data.responses.login;

import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.data.ResultResponse;
import com.melvevex.zenfriend.app.model.pojo.account.UserWithToken;

import java.io.Serializable;

/**
 * General root class that holds UserWithToken entries
 */
public class UserWithTokenResponse extends ResultResponse implements Serializable {
    @SerializedName("user")
    private UserWithToken user;

    public UserWithTokenResponse(UserWithToken user) {
        this.user = user;
    }

    public UserWithToken getUser() {
        return user;
    }
}
