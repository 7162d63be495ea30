/*
 * Request body for creating a session: the access token, a timezone value and the Session itself,
 * which Gson nests under "session".
 */
package com.melvevex.zenfriend.app.model.pojo.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateSessionRequest implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized forms compatible. Session itself is Parcelable,
     * not Serializable, so only Gson serializes the nested value.
     */
    private static final long serialVersionUID = -2051617739286628483L;

    @Expose
    @SerializedName("accessToken")
    private String accessToken;

    @Expose
    @SerializedName("timezone")
    private Long timezone;

    @Expose
    @SerializedName("session")
    private Session session;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Long getTimezone() {
        return timezone;
    }

    public void setTimezone(Long timezone) {
        this.timezone = timezone;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }
}
