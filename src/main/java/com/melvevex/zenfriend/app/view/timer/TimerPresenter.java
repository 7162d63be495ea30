/*
 * Drives the timer screen of a TimerContract.View from the current preset, the session's login and
 * access state, and community statistics. onCreate must run first, since every other method calls
 * the stored view. start reads the current preset, swapping a wizard preset for the default, and
 * pushes its title, duration, bell counts, delay and sound names to the view. It then shows or
 * locks interval bells by access level and requests community stats. Most start* navigation
 * methods are gated: without login a register dialog appears, and with login but no full access an
 * upgrade dialog; stop cancels the stats subscription.
 */
package com.melvevex.zenfriend.app.view.timer;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.melvevex.core.core.model.Preset;
import com.melvevex.core.core.model.timer.TimerType;
import com.melvevex.core.managers.PresetManager;
import com.melvevex.core.utils.TimeFormatUtils;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.activities.timer.bell.BeginningBellActivity;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.comunity.CommunityStatsInteractor;
import com.melvevex.zenfriend.avm.base.BaseContext;

import java.util.regex.Pattern;

import rx.Subscription;

public class TimerPresenter implements TimerContract.Presenter {

    /**
     * Holds the latest community-stats request so stop can cancel it; it is null until
     * getCommunityStats first runs.
     */
    private Subscription subscription;
    private TimerContract.View view;
    private CommunityStatsInteractor interactor;
    private Preset preset;
    private MySessionManager mySessionManager;

    public TimerPresenter(MySessionManager mySessionManager, CommunityStatsInteractor interactor) {
        this.interactor = interactor;
        this.mySessionManager = mySessionManager;
    }

    @Override
    public void getCommunityStats() {
        // On success the view gets the last day's session count as text; errors are only printed,
        // so the view keeps whatever it showed before.
        subscription = interactor.getCommunityStats()
                .subscribe(resp -> {
                    view.showCountOfMeditation(resp.getStats().getLastDay().getSessions().toString());
                }, Throwable::printStackTrace);
    }

    @Override
    public void startPresetActivity() {
        if (!mySessionManager.isLoggedIn()) {
            view.showRegisterDialog();
        } else if (mySessionManager.isFullAccess()) {
            view.showPresetsActivity();
        } else {
            view.showUpgradeDialog();
        }

    }

    @Override
    public void startLogSessionActivity() {
        if (!mySessionManager.isLoggedIn()) {
            view.showRegisterDialog();
        } else if (mySessionManager.isFullAccess()) {
            view.showLogSessionActivity();
        } else {
            view.showUpgradeDialog();
        }
    }

    @Override
    public void startOpenEndTimer() {

        if (!mySessionManager.isLoggedIn()) {
            view.showRegisterDialog();
        } else if (mySessionManager.isFullAccess()) {
            view.showTimerRunningActivity(TimerType.KEY_TIMER, TimerType.START_OPEN_END);
        } else {
            view.showUpgradeDialog();
        }

    }

    @Override
    public void startIntervalBellActivity() {
        if (!mySessionManager.isLoggedIn()) {
            view.showRegisterDialog();
        } else if (mySessionManager.isFullAccess()) {
            view.showIntervalBellActivity();
        } else {
            view.showUpgradeDialog();
        }

    }

    /**
     * Unlike the open-ended timer, the simple timer is not gated by login or access level.
     */
    @Override
    public void startTimerRunningActivity() {
        view.showTimerRunningActivity(TimerType.KEY_TIMER, TimerType.SIMPLE);
    }

    @Override
    public void startTimerDurationActivity() {
        view.showTimerDurationActivity();
    }

    @Override
    public void startEndingBellActivity() {
        view.showEndingBellActivity();
    }

    @Override
    public void startBeginningBellActivity() {
        view.showBeginningBellActivity();
    }

    @Override
    public void onCreate(TimerContract.View view) {
        this.view = view;

    }

    @Override
    public void stop() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void start() {

        preset = PresetManager.getInstance().getCurrent();

        // A preset whose title matches the wizard preset's title is replaced by the default, and
        // the current preset is read again so the rest of this method uses the replacement.
        if (preset.getTitle().equals(Preset.WIZARD.getTitle())) {
            PresetManager.getInstance().setDefault(Preset.DEFAULT);
            preset = PresetManager.getInstance().getCurrent();
        }

        view.showPresetTitle(preset.getTitle());

        String dur = TimeFormatUtils.convertFromLong(preset.getDuration());

        Spannable wordtoSpan = new SpannableString(dur);
        Pattern alphabet = Pattern.compile("[a-z]");

        // Letters in the duration text are shown smaller than the digits
        for (int i = 0; i < wordtoSpan.toString().length(); i++) {

            // Each single character matching [a-z] gets its own 0.7 relative size span;
            // showDuration is called once per character with the same Spannable, and not at all if
            // the text is empty.
            if (alphabet.matcher(wordtoSpan.subSequence(i, i + 1)).matches()) {
                wordtoSpan.setSpan(new RelativeSizeSpan(0.7f), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.showDuration(wordtoSpan);
            } else {
                view.showDuration(wordtoSpan);
            }
        }

        // A beginning bell count of 0 hides the delay; any other count shows the label from
        // calculateBeginningBellDelay, which may be an empty string.
        if (preset.getBeginningBell().getBellCount() == 0) {
            view.hideBeginningDelay();
        } else {
            view.showBeginningDelay(calculateBeginningBellDelay());
        }




        // A selected sound's name is shown only when the ending bell count is not 0.
        if (preset.getEndingBell().getBellCount() == 0) {
            view.hideEndSongName();
        } else if (preset.getEndingBell().getSelectedSound() != null) {
            view.showEndSongName(preset.getEndingBell().getSelectedSound().getName());
        }

        // The beginning sound's name is shown whenever a sound is selected, whatever the bell
        // count.
        if (preset.getBeginningBell().getSelectedSound() != null) {
            view.showBeginningSongName(preset.getBeginningBell().getSelectedSound().getName());
        }

        // Counts outside 0 to 3 match no case, so neither the beginning nor the ending bell
        // indicator is updated for them.
        switch (preset.getBeginningBell().getBellCount()) {
            case 0:
                view.showEmptyBeginningBell();
                break;
            case 1:
                view.show1BeginningBell();
                break;
            case 2:
                view.show2BeginningBells();
                break;
            case 3:
                view.show3BeginningBells();
                break;
        }

        switch (preset.getEndingBell().getBellCount()) {
            case 0:
                view.showEmptyEndingBell();
                break;
            case 1:
                view.show1EndingBell();
                break;
            case 2:
                view.show2EndingBells();
                break;
            case 3:
                view.show3EndingBells();
                break;
        }

        // With full access the interval indicator follows the list size, again only for 0 to 3,
        // and the presets lock is removed from layout with GONE; without it the interval bell is
        // shown locked and the lock is made visible.
        if (mySessionManager.isFullAccess()) {
            switch (preset.getIntervalBellsList().size()) {
                case 0:
                    view.show0IntervalBells();
                    break;
                case 1:
                    view.show1intervalBell();
                    break;
                case 2:
                    view.show2intervalBells();
                    break;
                case 3:
                    view.show3intervalBells();
                    break;
            }

            view.showHidePresetsLock(View.GONE);
        }
        if (!mySessionManager.isFullAccess()) {
            view.showLockedIntervalBell();
            view.showHidePresetsLock(View.VISIBLE);
        }

        // Stats are requested on every start, and the stored subscription is replaced each time.
        getCommunityStats();

    }

    /**
     * Looks up the beginning bell's delay in BeginningBellActivity.values by == comparison and
     * joins the display label at the same index with the delay string; if several indices match
     * the last one wins, and if none match the empty string is returned.
     */
    private String calculateBeginningBellDelay() {

        String delay = "";

        for (int i = 0; i < BeginningBellActivity.values.length; i++) {

            if (BeginningBellActivity.values[i] == preset.getBeginningBell().getDelay()) {
                delay = BeginningBellActivity.displayingValues[i] + " " + BaseContext.getString(R.string.delay);
            }

        }
        return delay;
    }
}
