/*
 * Pairs the edit-name screen with its presenter; the view adds a name display to the error and
 * navigation callbacks it inherits from the base update contract.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.editname;

import com.melvevex.zenfriend.app.view.base.BasePresenter;
import com.melvevex.zenfriend.app.view.base.UpdateUserBaseContract;

public interface NameContract {

    interface Presenter extends BasePresenter<View> {
        void updateName(String firstName, String lastName);
        /**
         * start is redeclared here; the implementation uses it to load the stored names into the
         * view.
         */
        @Override
        void start();
    }

    interface View extends UpdateUserBaseContract.View{
        void showUserName(String firstName, String lastName);
    }

}
