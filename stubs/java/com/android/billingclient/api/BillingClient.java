// Stand-in for com.android.billingclient.api.BillingClient (Play billing 1.x, int response codes),
// which no registry here serves. A billing service is not rebuilt: this one connects, answers
// unpaid (no sku details, no purchases), and every purchase flow ends without buying. Callbacks
// come later on the main thread, as from the real service. A test's store may list products
// with their prices and hold purchases.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {

    public @interface BillingResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /**
     * The purchases a store holds for the user, by sku type.
     */
    interface Store {
        List<Purchase> purchases(String skuType);

        /**
         * The store's products of one type, with their prices; none unless a test lists them.
         */
        default List<SkuDetails> skuDetails(String skuType) {
            return null;
        }
    }

    /**
     * Set only by tests, from code among the tests in this package; nothing else sets it. Null,
     * the default, means unpaid. When set, its purchases are the owned ones, and a purchase flow
     * for a sku it holds ends with that purchase.
     */
    static Store testStore;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener listener) {
        handler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(BillingResponse.OK);
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final int code = ready ? BillingResponse.OK : BillingResponse.SERVICE_DISCONNECTED;
        final List<SkuDetails> details = new ArrayList<>();
        Store store = testStore;
        List<SkuDetails> listed = store == null ? null : store.skuDetails(params.getSkuType());
        for (SkuDetails skuDetails : listed == null ? Collections.<SkuDetails>emptyList() : listed) {
            if (params.getSkusList().contains(skuDetails.getSku())) {
                details.add(skuDetails);
            }
        }
        handler.post(() -> listener.onSkuDetailsResponse(code, code == BillingResponse.OK ? details : null));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        }
        return new Purchase.PurchasesResult(BillingResponse.OK, owned(skuType));
    }

    /**
     * Shows no purchase screen. The flow ends as if the user left it, unless a test's store holds
     * the sku, in which case it ends with that purchase.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        final List<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : owned(params.getSkuType())) {
            if (purchase.getSku().equals(params.getSku())) {
                bought.add(purchase);
            }
        }
        handler.post(() -> {
            if (purchasesUpdatedListener == null) {
                return;
            }
            if (bought.isEmpty()) {
                purchasesUpdatedListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(BillingResponse.OK, bought);
            }
        });
        return BillingResponse.OK;
    }

    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener listener) {
        int code = ready ? BillingResponse.ITEM_NOT_OWNED : BillingResponse.SERVICE_DISCONNECTED;
        if (ready) {
            for (Purchase purchase : owned(SkuType.INAPP)) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) {
                    code = BillingResponse.OK;
                }
            }
        }
        final int result = code;
        handler.post(() -> listener.onConsumeResponse(result, purchaseToken));
    }

    private static List<Purchase> owned(String skuType) {
        Store store = testStore;
        List<Purchase> purchases = store == null ? null : store.purchases(skuType);
        return purchases == null ? Collections.<Purchase>emptyList() : purchases;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
