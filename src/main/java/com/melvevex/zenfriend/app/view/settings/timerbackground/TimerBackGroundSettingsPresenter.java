/*
 * Keeps the screen's timer background choice among three covers, reading and writing it through
 * the shared SettingsManager singleton and showing it in the attached view. onCreate must run
 * first to attach the view, because start and every setter call methods on it. start labels the
 * three options, marks the stored one, and for sessions without full access disables the two
 * premium covers and resets a stored premium choice to show timer. Each setter marks the option in
 * the view before it saves it.
 */
package com.melvevex.zenfriend.app.view.settings.timerbackground;

import com.melvevex.core.core.settings.SettingsManager;
import com.melvevex.core.core.settings.TimerBackgroundCover;
import com.melvevex.zenfriend.app.managers.MySessionManager;

public class TimerBackGroundSettingsPresenter implements TimerBackgroundSettingsContract.Presenter {

    private SettingsManager settingsManager;

    private TimerBackgroundSettingsContract.View view;

    private MySessionManager mySessionManager;

    public TimerBackGroundSettingsPresenter(MySessionManager mySessionManager) {
        this.mySessionManager = mySessionManager;
        settingsManager = SettingsManager.getInstance();
    }


    @Override
    public void onCreate(TimerBackgroundSettingsContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
        // Access is read once per start, so a change in access takes effect the next time start
        // runs.
        boolean fullAccess = mySessionManager.isFullAccess();
        TimerBackgroundCover timerBackgroundCover = settingsManager.getTimerBackgroundCover();
        view.showShowTimer(TimerBackgroundCover.SHOW_TIMER.getName());
        view.showTurnBlack(TimerBackgroundCover.TURN_BLACK.getName());
        view.showDimScreen(TimerBackgroundCover.DIM_SCREEN.getName());
        // Exactly one option ends up marked, because each view check method also clears the other
        // two.
        switch (timerBackgroundCover) {
            case SHOW_TIMER:
                view.checkShowTimer();
                break;
            case TURN_BLACK:
                view.checkTurnBlack();
                break;
            case DIM_SCREEN:
                view.checkDimScreen();
                break;
        }
        if (!fullAccess) {
            view.disablePremiumOptions();
            // Example: a stored TURN_BLACK without full access is first marked at the TURN_BLACK
            // case, then setShowTimer marks show timer and overwrites the saved setting, so the
            // stored value changes as well as the display.
            if (timerBackgroundCover == TimerBackgroundCover.TURN_BLACK || timerBackgroundCover == TimerBackgroundCover.DIM_SCREEN) {
                setShowTimer();
            }
        }
    }

    @Override
    public void setShowTimer() {
        view.checkShowTimer();
        settingsManager.setTimerBackgroundCover(TimerBackgroundCover.SHOW_TIMER);
    }

    @Override
    public void setTurnBlack() {
        view.checkTurnBlack();
        settingsManager.setTimerBackgroundCover(TimerBackgroundCover.TURN_BLACK);
    }

    @Override
    public void setDimScreen() {
        view.checkDimScreen();
        settingsManager.setTimerBackgroundCover(TimerBackgroundCover.DIM_SCREEN);
    }


    /**
     * Nothing to release, since this presenter holds no subscriptions or listeners.
     */
    @Override
    public void stop() {
    }
}
