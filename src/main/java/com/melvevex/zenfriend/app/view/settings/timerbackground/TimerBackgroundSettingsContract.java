/*
 * Pairs the timer background screen's view and presenter. The presenter calls the check methods to
 * mark an option, the show methods to set labels and disablePremiumOptions to lock options. The
 * view calls the three setters on taps.
 */
package com.melvevex.zenfriend.app.view.settings.timerbackground;

import com.melvevex.zenfriend.app.view.base.BasePresenter;

public interface TimerBackgroundSettingsContract {

    interface View {

        void checkShowTimer();

        void checkTurnBlack();

        void checkDimScreen();

        void showShowTimer(String string);

        void showTurnBlack(String string);

        void showDimScreen(String string);

        void disablePremiumOptions();
    }


    interface Presenter extends BasePresenter<TimerBackgroundSettingsContract.View> {

        @Override
        void start();

        void setShowTimer();

        void setTurnBlack();

        void setDimScreen();

    }
}
