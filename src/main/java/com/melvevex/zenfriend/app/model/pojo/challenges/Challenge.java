package com.melvevex.zenfriend.app.model.pojo.challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's run at an achievement: progress in the achievement's unit, and finishedAt (a date
 * string) once the value is reached, else null.
 */
public class Challenge {

	@SerializedName("id")
	@Expose
	private Long id;
	@SerializedName("progress")
	@Expose
	private long progress;
	@SerializedName("finishedAt")
	@Expose
	private String finishedAt;

	public Long getId() {
		return id;
	}

	public long getProgress() {
		return progress;
	}

	public String getFinishedAt() {
		return finishedAt;
	}
}
