package com.melvevex.zenfriend.app.model.pojo.community.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of user/profile: userId is the user whose profile is asked for.
 */
public class ProfileRequest {

	@SerializedName("accessToken")
	@Expose
	private String accessToken;
	@SerializedName("userId")
	@Expose
	private Integer userId;

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
