package com.melvevex.core.webservice.model.friendship.checkuser;

import com.melvevex.avm.webservice.json.model.response.Response;
import com.melvevex.core.core.model.Friendship;
import com.melvevex.core.core.model.User;

import java.util.List;

/**
 * Users of the service found among the checked emails and facebook ids, and the friendships the
 * current user has with them.
 */
public class FriendShipUserListResponse
        extends Response {

    private List<User> users;

    private List<Friendship> friendships;

    public List<User> getUsers() {
        return users;
    }

    public List<Friendship> getFriendships() {
        return friendships;
    }
}
