/*
 * Runs the on-screen timer for a meditation session that is driven by a bound SessionService.
 * onCreate reads the timer type and an optional kept session from the intent, draws the
 * beginning-bell delay, builds the end-session dialog, then binds to and starts the service. Once
 * connected, the service's OnTimeListener callbacks refresh the main display, which counts down
 * for SIMPLE and counts up otherwise, and the elapsed "reverse" display. Pause, resume and
 * end-session clicks reach the service through the shared sessionService and isBounded fields.
 * When the timer ends or the user confirms ending, a Session is built from the service's passed
 * time and handed to the next activity.
 */
package com.melvevex.zenfriend.activities.timer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvevex.core.core.listener.OnTimeListener;
import com.melvevex.core.core.model.Preset;
import com.melvevex.core.core.model.timer.TimerType;
import com.melvevex.core.core.service.SessionService;
import com.melvevex.core.managers.PresetManager;
import com.melvevex.core.utils.TimeFormatUtils;
import com.melvevex.core.view.CoverRelativeLayout;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.app.view.timer.savesession.SaveSessionActivity;
import com.melvevex.zenfriend.avm.base.ui.BaseActivity;
import com.melvevex.zenfriend.avm.utils.DateUtils;
import com.melvevex.zenfriend.fragments.dialogs.GeneralQuestionDialogFragment;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TimerRunningActivity extends BaseActivity {

    private static final String TAG = "TimerRunningActivity";

    /**
     * Read once when the activity is constructed; its duration drives the SIMPLE countdown and its
     * beginning-bell delay sets the first display.
     */
    private Preset currentPreset = PresetManager.getInstance().getCurrent();

    /**
     * Main display: a long layout with hours and a short minutes:seconds layout. The number of ':'
     * fields in the formatted time decides which one is visible.
     */
    private LinearLayout timerLinearLayout;
    private RelativeLayout timeLongLinearRelativeLayout;
    private FontTextView minutesLongTextView;
    private FontTextView hoursLongTextView;
    private FontTextView leftLongTextView;
    private FontTextView rightLongTextView;
    private FontTextView secondsLongTextView;
    private RelativeLayout timeLinearRelativeLayout;
    private FontTextView minutesTextView;
    private FontTextView rightTextView;
    private FontTextView secondsTextView;

    /**
     * Elapsed-time display, built from the same long/short layout pair as the main display.
     */
    private LinearLayout timerReverseLinearLayout;
    private RelativeLayout reverseTimeLongLinearLayout;
    private FontTextView minutesLongReverseTextView;
    private FontTextView hoursLongReverseTextView;
    private FontTextView leftLongReverseTextView;
    private FontTextView rightLongReverseTextView;
    private FontTextView secondsLongReverseTextView;
    private RelativeLayout reverseTimeLinearLayout;
    private FontTextView minutesReverseTextView;
    private FontTextView rightReverseTextView;
    private FontTextView secondsReverseTextView;

    private FontTextView timeTextView;
    private ImageView fadeImageView;
    private RelativeLayout controlRelativeLayout;
    private FontTextView timerStateTextView;
    private FontTextView endSessionTextView;
    private FontTextView pausedTextView;

    private CoverRelativeLayout coverRelativeLayout;

    private TimerType timerType;
    /**
     * Set only when the intent carries a "session" extra. Its duration is pushed into the service
     * on the first connection and then cleared, so a later rebind does not apply it again.
     */
    private Session keepMeditationSession;

    private GeneralQuestionDialogFragment generalQuestionDialogFragment;
    private ServiceConnection serviceConnection;
    private SessionService sessionService;
    private Intent startSessionIntent;

    /**
     * True between onServiceConnected and either onServiceDisconnected or the unbind in onStop;
     * the click handlers test it before calling the service.
     */
    private boolean isBounded = false;
    /**
     * Tracks whether the user left the timer running; the dialog's "No" button resumes only when
     * this is true, so a user pause survives the dialog.
     */
    private boolean isRunning = false;

    @Inject
    MySessionManager mySessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before mySessionManager is read for the service intent below.
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        setContentView(R.layout.activity_timer_running);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        timerType = getIntent().getParcelableExtra(TimerType.KEY_TIMER);
        keepMeditationSession = getIntent().getParcelableExtra("session");

        findViews();
        configureViews();

        // Created before setListeners, which attaches the yes/no handlers to this instance.
        generalQuestionDialogFragment = GeneralQuestionDialogFragment.
                createDialog(R.string.end_session_question, R.string.yes_i_am_done, R.string.no_take_me_back);

        startSessionIntent = new Intent(this, SessionService.class);
        // The Parcelable cast picks the Parcelable overload of putExtra for the timer type.
        startSessionIntent.putExtra(TimerType.KEY_TIMER, (Parcelable) timerType);
        startSessionIntent.putExtra(SessionService.IS_FULL_ACCESS, mySessionManager.isFullAccess());
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                SessionService.SessionServiceBinder binderBridge = (SessionService.SessionServiceBinder) service;
                sessionService = binderBridge.getService();
                if (keepMeditationSession != null) {
                    // Makes the service count on from the kept session's duration instead of from
                    // zero.
                    sessionService.setShowingPassedTime(keepMeditationSession.getDuration());
                    keepMeditationSession = null;
                }
                isBounded = true;
                sessionService.setOnTimeListener(new OnTimeListener() {
                    @Override
                    public void onSecond(long currentTime) {
                        Log.d(TAG, "currentTime = " + currentTime);
                        // The first tick after the beginning-bell delay (a kept session's first
                        // tick is past zero). The elapsed display is revealed and the cover starts
                        // here, once.
                        if (timerReverseLinearLayout.getVisibility() == View.INVISIBLE) {
                            if (timerReverseLinearLayout.getVisibility() == View.INVISIBLE) {
                                timerReverseLinearLayout.setVisibility(View.VISIBLE);
                            }
                            coverRelativeLayout.start();
                        }
                        // A simple timer counts down the remaining time; the reverse display shows elapsed time
                        long shownTime = timerType == TimerType.SIMPLE
                                ? currentPreset.getDuration() - currentTime : currentTime;
                        // Example: a 1,200,000 ms SIMPLE preset at currentTime 300,000 shows
                        // 900,000 ms, which formats as "15:00".
                        String time = formatTime(shownTime);
                        // Three fields means the hh:mm:ss form, so the long layout is swapped in;
                        // otherwise the short layout is used.
                        if (time.split(":").length == 3) {
                            timeLongLinearRelativeLayout.setVisibility(View.VISIBLE);
                            timeLinearRelativeLayout.setVisibility(View.GONE);
                            setTime(hoursLongTextView, minutesLongTextView, secondsLongTextView, time);
                        } else {
                            timeLongLinearRelativeLayout.setVisibility(View.GONE);
                            timeLinearRelativeLayout.setVisibility(View.VISIBLE);
                            setTime(null, minutesTextView, secondsTextView, time);
                        }
                        // onDelaySecond hides the short elapsed layout, so for SIMPLE it is shown
                        // again on the first real tick.
                        if (reverseTimeLinearLayout.getVisibility() == View.INVISIBLE && timerType == TimerType.SIMPLE) {
                            reverseTimeLinearLayout.setVisibility(View.VISIBLE);
                        }
                        String timeReverse = formatTime(currentTime);
                        // The long/short layouts of the elapsed display are switched only for
                        // SIMPLE; for other types only the text views are updated.
                        if (timeReverse.split(":").length == 3) {
                            if (timerType == TimerType.SIMPLE) {
                                reverseTimeLongLinearLayout.setVisibility(View.VISIBLE);
                                reverseTimeLinearLayout.setVisibility(View.GONE);
                            }
                            setTime(hoursLongReverseTextView, minutesLongReverseTextView, secondsLongReverseTextView, timeReverse);
                        } else {
                            setTime(null, minutesReverseTextView, secondsReverseTextView, timeReverse);
                        }
                    }

                    @Override
                    public void onDelaySecond(long delayTime) {
                        // The delay value is negated before formatting and then prefixed with "-",
                        // so the time before the bell reads as a negative time on the main
                        // display.
                        String time = formatTime( - delayTime);
                        time = "-" + time;
                        if (time.split(":").length == 3) {
                            timeLongLinearRelativeLayout.setVisibility(View.VISIBLE);
                            timeLinearRelativeLayout.setVisibility(View.GONE);
                            setTime(hoursLongTextView, minutesLongTextView, secondsLongTextView, time);
                        } else {
                            timeLongLinearRelativeLayout.setVisibility(View.GONE);
                            timeLinearRelativeLayout.setVisibility(View.VISIBLE);
                            setTime(null, minutesTextView, secondsTextView, time);
                        }
                        // Keeps the elapsed display hidden while the beginning-bell delay runs.
                        if (reverseTimeLinearLayout.getVisibility() == View.VISIBLE) {
                            reverseTimeLinearLayout.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onEndTimer() {
                        // Records the session with the current time in the database date format,
                        // the service's passed time and an empty note, and passes it as the
                        // "session" extra. finish() then closes this screen so back does not
                        // return to a finished timer.
                        Intent sessionCompleteIntent = new Intent(TimerRunningActivity.this, SessionCompleteActivity.class);
                        Session session = new Session();
                        session.setPerformedAt(DateUtils.getCurrentTime(getString(R.string.db_date_format)));
                        session.setDuration(sessionService.getShowingPassedTime());
                        Log.i("TIMEZ", "TimerRunningActivity onEndTimer " + sessionService.getShowingPassedTime());
                        session.setNote("");
                        sessionCompleteIntent.putExtra("session", session);
                        startActivity(sessionCompleteIntent);
                        finish();
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                isBounded = false;
            }
        };

        setListeners();

        // BIND_AUTO_CREATE creates the service for the connection, and startService keeps it
        // started apart from the binding, so unbinding in onStop does not end the session.
        bindService(startSessionIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        startService(startSessionIntent);
        isRunning = true;
    }

    /**
     * Splits on ':' and fills the views from the right. "01:05:09" gives hours "01", minutes "05"
     * and seconds "09". A two-field string such as "-00:10" fills only minutes ("-00") and seconds
     * ("10"). hoursT may be null for the short layout.
     */
    private void setTime(@Nullable TextView hoursT, TextView minutesT, TextView secondsT, String time) {
        String[] timeArray = time.split(":");
        if (timeArray.length == 3) {
            secondsT.setText(timeArray[2]);
            minutesT.setText(timeArray[1]);
            if (hoursT != null) {
                hoursT.setText(timeArray[0]);
            }
        } else {
            secondsT.setText(timeArray[1]);
            minutesT.setText(timeArray[0]);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!isBounded) {
            bindService(startSessionIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!isBounded) return;
        unbindService(serviceConnection);
        isBounded = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sessionService != null) {
            sessionService.stopSelf();
        }
    }

    @Override
    public void onBackPressed() {
        endSessionTextView.performClick();
    }

    private void setListeners() {
        // The control's activated state means "paused". A click while activated resumes the
        // service timer and hides the fade overlay and paused label; otherwise it pauses and shows
        // them. isRunning follows the change only when bound.
        controlRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlRelativeLayout.isActivated()) {
                    controlRelativeLayout.setActivated(false);
                    fadeImageView.setVisibility(View.INVISIBLE);
                    pausedTextView.setVisibility(View.INVISIBLE);
                    timerStateTextView.setText(R.string.pause);
                    if (isBounded) {
                        sessionService.startRxTimer();
                        isRunning = true;
                    }
                } else {
                    controlRelativeLayout.setActivated(true);
                    fadeImageView.setVisibility(View.VISIBLE);
                    pausedTextView.setVisibility(View.VISIBLE);
                    timerStateTextView.setText(R.string.resume);
                    if (isBounded) {
                        sessionService.pause();
                        isRunning = false;
                    }
                }
            }
        });

        endSessionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prevents stacking a second dialog when the button or back is pressed while the
                // dialog is already showing.
                if (generalQuestionDialogFragment.isAdded()) {
                    return;
                }
                generalQuestionDialogFragment.show(getSupportFragmentManager(), TAG);
                // Pauses while the dialog is open but leaves isRunning unchanged, so "No" can tell
                // whether to resume.
                if (isBounded) {
                    sessionService.pause();
                }
            }
        });

        generalQuestionDialogFragment.setYesButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirms ending: saves the time passed so far to a new Session and opens the
                // save screen with it, then pauses the service and finishes. This handler calls
                // sessionService without checking isBounded.
                Session session = new Session();
                session.setPerformedAt(DateUtils.getCurrentTime(getString(R.string.db_date_format)));
                session.setDuration(sessionService.getShowingPassedTime());
                session.setNote("");

                Intent saveSessionIntent = new Intent(TimerRunningActivity.this, SaveSessionActivity.class);
                saveSessionIntent.putExtra("session", session);
                startActivity(saveSessionIntent);
                sessionService.pause();
                finish();
            }
        });

        generalQuestionDialogFragment.setNoButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generalQuestionDialogFragment.dismiss();
                // Resumes only if bound and the user had not paused before opening the dialog.
                if (isBounded && isRunning) {
                    sessionService.startRxTimer();
                }
            }
        });

        // The dialog cannot be dismissed without a choice, so the service is never left paused by
        // the dialog with no button pressed.
        generalQuestionDialogFragment.setCancelable(false);
    }

    private void findViews() {
        // Must run after setContentView; the listeners and display methods use these fields.
        timerLinearLayout = findViewById(R.id.activity_timer_running_timer_linear_layout);
        timeLongLinearRelativeLayout = findViewById(R.id.activity_timer_running_time_long_linear_relative_layout);
        minutesLongTextView = findViewById(R.id.activity_timer_running_minutes_long_text_view);
        leftLongTextView = findViewById(R.id.activity_timer_running_left_long_text_view);
        hoursLongTextView = findViewById(R.id.activity_timer_running_hours_long_text_view);
        rightLongTextView = findViewById(R.id.activity_timer_running_right_long_text_view);
        secondsLongTextView = findViewById(R.id.activity_timer_running_seconds_long_text_view);
        timeLinearRelativeLayout = findViewById(R.id.activity_timer_running_time_linear_relative_layout);
        minutesTextView = findViewById(R.id.activity_timer_running_minutes_text_view);
        rightTextView = findViewById(R.id.activity_timer_running_right_text_view);
        secondsTextView = findViewById(R.id.activity_timer_running_seconds_text_view);

        timerReverseLinearLayout = findViewById(R.id.activity_timer_running_timer_reverse_linear_layout);
        reverseTimeLongLinearLayout = findViewById(R.id.activity_timer_running_reverse_time_long_linear_layout);
        minutesLongReverseTextView = findViewById(R.id.activity_timer_running_minutes_long_reverse_text_view);
        leftLongReverseTextView = findViewById(R.id.activity_timer_running_left_long_reverse_text_view);
        hoursLongReverseTextView = findViewById(R.id.activity_timer_running_hours_long_reverse_text_view);
        rightLongReverseTextView = findViewById(R.id.activity_timer_running_right_long_reverse_text_view);
        secondsLongReverseTextView = findViewById(R.id.activity_timer_running_seconds_long_reverse_text_view);
        reverseTimeLinearLayout = findViewById(R.id.activity_timer_running_reverse_time_linear_layout);
        minutesReverseTextView = findViewById(R.id.activity_timer_running_minutes_reverse_text_view);
        rightReverseTextView = findViewById(R.id.activity_timer_running_right_reverse_text_view);
        secondsReverseTextView = findViewById(R.id.activity_timer_running_seconds_reverse_text_view);

        timeTextView = findViewById(R.id.activity_timer_running_time_text_view);
        fadeImageView = findViewById(R.id.activity_timer_running_fade_image_view);
        controlRelativeLayout = findViewById(R.id.activity_timer_running_control_relative_layout);
        timerStateTextView = findViewById(R.id.activity_timer_running_timer_state_text_view);
        endSessionTextView = findViewById(R.id.activity_timer_running_end_session_text_view);
        pausedTextView = findViewById(R.id.activity_timer_running_paused_text_view);

        coverRelativeLayout = findViewById(R.id.activity_timer_running_cover_relative_layout);
    }

    private void configureViews() {
        // The elapsed display stays invisible until the first onSecond tick reveals it.
        timerReverseLinearLayout.setVisibility(View.INVISIBLE);
        String time;
        // A zero delay is shown unsigned; any other delay gets a leading "-", so 10,000 ms shows
        // as "-00:10".
        if (currentPreset.getBeginningBell().getDelay() == 0) {
            time = formatTime(currentPreset.getBeginningBell().getDelay());
        } else {
            time = "-" + formatTime(currentPreset.getBeginningBell().getDelay());
        }
        if (time.split(":").length == 3) {
            timeLongLinearRelativeLayout.setVisibility(View.VISIBLE);
            timeLinearRelativeLayout.setVisibility(View.GONE);
            setTime(hoursLongTextView, minutesLongTextView, secondsLongTextView, time);
        } else {
            timeLongLinearRelativeLayout.setVisibility(View.GONE);
            timeLinearRelativeLayout.setVisibility(View.VISIBLE);
            setTime(null, minutesTextView, secondsTextView, time);
        }
    }

    /**
     * Values up to and including TimeFormatUtils.HOUR_MILLIS use mm:ss, with minutes not capped at
     * 59. For example, 125,000 ms gives 2 minutes and 125 − 120 = 5 seconds, which is "02:05".
     * Larger values use hh:mm:ss, where minutes and seconds are the remainders after whole hours
     * and whole minutes. If 3,725,000 ms takes that branch, it gives 1 hour, 62 − 60 = 2 minutes
     * and 3,725 − 3,720 = 5 seconds, which is "01:02:05". The output is formatted with the default
     * locale.
     */
    private String formatTime(long millis) {
        return (millis <= TimeFormatUtils.HOUR_MILLIS) ? String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                                .toMinutes(millis))) :
                String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millis),
                        TimeUnit.MILLISECONDS.toMinutes(millis) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                        TimeUnit.MILLISECONDS.toSeconds(millis) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

}
