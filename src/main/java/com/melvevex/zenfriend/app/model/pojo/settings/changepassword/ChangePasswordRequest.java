/*
 * Carries a token and two passwords that Gson serializes under the names given by each
 * @SerializedName; outside code can only set them.
 */
package com.melvevex.zenfriend.app.model.pojo.settings.changepassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of user/change-password, and of user/destroy-account with newPassword left unset.
 */
public class ChangePasswordRequest {

    @SerializedName("accessToken")
    @Expose
    private String accessToken;
    @SerializedName("currentPassword")
    @Expose
    private String currentPassword;
    /**
     * Left null for destroy-account; Gson skips null fields unless serializeNulls is on, so the
     * key is then absent from the body.
     */
    @SerializedName("newPassword")
    @Expose
    private String newPassword;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
