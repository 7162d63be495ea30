package com.melvevex.zenfriend.app.model.pojo.community.stats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Community-wide figures of community/stats. Each part is null when its key is absent.
 */
public class Stats {

	@SerializedName("lastDay")
	@Expose
	private LastDay lastDay;
	@SerializedName("lastWeek")
	@Expose
	private LastWeek lastWeek;
	@SerializedName("allTime")
	@Expose
	private AllTime allTime;

	public LastDay getLastDay() {
		return lastDay;
	}

	public LastWeek getLastWeek() {
		return lastWeek;
	}

	public AllTime getAllTime() {
		return allTime;
	}
}
