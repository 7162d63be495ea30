/*
 * Holds the session under edit in the inherited session field and changes it in place: the switch
 * sets whether the note is public, and a note returned from NoteActivity replaces the old note.
 * Nothing is sent until Save, which goes to the inherited saveAndShareSession, while makeApiCall
 * sends the edited session through the interactor. Update and delete both close the screen on
 * success and show the error text on failure. Their subscriptions share one composite, which
 * stop() clears.
 */
package com.melvevex.zenfriend.app.view.mystats.editsession;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.melvevex.core.utils.TimeFormatUtils;
import com.melvevex.zenfriend.app.model.data.interactors.session.SessionInteractor;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.app.view.base.BaseSharePresenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class EditSessionPresenter extends BaseSharePresenter implements EditSessionContract.Presenter {
    private EditSessionContract.View view;
    private SessionInteractor interactor;
    private CompositeSubscription compositeSubscription;


    public EditSessionPresenter(SessionInteractor sessionInteractor) {
        this.compositeSubscription = new CompositeSubscription();
        this.interactor = sessionInteractor;
    }

    @Override
    public void onCreate(EditSessionContract.View view) {
        this.view = view;
    }

    @Override
    public void setShareNote(Boolean isChecked) {
        // Changes only the local session; the server sees the change on the next Save.
        session.setIsNotePublic(isChecked);
        Log.i("DEBUGZ", "EditSessionPresenter setShareNote is note public " + session.getIsNotePublic());
    }

    @Override
    protected void makeApiCall() {
        // No schedulers are set here, so the work and its callbacks run on whatever threads the
        // interactor's observable uses.
        Subscription subscription = interactor.updateSession(session)
                .subscribe(session -> view.showPreviousActivity(), e -> view.showErrorMessage(e.getMessage()));
        compositeSubscription.add(subscription);
    }

    @Override
    public void start(Session session, Activity activity) {
        super.start(activity);
        this.session = session;
        // A missing note is shown as empty text rather than null.
        String note = "";
        if (session.getNote() != null) {
            note = session.getNote();
        }
        Log.i("DEBUGZ", "EditSessionPresenter start is note public= " + session.getIsNotePublic());
        // getDuration() is multiplied by SECOND_MILLIS before convertFromLong formats it.
        view.configureViews(TimeFormatUtils.convertFromLong(session.getDuration() * TimeFormatUtils.SECOND_MILLIS) , note, session.getIsNotePublic());
    }

    @Override
    public void stop() {
        // clear() unsubscribes but leaves the composite usable, so a Save after the screen comes
        // back still runs.
        if (compositeSubscription.hasSubscriptions()) {
            compositeSubscription.clear();
        }
    }

    @Override
    public void deleteSession() {
        Subscription subscription = interactor.deleteSession(session)
                .subscribe(session -> view.showPreviousActivity(), e -> view.showErrorMessage(e.getMessage()));
        compositeSubscription.add(subscription);
    }

    @Override
    public void updateSession() {
        saveAndShareSession();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No Intent means no note came back, so the note stays as it was. Request and result codes
        // are not checked.
        if (data == null) return;
        session.setNote(data.getStringExtra(NoteActivity.KEY_NOTE));
        view.showNote(session.getNote());
    }

    @Override
    public void startNoteActivity() {
        view.showNoteActivity(session);
    }
}
