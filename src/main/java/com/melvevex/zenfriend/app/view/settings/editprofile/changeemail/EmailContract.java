/*
 * Pairs the email screen's view and presenter. The view adds showing the current email to the
 * shared update-user callbacks. The presenter adds start and updateEmail to what BasePresenter
 * declares.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.changeemail;

import com.melvevex.zenfriend.app.view.base.BasePresenter;
import com.melvevex.zenfriend.app.view.base.UpdateUserBaseContract;

public interface EmailContract {
    interface View extends UpdateUserBaseContract.View {
        void showUserEmail(String userEmail);
    }

    interface Presenter extends BasePresenter<View> {
        void start();
        void updateEmail(String email);
    }
}
