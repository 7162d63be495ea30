/*
 * Request body for a likes list, built through setters and written as JSON by Gson. It combines
 * the access token, a sessionId and commentId pair, and an offset/limit paging window. Each field
 * is boxed, so one left unset stays null and drops out of default Gson output.
 */
package com.melvevex.zenfriend.app.model.pojo.community.likes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikesListRequest {

	@SerializedName("accessToken")
	@Expose
	private String accessToken;
	@SerializedName("sessionId")
	@Expose
	private Long sessionId;
	@SerializedName("commentId")
	@Expose
	private Long commentId;
	/**
	 * Offset and limit are sent exactly as set; no range or sign check is made on them here.
	 */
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

	public Long getCommentId() {
		return commentId;
	}

	public void setCommentId(Long commentId) {
		this.commentId = commentId;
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
