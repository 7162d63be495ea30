/*
 * Pairs a presenter that submits an UpdateRequest with a view that returns to the previous screen
 * or shows an error.
 */
package com.melvevex.zenfriend.app.view.base;

import com.melvevex.zenfriend.app.model.pojo.settings.editprofile.UpdateRequest;

public interface UpdateUserBaseContract {

    interface View {
        void showPreviousActivity();

        void showErrorMessage(String message);
    }

    interface Presenter {
        void updateUser(UpdateRequest updateRequest);
    }
}
