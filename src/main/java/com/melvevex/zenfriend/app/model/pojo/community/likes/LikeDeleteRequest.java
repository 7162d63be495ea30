/*
 * Request body filled through setters and sent as JSON. It carries the access token and names one
 * comment by commentId within one session by sessionId.
 */
package com.melvevex.zenfriend.app.model.pojo.community.likes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeDeleteRequest {

	@SerializedName("accessToken")
	@Expose
	private String accessToken;
	@SerializedName("sessionId")
	@Expose
	private Long sessionId;
	/**
	 * A Long rather than long, so an unset id stays null instead of becoming 0, and default Gson
	 * output omits it.
	 */
	@SerializedName("commentId")
	@Expose
	private Long commentId;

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

	public Long getCommentId() {
		return commentId;
	}

	public void setCommentId(Long commentId) {
		this.commentId = commentId;
	}

}
