/*
 * Response payload that carries one Friendship alongside whatever the Response base class holds,
 * read and written through a plain getter and setter.
 */
package com.melvevex.core.webservice.model.friendship;

import com.melvevex.avm.webservice.json.model.response.Response;
import com.melvevex.core.core.model.Friendship;

public class FriendshipResponse
        extends Response {

    private Friendship friendship;

    public Friendship getFriendship() {
        return friendship;
    }

    public void setFriendship(Friendship friendship) {
        this.friendship = friendship;
    }
}
