/*
 * Implements the stage-two presenter with RxJava: a watch press fetches the tutorial video from
 * the api, maps it, and tells the view to open it or show the error. Each request's subscription
 * goes into one composite so onStop can cancel any that are still running.
 */
package com.melvevex.zenfriend.fragments.wizard.stages.two;

import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class StageTwoWizardPresenter implements StageTwoWizardContract.Presenter {

    private StageTwoWizardContract.View view;
    private Api api;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private ApiResponseMapper apiResponseMapper;

    public StageTwoWizardPresenter(Api api, ApiResponseMapper apiResponseMapper) {
        this.api = api;
        this.apiResponseMapper = apiResponseMapper;
    }

    @Override
    public void setView(StageTwoWizardContract.View view) {
        this.view = view;
    }

    @Override
    public void onWatchButtonPressed() {
        // setView must have run first. Progress shows on subscribe and hides on unsubscribe, which
        // follows success, error or onStop's clear, and each press starts its own request.
        compositeSubscription.add(api.tutorialsVideo()
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> view.showProgress())
                .doOnUnsubscribe(() -> view.hideProgress())
                .subscribe(response -> {
                    view.openVideoActivity(response.getUrl());
                }, e -> {
                    view.showErrorMessage(e.getMessage());
                }));
    }

    @Override
    public void onStop() {
        // clear, unlike unsubscribe, leaves the composite usable, so presses after a stop still
        // work.
        compositeSubscription.clear();
    }
}
