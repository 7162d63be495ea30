/*
 * Lets the user pick a session length in hours and minutes and returns it to the caller as
 * milliseconds. onCreate binds the views, sets up the toolbar and fills two pickers with labelled
 * values 0–23 and 0–59. The first onResume reads the "session" extra and sets the pickers from its
 * duration. Leaving through back or the toolbar home button puts the picked total under
 * KEY_DURATION in the result intent and finishes.
 */
package com.melvevex.zenfriend.app.view.timer.duration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.avm.base.ui.BaseActivity;
import com.uservoice.uservoicesdk.UserVoice;

import java.util.concurrent.TimeUnit;

public class DurationActivity extends BaseActivity {

    private static final String TAG = DurationActivity.class.getName();
    /**
     * Result extra key built from the class name, so it cannot clash with keys of other classes.
     */
    public static final String KEY_DURATION = TAG + ".key_DURATION";

    /**
     * Entry i is the label for picker value i, so the arrays' lengths set the ranges: 24 hours and
     * 60 minutes.
     */
    private String[] hours = new String[24];
    private String[] minutes = new String[60];
    private Session session;

    @Bind(R.id.title_text_view) TextView titleTextView;
    @Bind(R.id.home_button_text_view) TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button) LinearLayout toolbarHomeButton;
    @Bind(R.id.user_voice) ImageButton userVoiceButton;
    @Bind(R.id.hours_number_picker) NumberPicker hoursNumberPicker;
    @Bind(R.id.minutes_number_picker) NumberPicker minutesNumberPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_duration);
        ButterKnife.bind(this);
        showToolbar(getString(R.string.duration));

        for (int i = 0; i < hours.length; i++) {
            // Label is the number plus the localized unit, for example value 5 shows as "5 "
            // followed by the hours string.
            hours[i] = Integer.toString(i) + " " + getResources().getString(R.string.hours);
        }

        for (int j = 0; j < minutes.length; j++) {
            minutes[j] = Integer.toString(j) + " " + getResources().getString(R.string.min);
        }

        // With min 0 and max length - 1, each picker value equals the index of its label, which
        // setDisplayedValues relies on.
        hoursNumberPicker.setMinValue(0);
        hoursNumberPicker.setMaxValue(hours.length - 1);
        hoursNumberPicker.setDisplayedValues(hours);

        minutesNumberPicker.setMinValue(0);
        minutesNumberPicker.setMaxValue(minutes.length - 1);
        minutesNumberPicker.setDisplayedValues(minutes);
    }

    public void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText(R.string.log_session);
        userVoiceButton.setVisibility(View.VISIBLE);
        userVoiceButton.setOnClickListener(v -> UserVoice.launchUserVoice(DurationActivity.this));
        // Home button goes through onBackPressed, so both exits return the picked duration.
        toolbarHomeButton.setOnClickListener(v -> this.onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the session only once means configureViews sets the pickers from the session
        // extra on the first resume only, so later resumes keep the user's choice.
        if (session == null) {
            session = getIntent().getParcelableExtra("session");
            configureViews();
        }
    }

    @Override
    public void onBackPressed() {
        // Converts the picker values back to milliseconds: 1 hour and 30 minutes gives 3,600,000 +
        // 1,800,000 = 5,400,000.
        Long duration = TimeUnit.HOURS.toMillis(hoursNumberPicker.getValue()) +
                TimeUnit.MINUTES.toMillis(minutesNumberPicker.getValue());

        // Reuses the launching intent, so the result still carries the "session" extra next to the
        // duration.
        Intent returnIntent = getIntent();
        returnIntent.putExtra(KEY_DURATION, duration);
        // Result code is RESULT_CANCELED; LogSessionActivity acts on any non-null data without
        // checking the code.
        setResult(Activity.RESULT_CANCELED, returnIntent);
        finish();
    }

    /**
     * Splits the session duration into whole hours and remaining minutes; seconds are dropped.
     * Example: 5,400,000 ms gives 1 hour, and 5,400,000 % 3,600,000 = 1,800,000 gives 30 minutes.
     * Requires session to be set, which onResume does first.
     */
    private void configureViews() {
        Long duration = session.getDuration();
        int hours = (int) TimeUnit.MILLISECONDS.toHours(duration);
        int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(duration %
                TimeUnit.HOURS.toMillis(1)));
        hoursNumberPicker.setValue(hours);
        minutesNumberPicker.setValue(minutes);
    }
}
