/*
 * Loads a user's profile and then pages through their sessions, passing results to the view and
 * sending like, unlike and friend requests to the API. start stores the user id, resets paging and
 * fetches the profile. On success it updates the friend control, hands the profile to the view,
 * then requests the first session page. Later pages come through startLoadNext, using the offset,
 * limit and isEnd state inherited from BaseLazyPresenter. Each request runs on the io scheduler,
 * delivers on the main thread, and joins one CompositeSubscription that stop clears. onCreate must
 * attach the view before start, since every callback uses it directly.
 */
package com.melvevex.zenfriend.app.view.community.profile;

import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.community.likes.LikeDeleteRequest;
import com.melvevex.zenfriend.app.model.pojo.community.likes.LikeRequest;
import com.melvevex.zenfriend.app.model.pojo.community.profile.ProfileRequest;
import com.melvevex.zenfriend.app.model.pojo.community.profile.ProfileResponse;
import com.melvevex.zenfriend.app.model.pojo.friends.FriendRequest;
import com.melvevex.zenfriend.app.model.pojo.mysessions.SessionsResponse;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.app.model.pojo.session.SessionUpdateRequest;
import com.melvevex.zenfriend.app.view.base.BaseLazyPresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProfilePresenter extends BaseLazyPresenter implements ProfileContract.Presenter {

    private int userId;
    private ProfileContract.View view;
    private Api api;
    private ApiResponseMapper apiResponseMapper;
    private MySessionManager mySessionManager;
    private CompositeSubscription compositeSubscription;
    /**
     * The token is read once at construction from the app component's session manager, so every
     * request made by this presenter uses that value.
     */
    private String token;

    public ProfilePresenter(Api api, ApiResponseMapper apiResponseMapper, MySessionManager mySessionManager) {
        this.api = api;
        this.apiResponseMapper = apiResponseMapper;
        this.mySessionManager = mySessionManager;
        compositeSubscription = new CompositeSubscription();
        token = ComponentProvider.getInstance().getAppComponent().getMySessionManager().getToken();
    }

    @Override
    public void onCreate(ProfileContract.View view) {
        this.view = view;
    }

    @Override
    public void start(int userId) {
        this.userId = userId;
        // Paging is reset before loading, so a newly started user begins from the first page.
        clearOffset();
        loadData();
    }

    private void loadData() {
        ProfileRequest request = new ProfileRequest();
        request.setAccessToken(token);
        request.setUserId(userId);
        // subscribeOn runs the network call on io. Because map comes after observeOn, the response
        // is mapped on the main thread.
        Subscription subscription = api.getUser(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(apiResponseMapper::map)
                .subscribe(response -> successLoadProfile(response),
                        e -> view.showErrorMessage(e.getMessage()));
        compositeSubscription.add(subscription);
    }

    private void successLoadProfile(ProfileResponse response) {
        setFollowImage(response.getUser());
        view.setProfileData(response);
        // Session loading is chained to the profile's success, so a failed profile load shows an
        // error and loads no sessions.
        startLoadNext();
    }

    @Override
    public void startLoadNext() {
        // Only one page request may run at a time, and none once isEnd is set.
        if (isLoading()) {
            return;
        }

        if (isEnd) {
            return;
        }

        // Marked as loading before the request is built, so a repeated tap returns at the guard
        // above.
        this.onLoading();

        SessionUpdateRequest request = new SessionUpdateRequest();
        request.setAccessToken(token);
        request.setUserId(userId);
        request.setOffset(offset);
        request.setLimit(limit);

        Subscription subscription = api.getSessionList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(apiResponseMapper::map)
                .subscribe(response -> successLoadSessions(response), e -> {
                    onErrorLoaded(e);
                    view.showErrorMessage(e.getMessage());
                });
        compositeSubscription.add(subscription);
    }

    private void successLoadSessions(SessionsResponse response) {
        List<Session> profileSessions = response.getSessions();
        // The first page replaces the adapter contents, including the total. Later pages only
        // append.
        if (isFirstLoad()) {
            view.setInitialSessionsData(response);
        } else {
            view.setNextSessions(profileSessions);
        }

        // The number of sessions received is passed to the inherited onLoaded.
        onLoaded(profileSessions.size());
    }

    @Override
    public void navigateToUpgradeScreen() {
        view.startUpgradeScreen();
    }

    private void addFriend(Integer userId) {
        FriendRequest request = new FriendRequest();
        request.setAccessToken(token);
        request.setUserId(userId);
        // Here map sits before subscribeOn, which still moves the whole chain, mapping included,
        // onto io. The response is ignored, and only an error reaches the view.
        Subscription subscription = api.addFriend(request)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, e -> view.showErrorMessage(e.getMessage()));

        compositeSubscription.add(subscription);
    }

    @Override
    public void removeFriend(int userId) {
        FriendRequest request = new FriendRequest();
        request.setAccessToken(token);
        request.setUserId(userId);

        Subscription subscription = api.removeFriend(request)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profileDetailsResponse -> {
                }, e -> view.showErrorMessage(e.getMessage()));

        compositeSubscription.add(subscription);
    }

    @Override
    public void performLike(long sessionId) {
        LikeRequest request = new LikeRequest();
        request.setAccessToken(token);
        request.setId(sessionId);

        Subscription subscription = api.likeSession(request)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userFriendResponse -> {
                }, e -> view.showErrorMessage(e.getMessage()));
        compositeSubscription.add(subscription);
    }

    @Override
    public void performUnlike(long sessionId) {
        LikeDeleteRequest request = new LikeDeleteRequest();
        request.setAccessToken(token);
        request.setSessionId(sessionId);

        Subscription subscription = api.likeDelete(request)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userFriendResponse -> {
                }, e -> view.showErrorMessage(e.getMessage()));
        compositeSubscription.add(subscription);
    }

    @Override
    public void navigateToLikesActivity(Session session) {
        // With zero likes there is nothing to list, so the tap does nothing.
        if (session.getLikes() != 0) {
            view.startLikesScreen(session.getId());
        }
    }

    @Override
    public void navigateToCommentsScreen(long sessionId) {
        view.startCommentsScreen(sessionId);
    }

    @Override
    public void navigateToFollowersScreen() {
        view.startFollowersScreen(userId);
    }

    @Override
    public void navigateToFollowingScreen() {
        view.startFollowingScreen(userId);
    }

    @Override
    public void addOrRemoveFriend(User user) {
        // An existing friend is not removed here; the view gets the user for a removal dialog. A
        // non-friend is shown as added on screen before the add request is even sent.
        if (user.getIsFriend()) {
            view.startRemoveFriendDialog(user);
        } else {
            view.addFriendProfile();
            addFriend(user.getId());
        }
    }

    private void setFollowImage(User user) {
        // intValue compares the two ids as numbers, whereas == on two Integer objects would
        // compare references. When the profile is the signed-in user's own, the friend control is
        // hidden.
        if (mySessionManager.getUser().getId().intValue() != user.getId().intValue()) {
            if (user.getIsFriend()) {
                view.showRemoveFriendImage();
            } else {
                view.showAddFriendImage();
            }
        } else {
            view.hideFriendImage();
        }
    }

    @Override
    public void stop() {
        // clear unsubscribes all pending requests but keeps the composite usable for a later
        // start. Resetting the offset makes that start begin from the first page.
        if (compositeSubscription.hasSubscriptions()) {
            compositeSubscription.clear();
        }
        clearOffset();
    }

    /**
     * Prints the stack trace, then passes control to the inherited no-argument overload.
     */
    private void onErrorLoaded(Throwable e) {
        e.printStackTrace();
        onErrorLoaded();
    }
}
