/*
 * Defines both sides of the profile screen. View is what the presenter drives to show the profile,
 * session pages, friend controls, errors and navigation. Presenter is what the screen and the
 * adapter call for loading, paging, likes, friend changes and navigation.
 */
package com.melvevex.zenfriend.app.view.community.profile;

import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.community.profile.ProfileResponse;
import com.melvevex.zenfriend.app.model.pojo.mysessions.SessionsResponse;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.app.view.base.BasePresenter;

import java.util.List;

public interface ProfileContract {
    /**
     * Callbacks the presenter makes. setInitialSessionsData receives the first page with its
     * total, and setNextSessions receives later pages.
     */
    interface View {
        void setProfileData(ProfileResponse profileResponse);

        void setInitialSessionsData(SessionsResponse sessionsResponse);

        void setNextSessions(List<Session> data);

        void startUpgradeScreen();

        void showErrorMessage(String message);

        void addFriendProfile();

        void showAddFriendImage();

        void showRemoveFriendImage();

        void startRemoveFriendDialog(User user);

        void hideFriendImage();

        void startLikesScreen(long sessionId);

        void startCommentsScreen(long sessionId);

        void startFollowingScreen(long userId);

        void startFollowersScreen(long userId);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Takes the id of the profile's user, then begins loading the profile and its sessions.
         */
        void start(int userId);

        void startLoadNext();

        void navigateToUpgradeScreen();

        void removeFriend(int userId);

        void performLike(long sessionId);

        void performUnlike(long sessionId);

        void navigateToLikesActivity(Session session);

        void navigateToFollowersScreen();

        void navigateToFollowingScreen();

        void navigateToCommentsScreen(long sessionId);

        /**
         * Chooses between starting a friend removal and adding a friend, based on the user's
         * friend flag.
         */
        void addOrRemoveFriend(User user);
    }
}
