/*
 * Pairs the following-list screen with its presenter. The View side receives page data, navigation
 * requests and error text. Beyond the base attach and the shared friend actions, the Presenter
 * side takes the profile id to start loading, a request for the next page, and a user id to
 * remove.
 */
package com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowing;

import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.friends.Friendship;
import com.melvevex.zenfriend.app.view.base.BasePresenter;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.BaseProfileFriendsPresenter;

import java.util.List;

public interface ProfileFollowingContract {

    interface View {
        void navigateToProfileActivity(User user);
        void setInitialFriendsData(List<Friendship> friendships,long registeredUserId);
        void setNextFollowing(List<Friendship> friends);
        void startUpgradeScreen();
        void startProfileActivity(User user);
        void startRemoveFriendDialog(User user,int position);
        void showErrorMessage(String message);
    }

    interface Presenter extends BasePresenter<View>, BaseProfileFriendsPresenter {
        void start(long profileUserId);
        void startLoadNext();
        void removeFriend(int userId);
    }

}
