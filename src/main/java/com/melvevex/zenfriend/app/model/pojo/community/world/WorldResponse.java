package com.melvevex.zenfriend.app.model.pojo.community.world;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevex.zenfriend.app.model.data.ResultResponse;

import java.util.List;

/**
 * Reply holding a list of Feed entries under the key feed, beside ResultResponse's fields.
 */
public class WorldResponse extends ResultResponse {

	@SerializedName("feed")
	@Expose
	private List<Feed> feed;

	/**
	 * Null when the key is absent.
	 */
	public List<Feed> getFeed() {
		return feed;
	}
}
