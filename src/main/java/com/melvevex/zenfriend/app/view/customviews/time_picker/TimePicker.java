/*
 * Builds a horizontal row of three NumberPicker wheels for hours (0..23), minutes and seconds
 * (0..59), split by ":" labels. Each wheel's change listener and each setter funnel into
 * onTimeChanged, which reads all three wheel values and passes them to the single registered
 * listener. The hour wheel keeps 0..23 as its value in both display modes; only its labels change.
 */
package com.melvevex.zenfriend.app.view.customviews.time_picker;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

/**
 * Time picker with hours, minutes and seconds: three wheels side by side. The listener fires
 * whenever one of the three values changes, from the wheels or from a setter.
 */
public class TimePicker extends LinearLayout {

    /**
     * Called with the three values after any of them changes.
     */
    public interface OnTimeChangedListener {
        void onTimeChanged(TimePicker view, int hours, int minutes, int seconds);
    }

    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private NumberPicker secondPicker;
    private boolean is24HourView;
    private OnTimeChangedListener onTimeChangedListener;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // Pads to two digits, e.g. 7 shows as "07"; Locale.US keeps Western digits whatever the
        // device locale.
        NumberPicker.Formatter twoDigits = value -> String.format(Locale.US, "%02d", value);
        hourPicker = addPicker(context, 23, twoDigits);
        addSeparator(context);
        minutePicker = addPicker(context, 59, twoDigits);
        addSeparator(context);
        secondPicker = addPicker(context, 59, twoDigits);

        // Follows the device's 12/24-hour setting; it runs after the hour wheel exists because it
        // sets that wheel's labels.
        setIs24HourView(DateFormat.is24HourFormat(context));
    }

    private NumberPicker addPicker(Context context, int maxValue, NumberPicker.Formatter formatter) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(maxValue);
        picker.setFormatter(formatter);
        // The wheel calls this only on user scrolls, so the setters report their changes
        // themselves through setValue.
        picker.setOnValueChangedListener((p, oldValue, newValue) -> onTimeChanged());
        addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return picker;
    }

    private void addSeparator(Context context) {
        TextView separator = new TextView(context);
        separator.setText(":");
        separator.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 4 dp on each side, converted to pixels with the screen density.
        params.leftMargin = params.rightMargin = (int) (4 * getResources().getDisplayMetrics().density);
        addView(separator, params);
    }

    /**
     * In the 24-hour view the hour wheel shows 00..23; otherwise it shows 12 AM..11 PM. The value
     * is 0..23 in both.
     */
    public void setIs24HourView(boolean is24HourView) {
        this.is24HourView = is24HourView;
        if (is24HourView) {
            // Null drops the labels, so the wheel shows the formatter's 00..23.
            hourPicker.setDisplayedValues(null);
        } else {
            String[] hours = new String[24];
            for (int i = 0; i < hours.length; i++) {
                // i = 0 gives "12 AM", 12 gives "12 PM", 13 gives "1 PM".
                hours[i] = (i % 12 == 0 ? 12 : i % 12) + (i < 12 ? " AM" : " PM");
            }
            hourPicker.setDisplayedValues(hours);
        }
    }

    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        this.onTimeChangedListener = onTimeChangedListener;
    }

    /**
     * Values outside 0..23 are clamped to that range by the wheel.
     */
    public void setCurrentHour(int hour) {
        setValue(hourPicker, hour);
    }

    public void setCurrentMinute(int minute) {
        setValue(minutePicker, minute);
    }

    public void setCurrentSecond(int second) {
        setValue(secondPicker, second);
    }

    private void setValue(NumberPicker picker, int value) {
        // Reports only a real change: setting the current value, or a value clamped back to the
        // current one, stays silent.
        int oldValue = picker.getValue();
        picker.setValue(value);
        if (picker.getValue() != oldValue) {
            onTimeChanged();
        }
    }

    private void onTimeChanged() {
        // Without a listener the change is dropped, and it is not replayed when one is set later.
        if (onTimeChangedListener != null) {
            onTimeChangedListener.onTimeChanged(this,
                    hourPicker.getValue(), minutePicker.getValue(), secondPicker.getValue());
        }
    }
}
