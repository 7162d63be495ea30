/*
 * Declares the actions a feed item offers: opening a user's profile, a feed's comments or likes,
 * toggling a like at a list position, and checking full access.
 */
package com.melvevex.zenfriend.app.view.base;

import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.community.world.Feed;

public interface BaseLikeCommentPresenter {

    void navigateToProfileActivity(User user);

    void navigateToCommentsScreen(Feed feed);

    void navigateToLikesActivity(Feed feed);

    void changeCurrentStateLikes(Feed feed, int position);

    boolean isFullAccess();
}
