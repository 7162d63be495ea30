// Stand-in for com.android.billingclient.api.ConsumeResponseListener (Play billing 1.x, int
// response codes), as UpgradePresenter writes it: (responseCode, purchaseToken).
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(int responseCode, String purchaseToken);
}
