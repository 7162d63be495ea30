package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A test's app-store account, set on the stand-in billing client while a test runs: the products
 * it lists with their prices, and the purchases it holds (which make the client answer paid).
 * Only tests use it.
 */
public final class TestBillingStore implements BillingClient.Store {

    private final Map<String, List<SkuDetails>> products = new HashMap<>();
    private final Map<String, List<Purchase>> purchases = new HashMap<>();

    private TestBillingStore() {
    }

    /** Sets a new, empty store on the stand-in client. */
    public static TestBillingStore open() {
        TestBillingStore store = new TestBillingStore();
        BillingClient.testStore = store;
        return store;
    }

    /** Takes the store away: the stand-in client answers unpaid again. */
    public static void close() {
        BillingClient.testStore = null;
    }

    public TestBillingStore price(String skuType, String sku, String price) {
        products.computeIfAbsent(skuType, type -> new ArrayList<>()).add(new SkuDetails(sku, price));
        return this;
    }

    public TestBillingStore paid(String skuType, String sku, String purchaseToken) {
        purchases.computeIfAbsent(skuType, type -> new ArrayList<>()).add(new Purchase(sku, purchaseToken, true));
        return this;
    }

    @Override
    public List<Purchase> purchases(String skuType) {
        return purchases.get(skuType);
    }

    @Override
    public List<SkuDetails> skuDetails(String skuType) {
        return products.get(skuType);
    }
}
