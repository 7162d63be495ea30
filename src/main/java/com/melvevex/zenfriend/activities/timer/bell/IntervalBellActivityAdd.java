/*
 * Screen for creating or editing an interval bell: its placement type (repeat every, from start,
 * before end), its interval from a time picker, and its volume. onCreate inflates the layout,
 * binds the toolbar fields, finds the other views, builds the zero-interval dialog and attaches
 * listeners. It then loads the bell from the launching intent's extra, or else from a clone of
 * IntervalBell.DEFAULT. configureViews then copies the bell's state into the views. Every listener
 * writes straight into intervalBell, and saving either returns the bell to the caller or adds it
 * to the current preset.
 */
package com.melvevex.zenfriend.activities.timer.bell;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.core.model.bell.Bell;
import com.melvevex.core.core.model.bell.IntervalBell;
import com.melvevex.core.managers.PresetManager;
import com.melvevex.core.utils.TimeFormatUtils;
import com.melvevex.core.view.ExpandedListView;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.view.customviews.time_picker.TimePicker;
import com.melvevex.zenfriend.fragments.dialogs.GeneralQuestionDialogFragment;
import com.uservoice.uservoicesdk.UserVoice;

import java.util.concurrent.TimeUnit;

public class IntervalBellActivityAdd extends BaseBellActivity {

    /**
     * Serves both as the log tag and as the fragment tag when the zero-interval dialog is shown.
     */
    private static final String TAG = IntervalBellActivityAdd.class.getCanonicalName();

    @Bind(R.id.toolbar_text_button)
    TextView toolbarTextButton;
    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;
    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.user_voice)
    ImageButton userVoiceButton;
    private FontTextView repeatEveryTextView;
    private FontTextView fromStartTextView;
    private FontTextView beforeEndTextView;
    private TimePicker timerPicker;
    private LinearLayout oneLinearLayout;
    private LinearLayout twoLinearLayout;
    private LinearLayout threeLinearLayout;
    private LinearLayout settingsLinearLayout;
    private ExpandedListView soundsExpandedList;
    private SeekBar volumeSeekBar;
    /**
     * The bell being edited; it is read by saveBell and the base-class hooks, and changed by every
     * listener in setListeners.
     */
    private IntervalBell intervalBell;
    /**
     * Its yes button is hidden and its no button only dismisses it, so the user can only
     * acknowledge the message.
     */
    private GeneralQuestionDialogFragment generalQuestionDialogFragment;

    /**
     * Relies on ButterKnife.bind having filled the toolbar fields, so onCreate calls it after
     * binding; the save button routes to saveBell.
     */
    public void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText("Bells");
        final IntervalBellActivityAdd activity = this;
        toolbarHomeButton.setOnClickListener(v -> IntervalBellActivityAdd.super.onBackPressed());
        toolbarTextButton.setText("Save");
        toolbarTextButton.setVisibility(View.VISIBLE);
        toolbarTextButton.setOnClickListener(view -> activity.saveBell());

        userVoiceButton.setOnClickListener(v -> UserVoice.launchUserVoice(IntervalBellActivityAdd.this));
    }

    /**
     * A zero interval shows the dialog and keeps the screen open. When the screen was opened with
     * a bell extra, the edited bell goes back to the caller as a RESULT_OK result intent.
     * Otherwise it is added to the current preset in PresetManager. The screen finishes in both of
     * those non-zero cases.
     */
    private void saveBell() {
        if (intervalBell.getTime() == 0) {
            generalQuestionDialogFragment.show(getSupportFragmentManager(), TAG);
        } else {
            if (getIntent().hasExtra(IntervalBell.KEY_INTERVAL_BELL)) {
                Intent intent = new Intent();
                intent.putExtra(IntervalBell.KEY_INTERVAL_BELL, intervalBell);
                setResult(RESULT_OK, intent);
            } else {
                PresetManager.getInstance().getCurrent().addIntervalBell(intervalBell);
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_interval_bell_add);
        ButterKnife.bind(this);
        findViews();

        generalQuestionDialogFragment = GeneralQuestionDialogFragment.createDialog("Interval can not be 0", "", "OK");
        generalQuestionDialogFragment.setNoButtonOnClickListener(view -> generalQuestionDialogFragment.dismiss());
        generalQuestionDialogFragment.setYesButtonVisibility(View.GONE);

        // Listeners must be attached before configureViews, because configureViews selects the
        // type view by performClick, which only takes effect through these click listeners.
        setListeners();
        // The extra is present when an existing bell is edited; its presence is also what saveBell
        // checks to choose between returning a result and adding to the preset.
        if (getIntent().hasExtra(IntervalBell.KEY_INTERVAL_BELL)) {
            Log.d(TAG, "interval bell extra");
            intervalBell = getIntent().getParcelableExtra(IntervalBell.KEY_INTERVAL_BELL);
        } else {
            try {
                intervalBell = IntervalBell.DEFAULT.clone();
                Log.d(TAG, "interval bell clone");
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        configureViews();

        showToolbar("Edit Interval Bell");
    }

    @Override
    protected View getOneBellView() {
        return oneLinearLayout;
    }

    @Override
    protected View getTwoBellView() {
        return twoLinearLayout;
    }

    @Override
    protected View getThreeBellView() {
        return threeLinearLayout;
    }

    /**
     * This screen has no off-bell view to give the base class.
     */
    @Override
    protected View getOffBellView() {
        return null;
    }

    /**
     * No settings view is given to the base class, although settingsLinearLayout is looked up in
     * findViews.
     */
    @Override
    protected View getBellSettingsView() {
        return null;
    }

    @Override
    protected ListView getSoundListView() {
        return soundsExpandedList;
    }

    @Override
    protected Bell getBell() {
        return intervalBell;
    }

    @Override
    protected void onBellEnabledChange(boolean enabled) {

    }

    @Override
    protected void setListeners() {
        super.setListeners();
        timerPicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hours, int minutes, int seconds) {
                // Picker fields become milliseconds, for example 1 h 2 min 3 s gives 3,600,000 +
                // 120,000 + 3,000 = 3,723,000. The factors are longs, so each product is a long.
                intervalBell.setTime((hours * TimeFormatUtils.HOUR_MILLIS + minutes * TimeFormatUtils.MINUTE_MILLIS
                        + seconds * TimeFormatUtils.SECOND_MILLIS));
            }
        });

        repeatEveryTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all three before selecting the clicked view keeps exactly one type
                // highlighted; the same pattern follows for the other two types.
                deselectPlayingTimes();
                repeatEveryTextView.setSelected(true);

                intervalBell.setIntervalBellType(IntervalBell.IntervalBellType.REPEAT_EVERY);
            }
        });

        fromStartTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deselectPlayingTimes();
                fromStartTextView.setSelected(true);

                intervalBell.setIntervalBellType(IntervalBell.IntervalBellType.FROM_START);
            }
        });

        beforeEndTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deselectPlayingTimes();
                beforeEndTextView.setSelected(true);

                intervalBell.setIntervalBellType(IntervalBell.IntervalBellType.BEFORE_END);
            }
        });

        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Volume is written only when the touch ends, not on each progress step. Progress is
            // scaled to a fraction, so 75 gives 0.75. Programmatic setProgress in configureViews
            // does not call this method.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                intervalBell.setVolume(seekBar.getProgress() / 100f);
            }
        });
    }

    /**
     * Looks up the views that are not bound by ButterKnife, so it must run after setContentView.
     */
    private void findViews() {

        repeatEveryTextView = (FontTextView) findViewById(R.id.activity_interval_bell_add_repeat_every_text_view);
        fromStartTextView = (FontTextView) findViewById(R.id.activity_interval_bell_add_from_start_text_view);
        beforeEndTextView = (FontTextView) findViewById(R.id.activity_interval_bell_add_before_end_text_view);
        timerPicker = (TimePicker) findViewById(R.id.activity_interval_bell_add_timer_picker);
        timerPicker.setIs24HourView(true);
        oneLinearLayout = (LinearLayout) findViewById(R.id.activity_interval_bell_add_one_linear_layout);
        twoLinearLayout = (LinearLayout) findViewById(R.id.activity_interval_bell_add_two_linear_layout);
        threeLinearLayout = (LinearLayout) findViewById(R.id.activity_interval_bell_add_three_linear_layout);
        settingsLinearLayout = (LinearLayout) findViewById(R.id.activity_interval_bell_add_settings_linear_layout);
        soundsExpandedList = (ExpandedListView) findViewById(R.id.activity_interval_bell_add_sounds_expanded_list);
        volumeSeekBar = (SeekBar) findViewById(R.id.activity_interval_bell_add_volume_seek_bar);
    }

    /**
     * Pushes the bell's stored state into the views. A type other than the three checked leaves no
     * type view selected. Clicking the matching view runs its listener, which sets the same type
     * on the bell again.
     */
    @Override
    protected void configureViews() {
        super.configureViews();
        if (intervalBell.getIntervalBellType() == IntervalBell.IntervalBellType.FROM_START) {
            fromStartTextView.performClick();
        } else if (intervalBell.getIntervalBellType() == IntervalBell.IntervalBellType.REPEAT_EVERY) {
            repeatEveryTextView.performClick();
        } else if (intervalBell.getIntervalBellType() == IntervalBell.IntervalBellType.BEFORE_END) {
            beforeEndTextView.performClick();
        }

        // The inverse of the seek bar listener: a volume of 0.75 gives progress 75.
        volumeSeekBar.setProgress((int) (intervalBell.getVolume() * 100f));

        long timeMillis = intervalBell.getTime();
        Log.d(TAG, "timeMillis = " + timeMillis);
        // The time is split into picker fields. For example, 3,723,000 ms gives 1 hour, 62 − 60 =
        // 2 minutes, and 3,723 − 3,720 = 3 seconds.
        int hours = (int) TimeUnit.MILLISECONDS.toHours(timeMillis);
        int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(timeMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeMillis)));
        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(intervalBell.getTime()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeMillis)));
        Log.d(TAG, "hours = " + hours);
        Log.d(TAG, "minutes = " + minutes);
        Log.d(TAG, "seconds = " + seconds);
        timerPicker.setCurrentHour(hours);
        timerPicker.setCurrentMinute(minutes);
        timerPicker.setCurrentSecond(seconds);
    }

    /**
     * Used by each type listener before it highlights its own view.
     */
    private void deselectPlayingTimes() {
        repeatEveryTextView.setSelected(false);
        fromStartTextView.setSelected(false);
        beforeEndTextView.setSelected(false);
    }
}
