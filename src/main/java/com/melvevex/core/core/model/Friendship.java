package com.melvevex.core.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * Friendship between two users of the legacy web service. status is the name of a
 * FriendshipStatus ("pending", "accepted", "declined"), in any case.
 */
public class Friendship {
    @SerializedName("from_id")
    private int fromId;

    @SerializedName("to_id")
    private int toId;

    private User from;

    private User to;

    private String status;

    public int getFromId() {
        return fromId;
    }

    public int getToId() {
        return toId;
    }

    public User getFrom() {
        return from;
    }

    public User getTo() {
        return to;
    }

    public String getStatus() {
        return status;
    }
}
