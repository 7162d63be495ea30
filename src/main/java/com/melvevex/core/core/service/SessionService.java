/*
 * An Android service that runs a session clock for the current preset and plays bell sounds
 * through AudioPlayer. A one-second RxJava interval drives one of two observers. bellingObserver
 * counts a negative passedTime up through the beginning bell's delay and then hands over to
 * timerObserver. timerObserver asks AudioSequenceManager for the bell due at passedTime, plays it
 * and reports to the OnTimeListener. passedTime may wrap back to 0 while showingPassedTime only
 * grows; pause keeps both, so startRxTimer resumes from where the clock stopped.
 */
package com.melvevex.core.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.microsoft.appcenter.analytics.Analytics;
import com.melvevex.core.core.audio.AudioPlayer;
import com.melvevex.core.core.listener.OnTimeListener;
import com.melvevex.core.core.model.Preset;
import com.melvevex.core.core.model.bell.Bell;
import com.melvevex.core.core.model.bell.IntervalBell;
import com.melvevex.core.core.model.timer.TimerType;
import com.melvevex.core.managers.AudioSequenceManager;
import com.melvevex.core.managers.PresetManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SessionService extends Service {

    private static final String TAG = "SessionService";

    private static final long SECOND_MILLIS = 1000L;

    public static String IS_FULL_ACCESS = "IS FULL ACCESS";

    /**
     * Set from the bind intent; under KEEP_MEDITATING, only interval bells ring, and only when
     * this is true.
     */
    boolean isFullAccess;

    private final SessionServiceBinder sessionServiceBinder = new SessionServiceBinder();

    private final AudioPlayer audioPlayer = new AudioPlayer();

    /**
     * Milliseconds into the preset; negative while the beginning delay counts down, for example
     * -10000 for a 10000 ms delay.
     */
    private long passedTime = 0;

    /**
     * Milliseconds reported to the listener; it is never reset when passedTime wraps to 0.
     */
    private long showingPassedTime = 0;

    private Preset currentPreset;

    private TimerType timerType;

    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    private OnTimeListener onTimeListener;

    /**
     * Emits every 1000 ms, with values mapped to 0, 1000, 2000 and so on, which are only logged.
     * Ticks are delivered on the main thread, so the observers and the public methods share the
     * counters without locking. Ticks that arrive while the main thread is behind are dropped.
     */
    private Observable<Long> timerObservable = Observable.interval(SECOND_MILLIS, TimeUnit.MILLISECONDS)
            .onBackpressureDrop()
            .map(aLong -> aLong * SECOND_MILLIS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread());

    private AudioSequenceManager audioSequenceManager;

    private Observer<Long> timerObserver = new Observer<Long>() {
        @Override
        public void onCompleted() {
            Log.d(TAG, "timer completed");
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onNext(Long aLong) {
            Log.d(TAG, "Timer tick - " + aLong);
            Bell currentBell = audioSequenceManager.getCurrentBell(passedTime);
            Log.d(TAG, "Bell is null - " + (currentBell == null));

            // && binds tighter than ||, so every timer type except KEEP_MEDITATING rings any due
            // bell. KEEP_MEDITATING rings only interval bells, and only with full access.
            if (currentBell != null && currentBell.getSelectedSound() != null && (timerType != TimerType.KEEP_MEDITATING || isFullAccess && currentBell instanceof IntervalBell)) {
                audioPlayer.playSound(currentBell.getSelectedSound().getId(), currentBell.getVolume());
            }

            if (onTimeListener != null) {
                onTimeListener.onSecond(showingPassedTime);
            }

            // An exact match that works because passedTime moves from 0 in 1000 ms steps. The end
            // of the preset is handled only while a listener is set.
            if (passedTime == currentPreset.getDuration() && onTimeListener != null) {
                switch (timerType) {
                    case KEEP_MEDITATING: {
                        // Wraps to 0; the increment below then makes it 1000, while
                        // showingPassedTime keeps climbing.
                        passedTime = 0;
                        onTimeListener.onSecond(showingPassedTime);
                    }
                    break;
                    case SIMPLE: {
                        onTimeListener.onEndTimer();
                        // The return skips the increments below, so the counters stay as last
                        // reported.
                        stopSelf();
                        return;
                    }

                    case START_OPEN_END: {
                        passedTime = 0;
                        onTimeListener.onSecond(showingPassedTime);
                    }
                }
            }

            // The counters advance after reporting, so the first timer tick reports the starting
            // value.
            passedTime = passedTime + SECOND_MILLIS;
            showingPassedTime = showingPassedTime + SECOND_MILLIS;
        }
    };

    private Observer<Long> bellingObserver = new Observer<Long>() {
        @Override
        public void onCompleted() {
            Log.d(TAG, "belling completed");
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onNext(Long aLong) {
            Log.d(TAG, "Belling tick - " + aLong);
            // Counts up from the negative delay: with 2000 ms the ticks give -1000 and then 0. At
            // 0, runTimer swaps in timerObserver, clearing this subscription first.
            passedTime = passedTime + SECOND_MILLIS;
            if (onTimeListener != null) {
                onTimeListener.onDelaySecond(passedTime);
            }
            if (passedTime >= 0) {
                runTimer(timerObserver);
            }
        }
    };

    public SessionService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The preset is read once per service instance, and AudioSequenceManager is built from
        // that same preset.
        currentPreset = PresetManager.getInstance().getCurrent();

        audioSequenceManager = new AudioSequenceManager(currentPreset);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The full-access flag is taken only from the bind intent; start intents don't change it.
        isFullAccess = intent.getBooleanExtra(IS_FULL_ACCESS, false);
        return sessionServiceBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        audioPlayer.onStop();
        Log.d(TAG, "OnDestroy service");
        // Clears the tick subscription so no further ticks run after the audio player is stopped.
        pause();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Without a timer type nothing starts, and the event is only logged to analytics.
            timerType = intent.getParcelableExtra(TimerType.KEY_TIMER);
            if (timerType == null) {
                Analytics.trackEvent(TAG + ": services started with NULL timerType");
            } else {
                startRxTimer();
            }
        } else {
            Analytics.trackEvent(TAG + ": service started with NULL intent");
        }
        return super.onStartCommand(intent, flags, 1);
    }

    public void startRxTimer() {
        // A positive value means a paused session, so the timer resumes where it stopped.
        if (passedTime > 0) {
            runTimer(timerObserver);
        } else if (passedTime < 0) {
            switch (timerType) {
                case KEEP_MEDITATING:
                    runTimer(timerObserver);
                    break;
                default:
                    runTimer(bellingObserver);
                    break;
            }
        } else if (passedTime == 0) {
            // Fresh start: getDelay() returns 0 when no sound is set, so a silent beginning bell
            // also skips the countdown.
            if (currentPreset.getBeginningBell().getDelay() == 0) {
                runTimer(timerObserver);
            } else {
                if (timerType != TimerType.KEEP_MEDITATING) {
                    // For example, a 10000 ms delay sets passedTime to -10000, which
                    // bellingObserver counts up to 0 over ten ticks.
                    passedTime = -currentPreset.getBeginningBell().getDelay();
                    runTimer(bellingObserver);
                } else {
                    runTimer(timerObserver);
                }
            }
        }

    }

    private void runTimer(Observer<Long> observer) {
        // Clearing first keeps at most one observer subscribed, so switching observers never
        // doubles the ticks.
        compositeSubscription.clear();
        compositeSubscription.add(timerObservable.subscribe(observer));
    }

    public void pause() {
        Log.d(TAG, "on pause timer");
        // The counters are left untouched so startRxTimer resumes from here; clear leaves the
        // CompositeSubscription usable for later additions.
        compositeSubscription.clear();
    }

    public void setOnTimeListener(OnTimeListener onTimeListener) {
        this.onTimeListener = onTimeListener;
    }

    public long getShowingPassedTime() {
        // Returns 0 while the beginning delay is still counting down.
        if (passedTime < 0) {
            return 0;
        }
        return showingPassedTime;
    }

    public void setShowingPassedTime(long showingPassedTime) {
        this.showingPassedTime = showingPassedTime;
    }

    /**
     * Returned by onBind; getService gives clients in the same process this service instance.
     */
    public class SessionServiceBinder extends Binder {
        public SessionService getService() {
            return SessionService.this;
        }
    }
}
