/*
 * Holds one tier record read from JSON by Gson; with no setters or constructor, its fields are set
 * only by deserialization and then read through the getters.
 */
package com.melvevex.zenfriend.app.model.pojo;

import com.google.gson.annotations.SerializedName;

public class Tier {

	@SerializedName("id")
	private long id;
	@SerializedName("createdAt")
	private String createdAt;
	/**
	 * Both dates stay raw strings; no date parsing happens here.
	 */
	@SerializedName("validUntil")
	private String validUntil;
	@SerializedName("subscription")
	private String subscription;

	public long getId() {
		return id;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getValidUntil() {
		return validUntil;
	}

	public String getSubscription() {
		return subscription;
	}
}
