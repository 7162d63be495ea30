/*
 * Loads community stats for the attached view. start requests them from the Api and maps the
 * response. The request runs on the IO scheduler, and the result or error is delivered to the view
 * on the Android main thread. onCreate must be called before start, since both callbacks use the
 * stored view. Each request's subscription is kept in one CompositeSubscription, so stop can
 * cancel every pending delivery at once.
 */
package com.melvevex.zenfriend.app.view.community.stats;

import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class StatsPresenter implements StatsContract.Presenter {


    private StatsContract.View view;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private Api api;
    private ApiResponseMapper apiResponseMapper;

    public StatsPresenter(Api api, ApiResponseMapper apiResponseMapper) {
        this.api = api;
        this.apiResponseMapper = apiResponseMapper;
    }

    @Override
    public void onCreate(StatsContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
        getCommunityStats();
    }

    private void getCommunityStats() {
        compositeSubscription.add(api.getCommunityStats()
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(statsResponse -> {
                            view.refreshViews(statsResponse.getStats());
                        },
                        error -> {
                            view.showErrorMessage(error.getMessage());
                        }));
    }

    @Override
    public void stop() {

        // clear unsubscribes pending requests but leaves the composite usable, so a later start
        // can still add to it.
        compositeSubscription.clear();
    }
}
