package com.melvevex.core.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the store's billing client for one screen: connects on construction, reports the
 * finished setup, loads prices and owned purchases, starts purchase flows and consumes products.
 * Every request waits for a connection, reconnecting when the service was lost.
 */
public class BillingManager implements PurchasesUpdatedListener {

    private static final String TAG = "BillingManager";

    /**
     * Told once, when the first connection to the billing service is set up.
     */
    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();
    }

    private final Activity activity;
    private BillingClient billingClient;
    private boolean serviceConnected;
    private boolean setupFinished;
    private int billingClientResponseCode = BillingResponse.SERVICE_DISCONNECTED;

    private BillingUpdatesListener billingUpdatesListener;
    private PurchasesUpdatedListener purchasesListener;
    private PurchasesUpdatedListener purchaseFlowListener;

    public BillingManager(Activity activity) {
        this.activity = activity;
        billingClient = BillingClient.newBuilder(activity).setListener(this).build();
        startServiceConnection(() -> {
            setupFinished = true;
            if (billingUpdatesListener != null) {
                billingUpdatesListener.onBillingClientSetupFinished();
            }
        });
    }

    /**
     * Sets the listener for the finished setup. When the setup has already finished, it is told at
     * once.
     */
    public void setBillingUpdatesListener(BillingUpdatesListener billingUpdatesListener) {
        this.billingUpdatesListener = billingUpdatesListener;
        if (setupFinished && billingUpdatesListener != null) {
            billingUpdatesListener.onBillingClientSetupFinished();
        }
    }

    /**
     * Keeps the listener for owned purchases and loads them.
     */
    public void queryPurchases(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
        queryPurchases();
    }

    /**
     * Loads the owned in-app products and subscriptions and hands them to the listener given to
     * queryPurchases(listener). On a failed query the list is null.
     */
    public void queryPurchases() {
        executeServiceRequest(() -> {
            Purchase.PurchasesResult inAppResult = billingClient.queryPurchases(SkuType.INAPP);
            int responseCode = inAppResult.getResponseCode();
            List<Purchase> purchases = null;
            if (responseCode == BillingResponse.OK) {
                purchases = new ArrayList<>();
                if (inAppResult.getPurchasesList() != null) {
                    purchases.addAll(inAppResult.getPurchasesList());
                }
                Purchase.PurchasesResult subscriptionResult = billingClient.queryPurchases(SkuType.SUBS);
                if (subscriptionResult.getResponseCode() == BillingResponse.OK) {
                    if (subscriptionResult.getPurchasesList() != null) {
                        purchases.addAll(subscriptionResult.getPurchasesList());
                    }
                } else {
                    Log.w(TAG, "Querying subscriptions failed with code " + subscriptionResult.getResponseCode());
                }
            } else {
                Log.w(TAG, "Querying purchases failed with code " + responseCode);
            }
            if (purchasesListener != null) {
                purchasesListener.onPurchasesUpdated(responseCode, purchases);
            }
        });
    }

    /**
     * Loads the store details, such as prices, of the given products of one billing type.
     */
    public void querySkuDetailsAsync(String billingType, List<String> skuList, SkuDetailsResponseListener listener) {
        executeServiceRequest(() -> {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList)
                    .setType(billingType)
                    .build();
            billingClient.querySkuDetailsAsync(params, listener);
        });
    }

    /**
     * Starts the store's purchase flow for one product. oldSkus, when given, are the subscriptions
     * the new one replaces. The result of the flow goes to the given listener.
     */
    public void initiatePurchaseFlow(String skuId, ArrayList<String> oldSkus, String billingType,
                                     PurchasesUpdatedListener listener) {
        purchaseFlowListener = listener;
        executeServiceRequest(() -> {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSku(skuId)
                    .setType(billingType)
                    .setOldSkus(oldSkus == null || oldSkus.isEmpty() ? null : oldSkus)
                    .build();
            int responseCode = billingClient.launchBillingFlow(activity, params);
            Log.d(TAG, "Purchase flow for " + skuId + " started with code " + responseCode);
        });
    }

    /**
     * Consumes an owned product; the result goes to the listener.
     */
    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        executeServiceRequest(() -> billingClient.consumeAsync(purchaseToken, listener));
    }

    /**
     * The response code of the last connection setup; 0 once connected.
     */
    public int getBillingClientResponseCode() {
        return billingClientResponseCode;
    }

    public boolean isServiceConnected() {
        return serviceConnected;
    }

    /**
     * Closes the connection to the billing service.
     */
    public void destroy() {
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
        serviceConnected = false;
    }

    /**
     * Called by the billing client when a purchase flow ends; hands the result to the listener of
     * that flow.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        Log.d(TAG, "Purchases updated with code " + responseCode);
        if (purchaseFlowListener != null) {
            purchaseFlowListener.onPurchasesUpdated(responseCode, purchases);
        }
    }

    private void startServiceConnection(Runnable onConnected) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                Log.d(TAG, "Billing setup finished with code " + responseCode);
                billingClientResponseCode = responseCode;
                if (responseCode == BillingResponse.OK) {
                    serviceConnected = true;
                    if (onConnected != null) {
                        onConnected.run();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                serviceConnected = false;
                billingClientResponseCode = BillingResponse.SERVICE_DISCONNECTED;
            }
        });
    }

    /**
     * Runs the request at once when connected, else after a new connection is set up.
     */
    private void executeServiceRequest(Runnable request) {
        if (serviceConnected) {
            request.run();
        } else {
            startServiceConnection(request);
        }
    }
}
