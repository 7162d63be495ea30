/*
 * Loads the followers of one profile in pages and carries out the list's row actions. start
 * records the profile id, resets paging and requests the first page, and startLoadNext requests
 * further pages. The paging state inherited from BaseLazyPresenter decides whether a request is
 * made and whether its results replace or extend the list. Each request runs on the io scheduler,
 * delivers on the main thread to the view set in onCreate, and is kept in one
 * CompositeSubscription that stop cancels. onCreate must run before any request, since every
 * callback writes to that view.
 */
package com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowers;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.friends.FriendRequest;
import com.melvevex.zenfriend.app.model.pojo.friends.FriendsPagingRequest;
import com.melvevex.zenfriend.app.model.pojo.friends.FriendsPagingResponse;
import com.melvevex.zenfriend.app.model.pojo.friends.Friendship;
import com.melvevex.zenfriend.app.view.base.BaseLazyPresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FollowersPresenter extends BaseLazyPresenter implements ProfileFollowersContract.Presenter {

    private ProfileFollowersContract.View view;

    private Api api;
    private ApiResponseMapper apiResponseMapper;
    private MySessionManager mySessionManager;

    private CompositeSubscription compositeSubscription;
    /**
     * Read once here and used by addFriend and removeFriend, while loadFollowers reads the
     * session's token afresh on each request.
     */
    private String token;

    private long profileUserId;
    /**
     * The signed-in user's id, sent to the view with the first page so the adapter can hide the
     * toggle on that user's own row.
     */
    private long registeredUserId;


    public FollowersPresenter(Api api, ApiResponseMapper apiResponseMapper, MySessionManager mySessionManager) {
        this.api = api;
        this.apiResponseMapper = apiResponseMapper;
        this.mySessionManager = mySessionManager;
        this.compositeSubscription = new CompositeSubscription();
        this.token = mySessionManager.getToken();
        this.registeredUserId = mySessionManager.getUser().getId();
    }


    @Override
    public void start(long profileUserId) {
        this.profileUserId = profileUserId;
        clearOffset();
        loadFollowers();
    }

    @Override
    public void onCreate(ProfileFollowersContract.View view) {
        this.view = view;
    }

    @Override
    public void startLoadNext() {
        loadFollowers();
    }

    private void loadFollowers() {
        // Skips the request while one is in flight or once the end flag is set, so repeated scroll
        // calls do nothing extra.
        if (isLoading()) return;
        if (isEnd) return;

        // Marked before the request, so calls that arrive meanwhile return at the first check.
        onLoading();

        final FriendsPagingRequest friendsPagingRequest = new FriendsPagingRequest();
        friendsPagingRequest.setAccessToken(mySessionManager.getToken());
        friendsPagingRequest.setUserId(profileUserId);
        friendsPagingRequest.setOffset(offset);
        friendsPagingRequest.setLimit(limit);

        Subscription subscription = api.getFriendsToMe(friendsPagingRequest)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::successLoad,
                        throwable -> {
                            // Reports the failure to the inherited paging state, then shows the
                            // exception's message.
                            onErrorLoaded(throwable);
                            view.showErrorMessage(throwable.getMessage());
                        });
        compositeSubscription.add(subscription);
    }


    private void successLoad(FriendsPagingResponse followersPagingResponse) {
        final List<Friendship> friends = followersPagingResponse.getFriends();

        // The first page replaces the adapter's rows and brings the signed-in id along; later
        // pages are appended.
        if (isFirstLoad()) {
            view.setInitialFriendsData(friends, registeredUserId);
        } else {
            view.setNextFollowers(friends);
        }

        // Passes the page's size to the inherited paging state.
        onLoaded(friends.size());
    }


    @Override
    public void navigateToUpgradeScreen() {
        view.startUpgradeScreen();
    }


    @Override
    public void navigateToProfileActivity(User friend) {
        view.startProfileActivity(friend);
    }

    @Override
    public void navigateToRemoveFriendDialog(User friend, int position) {
        view.startRemoveFriendDialog(friend, position);
    }

    @Override
    public void addFriend(Integer userId) {
        final FriendRequest friendRequest = new FriendRequest();
        friendRequest.setAccessToken(token);
        friendRequest.setUserId(userId);

        // The success handler is empty because the adapter flips the row before this request is
        // sent; only a failure reaches the view, as a message.
        final Subscription subscription = api.addFriend(friendRequest)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((friendshipResponse) -> {
                }, throwable -> view.showErrorMessage(throwable.getMessage()));

        compositeSubscription.add(subscription);
    }

    @Override
    public void removeFriend(int userId) {
        final FriendRequest friendRequest = new FriendRequest();
        friendRequest.setAccessToken(token);
        friendRequest.setUserId(userId);

        // As with addFriend, the activity has already updated the row, so only failures are
        // reported.
        final Subscription subscription = api.removeFriend(friendRequest)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((friendshipResponse) -> {
                }, throwable -> view.showErrorMessage(throwable.getMessage()));

        compositeSubscription.add(subscription);
    }

    @Override
    public void stop() {
        // Once unsubscribed, an RxJava 1 CompositeSubscription also cancels anything added to it
        // later, so after a stop that cancelled something, this presenter delivers no further
        // results. The activity calls stop only from onDestroy.
        if (compositeSubscription.hasSubscriptions()) {
            compositeSubscription.unsubscribe();
        }
        clearOffset();
    }


    private void onErrorLoaded(Throwable throwable) {
        // Prints the stack trace, then hands over to the base class's own error handling.
        throwable.printStackTrace();
        onErrorLoaded();
    }

}
