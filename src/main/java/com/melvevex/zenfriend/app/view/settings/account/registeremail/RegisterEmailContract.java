/*
 * Pairs the screen's View callbacks with the Presenter actions: the presenter receives raw form
 * values and reports back only through View methods.
 */
package com.melvevex.zenfriend.app.view.settings.account.registeremail;

import com.melvevex.zenfriend.app.view.base.BasePresenter;

public interface RegisterEmailContract {
    interface View {
        void hideKeyboard();
        void openHomeScreen();
        void showErrorMessage(String errorMessage);
        void showPrivacyActivity();
        void showTermsActivity();
    }

    interface Presenter extends BasePresenter<View> {
        void startTermsActivity();
        void startPrivacyActivity();
        /**
         * accept is boxed, and the presenter unboxes it, so it must not be null.
         */
        void registerUser(String firstName,
                          String lastName,
                          String email,
                          String password,
                          Boolean accept);
    }
}
