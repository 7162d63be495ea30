/*
 * Row actions a friends list can ask its presenter for: opening the upgrade screen, opening a
 * profile, adding a friend, confirming a removal.
 */
package com.melvevex.zenfriend.app.view.community.profile.profilefriends;

import com.melvevex.zenfriend.app.model.pojo.account.User;

public interface BaseProfileFriendsPresenter {

    void navigateToUpgradeScreen();

    void navigateToProfileActivity(User friend);

    void addFriend(Integer userId);

    void navigateToRemoveFriendDialog(User friend, int position);
}
