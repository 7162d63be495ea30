/*
 * Loads the user's Facebook friends from the backend and lets the user add or remove them,
 * reporting each result to a bound view. Each request pairs the app session token from
 * MySessionManager with a request body, runs on the io scheduler and delivers on the main thread.
 * Add and remove both reload the whole list on success. When no Facebook access token exists, the
 * view is asked to log in, and the login result arriving through onActivityResult triggers the
 * reload. onCreate must run before start or any action, because every callback writes to the view.
 */
package com.melvevex.zenfriend.app.view.community.addfriends.addfriendsfacebook;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.model.pojo.friends.FbFriendsRequest;
import com.melvevex.zenfriend.app.model.pojo.friends.FriendRequest;
import com.melvevex.zenfriend.app.model.pojo.friends.Social;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddFriendsFacebookPresenter implements AddFriendsFacebookContract.Presenter {

    private Api api;
    private ApiResponseMapper apiResponseMapper;
    /**
     * Collects every request so stop can cancel them together. In RxJava 1, once it is
     * unsubscribed, any subscription added later is cancelled at once, so requests made after stop
     * deliver nothing.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Resolved from the app component when the presenter is built, rather than passed in through
     * the constructor.
     */
    private MySessionManager mySessionManager = ComponentProvider.getInstance().getAppComponent().getMySessionManager();
    private AddFriendsFacebookContract.View view;

    public AddFriendsFacebookPresenter(Api api, ApiResponseMapper apiResponseMapper) {
        this.api = api;
        this.apiResponseMapper = apiResponseMapper;
    }

    @Override
    public void onCreate(AddFriendsFacebookContract.View view) {
        this.view = view;
    }

    @Override
    public void stop() {
        // Unsubscribes only when something was added, so a presenter stopped before any request
        // can still run later ones.
        if (compositeSubscription.hasSubscriptions()) compositeSubscription.unsubscribe();
    }

    @Override
    public void start() {
        getFacebookFriends();
    }

    private void getFacebookFriends() {
        // A missing Facebook session gives a null token, which sends the user to the login flow
        // instead of calling the backend.
        String token = AccessToken.getCurrentAccessToken() == null ? null : AccessToken.getCurrentAccessToken()
            .getToken();
        if (token == null) {
            view.loginWithFb();
            return;
        }

        Social social = new Social();
        social.setType("facebook");
        social.setToken(token);

        FbFriendsRequest fbFriendsRequest = new FbFriendsRequest();
        // The request carries two tokens: the app session token here and the Facebook token inside
        // Social.
        fbFriendsRequest.setAccessToken(mySessionManager.getToken());
        fbFriendsRequest.setSocial(social);

        Subscription subscription = api.getFacebookFriends(fbFriendsRequest)
            .map(apiResponseMapper::map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(data -> {
                // getUsers must be non-null here, and the count shown is that list's size.
                view.showFacebookFriendsList(data.getUsers());
                view.showNumberOfFriends(data.getUsers().size());
            }, e -> {view.showErrorMessage(e.getMessage()); e.printStackTrace();});
        compositeSubscription.add(subscription);
    }

    @Override
    public void addFriend(Integer userId) {
        FriendRequest request = new FriendRequest();
        request.setAccessToken(mySessionManager.getToken());
        request.setUserId(userId);

        // On success the list is fetched again rather than updated locally, so the screen reflects
        // the server. If the Facebook token has gone in the meantime, this reload asks for login
        // instead.
        Subscription subscription = api.addFriend(request)
            .map(apiResponseMapper::map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(data -> getFacebookFriends(),
                e -> view.showErrorMessage(e.getMessage()));
        compositeSubscription.add(subscription);
    }

    @Override
    public void removeFriend(Integer userId) {
        FriendRequest request = new FriendRequest();
        request.setAccessToken(mySessionManager.getToken());
        request.setUserId(userId);

        // Follows the same flow as addFriend with the remove endpoint. Failures only show the
        // message and leave the list as it was.
        Subscription subscription = api.removeFriend(request)
            .map(apiResponseMapper::map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(data -> getFacebookFriends(),
                e -> view.showErrorMessage(e.getMessage()));
        compositeSubscription.add(subscription);
    }

    /**
     * Passes the Facebook login result to a new CallbackManager, once the callback is registered
     * on it. A successful login reloads the friend list, and a cancelled login does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CallbackManager callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
            new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    getFacebookFriends();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException exception) {
                    // Login errors show the message and do not retry, so the view stays as it was.
                    view.showErrorMessage(exception.getMessage());
                }
            });
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

}
