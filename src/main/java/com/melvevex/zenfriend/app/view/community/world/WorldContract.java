/*
 * Defines how the world feed screen and its presenter talk. The presenter, which also handles like
 * and comment actions, is asked to start, to load the next page and to carry out navigation
 * requests. The view receives pages through setSessions and setNextSessions. It is also told which
 * screen to open, which item to show liked or unliked, and what error or progress state to
 * display.
 */
package com.melvevex.zenfriend.app.view.community.world;

import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.community.world.Feed;
import com.melvevex.zenfriend.app.view.base.BaseLikeCommentPresenter;
import com.melvevex.zenfriend.app.view.base.BasePresenter;

import java.util.List;

public interface WorldContract {

    interface Presenter extends BasePresenter<View>, BaseLikeCommentPresenter {

        void startLoadNext();

        void navigateToUpgradeScreen();

        void startAddFriendsActivity();

        void start();

    }

    interface View {

        void setSessions(List<Feed> feeds);

        void setNextSessions(List<Feed> feeds);

        void showAddFriendsActivity();

        void showProfileScreen(User userReference);

        void showLikesScreen(Long sessionId);

        void showCommentsScreen(Long sessionId);

        void showUnlikeSession(int id);

        void showLikeSession(int id);

        void showUpgradeScreen();

        void showNoInternetError();

        void showErrorMessage(String message);

        void toggleProgressBar(Boolean show);

        void showRegisterDialogFragment();
    }

}
