package com.melvevex.zenfriend.app.model.pojo.friends;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of friend/from-me and friend/to-me: one page of the friends of userId, or of the signed-in
 * user when userId is left unset.
 */
public class FriendsPagingRequest {

    @Expose
    @SerializedName("accessToken")
    private String accessToken;

    @Expose
    @SerializedName("userId")
    private Long userId;

    @Expose
    @SerializedName("offset")
    private Long offset;

    @Expose
    @SerializedName("limit")
    private Long limit;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setOffset(Long offset) {
        this.offset = offset;
    }

    public void setLimit(Long limit) {
        this.limit = limit;
    }
}
