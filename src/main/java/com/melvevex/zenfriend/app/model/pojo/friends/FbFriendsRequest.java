/*
 * Request body that pairs a social-account payload with the app's access token, serialized by Gson
 * under the keys "social" and "accessToken".
 */
package com.melvevex.zenfriend.app.model.pojo.friends;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FbFriendsRequest {

    @Expose
    @SerializedName("social")
    private Social social;

    @Expose
    @SerializedName("accessToken")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Social getSocial() {
        return social;
    }

    public void setSocial(Social social) {
        this.social = social;
    }
}
