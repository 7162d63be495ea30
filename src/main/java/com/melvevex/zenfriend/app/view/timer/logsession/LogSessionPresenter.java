/*
 * Drives the screen for logging a session by hand. start builds a new Session from the current
 * preset's duration, the stored comments setting and the current time, then pushes the formatted
 * duration, date and note to the view. Results from the duration, date-and-time and note screens
 * are written into that session, and formatData shows them again. Saving first checks
 * connectivity; makeApiCall then rescales the duration and shifts the performed-at time before
 * sending through the SessionInteractor, and restores both fields if the save fails. onCreate must
 * run before start, because start already calls the view.
 */
package com.melvevex.zenfriend.app.view.timer.logsession;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.util.Log;

import com.melvevex.core.core.settings.SettingsManager;
import com.melvevex.core.managers.PresetManager;
import com.melvevex.core.utils.TimeFormatUtils;
import com.melvevex.core.utils.TimeSpannableUtils;
import com.melvevex.zenfriend.Application;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.model.data.interactors.session.SessionInteractor;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.app.view.base.BaseSharePresenter;
import com.melvevex.zenfriend.app.view.mystats.editsession.NoteActivity;
import com.melvevex.zenfriend.app.view.timer.datetime.DateAndTimeActivity;
import com.melvevex.zenfriend.app.view.timer.duration.DurationActivity;
import com.melvevex.zenfriend.avm.base.BaseContext;
import com.melvevex.zenfriend.avm.utils.DateUtils;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import rx.Subscription;

public class LogSessionPresenter extends BaseSharePresenter implements LogSessionContract.Presenter {

    /**
     * Holds the global comments-enabled preference. It is read when the session is built and when
     * views are configured, so setAreCommentsEnabled writes it and the session field together.
     */
    private final SettingsManager settingsManager = SettingsManager.getInstance();
    private LogSessionContract.View view;

    private Activity activity;

    /**
     * Pending save, kept so stop can cancel it and its callbacks never reach a view that is gone.
     */
    private Subscription subscription;

    private SessionInteractor interactor;

    public LogSessionPresenter(SessionInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCreate(LogSessionContract.View view) {
        this.view = view;
    }

    @Override
    public void start(Activity activity) {
        // The activity is stored before super.start. initSession must come before formatData,
        // which reads the session's duration, date and note.
        this.activity = activity;
        super.start(activity);
        initSession();
        formatData();
    }

    @Override
    public void setAreCommentsEnabled(Boolean enabled) {
        // Updates the stored preference as well as the session, because formatData shows the
        // preference rather than the session field.
        settingsManager.setAreCommentsEnabled(enabled);
        session.setAreCommentsEnabled(enabled);
    }

    @Override
    public void setShareNote(Boolean isPublic) {
        session.setIsNotePublic(isPublic);
    }

    @Override
    public void setSessionPerformedAt(Intent data) {
        // A missing extra defaults to 0, which gives the epoch as the date. The value is kept as a
        // string in db_date_format, the pattern that formatData and makeApiCall parse.
        long longDate = data.getLongExtra(DateAndTimeActivity.KEY_DATE_AND_TIME, 0);
        String performedAt = DateUtils.dateToString(new Date(longDate), BaseContext.getString(R.string.db_date_format));
        session.setPerformedAt(performedAt);
    }

    @Override
    public void setSessionDuration(Intent data) {
        // A missing extra sets the duration to 0.
        long duration = data.getLongExtra(DurationActivity.KEY_DURATION, 0);
        session.setDuration(duration);
    }

    @Override
    public void setSessionNote(Intent data) {
        String note = data.getStringExtra(NoteActivity.KEY_NOTE);
        session.setNote(note);
    }

    @Override
    public void stop() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void startDurationActivity() {
        view.showDurationActivity(session);
    }

    @Override
    public void startDateAndTimeActivity() {
        view.showDateAndTimeActivity(session);
    }

    @Override
    public void startNoteActivity() {
        view.showNoteActivity(session);
    }

    @Override
    public void saveSession() {
        // When offline, nothing is sent and only an error is shown. When online, the inherited
        // saveAndShareSession takes over.
        if (Application.getInstance().isOnline()) {
            saveAndShareSession();
        }
        else {
            view.showNoInternetError();
        }
    }

    @Override
    protected void makeApiCall() {
        // The unshifted date is kept so the error branch can put it back.
        String performedAt = session.getPerformedAt();
        // Integer division by 1000 drops the remainder: 90500 becomes 90, and a failed save
        // restores 90000, not 90500.
        session.setDuration(session.getDuration() / 1000);

        // Moves performed-at forward by the truncated duration times 1000 (90 gives 90000). The
        // same db_date_format is used to parse and to write.
        session.setPerformedAt(
            DateUtils.getDatePlusDuration(
                session.getPerformedAt(),
                session.getDuration() * 1000,
                BaseContext.getString(R.string.db_date_format)
            )
        );

        Log.i("DEBUGZ", "LogSessionPresenter makeApiCall SAVING " + session.getDuration());

        subscription = interactor.saveSession(session).subscribe(session -> {
            view.showHomeActivity();
            Log.i("DEBUGZ", "LogSessionPresenter makeApiCall SESSION ID = " + session.getId());
        }, e -> {
            e.printStackTrace();
            // Undoes both changes, so another save attempt starts from the values the user saw.
            session.setDuration(session.getDuration() * 1000);
            session.setPerformedAt(performedAt);
            view.showErrorMessage(e.getMessage());
        });
    }

    private void initSession() {
        session = new Session();

        // Starts from the duration of the currently selected preset.
        session.setDuration(PresetManager.getInstance().getCurrent().getDuration());

        session.setNote("");
        // New sessions default to a public note and no social sharing.
        session.setIsNotePublic(true);
        session.setIsSharedFacebook(false);
        session.setIsSharedTwitter(false);

        session.setAreCommentsEnabled(settingsManager.getAreCommentsEnabled());

        setPerformedAt();
    }

    private void setPerformedAt() {
        // Current time in db_date_format, the pattern every later parse of performedAt assumes.
        session.setPerformedAt(DateUtils.getCurrentTime(BaseContext.getString(R.string.db_date_format)));
    }

    @Override
    public void formatData() {
        // The duration is turned into a text string, then into a styled Spannable for the view.
        Spannable spannable = TimeSpannableUtils.formatToSpannable(
            TimeFormatUtils.convertFromLong(session.getDuration())
        );

        // Parses the stored db-format string back to a long, then reformats it with
        // log_session_format in the device locale and time zone for display.
        long longDate = DateUtils.getLongDateFromString(
            session.getPerformedAt(),
            BaseContext.getString(R.string.db_date_format)
        );

        String date = DateUtils.dateToString(
            DateUtils.convertFromLong(longDate),
            BaseContext.getString(R.string.log_session_format), Locale.getDefault(), TimeZone.getDefault()
        );

        String note = session.getNote();
        view.configureViews(spannable, date, note, session.getIsNotePublic(), settingsManager.getAreCommentsEnabled());
    }
}
