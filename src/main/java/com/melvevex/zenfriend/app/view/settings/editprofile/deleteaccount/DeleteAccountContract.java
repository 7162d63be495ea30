/*
 * Pairs the delete-account screen with its presenter: the view exposes feedback, the confirmation
 * dialog and navigation, and the presenter takes the typed password.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.deleteaccount;

import com.melvevex.zenfriend.app.view.base.BasePresenter;

public interface DeleteAccountContract {

    interface View{
        void showErrorMessage(String error);
        void showDialog();
        void dismissDialog();
        void showRegistrationActivity();
    }
    interface Presenter extends BasePresenter<View>{
        /**
         * Expected to check the password and either report an error or ask the view to show the
         * confirmation dialog.
         */
        void validateInput(String pass);
        void deleteAccount(String password);
    }
}
