/*
 * Holds the achievement list that Gson parses from the server's JSON, on top of what
 * ResultResponse carries.
 */
package com.melvevex.zenfriend.app.model.data.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.data.ResultResponse;
import com.melvevex.zenfriend.app.model.pojo.challenges.Achievement;

import java.util.List;

/**
 * Reply of challenge/achievements, challenge/accept and challenge/refuse.
 */
public class AchievementsResponse extends ResultResponse {
    @SerializedName("achievements")
    @Expose
    private List<Achievement> achievements;

    /**
     * Null when the reply has no achievements key.
     */
    public List<Achievement> getAchievements() {
        return achievements;
    }
}
