/*
 * Gson body for posting one comment: the access token, the session id and the comment text.
 */
package com.melvevex.zenfriend.app.model.pojo.community.comments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of comment/session: id is the session commented on.
 */
public class CommentSessionRequest {

	@SerializedName("accessToken")
	@Expose
	private String accessToken;
	/**
	 * Boxed; if it is never set it stays null, and Gson by default leaves it out of the JSON.
	 */
	@SerializedName("id")
	@Expose
	private Long id;
	@SerializedName("text")
	@Expose
	private String text;

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setText(String text) {
		this.text = text;
	}
}
