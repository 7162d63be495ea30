/*
 * Finds the constant whose name matches a friendship's status text, or returns null if none does.
 */
package com.melvevex.core.core.manager.friendship;

import com.melvevex.core.core.model.Friendship;

public enum FriendshipStatus {
    TO_USER, PENDING, ACCEPTED, DECLINED;

    public static FriendshipStatus getStatus(Friendship friendship) {
        for (FriendshipStatus friendshipStatus : FriendshipStatus.values()) {
            // Both sides are lower-cased, so "Accepted" and "ACCEPTED" both give ACCEPTED.
            if (friendshipStatus.name().toLowerCase().equals(friendship.getStatus().toLowerCase())) {
                return friendshipStatus;
            }
        }

        return null;
    }
}
