/*
 * Drives the home screen. start marks the splash cache so it is not shown as first run, asks the
 * view to build its tabs and, for a logged-in session, registers this device for push messages.
 * applyPendingTab consumes a one-shot tab request held by TabManager. Network work runs on the io
 * scheduler and reports on the main thread. Errors go to view.showError, and all subscriptions are
 * collected so that stop can cancel them together.
 */
package com.melvevex.zenfriend.app.view;

import com.android.billingclient.api.Purchase;
import com.onesignal.OneSignal;
import com.melvevex.core.billing.BillingManager;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.user.UserInteractor;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.model.pojo.device.RegisterDeviceRequest;
import com.melvevex.zenfriend.app.view.splash.SplashActivity;
import com.melvevex.zenfriend.avm.base.AVMApplicationCache;
import com.melvevex.zenfriend.managers.tab.TabManager;
import com.melvevex.zenfriend.models.SkuId;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HomePresenter implements HomeContract.Presenter {

    private MySessionManager mySessionManager;
    private HomeContract.View view;
    private AVMApplicationCache splashCache = new AVMApplicationCache(SplashActivity.class); // setting cache for showing only first time
    private CompositeSubscription compositeSubscription;
    private Api api;
    private ApiResponseMapper apiResponseMapper;
    private BillingManager billingManager;
    private UserInteractor userInteractor;

    public HomePresenter(Api api, MySessionManager msm, ApiResponseMapper apiResponseMapper, UserInteractor userInteractor) {
        this.api = api;
        this.mySessionManager = msm;
        this.apiResponseMapper = apiResponseMapper;
        this.userInteractor = userInteractor;
        // One container holds every request, so stop cancels them all at once.
        compositeSubscription = new CompositeSubscription();

    }

    @Override
    public void onCreate(HomeContract.View view, BillingManager billingManager) {
        // Only the view is kept; view must be set here before start or applyPendingTab dereference
        // it.
        this.view = view;
    }

    @Override
    public void start() {
        // Written and committed on every start, so the first-run flag reads false from the first
        // home visit on.
        splashCache.putBoolean(AVMApplicationCache.KEY_CACHE_FIRST, false).commit();
        view.showTabs();
        // Registration needs the session token, so guests skip it.
        if (mySessionManager.isLoggedIn()) {
            registerDevice();
        }
    }

    private void setBillingListeners() {
        billingManager.setBillingUpdatesListener(() -> billingManager.queryPurchases((responseCode, purchases) -> {
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    SkuId skuId = SkuId.getSkuId(purchase.getSku());
                    if (skuId != null) {
                        if (mySessionManager.getUser() == null) {
                            return;
                        }
                        long days = 30;
                        if (skuId.equals(SkuId.MONTHLY)) {
                            days = SkuId.MONTHLY.getDays();
                        } else if (skuId.equals(SkuId.YEARLY)) {
                            days = SkuId.YEARLY.getDays();
                        }
                        // only for auto renewable subscriptions
                        if (purchase.isAutoRenewing()
                                && !mySessionManager.getUser().getIsSupporter()) {
                            compositeSubscription.add(userInteractor
                                    .becomeSupporter(days, purchase.getPurchaseToken(), skuId.getId())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(user1 -> {
                                    }, e -> {
                                        view.showError(e.getMessage());
                                    }));
                        }
                    }
                }
            }
        }));
    }

    /**
     * Days left in the current 30-day cycle: 45 days since purchase gives 45 % 30 = 15, so 15
     * remain. At exactly 30 days, 30 % 30 = 0, which yields 30, not 0.
     */
    long getDaysToRegister(long purchaseTime) {
        return 30L - (getDaysFromPurchase(purchaseTime) % 30L);
    }

    long getDaysFromPurchase(long purchaseTime) {
        // Integer division by 86,400,000 ms truncates partial days, so 47 hours counts as 1.
        long diff = System.currentTimeMillis() - purchaseTime;
        long diffDays = diff / (24 * 60 * 60 * 1000);
        return diffDays;
    }

    @Override
    public void applyPendingTab() {
        // One-shot: the stored tab is cleared even when none was set, so a request is applied at
        // most once.
        Integer tabId = TabManager.getInstance().getTabId();
        if (tabId != null) {
            view.setCurrentTab(tabId);
        }
        TabManager.getInstance().setTab(null);
    }

    @Override
    public void stop() {
        if (compositeSubscription != null) {
            // clear unsubscribes the current requests but leaves the container reusable for a
            // later start.
            compositeSubscription.clear();
        }
    }

    private void registerDevice() {
        RegisterDeviceRequest registerDeviceRequest = new RegisterDeviceRequest();
        registerDeviceRequest.setAccessToken(mySessionManager.getToken());
        // Sends the push subscription's user id with type "android" alongside the session token.
        registerDeviceRequest.setToken(OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId());
        registerDeviceRequest.setType("android");
        // The success value is discarded; only failures reach the view.
        compositeSubscription.add(api
                .registerDevice(registerDeviceRequest)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                }, e -> {
                    view.showError(e.getMessage());

                }));
    }

    /**
     * Single-argument form from BasePresenter; it does nothing, so only the two-argument onCreate
     * sets view.
     */
    @Override
    public void onCreate(HomeContract.View view) {
    }
}
