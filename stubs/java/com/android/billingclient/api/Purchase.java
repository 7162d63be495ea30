// Stand-in for com.android.billingclient.api.Purchase (Play billing 1.x): the members the app
// reads. The stand-in client never makes one; only a test's store does.
package com.android.billingclient.api;

import java.util.List;

/**
 * Built from sku, token and renewal flag, unlike the library's Purchase, parsed from purchase JSON
 * and a signature.
 */
public class Purchase {

    private final String sku;
    private final String purchaseToken;
    private final boolean autoRenewing;

    public Purchase(String sku, String purchaseToken, boolean autoRenewing) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.autoRenewing = autoRenewing;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public static class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchasesList;

        PurchasesResult(int responseCode, List<Purchase> purchasesList) {
            this.responseCode = responseCode;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
