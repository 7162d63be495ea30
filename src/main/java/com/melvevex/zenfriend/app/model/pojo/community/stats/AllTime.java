/*
 * Three totals read from JSON: a session count, a duration and an average. All are boxed Long, so
 * a key missing from the JSON leaves the getter returning null rather than 0. Nothing here
 * computes average from the other two; it is taken as sent.
 */
package com.melvevex.zenfriend.app.model.pojo.community.stats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllTime {

	@SerializedName("sessions")
	@Expose
	private Long sessions;
	@SerializedName("duration")
	@Expose
	private Long duration;
	@SerializedName("average")
	@Expose
	private Long average;

	public Long getSessions() {
		return sessions;
	}

	public void setSessions(Long sessions) {
		this.sessions = sessions;
	}

	public Long getDuration() {
		return duration;
	}

	public void setDuration(Long duration) {
		this.duration = duration;
	}

	public Long getAverage() {
		return average;
	}

	public void setAverage(Long average) {
		this.average = average;
	}

}
