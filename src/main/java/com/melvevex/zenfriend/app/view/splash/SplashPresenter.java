/*
 * Routes the app at launch. For a logged-in session it loads the user off the main thread and
 * opens home on success; otherwise it falls back to the first-launch tour, registration or home.
 * Results arrive on the main thread and are tracked in a CompositeSubscription that stop clears,
 * so onCreate must attach the view before start, and a pending load is dropped once stopped. An
 * UnauthorizedException logs the session out and sends the user to registration. Any other failure
 * shows its message and then follows the normal routing.
 */
package com.melvevex.zenfriend.app.view.splash;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.exceptions.UnauthorizedException;
import com.melvevex.zenfriend.app.model.data.interactors.user.UserInteractor;
import com.melvevex.zenfriend.avm.base.AVMApplicationCache;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SplashPresenter implements SplashContract.Presenter {

    private UserInteractor userInteractor;

    private MySessionManager mySessionManager;

    private AVMApplicationCache cache;

    private CompositeSubscription compositeSubscription;

    private SplashContract.View view;

    public SplashPresenter(UserInteractor userInteractor, MySessionManager mySessionManager) {
        this.userInteractor = userInteractor;
        this.mySessionManager = mySessionManager;
        // The cache is keyed by the SplashActivity class, so its values are kept apart from other
        // screens' caches.
        this.cache = new AVMApplicationCache(SplashActivity.class);
        // stop uses clear rather than unsubscribe, which leaves this composite usable, so a later
        // start can add a new load.
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onCreate(SplashContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
        if (mySessionManager.isLoggedIn()) {
            compositeSubscription.add(userInteractor.loadUserResponse()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(profileResponse -> {
                                view.openHomeActivity();
                            }
                            , throwable -> {
                                throwable.printStackTrace();
                                view.showError(throwable.getMessage());
                                if (throwable instanceof UnauthorizedException) {
                                    mySessionManager.logOut();
                                    view.openRegisterActivity();
                                } else {
                                    // Example: a failure other than an unauthorized one keeps the
                                    // session, so openNextScreen shows the tour on a first launch
                                    // and home otherwise.
                                    openNextScreen();
                                }
                            }));
        } else {
            openNextScreen();
        }
    }

    private void openNextScreen() {
        // The default of true makes a missing key count as a first launch, which opens the tour
        // with isFirst set to true.
        if (cache.getBoolean(AVMApplicationCache.KEY_CACHE_FIRST, true)) {
            view.openTourActivity(true);
        } else if (!mySessionManager.isLoggedIn()) {
            view.openRegisterActivity();
        } else {
            view.openHomeActivity();
        }
    }

    @Override
    public void stop() {
        compositeSubscription.clear();
    }
}
