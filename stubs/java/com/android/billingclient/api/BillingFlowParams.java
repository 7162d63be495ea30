// Stand-in for com.android.billingclient.api.BillingFlowParams (Play billing 1.x): the sku to buy,
// its type, and the owned subscriptions it replaces (null for none).
package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * Carries just the sku, its type and replaced skus, fewer settings than the library's builder
 * takes.
 */
public class BillingFlowParams {

    private String sku;
    private String skuType;
    private ArrayList<String> oldSkus;

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return sku;
    }

    public String getSkuType() {
        return skuType;
    }

    public ArrayList<String> getOldSkus() {
        return oldSkus;
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        private Builder() {
        }

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public Builder setType(String skuType) {
            params.skuType = skuType;
            return this;
        }

        public Builder setOldSkus(ArrayList<String> oldSkus) {
            params.oldSkus = oldSkus;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
