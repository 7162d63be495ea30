/*
 * Plain holder for three values set through setters: a user id, a display name and a heading
 * string. It has no Gson annotations, so any Gson output would use the field names as keys.
 */
package com.melvevex.zenfriend.app.model.pojo.community.profile;

public class StartProfileActivity {
	/**
	 * Kept as int, so a long id has to be narrowed by the caller before it is set.
	 */
	private int profileUserId;
	private String firstAndLastName;
	private String homeButtonHeading;

	public int getProfileUserId() {
		return profileUserId;
	}

	public void setProfileUserId(int profileUserId) {
		this.profileUserId = profileUserId;
	}

	public String getFirstAndLastName() {
		return firstAndLastName;
	}

	public void setFirstAndLastName(String firstAndLastName) {
		this.firstAndLastName = firstAndLastName;
	}

	public String getHomeButtonHeading() {
		return homeButtonHeading;
	}

	public void setHomeButtonHeading(String homeButtonHeading) {
		this.homeButtonHeading = homeButtonHeading;
	}
}
