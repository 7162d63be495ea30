/*
 * Loads, page by page, the users a profile follows and forwards the results to the attached View;
 * it also sends add and remove friend requests. onCreate must attach the view before start. start
 * records the profile id, resets paging and loads the first page, and startLoadNext loads further
 * pages using paging state inherited from BaseLazyPresenter. Each request runs on the io
 * scheduler, delivers on the main thread and is kept in one CompositeSubscription that stop
 * cancels.
 */
package com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowing;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.friends.FriendRequest;
import com.melvevex.zenfriend.app.model.pojo.friends.FriendsPagingRequest;
import com.melvevex.zenfriend.app.model.pojo.friends.FriendsPagingResponse;
import com.melvevex.zenfriend.app.model.pojo.friends.Friendship;
import com.melvevex.zenfriend.app.view.base.BaseLazyPresenter;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.BaseProfileFriendsPresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FollowingPresenter extends BaseLazyPresenter implements ProfileFollowingContract.Presenter, BaseProfileFriendsPresenter {

    private ProfileFollowingContract.View view;
    private Api api;
    private ApiResponseMapper apiResponseMapper;
    private MySessionManager mySessionManager;
    private CompositeSubscription compositeSubscription;
    /**
     * Set by start and reused for every following page request.
     */
    private long profileUserId;
    /**
     * Token cached at construction and used only by addFriend and removeFriend. Page loads read
     * the current token from the session each time.
     */
    private String token;
    private long registeredUserId;

    public FollowingPresenter(Api api, ApiResponseMapper apiResponseMapper, MySessionManager mySessionManager) {
        this.api = api;
        this.apiResponseMapper = apiResponseMapper;
        this.mySessionManager = mySessionManager;
        this.compositeSubscription = new CompositeSubscription();
        this.token = mySessionManager.getToken();
        // The id goes through int before being stored as long, and it is handed to the view with
        // the first page.
        registeredUserId = mySessionManager.getUser().getId().intValue();
    }

    @Override
    public void onCreate(ProfileFollowingContract.View view) {
        this.view = view;
    }

    @Override
    public void start(long profileUserId) {
        this.profileUserId = profileUserId;
        clearOffset();
        loadFollowing();
    }

    @Override
    public void startLoadNext() {
        loadFollowing();
    }

    private void loadFollowing() {
        // These guards make repeated scroll calls harmless: nothing is sent while a page is in
        // flight or once isEnd is set.
        if (isLoading()) {
            return;
        }
        if (isEnd) {
            return;
        }
        // Marks a load in progress before the request is built, so a scroll event arriving
        // meanwhile is turned away by the guard above.
        onLoading();

        FriendsPagingRequest friendsPagingRequest = new FriendsPagingRequest();
        friendsPagingRequest.setAccessToken(mySessionManager.getToken());
        friendsPagingRequest.setUserId(profileUserId);
        friendsPagingRequest.setOffset(offset);
        friendsPagingRequest.setLimit(limit);

        Subscription subscription = api.getFriendsFromMe(friendsPagingRequest)
                .map(this.apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::successLoad, e -> {
                    // The error is logged and passed to the inherited onErrorLoaded, and then its
                    // message is shown to the user.
                    onErrorLoaded(e);
                    view.showErrorMessage(e.getMessage());
                });

        compositeSubscription.add(subscription);
    }

    private void successLoad(FriendsPagingResponse friendsPagingResponse) {
        List<Friendship> friendships = friendsPagingResponse.getFriends();
        // The first page goes to setInitialFriendsData along with registeredUserId; later pages go
        // to setNextFollowing.
        if (isFirstLoad()) {
            view.setInitialFriendsData(friendships,registeredUserId);
        } else {
            view.setNextFollowing(friendships);
        }
        // The page size is passed on so the inherited paging state can move forward.
        onLoaded(friendships.size());
    }

    @Override
    public void navigateToUpgradeScreen() {
        view.startUpgradeScreen();
    }

    @Override
    public void navigateToProfileActivity(User user) {
        view.startProfileActivity(user);
    }

    @Override
    public void navigateToRemoveFriendDialog(User user,int position) {
        view.startRemoveFriendDialog(user,position);
    }

    @Override
    public void addFriend(Integer userId) {

        FriendRequest friendRequest = new FriendRequest();
        friendRequest.setAccessToken(token);
        friendRequest.setUserId(userId);

        Subscription subscription = api.addFriend(friendRequest)
                .map(this.apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, throwable -> {
                    view.showErrorMessage(throwable.getMessage());
                });
        compositeSubscription.add(subscription);
    }

    @Override
    public void removeFriend(int userId) {
        FriendRequest friendRequest = new FriendRequest();
        friendRequest.setAccessToken(token);
        friendRequest.setUserId(userId);

        Subscription subscription = api.removeFriend(friendRequest)
                .map(this.apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, throwable -> {
                    view.showErrorMessage(throwable.getMessage());
                });
        compositeSubscription.add(subscription);
    }

    @Override
    public void stop() {
        if (compositeSubscription.hasSubscriptions()) {
            // In RxJava 1, once a CompositeSubscription is unsubscribed, any subscription added
            // later is cancelled at once, so this presenter cannot load again after stop.
            compositeSubscription.unsubscribe();
        }
        clearOffset();
    }

    private void onErrorLoaded(Throwable e) {
        e.printStackTrace();
        onErrorLoaded();
    }
}
