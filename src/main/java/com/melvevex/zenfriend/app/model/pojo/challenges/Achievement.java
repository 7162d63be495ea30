package com.melvevex.zenfriend.app.model.pojo.challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A goal the user can take on: reach value sessions, seconds of meditation or days in a row,
 * as type says ("sessions", "duration" or "in-row"). challenge is null until it is accepted.
 */
public class Achievement {

	@SerializedName("id")
	@Expose
	private Long id;
	@SerializedName("name")
	@Expose
	private String name;
	@SerializedName("type")
	@Expose
	private String type;
	@SerializedName("value")
	@Expose
	private long value;
	@SerializedName("isPremium")
	@Expose
	private boolean isPremium;
	@SerializedName("challenge")
	@Expose
	private Challenge challenge;

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public long getValue() {
		return value;
	}

	public boolean isPremium() {
		return isPremium;
	}

	public Challenge getChallenge() {
		return challenge;
	}
}
