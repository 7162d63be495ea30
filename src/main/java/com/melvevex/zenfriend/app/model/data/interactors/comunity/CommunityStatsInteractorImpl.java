/*
 * Fetches community statistics from Api and passes the reply through ApiResponseMapper. The
 * request is subscribed on the RxJava io scheduler, and the result is delivered on the Android
 * main thread.
 */
package com.melvevex.zenfriend.app.model.data.interactors.comunity;

import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.model.pojo.community.stats.StatsResponse;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommunityStatsInteractorImpl  implements CommunityStatsInteractor {

    private Api api;
    private ApiResponseMapper apiResponseMapper;

    public CommunityStatsInteractorImpl(Api api, ApiResponseMapper apiResponseMapper) {
        this.api = api;
        this.apiResponseMapper = apiResponseMapper;
    }

    @Override
    public Single<StatsResponse> getCommunityStats() {
        // Nothing runs until a subscriber arrives. Because map comes before observeOn, the mapper
        // runs before the switch to the main thread. Any exception it throws reaches the
        // subscriber's error callback instead of crashing the caller.
        return api.getCommunityStats()
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
