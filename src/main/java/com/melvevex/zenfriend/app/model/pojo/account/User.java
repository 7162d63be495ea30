package com.melvevex.zenfriend.app.model.pojo.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Account of a user as the server sends it. Every field is boxed, so a User built with only one
 * field set (an update body) sends only that key.
 */
public class User {

	@SerializedName("id")
	@Expose
	private Integer id;
	@SerializedName("firstName")
	@Expose
	private String firstName;
	@SerializedName("lastName")
	@Expose
	private String lastName;
	@SerializedName("email")
	@Expose
	private String email;
	@SerializedName("country")
	@Expose
	private String country;
	@SerializedName("city")
	@Expose
	private String city;
	/**
	 * URL of the avatar image.
	 */
	@SerializedName("image")
	@Expose
	private String image;
	@SerializedName("createdAt")
	@Expose
	private String createdAt;
	@SerializedName("isSupporter")
	@Expose
	private Boolean isSupporter;
	/**
	 * Whether the signed-in user follows this user; null when the server leaves it out.
	 */
	@SerializedName("isFriend")
	@Expose
	private Boolean isFriend;
	@SerializedName("includeToGlobal")
	@Expose
	private Boolean includeToGlobal;

	public Integer getId() {
		return id;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getImage() {
		return image;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	/**
	 * A missing isSupporter reads as false.
	 */
	public boolean isSupporter() {
		return isSupporter != null && isSupporter;
	}

	public boolean getIsSupporter() {
		return isSupporter();
	}

	public Boolean getIsFriend() {
		return isFriend;
	}

	public void setIsFriend(Boolean isFriend) {
		this.isFriend = isFriend;
	}

	public Boolean getIncludeToGlobal() {
		return includeToGlobal;
	}

	public void setIncludeToGlobal(Boolean includeToGlobal) {
		this.includeToGlobal = includeToGlobal;
	}
}
