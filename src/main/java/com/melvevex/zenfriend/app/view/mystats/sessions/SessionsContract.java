/*
 * Defines how the sessions screen and its presenter work together. The view renders lists, errors,
 * dialogs and navigation that the presenter requests, and the presenter receives the user's
 * actions.
 */
package com.melvevex.zenfriend.app.view.mystats.sessions;

import android.view.View;

import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.app.view.base.BasePresenter;

import java.util.List;

public interface SessionsContract {

    interface SessionsView {
         void showSessionsList(List<Session> sessions);

         void showErrorMessage(String errorMessage);

        /**
         * The listener passed here runs when the delete dialog's yes button is pressed.
         */
        void configureDialog(View.OnClickListener listener);

        void showEditSessionActivity(Session session);

        void showDeleteDialog();

        void dismissDeleteDialog();

        void showUpgradeDialog();

        void showLogSessionActivity();

        void showTimerFragment();
    }

    interface Presenter extends BasePresenter<SessionsView> {
        @Override
        void start();

        void navigateToLogSessionScreen();

        void navigateToTimerScreen();

        /**
         * The adapter calls this from a row's delete icon, and navigateToEditSessionScreen from a
         * tap on the row body.
         */
        void deleteSession(Session session);

        void navigateToEditSessionScreen(Session session);
    }
}
