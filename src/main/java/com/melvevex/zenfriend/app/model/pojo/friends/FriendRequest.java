package com.melvevex.zenfriend.app.model.pojo.friends;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of friend/add and friend/remove: userId is the user followed or unfollowed.
 */
public class FriendRequest {

    @Expose
    @SerializedName("accessToken")
    private String accessToken;

    @Expose
    @SerializedName("userId")
    private Integer userId;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
