/*
 * Pairs the followers screen with its presenter. Presenter adds paging, start and removal to the
 * row actions of BaseProfileFriendsPresenter and receives its view through BasePresenter's
 * onCreate. View takes pages, opens other screens and the removal dialog, and shows errors.
 */
package com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowers;

import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.friends.Friendship;
import com.melvevex.zenfriend.app.view.base.BasePresenter;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.BaseProfileFriendsPresenter;

import java.util.List;

public interface ProfileFollowersContract {
    interface Presenter extends BasePresenter<ProfileFollowersContract.View>, BaseProfileFriendsPresenter {
        
        void startLoadNext();

        void start(long profileUserId);

        /**
         * friendId is an int here, while addFriend takes an Integer.
         */
        void removeFriend(int friendId);
    }

    interface View {
        void setInitialFriendsData(List<Friendship> friendships, long registeredUserId);

        void setNextFollowers(List<Friendship> friendships);

        void startUpgradeScreen();

        void navigateToProfileActivity(User friend);

        void startProfileActivity(User profileUser);

        void startRemoveFriendDialog(User friend, int position);

        void showErrorMessage(String message);
    }
}
