/*
 * Gson body sent to register this device: the user's access token plus the device's push token and
 * platform type.
 */
package com.melvevex.zenfriend.app.model.pojo.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of device/register: the push id of this device and its platform ("android").
 */
public class RegisterDeviceRequest {

    @SerializedName("accessToken")
    @Expose
    private String accessToken;
    /**
     * token is the push id, separate from the accessToken field above.
     */
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("type")
    @Expose
    private String type;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }
}
