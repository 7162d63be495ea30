/*
 * Reply that carries the list of likes, each naming the user who gave it.
 */
package com.melvevex.zenfriend.app.model.pojo.community.likes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.data.ResultResponse;

import java.util.List;

public class LikesListResponse extends ResultResponse {

	@SerializedName("likes")
	@Expose
	private List<Like> likes;

	/**
	 * Null when the reply has no likes key.
	 */
	public List<Like> getLikes() {
		return likes;
	}
}
