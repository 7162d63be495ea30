package com.melvevex.core.billing;

import com.melvevex.zenfriend.models.SkuId;

import java.util.ArrayList;
import java.util.List;

/**
 * Store products offered by the app, grouped by billing type.
 */
public final class BillingConstants {

    private BillingConstants() {
    }

    /**
     * Returns the store ids of the products of one billing type, "subs" or "inapp".
     */
    public static List<String> getSkuList(String billingType) {
        List<String> skus = new ArrayList<>();
        for (SkuId skuId : SkuId.values()) {
            if (skuId.type().equals(billingType)) {
                skus.add(skuId.getId());
            }
        }
        return skus;
    }
}
