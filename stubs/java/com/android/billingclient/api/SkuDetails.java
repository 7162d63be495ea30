// Stand-in for com.android.billingclient.api.SkuDetails (Play billing 1.x): the members
// UpgradePresenter reads. The stand-in client lists none; only a test's store makes them.
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
