/*
 * Request body that pairs an access token with a User, sent as JSON under the keys "accessToken"
 * and "user". Both setters return the same instance, so a request can be built in one expression.
 */
package com.melvevex.zenfriend.app.model.pojo.settings.editprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.pojo.account.User;

public class UpdateRequest {

    @SerializedName("accessToken")
    @Expose
    private String accessToken;
    @SerializedName("user")
    @Expose
    private User user;

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Returns this for chaining, e.g. new UpdateRequest().setAccessToken(t).setUser(u); the user
     * field stays null until set.
     */
    public UpdateRequest setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * User details
     * @return the user details
     */
    public User getUser() {
        return user;
    }

    public UpdateRequest setUser(User user) {
        this.user = user;
        return this;
    }
}
