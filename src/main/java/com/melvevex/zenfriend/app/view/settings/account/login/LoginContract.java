/*
 * Defines what the login presenter accepts: Facebook callback setup on an SDK button, activity
 * results to forward, and email and password sign-in. It also defines what the view offers back, a
 * call to move on after success and a call to show an error message.
 */
package com.melvevex.zenfriend.app.view.settings.account.login;

import android.content.Intent;

import com.facebook.login.widget.LoginButton;
import com.melvevex.zenfriend.app.view.base.BasePresenter;

public interface LoginContract {
    interface Presenter extends BasePresenter<View> {
        void setFacebookCallback(LoginButton loginButton);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void signInUser(String email, String password);

    }
    interface View {
        void finishCurrentActivity();

        void showErrorMessage(String message);
    }
}
