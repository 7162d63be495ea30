/*
 * Defines the two sides of the comments screen. The View methods are what the presenter calls to
 * show lists, messages and other screens. The Presenter methods are what the activity calls on
 * resume, scroll, send and taps.
 */
package com.melvevex.zenfriend.app.view.community.comments;

import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.community.comments.Comment;
import com.melvevex.zenfriend.app.view.base.BasePresenter;

import java.util.List;

public interface CommentsContract {

    interface View {

        void setComments(List<Comment> comments);

        void setNextComments(List<Comment> comments);

        void showLikesScreen(Long commentId);

        void showProfileActivity(User user);

        void showErrorMessage(String message);

        void hideKeyboard();

        void clearInput();
    }

    interface Presenter extends BasePresenter<CommentsContract.View> {

        /**
         * Called with the session id whose comments are to be loaded; the activity calls it on
         * each resume.
         */
        void start(Long sessionId);

        void startLoadNext();

        void sendComment(String note);

        void performLike(Comment comment);

        void performUnlike(Comment comment);

        void navigateToProfileActivity(User user);

        void navigateToLikesActivity(Comment comment);
    }
}
