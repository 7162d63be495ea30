/*
 * Wraps a single boxed session count from JSON; it reads null when the key is absent.
 */
package com.melvevex.zenfriend.app.model.pojo.community.stats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastWeek {

	@SerializedName("sessions")
	@Expose
	private Long sessions;

	public Long getSessions() {
		return sessions;
	}

	public void setSessions(Long sessions) {
		this.sessions = sessions;
	}

}
