/*
 * Reads the "stats" JSON object into a Stats instance, alongside the inherited ResultResponse
 * fields; it is null when the key is missing.
 */
package com.melvevex.zenfriend.app.model.pojo.community.stats;

import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.data.ResultResponse;

public class StatsResponse extends ResultResponse {

	@SerializedName("stats")
	private Stats stats;

	public Stats getStats() {
		return stats;
	}
}
