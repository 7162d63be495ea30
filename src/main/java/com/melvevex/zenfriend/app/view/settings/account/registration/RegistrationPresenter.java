/*
 * Drives the registration screen: it fetches community stats to show the last day's session count,
 * and it handles Facebook login. setFacebookCallback creates a CallbackManager and registers it on
 * the button, and the activity forwards its results to that manager. A successful login passes the
 * access token to the user interactor, whose result either opens the home screen or shows the
 * error. Both requests run on the io scheduler, deliver on the main thread, and are held in one
 * CompositeSubscription that stop clears.
 */
package com.melvevex.zenfriend.app.view.settings.account.registration;

import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.melvevex.zenfriend.app.model.data.interactors.comunity.CommunityStatsInteractor;
import com.melvevex.zenfriend.app.model.data.interactors.user.UserInteractor;

import java.util.Arrays;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RegistrationPresenter implements RegistrationContract.Presenter {

    private CallbackManager callbackManager;
    private RegistrationContract.View view;
    private CommunityStatsInteractor communityStatsInteractor;
    private UserInteractor userInteractor;
    private CompositeSubscription compositeSubscription;

    public RegistrationPresenter(CommunityStatsInteractor communityStatsInteractor, UserInteractor userInteractor) {
        this.communityStatsInteractor = communityStatsInteractor;
        this.userInteractor = userInteractor;
        // One composite lasts for the presenter's whole life. stop uses clear rather than
        // unsubscribe, so the composite still accepts new subscriptions on the next start.
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onCreate(RegistrationContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
        getLastDaySessions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // callbackManager stays null until setFacebookCallback has run. The activity calls
        // setFacebookCallback in onCreate, before any result can come back.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setFacebookCallback(LoginButton loginButton) {
        callbackManager = CallbackManager.Factory.create();
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.i("DEBUGZ", "RegistrationActivity onSuccess");
                logInWithFacebook(loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                Log.i("DEBUGZ", "RegistrationActivity onError" + exception.getMessage());
            }
        });
        // The permissions are set before any click, so they apply to every login started from this
        // button.
        loginButton.setReadPermissions(Arrays.asList("email", "user_location", "public_profile"));
    }

    private void logInWithFacebook(String facebookToken) {
        compositeSubscription.add(userInteractor.loginWithFacebook(facebookToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profileResponse -> view.openHomeScreen(), throwable -> view.showErrorMessage(throwable.getMessage()))
        );
    }

    @Override
    public void startRegisterEmailActivity() {
        view.showRegisterEmailActivity();
    }

    @Override
    public void startLoginActivity() {
        view.showLoginActivity();
    }

    private void getLastDaySessions(){
        compositeSubscription.add(communityStatsInteractor.getCommunityStats()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> view.showLastDaySessions(response.getStats().getLastDay().getSessions()),
                        Throwable::printStackTrace
                )
        );
    }

    @Override
    public void stop() {
        compositeSubscription.clear();
    }
}
