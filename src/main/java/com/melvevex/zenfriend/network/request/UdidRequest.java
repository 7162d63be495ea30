/*
 * Request body that carries only the device udid, written by Gson under the key "udid".
 */
package com.melvevex.zenfriend.network.request;

import com.google.gson.annotations.SerializedName;
import com.melvevex.core.webservice.manager.SessionManager;

import java.io.Serializable;

public class UdidRequest implements Serializable {
    @SerializedName("udid")
    String mUdid;

    public UdidRequest() {
        // Takes the udid from the current session user.
        mUdid = SessionManager.getInstance().getUser().getDeviceUdid();
    }

    public UdidRequest(String udid) {
        mUdid = udid;
    }
}
