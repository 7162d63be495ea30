/*
 * Reply wrapper that returns a single Session under the "session" key, plus the ResultResponse
 * fields.
 */
package com.melvevex.zenfriend.app.model.pojo.session;

import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.data.ResultResponse;

public class SessionResponse extends ResultResponse {

    @SerializedName("session")
    private Session session;

    public Session getSession() {
        return session;
    }

}
