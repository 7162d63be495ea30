/*
 * Fetches the user's data export from the API and hands it to the view. onCreate must be called
 * first to set the view; each sendData call subscribes anew and keeps the latest subscription so
 * that stop can cancel it.
 */
package com.melvevex.zenfriend.activities.settings;

import com.melvevex.core.core.model.TokenRequest;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExportPresenter implements ExportContract.Presenter {

    private final Api api;
    private final MySessionManager mySessionManager;
    private final ApiResponseMapper apiResponseMapper;
    /**
     * Holds only the most recent sendData subscription; an earlier one is replaced, not
     * unsubscribed.
     */
    private Subscription subscription;
    private ExportContract.View view;

    public ExportPresenter(final Api api, final MySessionManager mySessionManager, final ApiResponseMapper apiResponseMapper) {
        this.api = api;
        this.mySessionManager = mySessionManager;
        this.apiResponseMapper = apiResponseMapper;
    }

    @Override
    public void onCreate(final ExportContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * The call and the mapping run on the io scheduler, and results arrive on the main thread;
     * showProgress runs when the subscription starts. A mapped response whose export is null goes
     * to showError with an empty string, and any stream error goes there with its message.
     */
    @Override
    public void sendData() {
        final TokenRequest request =  new TokenRequest(mySessionManager.getToken());
        subscription = api.exportData(request)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> view.showProgress())
                .subscribe(response -> {
                    if (response.getExport() != null) {
                       view.showSuccess(response.getExport());
                    } else {
                        view.showError("");
                    }
                }, error -> view.showError(error.getMessage()));
    }
}
