/*
 * Reply that carries the comments list beside ResultResponse's own fields.
 */
package com.melvevex.zenfriend.app.model.pojo.community.comments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.data.ResultResponse;

import java.util.List;

public class CommentsListResponse extends ResultResponse {

	@SerializedName("comments")
	@Expose
	private List<Comment> comments;

	/**
	 * Null when the reply has no comments key.
	 */
	public List<Comment> getComments() {
		return comments;
	}
}
