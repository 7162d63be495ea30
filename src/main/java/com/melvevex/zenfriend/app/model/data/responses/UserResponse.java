/*
 * Reply of the user/update, user/destroy-account and photo/upload calls: the common ResultResponse
 * fields plus the user and their tier, each null when absent from the JSON.
 */
package com.melvevex.zenfriend.app.model.data.responses;

import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.data.ResultResponse;
import com.melvevex.zenfriend.app.model.pojo.Tier;
import com.melvevex.zenfriend.app.model.pojo.account.User;

public class UserResponse extends ResultResponse{
    @SerializedName("user")
    private User user;

    @SerializedName("tier")
    private Tier tier;

    public Tier getTier() {
        return tier;
    }

    public User getUser() {
        return user;
    }
}
