/*
 * Reply of user/register: the user with token from UserWithTokenResponse, plus a supporter flag.
 */
package com.melvevex.zenfriend.app.model.data.responses.login;

import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.pojo.account.UserWithToken;

/**
 * Message body of the user/register endpoint
 */
public class RegisterEmailResponse extends UserWithTokenResponse {
    /**
     * Package-private and without a setter; Gson fills it from the isSupporter key, and it stays
     * false if the key is absent.
     */
    @SerializedName("isSupporter")
    boolean isSupporter;

    public RegisterEmailResponse(UserWithToken user) {
        super(user);
    }

    public boolean isSupporter() {
        return isSupporter;
    }
}
