/*
 * Creates a daily or weekly meditation reminder from a day picker and hour and minute pickers, or
 * replaces the reminder passed in under Reminder.KEY_REMINDER. onCreate finds the views, wires the
 * Daily/Weekly toggles, selects Weekly and sets the picker ranges. onResume then loads the passed
 * reminder, if there is one, into those controls. Save calls saveReminder, which reads the
 * controls, writes the result through the ReminderManager singleton and closes the screen; the
 * list screen reloads on its own resume.
 */
package com.melvevex.zenfriend.activities.settings;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.ui.BaseActivity;
import com.melvevex.zenfriend.managers.reminder.ReminderManager;
import com.melvevex.zenfriend.models.Reminder;
import com.uservoice.uservoicesdk.UserVoice;

import java.util.Calendar;
import java.util.Locale;

public class MeditationRemindersEditActivity extends BaseActivity {

    private static final String TAG = MeditationRemindersEditActivity.class.getName();

    // widgets
    private FontTextView dailyTextView, weeklyTextView;
    private NumberPicker  daysNumberPicker, hoursNumberPicker, minutesNumberPicker;
    @Bind(R.id.title_text_view)                             TextView titleTextView;
    @Bind(R.id.home_button_text_view)                       TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button)                         LinearLayout toolbarHomeButton;
    @Bind(R.id.user_voice)                                  ImageButton userVoiceButton;
    @Bind(R.id.toolbar_text_button)                         TextView toolbarTextButton;

    // variables
    private Reminder.ReminderType reminderType = Reminder.ReminderType.DAILY;
    /**
     * Reminder passed in by the caller, or null when a new one is being created; set in
     * configureViews and read in saveReminder.
     */
    private Reminder intentReminder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation_reminders_edit);
        setTitle(R.string.edit_reminder);

        ButterKnife.bind(this);

        findViews();

        setListeners();

        // Must follow setListeners so the click runs the Weekly listener, making Weekly the
        // default selection with the day picker shown.
        weeklyTextView.performClick();

        daysNumberPicker.setMaxValue(6);
        daysNumberPicker.setMinValue(0);
        daysNumberPicker.setWrapSelectorWheel(false);
        // The range 0 to 6 matches the seven names, so index 0 shows Monday and 6 shows Sunday.
        daysNumberPicker.setDisplayedValues(getWeekDaysArray());

        hoursNumberPicker.setMaxValue(23);
        hoursNumberPicker.setMinValue(0);
        hoursNumberPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Pads to two digits; for example, 7 shows as "07".
                return String.format("%02d", value);
            }
        });

        minutesNumberPicker.setMinValue(0);
        minutesNumberPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        });
        minutesNumberPicker.setMaxValue(59);

        showToolbar("Edit Reminder");
    }

    public void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText("Reminders");
        // Calls the base back handling directly, without saving.
        toolbarHomeButton.setOnClickListener(v -> super.onBackPressed());

        toolbarTextButton.setText("Save");
        toolbarTextButton.setVisibility(View.VISIBLE);
        toolbarTextButton.setOnClickListener(v -> saveReminder());

        userVoiceButton.setOnClickListener(v -> {
            UserVoice.launchUserVoice(this);
        });
    }

    private void saveReminder() {
        Reminder reminder = Reminder.createReminder();
        //form viewString
        String viewString = String.format("%02d:%02d", hoursNumberPicker.getValue(), minutesNumberPicker.getValue());
        if (dailyTextView.isSelected()) {
            reminderType = Reminder.ReminderType.DAILY;
            reminder.setReminderType(reminderType);
            // Daily gives "Daily at 07:05", and Weekly with day index 0 gives Monday's local name,
            // as in "Monday at 07:05". If neither toggle is selected, the label is the bare time
            // and reminderType keeps its previous value.
            viewString = "Daily at " + viewString;
        } else if (weeklyTextView.isSelected()) {
            reminderType = Reminder.ReminderType.WEEKLY;
            viewString = String.format("%s at %s", getWeekDaysArray()[daysNumberPicker.getValue()], viewString);
            // Stores the picker index, so the day counts from 0 for Monday rather than using a
            // Calendar constant.
            reminder.setDay(daysNumberPicker.getValue());
        }

        reminder.setHours(hoursNumberPicker.getValue());
        reminder.setMinutes(minutesNumberPicker.getValue());
        reminder.setViewString(viewString);
        reminder.setReminderType(reminderType);

        // An edit is applied by removing the original and adding the newly built Reminder.
        if(intentReminder != null) {
            ReminderManager.getInstance().removeReminder(this, intentReminder);
            ReminderManager.getInstance().addReminder(this, reminder);
        } else {
            ReminderManager.getInstance().addReminder(this, reminder);
        }
        // Closes without a result; the list screen picks up the change when it resumes.
        finish();
    }

    private String[] getWeekDaysArray() {
        // Builds local long day names, from Monday at index 0 to Sunday at index 6. Monday through
        // Saturday are reached by stepping DAY_OF_WEEK forward. Calendar numbers Sunday 1, before
        // Monday, so Sunday is set separately for the last slot.
        String[] weekDays = new String[7];
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        for (int i = 0; i < 6; i++) {
            weekDays[i] = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
            calendar.set(Calendar.DAY_OF_WEEK, calendar.get(Calendar.DAY_OF_WEEK) + 1);
        }
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        weekDays[6] = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        return weekDays;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the passed reminder's values are put back into the controls
        // each time the screen returns to the foreground.
        configureViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reminders_edit, menu);
        // Returning true shows the inflated menu.
        return true;
    }

    /************************************************************
     *                      L I S T E N E R S
     ************************************************************/

    private void setListeners() {
        dailyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Daily and Weekly form an exclusive pair through their selected state, which
                // saveReminder reads. INVISIBLE rather than GONE keeps the day picker's space in
                // the layout.
                dailyTextView.setSelected(true);
                weeklyTextView.setSelected(false);
                daysNumberPicker.setVisibility(View.INVISIBLE);
            }
        });
        weeklyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weeklyTextView.setSelected(true);
                dailyTextView.setSelected(false);
                daysNumberPicker.setVisibility(View.VISIBLE);
            }
        });
    }

    /************************************************************
     *                 V I E W S   C O N F I G U R A T I O N
     ************************************************************/

    private void configureViews() {

        // get reminder from extras
        intentReminder = getIntent().getParcelableExtra(Reminder.KEY_REMINDER);

        if(intentReminder != null) {

            Reminder.ReminderType reminderType = intentReminder.getReminderType();

            // Clicking the matching toggle runs its listener, so the selection and the day
            // picker's visibility follow the saved type.
            switch(reminderType) {
                case DAILY:
                    dailyTextView.performClick();
                    break;
                case WEEKLY:
                    weeklyTextView.performClick();
                    break;
            }

            daysNumberPicker.setValue(intentReminder.getDay());

            // Sets the picker only when the stored hour is between 0 and 23; any other value
            // leaves the picker as it was. The minutes loop below does the same for 0 to 59.
            for(int i = 0; i < 24; i++) {
                if(intentReminder.getHours() == i) {
                    hoursNumberPicker.setValue(i);
                }
            }

            for(int i = 0; i < 60; i++) {
                if(intentReminder.getMinutes() == i) {
                    minutesNumberPicker.setValue(i);
                }
            }

        }
    }


    /************************************************************
     *               L A Y O U T   I N I T I A L I Z A T I O N
     ************************************************************/

    private void findViews() {
        // onCreate needs these views before setListeners and the picker setup.
        dailyTextView = (FontTextView) findViewById(R.id.activity_meditation_reminders_edit_daily_text_view);
        weeklyTextView = (FontTextView) findViewById(R.id.activity_meditation_reminders_edit_weekly_text_view);

        daysNumberPicker = (NumberPicker) findViewById(R.id.activity_meditation_reminders_edit_days_number_picker);
        hoursNumberPicker = (NumberPicker) findViewById(R.id.activity_meditation_reminders_edit_hours_number_picker);
        minutesNumberPicker = (NumberPicker) findViewById(R.id.activity_meditation_reminders_edit_minutes_number_picker);
    }
}
