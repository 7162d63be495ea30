/*
 * Declares the contacts friend screen's roles: a view that shows a friends list and a presenter
 * that starts.
 */
package com.melvevex.zenfriend.app.view.community.addfriends.addfriendscontact;

import com.melvevex.zenfriend.app.view.base.BasePresenter;

public interface AddFriendsContactContract {

    interface View {

        void showFriendslist();
    }

    interface Presenter extends BasePresenter<View> {

        void start();

    }
}
