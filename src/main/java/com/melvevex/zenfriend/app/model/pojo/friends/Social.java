package com.melvevex.zenfriend.app.model.pojo.friends;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A social network ("facebook") and the user's access token there.
 */
public class Social {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("token")
    private String token;

    public void setType(String type) {
        this.type = type;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
