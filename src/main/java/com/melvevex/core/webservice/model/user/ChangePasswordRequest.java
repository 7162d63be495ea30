/*
 * Password change sent with the session token: the current password goes under "old_password" and
 * the new one under "password".
 */
package com.melvevex.core.webservice.model.user;

import com.google.gson.annotations.SerializedName;
import com.melvevex.core.webservice.model.general.TokenRequest;

public class ChangePasswordRequest
        extends TokenRequest {

    /**
     * The Java name differs from the JSON key, so the SerializedName annotation is needed.
     */
    @SerializedName("old_password")
    private String oldPassword;

    private String password;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
