package com.melvevex.zenfriend.app.model.data.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of challenge/refuse. id is the id of the started challenge, not of its achievement.
 */
public class RefuseAchievementRequest {
    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    @SerializedName("id")
    @Expose
    private Long id;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
