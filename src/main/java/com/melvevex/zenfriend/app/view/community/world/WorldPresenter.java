/*
 * Shows a paged "world" feed of sessions and handles the view's taps, sending most actions to a
 * register dialog when the user is not logged in. The view attaches itself in onCreate, and every
 * other method except isFullAccess and getOffset then calls back into it. start refreshes the
 * token and, when online, resets the offset and requests the first page. startLoadNext requests
 * further pages using the limit, offset and loading flags inherited from BaseLazyPresenter. Like,
 * unlike and feed requests run on the io scheduler and report on the main thread, and all of them
 * are held in one CompositeSubscription that stop cancels.
 */
package com.melvevex.zenfriend.app.view.community.world;

import com.melvevex.core.utils.TimeFormatUtils;
import com.melvevex.zenfriend.Application;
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

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WorldPresenter extends BaseLazyPresenter implements WorldContract.Presenter
{
    private WorldContract.View view;
    private Api api;
    private MySessionManager mySessionManager;
    private ApiResponseMapper apiResponseMapper;
    private CompositeSubscription compositeSubscription;
    private String token;

    public WorldPresenter(Api api, MySessionManager mySessionManager, ApiResponseMapper apiResponseMapper)
    {
        this.api = api;
        this.mySessionManager = mySessionManager;
        this.apiResponseMapper = apiResponseMapper;
        compositeSubscription = new CompositeSubscription();
        // The token is read here and again in start(). Every request this presenter builds uses
        // this copy.
        token = mySessionManager.getToken();
    }

    @Override
    public void start()
    {
        // When offline, no request is built and the progress bar is forced off, so a spinner from
        // an earlier load does not stay on screen.
        boolean isOnline = Application.getInstance().isOnline();
        // Reading the token again means a login or logout since construction reaches every request
        // built after this call.
        token = mySessionManager.getToken();
        if (isOnline)
        {
            // The offset is reset so that start always reloads from the first page instead of
            // appending to what is shown.
            clearOffset();
            loadSessions();
        }
        else
        {
            view.toggleProgressBar(false);
            view.showNoInternetError();
        }
    }

    @Override
    public void changeCurrentStateLikes(final Feed feedItem, final int position)
    {
        if (mySessionManager.isLoggedIn())
        {
            changeStateLikes(feedItem, position);
        }
        else
        {
            view.showRegisterDialogFragment();
        }
    }

    private void changeStateLikes(final Feed feedItem, int position)
    {
        boolean isLikedByMe = feedItem.getLikedByMe();
        // The view flips the like state as soon as the request is sent, without waiting for the
        // server; a failed request only surfaces through showErrorMessage.
        if (isLikedByMe)
        {
            performUnlike(feedItem.getId());
            view.showUnlikeSession(position);
        }
        else
        {
            performLike(feedItem.getId());
            view.showLikeSession(position);
        }
    }

    private void performLike(Long itemId)
    {
        LikeRequest likeRequest = new LikeRequest();
        likeRequest.setAccessToken(token);
        likeRequest.setId(itemId);

        // The success handler is empty, but mapping through apiResponseMapper still runs, so an
        // exception thrown there goes to the error handler like a network failure.
        Subscription subscription = api.likeSession(likeRequest)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                }, throwable -> {
                    String errorMessage = throwable.getMessage();
                    view.showErrorMessage(errorMessage);
                });
        compositeSubscription.add(subscription);
    }

    private void performUnlike(Long itemId)
    {
        LikeDeleteRequest likeDeleteRequest = new LikeDeleteRequest();
        likeDeleteRequest.setAccessToken(token);
        likeDeleteRequest.setSessionId(itemId);

        Subscription subscription = api.likeDelete(likeDeleteRequest)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                }, throwable -> {
                    String errorMessage = throwable.getMessage();
                    view.showErrorMessage(errorMessage);
                });
        compositeSubscription.add(subscription);
    }

    @Override
    public void onCreate(WorldContract.View view)
    {
        this.view = view;
    }

    @Override
    public void navigateToUpgradeScreen()
    {
        view.showUpgradeScreen();
    }

    @Override
    public void startLoadNext()
    {
        loadSessions();
    }

    @Override
    public void navigateToCommentsScreen(Feed feedItem)
    {
        if (mySessionManager.isLoggedIn())
        {
            view.showCommentsScreen(feedItem.getId());
        }
        else
        {
            view.showRegisterDialogFragment();
        }
    }

    @Override
    public void navigateToProfileActivity(User user)
    {
        if (mySessionManager.isLoggedIn())
        {
            view.showProfileScreen(user);
        }
        else
        {
            view.showRegisterDialogFragment();
        }
    }

    @Override
    public void startAddFriendsActivity()
    {
        if (mySessionManager.isLoggedIn())
        {
            view.showAddFriendsActivity();
        }
        else
        {
            view.showRegisterDialogFragment();
        }
    }

    private void loadSessions()
    {
        // No request is sent while a load is in progress or after the end of the feed. onLoading
        // runs before the request is built, ahead of any response.
        if (isLoading()) return;
        if (isEnd) return;
        onLoading();

        WorldRequest worldRequest = new WorldRequest();
        worldRequest.setAccessToken(token);
        worldRequest.setTimezone(TimeFormatUtils.getTimeZoneMinutes());
        worldRequest.setLimit(limit);
        worldRequest.setOffset(offset);

        Subscription subscription = api.getWorldSessions(worldRequest)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    view.toggleProgressBar(true);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(worldResponse -> {
                    successLoadFeed(worldResponse);
                }, throwable -> {
                    onErrorLoaded(throwable);
                });
        compositeSubscription.add(subscription);
    }

    /**
     * This public accessor exposes the inherited offset and is not part of
     * WorldContract.Presenter.
     */
    public long getOffset()
    {
        return offset;
    }

    private void successLoadFeed(WorldResponse worldResponse)
    {
        view.toggleProgressBar(false);

        List<Feed> feeds = worldResponse.getFeed();

        // The first page after clearOffset replaces the list in the view, and each later page is
        // appended to it.
        if (isFirstLoad())
        {
            view.setSessions(feeds);
        }
        else
        {
            view.setNextSessions(feeds);
        }
        // The page size is passed to the inherited paging logic only after the view has the new
        // items.
        onLoaded(feeds.size());
    }

    private void onErrorLoaded(Throwable throwable)
    {
        view.toggleProgressBar(false);
        view.showErrorMessage(throwable.getMessage());
        // This calls the inherited no-argument onErrorLoaded after the view has hidden its spinner
        // and shown the message.
        onErrorLoaded();
    }

    @Override
    public void navigateToLikesActivity(Feed feedItem)
    {
        if (mySessionManager.isLoggedIn())
        {
            navigateToLikes(feedItem);
        }
        else
        {
            view.showRegisterDialogFragment();
        }
    }

    private void navigateToLikes(Feed feedItem)
    {
        // With zero likes nothing happens and nothing is shown to the user; any other count opens
        // the likes screen for this item.
        long likes = feedItem.getLikes().longValue();
        if (likes != 0)
        {
            view.showLikesScreen(feedItem.getId());
        }
    }

    @Override
    public boolean isFullAccess()
    {
        return mySessionManager.isFullAccess();
    }

    @Override
    public void stop()
    {
        if (compositeSubscription.hasSubscriptions())
        {
            compositeSubscription.unsubscribe();
        }
        // The offset is cleared here as well as in start, so any load after stop begins from the
        // first page.
        clearOffset();
    }
}
