package com.melvevex.zenfriend.app.model.pojo.friends;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.data.ResultResponse;
import com.melvevex.zenfriend.app.model.pojo.account.User;

import java.util.List;

/**
 * Reply of friend/add, friend/remove and friend/social; users is read only for friend/social.
 */
public class FriendsResponse extends ResultResponse {

    @Expose
    @SerializedName("users")
    private List<User> users;

    public List<User> getUsers() {
        return users;
    }
}
