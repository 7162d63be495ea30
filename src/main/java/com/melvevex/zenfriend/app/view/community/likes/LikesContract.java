/*
 * Pairs the likes screen with its presenter. The presenter starts from a session id and a comment
 * id and pages on startLoadNext, feeding setLikes and then setNextLikes. Friend changes and
 * profile taps flow from view to presenter, and navigation and errors flow back.
 */
package com.melvevex.zenfriend.app.view.community.likes;

import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.community.likes.Like;
import com.melvevex.zenfriend.app.view.base.BasePresenter;

import java.util.List;

public interface LikesContract {

    interface View {
        void setLikes(List<Like> likeList);

        void setNextLikes(List<Like> likeList);

        void showUpgradeScreen();

        void navigateToProfileActivity(User user);

        void showProfileActivity(User user);

        void showRemoveFriendDialog(User user, int userPosition);

        void addFriend(Integer userId);

        void showErrorMessage(String message);
    }

    interface Presenter extends BasePresenter<View> {
        void start(Long sessionId, Long commentId);

        void startLoadNext();

        void navigateToUpgradeScreen();

        void navigateToProfileActivity(User user);

        void removeFriend(int userId);

        void addFriend(Integer userId);
    }

}
