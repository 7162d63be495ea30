/*
 * Drives the personal statistics screen. start() resets paging and the token, then runs a chain of
 * requests one after another: statistics from the interactor, then the user's profile for the
 * friendship counts, then the first page of the user's sessions. Each request runs on the IO
 * scheduler, delivers to the main thread and is held in one CompositeSubscription that stop()
 * clears. Fetched stats are cached so a sort change can redraw without refetching, and the paging
 * state (offset, limit, isEnd and the loading checks) is inherited from BaseLazyPresenter. A
 * failure at any step shows the error text, reveals the screen and hides the loader.
 */
package com.melvevex.zenfriend.app.view.mystats;

import android.support.annotation.Nullable;

import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.statistics.StatisticsInteractor;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.model.pojo.community.likes.LikeDeleteRequest;
import com.melvevex.zenfriend.app.model.pojo.community.likes.LikeRequest;
import com.melvevex.zenfriend.app.model.pojo.community.profile.ProfileRequest;
import com.melvevex.zenfriend.app.model.pojo.community.profile.ProfileResponse;
import com.melvevex.zenfriend.app.model.pojo.mysessions.SessionsResponse;
import com.melvevex.zenfriend.app.model.pojo.mystats.Stats;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.app.model.pojo.session.SessionUpdateRequest;
import com.melvevex.zenfriend.app.utils.ConnectionUtil;
import com.melvevex.zenfriend.app.view.base.BaseLazyPresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyStatsPresenter extends BaseLazyPresenter implements MyStatsContract.Presenter {
    private MyStatsContract.View view;
    private CompositeSubscription compositeSubscription;
    private MySessionManager mySessionManager;
    private StatisticsInteractor statisticsInteractor;
    private ConnectionUtil connectionUtil;
    /**
     * Holds the last stats the interactor delivered and stays null until a load succeeds.
     * sortByTimePressed uses null here to decide whether to fetch.
     */
    @Nullable
    private Stats stats;
    private String token;
    private Api api;
    private ApiResponseMapper apiResponseMapper;
    /**
     * The window sent to the view with the stats. It starts as ALL_TIME and is not reset by
     * start().
     */
    private SortTime sortTime;


    public MyStatsPresenter(ConnectionUtil connectionUtil, StatisticsInteractor statisticsInteractor,
                            MySessionManager mySessionManager, Api api, ApiResponseMapper apiResponseMapper) {
        this.statisticsInteractor = statisticsInteractor;
        this.connectionUtil = connectionUtil;
        this.mySessionManager = mySessionManager;
        this.compositeSubscription = new CompositeSubscription();
        this.api = api;
        this.apiResponseMapper = apiResponseMapper;
        // The token is read at construction, from the app component's session manager rather
        // than the injected one. start() reads it again, so a later login is picked up.
        token = ComponentProvider.getInstance().getAppComponent().getMySessionManager().getToken();
        sortTime = SortTime.ALL_TIME;
    }


    @Override
    public void onCreate(MyStatsContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
        // Logged-in users see their profile header, with the screen hidden behind the loader until
        // data arrives. Logged-out users see the registration prompt and no loader, though stats
        // are still requested below.
        if (mySessionManager.isLoggedIn()) {
            view.replaceRegistrationOnUserInfo(mySessionManager.getUser());
            view.hideScreen();
            view.showLoadingIndicator();
        } else {
            view.replaceUserInfoOnRegistration();
            view.hideLoadingIndicator();
        }
        // Paging restarts at offset zero with the end flag cleared, so startLoadNext can fetch
        // again even after an earlier load reached the end.
        this.offset = 0L;
        this.isEnd = false;
        token = ComponentProvider.getInstance().getAppComponent().getMySessionManager().getToken();
        getPersonalStats();
    }

    @Override
    public void navigateToUpgradeScreen() {
        view.showUpgradeScreen();
    }



    @Override
    public void startSessionsActivity() {
        view.showSessionsActivity();
    }

    @Override
    public void startRegistrationActivity() {
        view.showRegistrationActivity();
    }

    @Override
    public void getPersonalStats() {
        compositeSubscription.add(statisticsInteractor.getMyStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stats1 -> updateViewStats(stats1), e -> {
                    view.showErrorMessage(e.getMessage());
                    view.revealScreen();
                    view.hideLoadingIndicator();
                }));
    }

    @Override
    public void sortByTimePressed(SortTime sortTime) {
        this.sortTime = sortTime;
        // With cached stats, the view is redrawn for the new window without a statistics request.
        // updateViewStats still refreshes the profile and asks for the next page, which
        // startLoadNext skips while a load is running or once the end is reached.
        if (stats == null) {
            getPersonalStats();
        } else {
            updateViewStats(stats);
        }
    }

    @Override
    public void navigateToFollowersScreen() {
        view.startFollowersScreen(mySessionManager.getUser().getId().intValue());
    }

    @Override
    public void navigateToFollowingScreen() {
        view.startFollowingScreen(mySessionManager.getUser().getId().intValue());
    }


    @Override
    public void stop() {
        // clear() cancels pending requests but keeps the composite usable for the next start(). A
        // page request cancelled here never reaches its callbacks, so onErrorLoaded() settles the
        // inherited loading state in their place.
        compositeSubscription.clear();
        if (isLoading()) {
            onErrorLoaded();
        }
    }


    @Override
    public void performLike(long sessionId) {
        LikeRequest likeRequest = new LikeRequest();
        likeRequest.setAccessToken(token);
        likeRequest.setId(sessionId);

        // The response is ignored and only failures reach the view. Likes and unlikes send the
        // token read at construction or at the last start().
        compositeSubscription.add(api.likeSession(likeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {}, e -> view.showErrorMessage(e.getMessage())));
    }

    @Override
    public void performUnlike(long sessionId) {
        LikeDeleteRequest likeDeleteRequest = new LikeDeleteRequest();
        likeDeleteRequest.setAccessToken(token);
        likeDeleteRequest.setSessionId(sessionId);

        compositeSubscription.add(api.likeDelete(likeDeleteRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {}, e -> view.showErrorMessage(e.getMessage())));
    }

    @Override
    public void navigateToLikesActivity(Session session) {
        // A session with zero likes does not open the likes screen.
        if (session.getLikes().intValue() != 0) {
            view.startLikesScreen(session.getId());
        }
    }

    @Override
    public void navigateToCommentsScreen(long id) {
        view.startCommentsScreen(id);
    }

    @Override
    public void startLoadNext() {
        // Returns without a request while a page is in flight or once the end has been reached, so
        // repeated calls never send overlapping page requests.
        if (isLoading()) return;
        if (isEnd) return;
        onLoading();
        SessionUpdateRequest sessionUpdateRequest = new SessionUpdateRequest();
        sessionUpdateRequest.setAccessToken(token);
        sessionUpdateRequest.setUserId(mySessionManager.getUser().getId());
        sessionUpdateRequest.setOffset(offset);
        sessionUpdateRequest.setLimit(limit);

        compositeSubscription.add(api.getSessionList(sessionUpdateRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(apiResponseMapper::<SessionsResponse>map)
                .subscribe(sessionsResponse -> successLoadSessions(sessionsResponse), e -> {
                    onErrorLoaded(e);
                    view.showErrorMessage(e.getMessage());
                    view.revealScreen();
                    view.hideLoadingIndicator();
                }));

    }

    private void updateViewStats(Stats stats) {
        this.stats = stats;
        // A null result is stored, which clears the cache, but it is not sent to the view.
        if (this.stats != null) {
            view.updateStats(this.stats, sortTime);
        }
        // The profile and sessions requests need the logged-in user's id, so without a user the
        // chain stops here.
        if (mySessionManager.getUser() != null) {
            getFollowingAndFollowers();
        }
    }

    private void getFollowingAndFollowers() {
        ProfileRequest profileRequest = new ProfileRequest();
        profileRequest.setAccessToken(token);
        profileRequest.setUserId(mySessionManager.getUser().getId());
        compositeSubscription.add(api.getUser(profileRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(apiResponseMapper::<ProfileResponse>map)
                .subscribe(profileResponse -> successLoadProfile(profileResponse), e -> {
                    view.showErrorMessage(e.getMessage());
                    view.revealScreen();
                    view.hideLoadingIndicator();
                }));
    }

    private void successLoadProfile(ProfileResponse profileResponse) {
        // Both friendship counts go to the view together with the profile's user. Sessions load
        // only after this profile request succeeds.
        view.setFollowingAndFollowersCount(profileResponse.getFriendshipsFromCount(), profileResponse.getFriendshipsToCount(), profileResponse.getUser());
        startLoadNext();
    }

    private void successLoadSessions(SessionsResponse sessionsResponse) {
        List<Session> sessions = sessionsResponse.getSessions();
        // The first page hands the view the whole response; later pages pass only the session
        // list.
        if (isFirstLoad()) {
            view.setInitialSessionsData(sessionsResponse);
        } else {
            view.setNextSessions(sessions);
        }
        onLoaded(sessions.size());
        view.revealScreen();
        view.hideLoadingIndicator();
    }

    private void onErrorLoaded(Throwable e) {
        e.printStackTrace();
        onErrorLoaded();
    }
}
