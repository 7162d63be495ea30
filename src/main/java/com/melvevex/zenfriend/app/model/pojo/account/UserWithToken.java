/*
 * Adds an accessToken, read from the same JSON object, to the fields inherited from User; the
 * token has no setter, so only Gson fills it.
 */
package com.melvevex.zenfriend.app.model.pojo.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserWithToken extends User implements Serializable {
	@SerializedName("accessToken")
	private String accessToken;

	public String getAccessToken() {
		return accessToken;
	}
}
