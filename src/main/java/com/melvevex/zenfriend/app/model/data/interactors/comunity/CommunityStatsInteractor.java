/*
 * Contract for fetching community statistics as a single asynchronous StatsResponse.
 */
package com.melvevex.zenfriend.app.model.data.interactors.comunity;

import com.melvevex.zenfriend.app.model.pojo.community.stats.StatsResponse;

import rx.Single;

public interface CommunityStatsInteractor {

    Single<StatsResponse> getCommunityStats();
}
