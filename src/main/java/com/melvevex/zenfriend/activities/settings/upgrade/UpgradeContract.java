/*
 * Pairs the upgrade screen's View, which the presenter drives to show prices, progress, messages,
 * the current plan and a consume confirmation, with a Presenter that receives the screen's
 * lifecycle and purchase events.
 */
package com.melvevex.zenfriend.activities.settings.upgrade;

import android.support.annotation.Nullable;

import com.melvevex.core.billing.BillingManager;
import com.melvevex.zenfriend.app.model.pojo.Tier;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.view.base.BasePresenter;
import com.melvevex.zenfriend.models.SkuId;

public interface UpgradeContract {

    interface View {

        void showProgress();

        void hideProgress();

        void showToast(String text);

        void setMonthlyPrice(String price);

        void setYearlyPrice(String price);

        void setForeverPrice(String price);

        void confirmConsumeForever(@Nullable User user);

        void updateView(User user, @Nullable Tier tier);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Has an empty default body, so implementers need only the two-argument onCreate, which
         * UpgradeActivity calls.
         */
        @Deprecated
        default void onCreate(View view) {
        }

        void onCreate(View view, BillingManager billingHelper);

        void start();

        void onResume();

        void onDestroy();

        void onPurchasePressed(SkuId sku);

        void onConsumeForeverPressed();
    }

}
