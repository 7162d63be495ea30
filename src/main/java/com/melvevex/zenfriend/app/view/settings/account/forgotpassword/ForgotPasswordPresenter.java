/*
 * Sends a forgot-password request through the user interactor and reports the outcome to the
 * attached view. onCreate has to run first, because the callbacks use the view it stores. Each
 * request subscribes on the io scheduler, delivers on the main thread and joins one composite
 * subscription, so stop can cancel all pending requests at once.
 */
package com.melvevex.zenfriend.app.view.settings.account.forgotpassword;

import com.melvevex.zenfriend.app.model.data.interactors.user.UserInteractor;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ForgotPasswordPresenter implements ForgotPasswordContract.Presenter {
    private ForgotPasswordContract.View view;
    private UserInteractor userInteractor;
    private CompositeSubscription compositeSubscription;

    public ForgotPasswordPresenter(UserInteractor userInteractor) {
        this.userInteractor = userInteractor;
        this.compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onCreate(ForgotPasswordContract.View view) {
        this.view = view;
    }

    @Override
    public void sendForgotPasswordRequest(String email) {
        // Each call adds a new subscription, so repeated clicks start parallel requests. Any
        // error, not only a rejected email, reaches showInvalidEmailMessage with the exception's
        // message.
        compositeSubscription.add(
                userInteractor.sendForgotPasswordRequest(email)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> view.showNewPasswordSend(),
                                e -> view.showInvalidEmailMessage(e.getMessage())
                        ));
    }

    @Override
    public void stop() {
        // clear unsubscribes pending requests but keeps the composite usable, so requests made
        // after the screen starts again still run.
        compositeSubscription.clear();
    }

}
