/*
 * Pairs the edit-session presenter and view. The activity implements View and forwards user
 * actions to Presenter, which fills the views through configureViews, updates the note text with
 * showNote and closes the screen with showPreviousActivity.
 */
package com.melvevex.zenfriend.app.view.mystats.editsession;

import android.app.Activity;
import android.content.Intent;

import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.app.view.base.BasePresenter;

public interface EditSessionContract {

    interface Presenter extends BasePresenter<View> {
        void deleteSession();
        void updateSession();
        void onActivityResult(int requestCode, int resultCode, Intent data);
        void startNoteActivity();
        void setShareNote(Boolean isChecked);
        void start(Session session, Activity activity);
    }

    interface View  {
        void configureViews(String duration, String note, Boolean isNotePublic);
        void showNoteActivity(Session session);
        void showPreviousActivity();
        void showErrorMessage(String errorMessage);
        void showNote(String s);
    }
}
