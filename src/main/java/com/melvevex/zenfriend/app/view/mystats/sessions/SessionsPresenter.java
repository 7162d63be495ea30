/*
 * Drives the session list screen. start wires the delete dialog's confirm button and loads the
 * sessions from the interactor, and every Rx subscription goes into one CompositeSubscription that
 * stop clears. Deleting takes two steps: deleteSession remembers the chosen session and opens the
 * dialog, then the confirm click deletes that session and reloads the list on success.
 */
package com.melvevex.zenfriend.app.view.mystats.sessions;

import android.view.View;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.session.SessionInteractor;
import com.melvevex.zenfriend.app.model.pojo.session.Session;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class SessionsPresenter implements SessionsContract.Presenter {

    private SessionsContract.SessionsView view;
    private SessionInteractor interactor;
    /**
     * Holds the load and delete subscriptions together so stop can cancel all pending work at
     * once.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * Set by deleteSession. The dialog's confirm click deletes whatever this holds at that moment,
     * so it must be set before the dialog is shown.
     */
    private Session session;
    private MySessionManager mySessionManager;

    public SessionsPresenter(SessionInteractor interactor, MySessionManager mySessionManager) {
        this.interactor = interactor;
        this.mySessionManager = mySessionManager;
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onCreate(SessionsContract.SessionsView view) {
        this.view = view;
    }

    @Override
    public void navigateToLogSessionScreen() {
        // Logging a session by hand needs full access; other users get the upgrade dialog instead.
        if (mySessionManager.isFullAccess()) {
            view.showLogSessionActivity();
        } else {
            view.showUpgradeDialog();
        }
    }

    @Override
    public void navigateToTimerScreen() {
        view.showTimerFragment();
    }

    @Override
    public void navigateToEditSessionScreen(Session session) {
        view.showEditSessionActivity(session);
    }

    @Override
    public void start() {
        // The listener is set before loading so the dialog is ready by the time a delete is
        // requested.
        view.configureDialog(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                performDeleteSession();
            }
        });
        loadSessions();
    }

    @Override
    public void stop() {
        // clear unsubscribes the held subscriptions but leaves the composite usable, so a later
        // start can add new ones.
        if (compositeSubscription.hasSubscriptions()) {
            compositeSubscription.clear();
        }
    }

    @Override
    public void deleteSession(Session session) {
        this.session = session;
        view.showDeleteDialog();
    }

    private void loadSessions() {
        Subscription subscription = interactor.loadSessions()
                .subscribe(new Action1<List<Session>>() {
                    @Override
                    public void call(List<Session> sessions) {
                        view.showSessionsList(sessions);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Load errors go to the view as the throwable's message, and the shown
                        // list is left as it was.
                        view.showErrorMessage(throwable.getMessage());
                    }
                });
        compositeSubscription.add(subscription);
    }

    private void performDeleteSession() {
        Subscription subscription = interactor.deleteSession(session)
                .subscribe(new Action1<Session>() {
                    @Override
                    public void call(Session session) {
                        // A successful delete reloads the whole list rather than removing one row,
                        // so the list matches the stored data.
                        loadSessions();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showErrorMessage(throwable.getMessage());
                    }
                });
        compositeSubscription.add(subscription);
        // The dialog is dismissed right after the delete starts, without waiting for its result.
        view.dismissDeleteDialog();
    }
}
