/*
 * Returns personal statistics from the server when a user is logged in, and from
 * SessionLocalManager otherwise. The remote path sends the token and time-zone minutes, unwraps
 * the reply with ApiResponseMapper and extracts its Stats. No subscribeOn or observeOn is applied
 * here, so the thread the work runs on depends on the Api, the local manager and the caller.
 */
package com.melvevex.zenfriend.app.model.data.interactors.statistics;

import com.melvevex.core.utils.TimeFormatUtils;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.managers.statistic.SessionLocalManager;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.model.pojo.mystats.PersonalStatsRequest;
import com.melvevex.zenfriend.app.model.pojo.mystats.PersonalStatsResponse;
import com.melvevex.zenfriend.app.model.pojo.mystats.Stats;

import rx.Single;

public class StatisticsInteractorImpl implements StatisticsInteractor {

    private Api api;
    private ApiResponseMapper apiResponseMapper;
    private MySessionManager mySessionManager;
    private SessionLocalManager statisticsLocalManager;

    public StatisticsInteractorImpl(Api api, ApiResponseMapper apiResponseMapper, MySessionManager mySessionManager, SessionLocalManager statisticsLocalManager) {
        this.api = api;
        this.apiResponseMapper = apiResponseMapper;
        this.mySessionManager = mySessionManager;
        this.statisticsLocalManager = statisticsLocalManager;
    }

    @Override
    public Single<Stats> getMyStatistics() {
        // Login state is checked once, when getMyStatistics is called. A login or logout after
        // that does not move an already returned Single to the other source.
        if (mySessionManager.isLoggedIn()) {
            return api.getPersonalStats(new PersonalStatsRequest(mySessionManager.getToken(), TimeFormatUtils.getTimeZoneMinutes()))
                    .map(apiResponseMapper::map)
                    .map(PersonalStatsResponse::getStats);
        } else {
            // The local Single is returned as is, with no mapping or scheduling added here.
            return statisticsLocalManager.getMyStatistics();
        }
    }
}
