/*
 * One feed entry read from JSON by Gson. It holds the entry's id, timestamps, duration and note,
 * along with its sharing and visibility flags, like and comment counts, flags for the current
 * viewer, and the posting User. All fields are boxed or reference types, so any key missing from
 * the JSON leaves its getter returning null. Callers that unbox a Boolean or Long getter directly
 * will get a NullPointerException in that case. Gson maps JSON keys to fields through
 * @SerializedName, so getter names such as getIsNotePublic do not affect the JSON.
 */
package com.melvevex.zenfriend.app.model.pojo.community.world;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.pojo.account.User;

public class Feed {

	@SerializedName("areCommentsEnabled")
	@Expose
	private Boolean areCommentsEnabled;
	@SerializedName("id")
	@Expose
	private Long id;
	/**
	 * Timestamps stay unparsed strings in whatever format the JSON carries.
	 */
	@SerializedName("createdAt")
	@Expose
	private String createdAt;
	@SerializedName("updatedAt")
	@Expose
	private String updatedAt;
	@SerializedName("performedAt")
	@Expose
	private String performedAt;
	/**
	 * Declared as Object, so Gson's default object adapter keeps JSON null as null, a string as
	 * String, a number as Double and a nested object as a map.
	 */
	@SerializedName("removedAt")
	@Expose
	private Object removedAt;
	@SerializedName("duration")
	@Expose
	private Long duration;
	@SerializedName("note")
	@Expose
	private String note;
	@SerializedName("isNotePublic")
	@Expose
	private Boolean isNotePublic;
	@SerializedName("isSharedTwitter")
	@Expose
	private Boolean isSharedTwitter;
	@SerializedName("isSharedFacebook")
	@Expose
	private Boolean isSharedFacebook;
	/**
	 * likes and comments are counts; likedByMe and commentedByMe are separate flags and are not
	 * derived from these counts.
	 */
	@SerializedName("likes")
	@Expose
	private Long likes;
	@SerializedName("likedByMe")
	@Expose
	private Boolean likedByMe;
	@SerializedName("comments")
	@Expose
	private Long comments;
	@SerializedName("commentedByMe")
	@Expose
	private Boolean commentedByMe;
	/**
	 * Nested JSON object read with the same Gson rules as User elsewhere.
	 */
	@SerializedName("user")
	@Expose
	private User user;

	public Boolean getAreCommentsEnabled() {
		return areCommentsEnabled;
	}

	public void setAreCommentsEnabled(Boolean areCommentsEnabled) {
		this.areCommentsEnabled = areCommentsEnabled;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public String getPerformedAt() {
		return performedAt;
	}

	public void setPerformedAt(String performedAt) {
		this.performedAt = performedAt;
	}

	public Object getRemovedAt() {
		return removedAt;
	}

	public void setRemovedAt(Object removedAt) {
		this.removedAt = removedAt;
	}

	public Long getDuration() {
		return duration;
	}

	public void setDuration(Long duration) {
		this.duration = duration;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Boolean getIsNotePublic() {
		return isNotePublic;
	}

	public void setIsNotePublic(Boolean isNotePublic) {
		this.isNotePublic = isNotePublic;
	}

	public Boolean getIsSharedTwitter() {
		return isSharedTwitter;
	}

	public void setIsSharedTwitter(Boolean isSharedTwitter) {
		this.isSharedTwitter = isSharedTwitter;
	}

	public Boolean getIsSharedFacebook() {
		return isSharedFacebook;
	}

	public void setIsSharedFacebook(Boolean isSharedFacebook) {
		this.isSharedFacebook = isSharedFacebook;
	}

	public Long getLikes() {
		return likes;
	}

	public void setLikes(Long likes) {
		this.likes = likes;
	}

	public Boolean getLikedByMe() {
		return likedByMe;
	}

	public void setLikedByMe(Boolean likedByMe) {
		this.likedByMe = likedByMe;
	}

	public Long getComments() {
		return comments;
	}

	public void setComments(Long comments) {
		this.comments = comments;
	}

	public Boolean getCommentedByMe() {
		return commentedByMe;
	}

	public void setCommentedByMe(Boolean commentedByMe) {
		this.commentedByMe = commentedByMe;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

}
