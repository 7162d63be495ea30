/*
 * Defines the callbacks the home screen exposes to its presenter and the lifecycle and tab calls
 * the presenter accepts.
 */
package com.melvevex.zenfriend.app.view;

import com.melvevex.core.billing.BillingManager;
import com.melvevex.zenfriend.app.view.base.BasePresenter;

public interface HomeContract {
  interface View {
    void showError(String error);
    void showTabs();
    void setCurrentTab(Integer tabId);
  }

  interface Presenter extends BasePresenter<View> {
    void onCreate(View view, BillingManager billingManager);
    void start();
    void applyPendingTab();
  }

}
