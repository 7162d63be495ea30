/*
 * Pairs the save-session screen with its presenter. The Presenter receives user actions and screen
 * results and keeps the session. The View only renders values and opens the screens or dialogs it
 * is told to. Presenter extends BasePresenter typed to this View.
 */
package com.melvevex.zenfriend.app.view.timer.savesession;

import android.app.Activity;
import android.content.Intent;

import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.app.view.base.BasePresenter;

public interface SaveSessionContract {

    interface Presenter extends BasePresenter<View> {

        void setSessionNote(Intent data);

        void setShareNote(Boolean isPublic);

        void setAreCommentsEnabled(Boolean enabled);

        void formatData();

        void start(Intent intent, Activity activity);

        void navigateToRemoveDialog();

        void startNoteActivity();

        void saveSession();

        void startHomeActivity();
    }

    interface View {

        /**
         * The activity treats a null duration, note or comments flag as no change.
         */
        void configureViews(String duration, String note, Boolean isNotePublic, Boolean commentsEnabled);

        void showNoteActivity(Session session);

        void showHomeActivity();

        void showRemoveDialog();

        void showErrorMessage(String message);

        void showNoInternetError();

        void showRegister();
    }
}
