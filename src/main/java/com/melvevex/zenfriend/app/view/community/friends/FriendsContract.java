/*
 * Defines the two sides of the friends feed: the presenter receives lifecycle, paging and
 * navigation calls and inherits like and comment handling from BaseLikeCommentPresenter, while the
 * view, implemented by FriendsFragment, renders feed pages, toggles the register/login block and
 * opens other screens.
 */
package com.melvevex.zenfriend.app.view.community.friends;

import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.community.world.Feed;
import com.melvevex.zenfriend.app.view.base.BaseLikeCommentPresenter;
import com.melvevex.zenfriend.app.view.base.BasePresenter;

import java.util.List;

public interface FriendsContract {

    interface Presenter extends BasePresenter<View>, BaseLikeCommentPresenter {
        void start();
        void startLoadNext();
        void navigateToUpgradeScreen();
        void startRegisterLoginActivity();
        void navigateToAddFriendsScreen();
    }

    interface View {
        void setSessions(List<Feed> feeds);
        void showUpgradeScreen();
        void setNextSessions(List<Feed> feeds);
        void showProfileScreen(User user);
        void showLikesScreen(Long sessionId);
        void showCommentsScreen(Long sessionId);
        void showLikeSession(int adapterPosition);
        void showUnlikeSession(int adapterPosition);
        void showErrorMessage(String message);
        void showAddFriendsScreen();
        void showAddFriendsActivity();
        /**
         * FriendsFragment puts this key/value pair into the launching intent as an extra.
         */
        void showRegisterLoginActivity(String key, String value);
        void hideRegisterLoginBlock();
        void showRegisterLoginBlock();
    }
}
