/*
 * Request body that pairs the device udid with a token, written by Gson as "udid" and "token".
 */
package com.melvevex.zenfriend.network.request;

import com.google.gson.annotations.SerializedName;
import com.melvevex.core.core.model.Token;
import com.melvevex.core.webservice.manager.SessionManager;

import java.io.Serializable;

public class UdidTokenRequest implements Serializable {
    @SerializedName("udid")
    String mUdid;

    @SerializedName("token")
    Token mToken;

    public UdidTokenRequest() {
        mUdid = SessionManager.getInstance().getUser().getDeviceUdid();
        mToken = new Token();

        // With no session token, the body still sends an empty Token object rather than null.
        if (SessionManager.getInstance().getToken() != null) {
            mToken.setHash(SessionManager.getInstance().getToken().getHash());
        }
    }

    public UdidTokenRequest(String udid, Token token) {
        mUdid = udid;
        mToken = token;
    }
}
