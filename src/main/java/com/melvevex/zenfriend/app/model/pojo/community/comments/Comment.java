/*
 * Gson model of one comment as the server sends it, with its author nested as a User.
 */
package com.melvevex.zenfriend.app.model.pojo.community.comments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.pojo.account.User;

/**
 * One comment of a session. An entry with a null id stands for the session itself.
 */
public class Comment {

	/**
	 * Boxed, so a missing id stays null, which is how the session entry is told apart from real
	 * comments.
	 */
	@SerializedName("id")
	@Expose
	private Long id;
	@SerializedName("text")
	@Expose
	private String text;
	@SerializedName("createdAt")
	@Expose
	private String createdAt;
	@SerializedName("likes")
	@Expose
	private long likes;
	@SerializedName("likedByMe")
	@Expose
	private boolean likedByMe;
	@SerializedName("user")
	@Expose
	private User user;

	public Long getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public long getLikes() {
		return likes;
	}

	/**
	 * likes and likedByMe are the only fields with setters, so callers can change a comment's like
	 * state in place.
	 */
	public void setLikes(long likes) {
		this.likes = likes;
	}

	public boolean getLikedByMe() {
		return likedByMe;
	}

	public void setLikedByMe(boolean likedByMe) {
		this.likedByMe = likedByMe;
	}

	public User getUser() {
		return user;
	}
}
