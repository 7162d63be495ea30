/*
 * Pairs the registration screen's view and presenter interfaces. The presenter receives user
 * actions and lifecycle calls from the activity, and it answers only through View methods, which
 * navigate or display results.
 */
package com.melvevex.zenfriend.app.view.settings.account.registration;

import android.content.Intent;

import com.facebook.login.widget.LoginButton;
import com.melvevex.zenfriend.app.view.base.BasePresenter;

public interface RegistrationContract {

    interface View{

        void showRegisterEmailActivity();

        void showLoginActivity();

        void openHomeScreen();

        void showErrorMessage(String errorMessage);

        void showLastDaySessions(Long sessions);
    }

    interface Presenter extends BasePresenter<RegistrationContract.View> {

        void start();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * Has to be called before any onActivityResult, because it creates the callback manager
         * that onActivityResult forwards to.
         */
        void setFacebookCallback(LoginButton loginButton);

        void startRegisterEmailActivity();

        void startLoginActivity();
    }

}
