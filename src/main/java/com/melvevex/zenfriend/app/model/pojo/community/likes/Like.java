package com.melvevex.zenfriend.app.model.pojo.community.likes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.pojo.account.User;

/**
 * One like: the user who gave it.
 */
public class Like {

	@SerializedName("user")
	@Expose
	private User user;

	public User getUser() {
		return user;
	}
}
