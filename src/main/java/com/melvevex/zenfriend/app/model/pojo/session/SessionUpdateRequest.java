/*
 * Multipurpose session request body holding the token, a user id, a session, a session id and
 * offset and limit values for paging. Callers fill only the fields an endpoint needs. The setters
 * for the token, user id, session and id return this so they can be chained, while setOffset and
 * setLimit return void and must be called as separate statements.
 */
package com.melvevex.zenfriend.app.model.pojo.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionUpdateRequest {

    @Expose
    @SerializedName("accessToken")
    private String accessToken;

    @Expose
    @SerializedName("userId")
    private Integer userId;

    @Expose
    @SerializedName("session")
    private Session session;

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("offset")
    private Long offset;

    @Expose
    @SerializedName("limit")
    private Long limit;

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Returns this so calls chain, for example new
     * SessionUpdateRequest().setAccessToken(t).setId(7).
     */
    public SessionUpdateRequest setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public Integer getUserId() {
        return userId;
    }

    public SessionUpdateRequest setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public Session getSession() {
        return session;
    }

    public SessionUpdateRequest setSession(Session session) {
        this.session = session;
        return this;
    }

    public Long getOffset() {
        return offset;
    }

    /**
     * Returns void, so it cannot continue a setter chain and must be called on its own.
     */
    public void setOffset(Long offset) {
        this.offset = offset;
    }

    public Long getLimit() {
        return limit;
    }

    public void setLimit(Long limit) {
        this.limit = limit;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Sets the top-level "id" key, which is separate from the id inside the nested session.
     */
    public SessionUpdateRequest setId(Integer id) {
        this.id = id;
        return this;
    }
}
