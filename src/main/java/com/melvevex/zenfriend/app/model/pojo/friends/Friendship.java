package com.melvevex.zenfriend.app.model.pojo.friends;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.pojo.account.User;

/**
 * One entry of a friends list: the user followed (friendFromMe) or the follower (friendToMe).
 * The side the list is not about is null.
 */
public class Friendship {

    @Expose
    @SerializedName("friendFromMe")
    private User friendFromMe;

    @Expose
    @SerializedName("friendToMe")
    private User friendToMe;

    public User getFriendFromMe() {
        return friendFromMe;
    }

    public User getFriendToMe() {
        return friendToMe;
    }
}
