/*
 * Pairs the forgot-password presenter, which takes the email to request a reset for, with the two
 * view callbacks it invokes: one for success and one that carries an error message.
 */
package com.melvevex.zenfriend.app.view.settings.account.forgotpassword;

import com.melvevex.zenfriend.app.view.base.BasePresenter;

public interface ForgotPasswordContract {

    interface Presenter extends BasePresenter<View> {
        void sendForgotPasswordRequest(String email);

    }

    interface View {
        void showNewPasswordSend();

        void showInvalidEmailMessage(String message);
    }
}
