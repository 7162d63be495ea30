/*
 * Declares the two halves of the timer screen: View holds the drawing and navigation calls, and
 * Presenter holds the user actions plus lifecycle calls inherited from BasePresenter, which is
 * typed to this View. Bell counts use a separate method for each count (empty, one, two, three)
 * rather than a numeric argument, so supporting another count means adding a method here and in
 * every implementation.
 */
package com.melvevex.zenfriend.app.view.timer;

import android.text.Spannable;

import com.melvevex.core.core.model.timer.TimerType;
import com.melvevex.zenfriend.app.view.base.BasePresenter;

public interface TimerContract {

  interface View {

    void showBeginningBellActivity();

    void showEndingBellActivity();

    void showTimerDurationActivity();

    /**
     * key is the extra name under which timerType goes into the launching intent, so the opened
     * screen must read it back with the same key.
     */
    void showTimerRunningActivity(String key, TimerType timerType);

    void showIntervalBellActivity();

    void showUpgradeDialog();

    void showRegisterDialog();

    void showLogSessionActivity();

    void showPresetsActivity();

    void showCountOfMeditation(String count);

    void showPresetTitle(String title);

    void showDuration(Spannable spannable);

    void showBeginningDelay(String delay);

    void hideBeginningDelay();

    void hideEndSongName();

    void showEndSongName(String songName);

    void showBeginningSongName(String songName);

    void showEmptyBeginningBell();

    void show1BeginningBell();

    void show2BeginningBells();

    void show3BeginningBells();

    void showEmptyEndingBell();

    void show1EndingBell();

    void show2EndingBells();

    void show3EndingBells();

    void showLockedIntervalBell();

    void show0IntervalBells();

    void show1intervalBell();

    void show2intervalBells();

    void show3intervalBells();

    /**
     * The value is applied to the lock image as given, so callers pass an android.view.View
     * visibility constant.
     */
    void showHidePresetsLock(int visibility);

    void openRegistrationScreen();
  }

  /**
   * The fragment forwards each click to one of the start methods below, and start is called again
   * on every resume.
   */
  interface Presenter extends BasePresenter<View> {

    void getCommunityStats();

    void startBeginningBellActivity();

    void startEndingBellActivity();

    void startTimerDurationActivity();

    void startTimerRunningActivity();

    void startIntervalBellActivity();

    void startOpenEndTimer();

    void startLogSessionActivity();

    void startPresetActivity();

    @Override
    void start();
  }
}
