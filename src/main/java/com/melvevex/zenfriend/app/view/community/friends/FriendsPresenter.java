/*
 * Drives the friends feed screen. When the user is logged in, start() pages friends' sessions from
 * the API using the captured token, the time zone, limit and offset. The first page goes to the
 * view through setSessions and later pages through setNextSessions. Liking or unliking updates the
 * view right away while the request runs in the background; a failure only shows a message. Every
 * request subscribes on the io scheduler, delivers on the Android main thread and is kept in one
 * CompositeSubscription that stop() clears. onCreate must set the view before start() or any other
 * call that touches it.
 */
package com.melvevex.zenfriend.app.view.community.friends;

import com.melvevex.core.utils.TimeFormatUtils;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.community.likes.LikeDeleteRequest;
import com.melvevex.zenfriend.app.model.pojo.community.likes.LikeRequest;
import com.melvevex.zenfriend.app.model.pojo.community.world.Feed;
import com.melvevex.zenfriend.app.model.pojo.community.world.WorldRequest;
import com.melvevex.zenfriend.app.model.pojo.community.world.WorldResponse;
import com.melvevex.zenfriend.app.view.base.BaseLazyPresenter;
import com.melvevex.zenfriend.managers.account.RegisterBehavior;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FriendsPresenter extends BaseLazyPresenter implements FriendsContract.Presenter {

    private Api api;
    /**
     * Holds every in-flight request so stop() can cancel them together; clear() leaves it usable
     * for the next start(), where unsubscribe() would not.
     */
    private CompositeSubscription compositeSubscription;
    private MySessionManager mySessionManager;
    /**
     * Null until onCreate runs; every callback below dereferences it.
     */
    private FriendsContract.View view;
    private String token;
    private ApiResponseMapper apiResponseMapper;

    public FriendsPresenter(Api api, MySessionManager mySessionManager, ApiResponseMapper apiResponseMapper) {
        this.api = api;
        this.mySessionManager = mySessionManager;
        this.apiResponseMapper = apiResponseMapper;
        compositeSubscription = new CompositeSubscription();
        // The token is read here and again in start(), and every request below sends the captured
        // value.
        token = mySessionManager.getToken();
    }

    @Override
    public void start() {
        // When logged out, no token refresh and no load happen; only the register/login block is
        // shown.
        if (mySessionManager.isLoggedIn()) {
            view.hideRegisterLoginBlock();
            token = mySessionManager.getToken();
            // Paging is cleared first because loadSessions() reads offset and checks isEnd when it
            // builds the request.
            clearOffset();
            loadSessions();
        } else {
            view.showRegisterLoginBlock();
        }
    }

    @Override
    public void changeCurrentStateLikes(Feed feed, int position) {
        // The view is flipped before the request finishes. The success handlers do nothing, so on
        // error the row keeps its new state and only a message appears.
        if (feed.getLikedByMe()) {
            performUnlike(feed.getId());
            view.showUnlikeSession(position);
        } else {
            performLike(feed.getId());
            view.showLikeSession(position);
        }
    }

    private void performLike(Long sessionId) {
        LikeRequest likeRequest = new LikeRequest();
        likeRequest.setAccessToken(token);
        likeRequest.setId(sessionId);
        // The mapped response is discarded; only a failure reaches the view.
        Subscription subscription = api.likeSession(likeRequest)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        likeResponse -> {
                        },
                        throwable -> view.showErrorMessage(throwable.getMessage())
                );
        compositeSubscription.add(subscription);
    }

    private void performUnlike(Long id) {
        LikeDeleteRequest request = new LikeDeleteRequest();
        request.setAccessToken(token);
        request.setSessionId(id);
        Subscription subscription = api.likeDelete(request)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                        },
                        throwable -> view.showErrorMessage(throwable.getMessage())
                );
        compositeSubscription.add(subscription);
    }

    @Override
    public void navigateToCommentsScreen(Feed feed) {
        view.showCommentsScreen(feed.getId());
    }

    @Override
    public void navigateToProfileActivity(User user) {
        view.showProfileScreen(user);
    }

    @Override
    public void navigateToLikesActivity(Feed feed) {
        // A feed with zero likes makes this tap do nothing.
        if (feed.getLikes() != 0L) {
            view.showLikesScreen(feed.getId());
        }
    }

    @Override
    public void navigateToUpgradeScreen() {
        view.showUpgradeScreen();
    }

    @Override
    public void navigateToAddFriendsScreen() {
        view.showAddFriendsScreen();
    }

    @Override
    public void onCreate(FriendsContract.View view) {
        this.view = view;
    }

    @Override
    public void stop() {
        // stop() also resets paging, so the next start() loads from the first page again.
        if (compositeSubscription.hasSubscriptions()) {
            compositeSubscription.clear();
        }
        clearOffset();
    }

    @Override
    public void startLoadNext() {
        // Repeated scroll-driven calls share the guards in loadSessions(), so calls during a load
        // or after the end make no request.
        loadSessions();
    }

    @Override
    public void startRegisterLoginActivity() {
        view.showRegisterLoginActivity(RegisterBehavior.KEY_BEHAVIOR, RegisterBehavior.COMMUNITY.name());
    }

    private void loadSessions() {
        // Both guards come from the base paging state: a call while loading, or once the end is
        // reached, returns without a request.
        if (isLoading()) return;
        if (isEnd) return;
        onLoading();
        WorldRequest request = new WorldRequest();
        request.setAccessToken(token);
        // The device time zone, in minutes, goes with each page request.
        request.setTimezone(TimeFormatUtils.getTimeZoneMinutes());
        request.setLimit(limit);
        request.setOffset(offset);
        Subscription subscription = api.getFriendsSessions(request)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::successLoadFeed,
                        this::onErrorLoaded
                );
        compositeSubscription.add(subscription);
    }

    public long getOffset() {
        return offset;
    }

    /**
     * isFirstLoad() picks between replacing and appending, and the page size then goes to
     * onLoaded().
     */
    private void successLoadFeed(WorldResponse response) {
        List<Feed> feed = response.getFeed();
        if (isFirstLoad()) {
            view.setSessions(feed);
        } else {
            view.setNextSessions(feed);
        }
        onLoaded(feed.size());
    }

    /**
     * Shows the message, then hands over to the base class's no-argument onErrorLoaded().
     */
    private void onErrorLoaded(Throwable throwable) {
        throwable.printStackTrace();
        view.showErrorMessage(throwable.getMessage());
        onErrorLoaded();

    }

    @Override
    public boolean isFullAccess() {
        return mySessionManager.isFullAccess();
    }
}
