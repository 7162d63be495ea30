package com.melvevex.zenfriend.app.model.pojo.community.world;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of community/world and community/friends: one page of the feed. timezone is the device's
 * offset from UTC in minutes.
 */
public class WorldRequest {

	@SerializedName("accessToken")
	@Expose
	private String accessToken;
	@SerializedName("timezone")
	@Expose
	private Long timezone;
	@SerializedName("limit")
	@Expose
	private Long limit;
	@SerializedName("offset")
	@Expose
	private Long offset;

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setTimezone(Long timezone) {
		this.timezone = timezone;
	}

	public void setLimit(Long limit) {
		this.limit = limit;
	}

	public void setOffset(Long offset) {
		this.offset = offset;
	}
}
