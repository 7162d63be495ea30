package com.melvevex.zenfriend.app.model.pojo.community.likes;

/**
 * What LikesActivity needs when opened from a comment: the session, the comment (null for the
 * session itself) and the label of the back button.
 */
public class StartLikesFromComments {
	private long sessionId;
	private Long commentId;
	private String homeButtonHeading;

	public long getSessionId() {
		return sessionId;
	}

	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
	}

	public Long getCommentId() {
		return commentId;
	}

	public void setCommentId(Long commentId) {
		this.commentId = commentId;
	}

	public String getHomeButtonHeading() {
		return homeButtonHeading;
	}

	public void setHomeButtonHeading(String homeButtonHeading) {
		this.homeButtonHeading = homeButtonHeading;
	}
}
