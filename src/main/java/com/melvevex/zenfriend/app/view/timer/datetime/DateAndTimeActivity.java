/*
 * Lets the user pick a day in a window around today, plus an hour and a minute, and returns the
 * choice to the caller as a millisecond value. onCreate binds the views, sets up the toolbar and
 * fills the pickers. Leaving the screen by the back key or the toolbar button goes through
 * onBackPressed, which always finishes with RESULT_OK and the value under KEY_DATE_AND_TIME.
 */
package com.melvevex.zenfriend.app.view.timer.datetime;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.ui.BaseActivity;
import com.melvevex.zenfriend.avm.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateAndTimeActivity extends BaseActivity {

    private static final String TAG = DateAndTimeActivity.class.getName();

    public static final String KEY_DATE_AND_TIME = TAG + ".key_DATE_AND_TIME";

    /**
     * The day picker offers DATE_RANGE * 2 = 300 days: index i is today minus 149 plus i, so index
     * 149 is today and index 299 is 150 days ahead.
     */
    private static final int DATE_RANGE = 150;

    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;
    @Bind(R.id.activity_session_date_and_time_day_number_picker)
    NumberPicker dayNumberPicker;
    @Bind(R.id.activity_session_date_and_time_hours_number_picker)
    NumberPicker hoursNumberPicker;
    @Bind(R.id.activity_session_date_and_time_minutes_number_picker)
    NumberPicker minutesNumberPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_date_and_time);
        // Binding must follow setContentView, because showToolbar and configureViews use the bound
        // fields.
        ButterKnife.bind(this);
        showToolbar("Date & Time");

        configureViews();
    }

    public void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText("Log Session");
        toolbarHomeButton.setOnClickListener(view -> onBackPressed());
    }


    @Override
    public void onBackPressed() {
        Calendar calendar = Calendar.getInstance();
        // Picker index i maps back to today - 149 + i, matching calculateDatesRange; day numbers
        // past the year's ends roll into the adjacent year under the calendar's default lenient
        // handling, and seconds and milliseconds stay as they are now.
        calendar.set(Calendar.DAY_OF_YEAR,
                calendar.get(Calendar.DAY_OF_YEAR) - DATE_RANGE + 1 + dayNumberPicker.getValue());
        calendar.set(Calendar.HOUR_OF_DAY, hoursNumberPicker.getValue());
        calendar.set(Calendar.MINUTE, minutesNumberPicker.getValue());

        Intent intent = new Intent();
        // Subtracting the default zone's offset makes the result read in UTC as the chosen local
        // wall time; for example, 10:00 picked at UTC+2 is returned as 10:00 UTC.
        intent.putExtra(KEY_DATE_AND_TIME,
                calendar.getTimeInMillis() - TimeZone.getDefault().getOffset(calendar.getTimeInMillis()));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void configureViews() {
        String[] datesRangeArray = calculateDatesRange();
        dayNumberPicker.setMinValue(0);
        dayNumberPicker.setMaxValue(datesRangeArray.length - 1);
        dayNumberPicker.setDisplayedValues(datesRangeArray);
        // DATE_RANGE - 1 is the today entry; wrapping is off so scrolling stops at the ends
        // instead of jumping between the oldest and newest day.
        dayNumberPicker.setValue(DATE_RANGE - 1);
        dayNumberPicker.setWrapSelectorWheel(false);

        hoursNumberPicker.setMinValue(0);
        hoursNumberPicker.setMaxValue(23);

        minutesNumberPicker.setMinValue(0);
        minutesNumberPicker.setMaxValue(59);

        Calendar calendar = Calendar.getInstance();
        hoursNumberPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minutesNumberPicker.setValue(calendar.get(Calendar.MINUTE));
    }


    private String[] calculateDatesRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR,
                calendar.get(Calendar.DAY_OF_YEAR) - DATE_RANGE);

        List<String> resultList = new ArrayList<>();
        // The day is advanced before each label is made, so the first label is for today minus
        // 149, not minus 150. The today check compares day-of-year only, and no other day in the
        // 300-day window has the same number.
        for (int i = 0; i < DATE_RANGE * 2; i++) {
            calendar.set(Calendar.DAY_OF_YEAR,
                    calendar.get(Calendar.DAY_OF_YEAR) + 1);
            resultList.add(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) ==
                    calendar.get(Calendar.DAY_OF_YEAR) ?
                    getString(R.string.today) :
                    DateUtils.dateToString(calendar, "dd MMM", Locale.getDefault()));
        }
        for (String s : resultList) {
            Log.d(TAG, s);
        }

        return resultList.toArray(new String[resultList.size()]);
    }
}
