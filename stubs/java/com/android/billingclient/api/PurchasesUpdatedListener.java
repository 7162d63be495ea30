// Stand-in for com.android.billingclient.api.PurchasesUpdatedListener (Play billing 1.x, int
// response codes), as UpgradePresenter writes it: (responseCode, purchases).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
