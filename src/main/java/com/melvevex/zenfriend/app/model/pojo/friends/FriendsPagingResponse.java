/*
 * Holds one page of Friendship entries read by Gson, alongside the result fields inherited from
 * ResultResponse.
 */
package com.melvevex.zenfriend.app.model.pojo.friends;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.data.ResultResponse;

import java.util.List;

public class FriendsPagingResponse extends ResultResponse {

    @Expose
    @SerializedName("friends")
    private List<Friendship> friends;

    /**
     * Null if the reply had no friends key.
     */
    public List<Friendship> getFriends() {
        return friends;
    }
}
