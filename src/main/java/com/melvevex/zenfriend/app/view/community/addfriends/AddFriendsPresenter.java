/*
 * Loads and edits the signed-in user's friend list for the add-friends screen and drives its
 * navigation. Pages are fetched from the API with the session token and the offset and limit kept
 * by BaseLazyPresenter. They are mapped on an IO thread and delivered on the main thread, where
 * the first page replaces the view's list and later ones are appended. onCreate must attach the
 * view before start, startLoadNext or any action is used. Every request's subscription goes into
 * one CompositeSubscription, which stop cancels.
 */
package com.melvevex.zenfriend.app.view.community.addfriends;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.friends.FriendRequest;
import com.melvevex.zenfriend.app.model.pojo.friends.FriendsPagingRequest;
import com.melvevex.zenfriend.app.model.pojo.friends.FriendsPagingResponse;
import com.melvevex.zenfriend.app.model.pojo.friends.FriendsResponse;
import com.melvevex.zenfriend.app.model.pojo.friends.Friendship;
import com.melvevex.zenfriend.app.view.base.BaseLazyPresenter;
import com.melvevex.zenfriend.avm.base.BaseContext;
import com.melvevex.zenfriend.avm.share.ShareAction;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddFriendsPresenter extends BaseLazyPresenter implements AddFriendsContract.Presenter {
    /**
     * Resolved from the ComponentProvider singleton when the presenter is built, so the app
     * component must exist by then.
     */
    private MySessionManager mySessionManager = ComponentProvider.getInstance().getAppComponent().getMySessionManager();
    private Api api;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private AddFriendsContract.View view;
    private ApiResponseMapper apiResponseMapper;

    public AddFriendsPresenter(Api api, ApiResponseMapper apiResponseMapper) {
        this.api = api;
        this.apiResponseMapper = apiResponseMapper;

    }

    @Override
    public void onCreate(AddFriendsContract.View view) {
        this.view = view;
    }

    @Override
    public void startLoadNext() {
        loadFriends();
    }

    @Override
    public void stop() {
        // Clearing keeps the composite usable for subscriptions added after a restart.
        if (compositeSubscription.hasSubscriptions())
            compositeSubscription.clear();
        // Cancelled requests never reach successLoad or the error handler, so onErrorLoaded is
        // called here in their place to close the state opened by onLoading.
        if (isLoading())
            onErrorLoaded();
        clearOffset();
    }

    @Override
    public void navigateToUpgradeScreen() {
        view.showUpgradeScreen();
    }

    @Override
    public void start() {
        // The offset is cleared before loading, and removeFriend calls start to reload after a
        // removal.
        clearOffset();
        loadFriends();
    }

    private void loadFriends() {
        // These guards make repeated scroll callbacks harmless: no second request is sent while
        // one runs, and none once isEnd is set.
        if (isLoading()) {
            return;
        }
        if (isEnd) {
            return;
        }
        // onLoading is called before subscribing. Each path out of the request then ends in
        // onLoaded or onErrorLoaded, through successLoad, the error handler or stop.
        onLoading();
        FriendsPagingRequest friendsRequest = new FriendsPagingRequest();
        friendsRequest.setAccessToken(mySessionManager.getToken());
        friendsRequest.setOffset(offset);
        friendsRequest.setLimit(limit);
        Subscription subscription = api.getFriendsFromMe(friendsRequest)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::successLoad,
                        (Throwable t) -> {
                            t.printStackTrace();
                            onErrorLoaded();
                        });
        compositeSubscription.add(subscription);
    }

    private void successLoad(FriendsPagingResponse response) {
        List<Friendship> friends = response.getFriends();
        // isFirstLoad decides between replacing the view's list and appending to it.
        if (isFirstLoad()) {
            view.setFriends(friends);
        } else {
            view.setNextFriends(friends);
        }
        onLoaded(friends.size());
    }

    @Override
    public void removeFriend(Integer friendId) {
        FriendRequest request = new FriendRequest();
        request.setAccessToken(mySessionManager.getToken());
        request.setUserId(friendId);
        // On success the whole list is reloaded through start instead of dropping the single row.
        // Failures are only printed, so the row stays as it was.
        Subscription subscription = api.removeFriend(request)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (FriendsResponse response) -> start(),
                        (Throwable t) -> {
                            t.printStackTrace();
                        }
                );
        compositeSubscription.add(subscription);

    }

    @Override
    public void startAddFriendsContactActivity() {
        view.showAddFriendsContactActivity();
    }

    @Override
    public void startAddFriendsFacebookActivity() {
        view.showAddFriendsFacebookActivity();
    }

    @Override
    public void startShareEmail() {
        ShareAction.EmailSettings emailSettings = new ShareAction.EmailSettings();
        emailSettings.setTitle(BaseContext.getString(R.string.add_friend_subject));
        // The email body is the share template formatted with the user's full name, which is empty
        // when the session holds no user.
        emailSettings.setMessage(String.format(BaseContext.getString(R.string.email_share_text), getFullName()));
        view.showShareEmail(emailSettings);
    }

    private String getFullName() {
        User user = mySessionManager.getUser();
        if (user != null) {
            return user.getFirstName() + " " + user.getLastName();
        }
        return "";
    }
}
