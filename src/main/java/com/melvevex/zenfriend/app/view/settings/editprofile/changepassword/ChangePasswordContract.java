/*
 * Pairs the password screen's view and presenter. The view adds nothing to the shared update-user
 * callbacks. The presenter adds updatePassword, taking the old password, the new one and its
 * confirmation, to what BasePresenter declares.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.changepassword;

import com.melvevex.zenfriend.app.view.base.BasePresenter;
import com.melvevex.zenfriend.app.view.base.UpdateUserBaseContract;

public interface ChangePasswordContract {
    interface View extends UpdateUserBaseContract.View {
    }

    interface Presenter extends BasePresenter<View> {
        void updatePassword(String oldPassword, String newPassword, String confirmPassword);
    }
}
