/*
 * Lets the user set the current preset's timer duration with one hour picker and one minute
 * picker. The pickers start from the preset's duration in milliseconds, and every change writes a
 * new duration back into the preset. The preset is saved and made the default in onStop. Leaving
 * by back or the toolbar home button is blocked while both pickers are 0.
 */
package com.melvevex.zenfriend.activities.timer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.core.model.Preset;
import com.melvevex.core.managers.PresetManager;
import com.melvevex.zenfriend.R;
import com.uservoice.uservoicesdk.UserVoice;

public class TimerDurationActivity extends AppCompatActivity {

    private NumberPicker hoursNumberPicker, minutesNumberPicker;

    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;
    @Bind(R.id.user_voice)
    ImageButton userVoiceButton;

    private Preset preset;
    /**
     * The hours picker offers 0 to 23 and the minutes picker 0 to 59, so the longest duration is
     * 23 hours 59 minutes.
     */
    private String[] hours = new String[24];
    private String[] minutes = new String[60];

    public void showToolbar(String title){
        titleTextView.setText(title);
        homeButtonTextView.setText(getString(R.string.timer));
        userVoiceButton.setVisibility(View.VISIBLE);
        userVoiceButton.setOnClickListener(view -> {
            UserVoice.launchUserVoice(TimerDurationActivity.this);
        });
        toolbarHomeButton.setOnClickListener(view -> {
            onBackPressed();

        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_duration);
        // Binding must come before showToolbar, which uses the bound views.
        ButterKnife.bind(this);
        showToolbar(getString(R.string.timer_duration));
        preset = PresetManager.getInstance().getCurrent();
        findViews();
        for (int i = 0; i < hours.length; ++i) {
            // Index i gets the label "i" plus the localized unit, so each picker value equals its
            // number.
            hours[i] = Integer.toString(i) + " " + getResources().getString(R.string.hours);
        }
        for (int i = 0; i < minutes.length; ++i) {
            minutes[i] = Integer.toString(i) + " " + getResources().getString(R.string.min);
        }

        hoursNumberPicker.setMinValue(0);
        hoursNumberPicker.setMaxValue(hours.length - 1);
        hoursNumberPicker.setDisplayedValues(hours);

        minutesNumberPicker.setMinValue(0);
        minutesNumberPicker.setMaxValue(minutes.length - 1);
        minutesNumberPicker.setDisplayedValues(minutes);

        // Splits the duration into whole hours and the leftover minutes. If the resources hold
        // 3,600,000 and 60,000, a duration of 5,400,000 gives 1 hour and 30 minutes; leftover
        // seconds are dropped.
        hoursNumberPicker.setValue((int) (preset.getDuration() / getResources().getInteger(R.integer.hour_in_millis)));
        minutesNumberPicker.setValue((int) ((preset.getDuration() % getResources().getInteger(R.integer.hour_in_millis)) / getResources().getInteger(R.integer.minute_in_millis)));

        // Listeners are added after the first setValue calls, so loading the start values does not
        // overwrite the preset.
        hoursNumberPicker.setOnValueChangedListener(onValueChangeListener);
        minutesNumberPicker.setOnValueChangedListener(onValueChangeListener);
    }


    private void findViews() {
        hoursNumberPicker = (NumberPicker) findViewById(R.id.activity_timer_duration_hours_number_picker);
        minutesNumberPicker = (NumberPicker) findViewById(R.id.activity_timer_duration_minutes_number_picker);
    }

    @Override
    public void onBackPressed() {
        // Both leaving paths go through here, since the toolbar home button also calls
        // onBackPressed; a zero duration only shows a toast.
        if (minutesNumberPicker.getValue() == 0 && hoursNumberPicker.getValue() == 0) {
            Toast.makeText(this, R.string.timer_duration_error_duration, Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The preset is saved on every stop, even when nothing changed.
        PresetManager.getInstance().update(preset);
        PresetManager.getInstance().setDefault(preset);
    }

    private NumberPicker.OnValueChangeListener onValueChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Rebuilds the duration from both pickers rather than from newVal, so either picker
            // firing gives the full total. For example, 1 hour and 30 minutes gives 5,400,000 with
            // the resource values above.
            long duration = minutesNumberPicker.getValue() *
                    getResources().getInteger(R.integer.minute_in_millis) +
                    hoursNumberPicker.getValue() *
                            getResources().getInteger(R.integer.hour_in_millis);
            preset.setDuration(duration);
        }
    };
}
