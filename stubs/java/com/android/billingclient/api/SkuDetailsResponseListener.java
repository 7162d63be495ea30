// Stand-in for com.android.billingclient.api.SkuDetailsResponseListener (Play billing 1.x, int
// response codes), as UpgradePresenter's callbacks take it: (responseCode, skuDetailsList).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
