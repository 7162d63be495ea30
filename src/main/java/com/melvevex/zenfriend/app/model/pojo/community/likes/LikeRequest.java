package com.melvevex.zenfriend.app.model.pojo.community.likes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of like/session and like/comment: id is the session or the comment liked.
 */
public class LikeRequest {

	@SerializedName("accessToken")
	@Expose
	private String accessToken;
	@SerializedName("id")
	@Expose
	private Long id;

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
