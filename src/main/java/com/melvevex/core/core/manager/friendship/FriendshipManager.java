/*
 * Resolves friendships from the point of view of the logged-in user held by SessionManager.
 * getStatus turns the stored status text into an enum value and reports a pending request sent to
 * the current user as TO_USER. getOther and getUsers pick, for each friendship, the party who is
 * not that user. getUsers returns an empty list when no one is logged in, while the other methods
 * read the session user directly and so need an active session.
 */
package com.melvevex.core.core.manager.friendship;

import android.support.annotation.Nullable;

import com.melvevex.core.core.model.Friendship;
import com.melvevex.core.core.model.User;
import com.melvevex.core.webservice.manager.SessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendshipManager {
    private static FriendshipManager instance;

    public static synchronized FriendshipManager getInstance() {
        if (instance == null) {
            instance = new FriendshipManager();
        }
        return instance;
    }

    /**
     * Returns null when the status text matches no constant. A PENDING friendship whose receiver
     * id equals the current user's id becomes TO_USER, and other statuses pass through unchanged.
     */
    public FriendshipStatus getStatus(Friendship friendship) {
        FriendshipStatus friendshipStatus = FriendshipStatus.getStatus(friendship);
        if (friendshipStatus == null) {
            return null;
        }

        if (friendshipStatus.equals(FriendshipStatus.PENDING) && toCurrentUser(friendship)) {
            return FriendshipStatus.TO_USER;
        }

        return friendshipStatus;
    }

    public boolean toCurrentUser(Friendship friendship) {
        return friendship.getToId() == SessionManager.getInstance().getUser().getId();
    }

    public List<User> getUsers(List<Friendship> friendships) {
        if (!SessionManager.getInstance().isLoggedIn()) return Collections.emptyList();

        List<User> users = new ArrayList<>();

        for (Friendship friendship : friendships) {
            users.add(getOther(friendship));
        }

        return users;
    }

    /**
     * Returns null when the current user is neither sender nor receiver. getUsers adds such nulls
     * to its list as they are.
     */
    @Nullable
    public User getOther(Friendship friendship) {
        User currentUser = SessionManager.getInstance().getUser();

        if (friendship.getFromId() == currentUser.getId()) {
            return friendship.getTo();
        } else if (friendship.getToId() == currentUser.getId()) {
            return friendship.getFrom();
        }

        return null;
    }
}
