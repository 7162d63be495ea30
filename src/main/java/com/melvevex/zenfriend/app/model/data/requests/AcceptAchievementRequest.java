/*
 * JSON body for the challenge/accept call, naming the achievement to accept together with the
 * user's access token; Gson writes both fields under the keys given in @SerializedName.
 */
package com.melvevex.zenfriend.app.model.data.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AcceptAchievementRequest {
    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    @SerializedName("achievementId")
    @Expose
    private Long achievementId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Long getAchievementId() {
        return achievementId;
    }

    public void setAchievementId(Long achievementId) {
        this.achievementId = achievementId;
    }
}
