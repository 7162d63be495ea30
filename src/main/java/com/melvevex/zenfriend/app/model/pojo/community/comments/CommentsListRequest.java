/*
 * Request body for a comments list, filled through setters and turned into JSON by Gson. It
 * carries an access token, a session id and an offset/limit paging window. The fields are boxed
 * Long, so any value left unset stays null, and Gson's default settings leave null fields out of
 * the output. The @Expose marks only matter when Gson is built to exclude fields without them.
 */
package com.melvevex.zenfriend.app.model.pojo.community.comments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentsListRequest {

	@SerializedName("accessToken")
	@Expose
	private String accessToken;
	@SerializedName("sessionId")
	@Expose
	private Long sessionId;
	@SerializedName("offset")
	@Expose
	private Long offset;
	@SerializedName("limit")
	@Expose
	private Long limit;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public Long getSessionId() {
		return sessionId;
	}

	public void setSessionId(Long sessionId) {
		this.sessionId = sessionId;
	}

	public Long getOffset() {
		return offset;
	}

	public void setOffset(Long offset) {
		this.offset = offset;
	}

	public Long getLimit() {
		return limit;
	}

	public void setLimit(Long limit) {
		this.limit = limit;
	}
}
