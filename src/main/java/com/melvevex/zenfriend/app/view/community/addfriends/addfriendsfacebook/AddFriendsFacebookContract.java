/*
 * Defines the roles of the Facebook friend screen. The presenter starts, receives forwarded
 * activity results, and handles add and remove requests by user id. The view shows the friend
 * count, errors and the friend list, and starts Facebook login.
 */
package com.melvevex.zenfriend.app.view.community.addfriends.addfriendsfacebook;

import android.content.Intent;

import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.view.base.BasePresenter;

import java.util.List;

public interface AddFriendsFacebookContract {

    interface View {

        void showNumberOfFriends(Integer friendCount);

        void showErrorMessage(String errorMessage);

        void loginWithFb();

        void showFacebookFriendsList(List<User> users);
    }

    interface Presenter extends BasePresenter<View> {

        void start();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void addFriend(Integer userId);

        void removeFriend(Integer userId);
    }
}
