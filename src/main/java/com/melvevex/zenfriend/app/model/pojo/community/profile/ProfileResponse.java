/*
 * Profile reply that adds a tier, a user and two friendship counts to whatever fields
 * ResultResponse already reads from the same JSON.
 */
package com.melvevex.zenfriend.app.model.pojo.community.profile;

import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.data.ResultResponse;
import com.melvevex.zenfriend.app.model.pojo.Tier;
import com.melvevex.zenfriend.app.model.pojo.account.User;

public class ProfileResponse extends ResultResponse {

	@SerializedName("tier")
	private Tier tier;
	@SerializedName("user")
	private User user;
	/**
	 * The counts are primitive int, so a missing key reads as 0, while a missing tier or user
	 * reads as null.
	 */
	@SerializedName("friendshipsFromCount")
	private int friendshipsFromCount;
	@SerializedName("friendshipsToCount")
	private int friendshipsToCount;

	public Tier getTier() {
		return tier;
	}

	public User getUser() {
		return user;
	}

	public int getFriendshipsFromCount() {
		return friendshipsFromCount;
	}

	public int getFriendshipsToCount() {
		return friendshipsToCount;
	}
}
