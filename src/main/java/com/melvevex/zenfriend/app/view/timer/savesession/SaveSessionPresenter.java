/*
 * Keeps the Session handed over in the launching Intent and applies the user's choices on the save
 * screen to it. start resets the sharing flags and reads the comments setting. On a first run, as
 * the splash cache reports, it also clears presets and selects a tab. saveSession chooses between
 * saving, a no-internet message and the register dialog based on connectivity and login state. A
 * successful save ends in startHomeActivity, which picks the home tab from the after-session
 * setting. onCreate must run before start.
 */
package com.melvevex.zenfriend.app.view.timer.savesession;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.melvevex.core.core.settings.SettingsManager;
import com.melvevex.core.managers.PresetManager;
import com.melvevex.core.utils.TimeFormatUtils;
import com.melvevex.zenfriend.Application;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.session.SessionInteractor;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.app.view.base.BaseSharePresenter;
import com.melvevex.zenfriend.app.view.mystats.editsession.NoteActivity;
import com.melvevex.zenfriend.app.view.splash.SplashActivity;
import com.melvevex.zenfriend.avm.base.AVMApplicationCache;
import com.melvevex.zenfriend.managers.tab.TabManager;

import rx.Subscription;

public class SaveSessionPresenter extends BaseSharePresenter implements SaveSessionContract.Presenter {

    private SaveSessionContract.View view;

    private final SettingsManager settingsManager = SettingsManager.getInstance();

    private SessionInteractor interactor;

    /**
     * Cache keyed by the splash activity; only its first-run flag is read here.
     */
    private AVMApplicationCache splashCache = new AVMApplicationCache(SplashActivity.class);


    private MySessionManager mySessionManager;

    private Subscription subscription;

    public SaveSessionPresenter(SessionInteractor interactor, MySessionManager mySessionManager) {
        this.interactor = interactor;
        this.mySessionManager = mySessionManager;
    }

    @Override
    public void onCreate(SaveSessionContract.View view) {
        this.view = view;
    }

    @Override
    public void stop() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void makeApiCall() {
        // Integer division by 1000 before sending. A failure multiplies it back, so 90500 returns
        // as 90000.
        session.setDuration(session.getDuration() / 1000);

        subscription = interactor.saveSession(session).subscribe(session -> {
                startHomeActivity();
            },
            e -> {
                session.setDuration(session.getDuration() * 1000);
                view.showErrorMessage(e.getMessage());
            }
        );
    }

    @Override
    public void setAreCommentsEnabled(Boolean enabled) {
        settingsManager.setAreCommentsEnabled(enabled);
        session.setAreCommentsEnabled(enabled);
    }

    @Override
    public void start(Intent intent, Activity activity) {
        super.start(activity);
        // Requires a parcelable under "session"; without one, the next line throws.
        session = intent.getParcelableExtra("session");
        session.setIsNotePublic(true);
        session.setIsSharedTwitter(false);
        session.setIsSharedFacebook(false);
        session.setAreCommentsEnabled(settingsManager.getAreCommentsEnabled());

        // A missing flag counts as true.
        if (splashCache.getBoolean(AVMApplicationCache.KEY_CACHE_FIRST, true)) {
            PresetManager.getInstance().clearPresetList();
            TabManager.getInstance().setTab(2);
            PresetManager.getInstance().setIsWizardPreset(false);
        }

        Log.i("DEBUGZ", "SaveSessionPresenter start COMMENTS ARE ENABLED " + settingsManager.getAreCommentsEnabled());
        // Duration and note are null here, so only the two switches are set; formatData from the
        // activity's onResume fills in the rest.
        view.configureViews(null, null, session.getIsNotePublic(), settingsManager.getAreCommentsEnabled());
    }

    @Override
    public void startNoteActivity() {
        view.showNoteActivity(session);
    }

    @Override
    public void navigateToRemoveDialog() {
        view.showRemoveDialog();
    }

    @Override
    public void startHomeActivity() {
        // MY_STATS selects tab 1; every other behavior selects tab 3.
        switch (SettingsManager.getInstance().getAfterSessionBehavior()) {
            case MY_STATS:
                TabManager.getInstance().setTab(1);
                break;
            default:
                TabManager.getInstance().setTab(3);
                break;
        }
        view.showHomeActivity();
    }

    @Override
    public void setSessionNote(Intent data) {
        // Null when the note screen returns without data; the current note is kept.
        if (data == null) {
            return;
        }
        String note = data.getStringExtra(NoteActivity.KEY_NOTE);

        session.setNote(note);
        view.configureViews(null, note, session.getIsNotePublic(), null);
    }

    @Override
    public void formatData() {
        String duration = TimeFormatUtils.convertFromLong(session.getDuration());
        String note = session.getNote();
        // The comments flag is null, so this refresh never resets the switch.
        view.configureViews(duration, note, session.getIsNotePublic(), null);
    }

    @Override
    public void setShareNote(Boolean isPublic) {
        session.setIsNotePublic(isPublic);
    }

    @Override
    public void saveSession() {
        // A user who is not logged in always gets the register dialog, whatever the connection. A
        // logged-in user who is offline gets the no-internet error.
        if (Application.getInstance().isOnline() &&
                mySessionManager.isLoggedIn()) {
            saveAndShareSession();
        }
        else if (mySessionManager.isLoggedIn()) {
            view.showNoInternetError();
        } else {
            view.showRegister();
        }
    }
}
