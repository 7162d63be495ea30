/*
 * Pages through the likes of a session or of a comment for the likes view, and sends add-friend
 * and remove-friend requests for it. start stores the target ids and the session token, resets the
 * inherited paging offset and loads the first page; startLoadNext asks for further pages with the
 * same ids and token. Every request runs on the io scheduler, has its response passed through
 * ApiResponseMapper and is delivered on the Android main thread. Each subscription is kept in one
 * CompositeSubscription, which stop clears.
 */
package com.melvevex.zenfriend.app.view.community.likes;

import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.community.likes.Like;
import com.melvevex.zenfriend.app.model.pojo.community.likes.LikesListRequest;
import com.melvevex.zenfriend.app.model.pojo.community.likes.LikesListResponse;
import com.melvevex.zenfriend.app.model.pojo.friends.FriendRequest;
import com.melvevex.zenfriend.app.view.base.BaseLazyPresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LikesPresenter extends BaseLazyPresenter implements LikesContract.Presenter {

    private Api api;
    private ApiResponseMapper apiResponseMapper;
    private LikesContract.View view;
    /**
     * Read from the session manager only in start, so addFriend and removeFriend send the token
     * from the latest start, or null if start has not run yet.
     */
    private String token;

    /**
     * Holds every request still running so stop can cancel them all at once; clear leaves the
     * composite usable for the next start.
     */
    private CompositeSubscription compositeSubscription;

    private Long sessionId;

    private Long commentId;

    public LikesPresenter(Api api, ApiResponseMapper apiResponseMapper) {
        this.api = api;
        this.apiResponseMapper = apiResponseMapper;
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onCreate(LikesContract.View view) {
        this.view = view;
    }

    @Override
    public void start(Long sessionId, Long commentId) {
        this.sessionId = sessionId;
        this.commentId = commentId;
        token = ComponentProvider.getInstance().getAppComponent().getMySessionManager().getToken();
        // The offset is reset before the load so a second start pages from the beginning instead
        // of continuing after the last page it fetched.
        clearOffset();
        loadLikes();
    }

    @Override
    public void startLoadNext() {
        loadLikes();
    }

    private void loadLikes() {
        // Repeated scroll triggers while a page is in flight are dropped here, and the isEnd check
        // below stops requests once the list is finished, so no duplicate or past-the-end pages
        // are sent.
        if (isLoading()) {
            return;
        }
        if (isEnd) {
            return;
        }
        // Loading is flagged before the request is built, so a call that arrives before this one
        // finishes is stopped by the guard above.
        onLoading();
        LikesListRequest likesListRequest = new LikesListRequest();
        likesListRequest.setAccessToken(token);
        likesListRequest.setOffset(offset);
        likesListRequest.setLimit(limit);
        // A non-zero comment id selects the likes of that comment, otherwise those of the session
        if (commentId != 0) {
            likesListRequest.setCommentId(commentId);
        } else {
            likesListRequest.setSessionId(sessionId);
        }
        Subscription subscription = api.getLikes(likesListRequest)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        likesListResponse -> successLoad(likesListResponse),
                        throwable -> onErrorLoaded(throwable)
                );

        compositeSubscription.add(subscription);
    }

    private void successLoad(LikesListResponse likesListResponse) {
        List<Like> likes = likesListResponse.getLikes();
        // The first page replaces whatever list the view shows; each later page is appended to it.
        if (isFirstLoad()) {
            view.setLikes(likes);
        } else {
            view.setNextLikes(likes);
        }
        // The count is reported only after the view has the items, so the paging state sees the
        // page as loaded.
        onLoaded(likes.size());
    }

    @Override
    public void navigateToUpgradeScreen() {
        view.showUpgradeScreen();
    }

    @Override
    public void navigateToProfileActivity(User user) {
        view.showProfileActivity(user);
    }

    @Override
    public void addFriend(Integer userId) {
        FriendRequest addFriendRequest = new FriendRequest();
        addFriendRequest.setAccessToken(token);
        addFriendRequest.setUserId(userId);

        // The success value is ignored and the view is not updated; only a failure reaches the
        // view, as the throwable's message.
        Subscription subscription = api.addFriend(addFriendRequest)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(friendsResponse -> {
                },
                        throwable -> {
                            view.showErrorMessage(throwable.getMessage());
                        });
        compositeSubscription.add(subscription);
    }

    @Override
    public void removeFriend(int userId) {
        FriendRequest removeFriendRequest = new FriendRequest();
        removeFriendRequest.setAccessToken(token);
        removeFriendRequest.setUserId(userId);

        Subscription subscription = api.removeFriend(removeFriendRequest)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(friendsResponse -> {
                },
                        throwable -> {
                            view.showErrorMessage(throwable.getMessage());
                        });
        compositeSubscription.add(subscription);
    }

    private void onErrorLoaded(Throwable throwable) {
        // The stack trace is printed before handing over to the inherited no-argument handler,
        // which takes care of the paging state.
        throwable.printStackTrace();
        onErrorLoaded();
    }

    @Override
    public void stop() {
        // Clearing also cancels pending friend requests, so no callback touches the view after
        // stop; the offset reset means the next start reloads from the first page.
        if (compositeSubscription.hasSubscriptions()) {
            compositeSubscription.clear();
        }
        clearOffset();
    }
}
