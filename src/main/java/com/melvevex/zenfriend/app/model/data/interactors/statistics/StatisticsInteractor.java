/*
 * Contract for loading the current user's statistics as one asynchronous Stats value.
 */
package com.melvevex.zenfriend.app.model.data.interactors.statistics;

import com.melvevex.zenfriend.app.model.pojo.mystats.Stats;

import rx.Single;

public interface StatisticsInteractor {

    Single<Stats> getMyStatistics();
}
