/*
 * Runs the upgrade screen's purchase logic on top of the billing manager and the user server API.
 * onCreate must come first: it stores the view and billing manager and registers a listener that
 * loads subscription and one-time prices and records owned purchases. A purchase press reloads the
 * user's tier from the server, then either refuses, asks to consume an owned forever item, or
 * starts the billing purchase flow. Granted purchases are reported to the server through
 * becomeSupporter, and the returned user and tier refresh the view. The Rx calls live in one
 * CompositeSubscription, so stop() cancels them together.
 */
package com.melvevex.zenfriend.activities.settings.upgrade;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.microsoft.appcenter.analytics.Analytics;
import com.melvevex.core.billing.BillingConstants;
import com.melvevex.core.billing.BillingManager;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.user.UserInteractor;
import com.melvevex.zenfriend.fragments.dialogs.UpgradeDialogFragment;
import com.melvevex.zenfriend.models.SkuId;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UpgradePresenter implements UpgradeContract.Presenter {

    private final static String TAG = "UpgradePresenter";

    /**
     * Token of an owned but not yet consumed FOREVER purchase; while it is non-null, pressing
     * FOREVER asks to consume it instead of buying again.
     */
    @Nullable
    private String foreverProductToken = null;
    /**
     * Ids of owned MONTHLY or YEARLY subscriptions; passed to initiatePurchaseFlow for
     * subscription purchases only.
     */
    private ArrayList<String> subscriptions = new ArrayList<>();
    UpgradeContract.View view;

    private Context context;
    private BillingManager billingManager;
    private UserInteractor userInteractor;
    private MySessionManager mySessionManager;
    private CompositeSubscription compositeSubscription;

    /**
     * The view and billing manager stay null until onCreate runs, so start() and the purchase
     * methods need onCreate first.
     */
    public UpgradePresenter(Context context, UserInteractor userInteractor, MySessionManager mySessionManager) {
        this.context = context;
        this.userInteractor = userInteractor;
        this.mySessionManager = mySessionManager;
        this.compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onCreate(UpgradeContract.View view, BillingManager billingManager) {
        this.view = view;
        this.billingManager = billingManager;
        initBillingListener();
    }

    private void initBillingListener() {
        // The three queries run independently and their callbacks can arrive in any order.
        billingManager.setBillingUpdatesListener(() -> {
            List<String> skuList = BillingConstants.getSkuList("subs");
            billingManager.querySkuDetailsAsync("subs", skuList,
                    (responseCode, skuDetailsList) -> {
                        // Prices are set only for response code 0; any other code leaves the
                        // view's price fields untouched.
                        if (responseCode == 0) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                if (skuDetails.getSku().equalsIgnoreCase(SkuId.YEARLY.getId()))
                                    view.setYearlyPrice(skuDetails.getPrice());
                                if (skuDetails.getSku().equalsIgnoreCase(SkuId.MONTHLY.getId()))
                                    view.setMonthlyPrice(skuDetails.getPrice());
                            }

                        }
                    });

            billingManager.querySkuDetailsAsync("inapp", BillingConstants.getSkuList("inapp"),
                    (responseCode, skuDetailsList) -> {
                        if (responseCode == 0) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                if (skuDetails.getSku().equalsIgnoreCase(SkuId.FOREVER.getId()))
                                    view.setForeverPrice(skuDetails.getPrice());
                            }
                        }
                    });

            billingManager.queryPurchases(
                    (responseCode, purchases) -> {
                        // A null list keeps the previous state; a non-null list rebuilds the
                        // subscription ids, but the forever token is only ever set here, never
                        // cleared.
                        if (purchases != null) {
                            subscriptions.clear();
                            for (Purchase purchase : purchases) {
                                // SKUs that SkuId does not map return null and are skipped.
                                SkuId skuId = SkuId.getSkuId(purchase.getSku());
                                if (skuId != null) {
                                    if (skuId.equals(SkuId.FOREVER)) {
                                        foreverProductToken = purchase.getPurchaseToken();
                                    } else if (skuId.equals(SkuId.MONTHLY) || skuId.equals(SkuId.YEARLY)) {
                                        subscriptions.add(skuId.getId());
                                    }
                                }
                            }
                        }
                    }
            );
        });
    }

    @Override
    public void onResume() {
        // Skips the refresh when onCreate has not run yet or the billing client code is not 0.
        if (billingManager != null
                && billingManager.getBillingClientResponseCode() == 0) {
            billingManager.queryPurchases();
        }
    }

    @Override
    public void start() {
        view.updateView(mySessionManager.getUser(), mySessionManager.getTier());
    }

    /**
     * Reports a granted SKU with its day count and token to the server. Progress hides on
     * unsubscribe, so it goes away on success, error or stop(). A dialog view is dismissed in both
     * outcomes.
     */
    private void becomeSupporter(@NonNull SkuId skuId, String purchaseToken) {
        compositeSubscription.add(userInteractor.becomeSupporter(skuId.getDays(), purchaseToken, skuId.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> view.showProgress())
                .doOnUnsubscribe(() -> view.hideProgress())
                .subscribe(response -> {
                    view.updateView(response.getUser(), response.getTier());
                    if (view instanceof UpgradeDialogFragment)
                        ((UpgradeDialogFragment) view).dismiss();
                }, e -> {
                    view.showToast(e.getMessage());
                    e.printStackTrace();
                    if (view instanceof UpgradeDialogFragment)
                        ((UpgradeDialogFragment) view).dismiss();

                }));
    }

    @Override
    public void onPurchasePressed(@NonNull SkuId skuId) {
        // When the billing service is not connected, the press only shows a toast and nothing is
        // retried.
        if (billingManager.isServiceConnected()) {
            checkOrPurchase(skuId);
        } else {
            view.showToast(context.getString(R.string.upgrade_connecting_play_store));
        }
    }

    private void checkOrPurchase(@NonNull SkuId skuId) {
        // Handles only the purchase whose SKU equals the requested one and returns after the first
        // match. Code 0 with no match does nothing, and any other code just closes a dialog view,
        // even after its state was saved.
        PurchasesUpdatedListener listener = (responseCode, purchases) -> {
            if (responseCode == 0) {
                for (Purchase purchase : purchases) {
                    SkuId purchasedSkuId = SkuId.getSkuId(purchase.getSku());
                    if (purchasedSkuId != null
                            && purchasedSkuId == skuId) {
                        // A forever purchase is not granted yet; the user must confirm consuming
                        // it, which goes on in onConsumeForeverPressed.
                        if (purchasedSkuId.equals(SkuId.FOREVER)) {
                            Log.d(TAG, "Purchased product " + purchase.getSku());
                            this.foreverProductToken = purchase.getPurchaseToken();
                            view.confirmConsumeForever(mySessionManager.getUser());
                        } else if (purchasedSkuId.type().equals("subs")) {
                            // The new subscription replaces all recorded ids and is reported to
                            // the server at once.
                            subscriptions.clear();
                            subscriptions.add(purchasedSkuId.getId());
                            Log.d(TAG, "Subscribed to " + purchase.getSku());
                            becomeSupporter(purchasedSkuId, purchase.getPurchaseToken());
                        }
                        return;
                    }
                }

            } else {
                if (view instanceof UpgradeDialogFragment) ((UpgradeDialogFragment) view).dismissAllowingStateLoss();
            }
        };

        // The tier is read fresh from the server rather than from the session, so the decision
        // uses the latest state.
        compositeSubscription.add(userInteractor.loadUserResponse()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> view.showProgress())
                .doOnUnsubscribe(() -> view.hideProgress())
                .subscribe(response -> {
                    // A missing tier leaves currentTier null, and that null is passed on to
                    // canUpgradeOrDowngrade.
                    String currentTier = null;
                    if (response.getTier() != null) {
                        currentTier = response.getTier().getSubscription();
                    }
                    // A user already on the forever tier is refused for every SKU.
                    if (currentTier != null
                            && currentTier.equalsIgnoreCase(SkuId.FOREVER.getName())) {
                        view.showToast(context.getString(R.string.upgrade_this_is_lower_subscription));
                    } else if (SkuId.canUpgradeOrDowngrade(currentTier, skuId)) {
                        // An owned unconsumed forever item is consumed instead of bought a second
                        // time.
                        if (foreverProductToken != null && skuId == SkuId.FOREVER) {
                            view.confirmConsumeForever(mySessionManager.getUser());
                        } else {
                            // Subscriptions send the owned subscription ids; FOREVER sends null.
                            billingManager.initiatePurchaseFlow(
                                    skuId.getId(),
                                    skuId == SkuId.FOREVER ? null : subscriptions,
                                    skuId.type(),
                                    listener
                            );
                        }
                    } else {
                        view.showToast(context.getString(R.string.upgrade_already_subscribed));
                    }
                }, e -> {
                    // The error message is both logged as an analytics event and shown as a toast.
                    Analytics.trackEvent(e.getMessage());
                    view.showToast(e.getMessage());
                }));
    }

    @Override
    public void onConsumeForeverPressed() {
        // Grants FOREVER only on code 0 with a returned token that matches the stored one,
        // ignoring case. The token is then cleared, so a repeat press cannot grant twice. Code 8
        // clears it without a grant, and other codes keep it so the user can try again.
        ConsumeResponseListener listener = (responseCode, outToken) -> {
            if (responseCode == 0
                    && outToken.equalsIgnoreCase(foreverProductToken)) {
                becomeSupporter(SkuId.FOREVER, outToken);
                foreverProductToken = null;
            } else if (responseCode == 8) {
                foreverProductToken = null;
            }
        };

        billingManager.consumeAsync(foreverProductToken, listener);
    }

    @Override
    public void stop() {
        // clear() unsubscribes pending server calls, which also hides progress, and leaves the
        // composite usable for later calls.
        compositeSubscription.clear();
    }

    @Override
    public void onDestroy() {
        billingManager.destroy();
    }
}
