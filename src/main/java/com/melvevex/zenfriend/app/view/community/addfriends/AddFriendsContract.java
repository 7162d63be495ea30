/*
 * Defines the two sides of the add-friends screen. AddFriendsActivity implements View, which only
 * shows data or opens other screens. The presenter implements Presenter, receiving user actions
 * and paging requests and answering through the View. start is redeclared from BasePresenter, and
 * startLoadNext asks for the following page.
 */
package com.melvevex.zenfriend.app.view.community.addfriends;

import com.melvevex.zenfriend.app.model.pojo.friends.Friendship;
import com.melvevex.zenfriend.app.view.base.BasePresenter;
import com.melvevex.zenfriend.avm.share.ShareAction;

import java.util.List;

public interface AddFriendsContract {
    interface View {
        void setFriends(List<Friendship> friends);

        void setNextFriends(List<Friendship> friends);

        void showAddFriendsFacebookActivity();

        void showAddFriendsContactActivity();

        void showShareEmail(ShareAction.EmailSettings emailSettings);

        void showUpgradeScreen();
    }

    interface Presenter extends BasePresenter<AddFriendsContract.View> {
        @Override
        void start();
        void startLoadNext();

        void removeFriend(Integer id);

        void startShareEmail();

        void navigateToUpgradeScreen();

        void startAddFriendsContactActivity();

        void startAddFriendsFacebookActivity();
    }
}
