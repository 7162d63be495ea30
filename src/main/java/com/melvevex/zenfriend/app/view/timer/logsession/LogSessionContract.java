/*
 * Defines the two sides of the session-logging screen. The view passes taps, switch changes and
 * editor results to Presenter. The presenter replies through View: it opens an editor for a
 * Session, renders formatted values via configureViews, shows errors, or goes home.
 * LogSessionActivity implements View and holds a Presenter.
 */
package com.melvevex.zenfriend.app.view.timer.logsession;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;

import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.app.view.base.BasePresenter;

public interface LogSessionContract {
    interface Presenter extends BasePresenter<View> {
        void saveSession();

        void start(Activity activity);

        void startDurationActivity();

        void startDateAndTimeActivity();

        void startNoteActivity();

        void setShareNote(Boolean shareNote);

        /**
         * These three setters receive the editor's whole result intent, not an extracted value, so
         * reading extras such as DurationActivity.KEY_DURATION is up to the implementation.
         */
        void setSessionDuration(Intent intent);

        void setSessionPerformedAt(Intent intent);

        void setSessionNote(Intent intent);

        void formatData();

        void setAreCommentsEnabled(Boolean areCommentsEnabled);
    }

    interface View {
        void showNoInternetError();

        void showDurationActivity(Session session);

        void showDateAndTimeActivity(Session session);

        void showNoteActivity(Session session);

        void showHomeActivity();

        /**
         * In LogSessionActivity, a null durationText, note or areCommentsEnabled keeps the current
         * display, while dateAndTime and shareNote are always applied.
         */
        void configureViews(Spannable durationText, String dateAndTime, String note,
                            Boolean shareNote, Boolean areCommentsEnabled);

        void showErrorMessage(String errorMessage);
    }
}
