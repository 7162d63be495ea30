/*
 * Turns durations in milliseconds into display text, mostly from localized string resources, and
 * reports the device's current UTC offset in minutes. Each formatter splits the input into whole
 * seconds, minutes and hours by dividing by unit constants read from integer resources when the
 * class loads, so BaseContext must already supply a context at that point. The two-argument
 * convertFromLong gives a different result from the one-argument form only for HOURS_MINUTES.
 */
package com.melvevex.core.utils;

import android.util.Log;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;

import java.util.Date;
import java.util.TimeZone;

public class TimeFormatUtils {

    /**
     * Every split below divides by these values, so their ratios decide how a duration breaks into
     * parts.
     */
    public final static long DAY_MILLIS = BaseContext.getContext().getResources().getInteger(R.integer.day_in_millis);
    public final static long HOUR_MILLIS = BaseContext.getContext().getResources().getInteger(R.integer.hour_in_millis);
    public final static long MINUTE_MILLIS = BaseContext.getContext().getResources().getInteger(R.integer.minute_in_millis);
    public final static long SECOND_MILLIS = BaseContext.getContext().getResources().getInteger(R.integer.second_in_millis);

    public static String convertFromLong(Long millis, TimeFormat format) {

        if (millis == null) {
            return null;
        }

        int s = (int) (millis / SECOND_MILLIS) % 60;
        int m = (int) ((millis / MINUTE_MILLIS) % 60);
        int h = (int) ((millis / HOUR_MILLIS) % 24);

        // An all-zero split, such as any input below SECOND_MILLIS, yields the zero-seconds text
        // instead of an empty string.
        if ((h == 0) && (m == 0) && (s == 0)) {
            return "0 " + BaseContext.getString(R.string.sec);
        }

        StringBuilder sb = new StringBuilder();

        switch (format) {

            case HOURS_MINUTES:
                // With no hours or minutes the full form is used so seconds still show; otherwise
                // seconds are dropped and each part ends with a space, e.g. h=1, m=0 gives '1 ',
                // the singular hour text and a space.
                if ((h == 0) && (m == 0)) {
                    return convertFromLong(millis);
                } else {
                    if (h != 0) {
                        final String hour = BaseContext.getString((h < 2 ? R.string.hour : R.string.hours));
                        sb.append(String.format("%s %s", h, hour));
                        sb.append(" ");
                    }
                    if (m != 0) {
                        final String min = BaseContext.getString(R.string.min);
                        sb.append(String.format("%s %s", m, min));
                        sb.append(" ");
                    }
                    return sb.toString();
                }

            // These formats give the same text as the one-argument form.
            case DEFAULT:
            case HOURS:
            case HOURS_MINUTES_SECONDS_DYNAMIC:
            default:
                return convertFromLong(millis);
        }
    }

    /**
     * Hours wrap at 24, so whole days are dropped; nonzero parts appear in hour, minute, second
     * order, and only h=1 takes the singular hour string. For h=2, m=0, s=5 the text is '2 ', the
     * plural hours text, ' 5 ', then the seconds text.
     */
    public static String convertFromLong(Long millis) {

        if (millis == null) {
            return null;
        }

        int s = (int) (millis / SECOND_MILLIS) % 60;
        int m = (int) ((millis / MINUTE_MILLIS) % 60);
        int h = (int) ((millis / HOUR_MILLIS) % 24);

        if ((h == 0) && (m == 0) && (s == 0)) {
            return "0 " + BaseContext.getString(R.string.sec);
        }

        StringBuilder sb = new StringBuilder();
        if (h != 0) {
            final String hour = BaseContext.getString((h < 2 ? R.string.hour : R.string.hours));
            sb.append(String.format("%s %s", h, hour));
            sb.append(" ");
        }
        if (m != 0) {
            final String min = BaseContext.getString(R.string.min);
            sb.append(String.format("%s %s", m, min));
            sb.append(" ");
        }

        if (s != 0) {
            final String sec = BaseContext.getString(R.string.sec);
            sb.append(String.format("%s %s", s, sec));
        }
        return sb.toString();
    }

    /**
     * Unlike convertFromLong, hours do not wrap at 24, units are the fixed letters h, m and s, and
     * seconds appear only when there are no hours.
     */
    public static String convertFromLongDynamic(Long millis) {

        if (millis == null) {
            return null;
        }

        int s = (int) (millis / SECOND_MILLIS) % 60;
        int m = (int) ((millis / MINUTE_MILLIS) % 60);
        int h = (int) ((millis / HOUR_MILLIS));

        if ((h == 0) && (m == 0) && (s == 0)) {
            return "0 " + BaseContext.getString(R.string.sec);
        }

        StringBuilder sb = new StringBuilder();
        if (h != 0) {
            final String hour = "h";
            sb.append(String.format("%s %s", h, hour));
            sb.append(" ");
        }
        if (m != 0) {
            final String min = "m";
            sb.append(String.format("%s %s", m, min));
            sb.append(" ");
        }

        // Example: h=1, m=2, s=3 gives '1 h 2 m ', while h=0, m=2, s=3 gives '2 m 3 s'.
        if ((s != 0) && (h == 0)) {
            final String sec = "s";
            sb.append(String.format("%s %s", s, sec));
        }
        return sb.toString();
    }

    public static long getTimeZoneMinutes() {
        Date date = new Date();
        TimeZone defaultTz = TimeZone.getDefault();
        // getOffset includes any daylight-saving shift at this instant; the long division
        // truncates toward zero.
        final long minutes = defaultTz.getOffset(date.getTime()) / MINUTE_MILLIS;
        return minutes;
    }

    /**
     * Returns only the largest nonzero unit, with days unwrapped and hours wrapped at 24, each
     * filled into its own format resource; negative input returns the seconds format with 0.
     */
    public static String dayHourMinFromLong(long millis) {
        Log.i("TIMEZZ", "TimeFormatUtils dayHourMinFromLong " + millis);
        if (millis < 0) {
            return String.format(BaseContext.getString(R.string.format_seconds), 0);
        }
        int seconds = (int) (millis / SECOND_MILLIS) % 60;
        int minutes = (int) ((millis / MINUTE_MILLIS) % 60);
        int hours = (int) ((millis / HOUR_MILLIS) % 24);
        int days = (int) ((millis / DAY_MILLIS));

        Log.i("TIMEZZ", "TimeFormatUtils dayHourMinFromLong " + " h: " + hours + " m: " + minutes + " s: " + seconds);
        final String format;

        if (days != 0) {
            // Only exactly 1 picks the singular day or hour format; minutes and seconds each have
            // a single format.
            if (days == 1) {
                format = BaseContext.getString(R.string.format_day);
            } else {
                format = BaseContext.getString(R.string.format_days);
            }
            return String.format(format, days);
        } else if (hours != 0) {

            if (hours == 1) {
                format = BaseContext.getString(R.string.format_hour);
            } else {
                format = BaseContext.getString(R.string.format_hours);
            }

            return String.format(format, hours);
        } else if (minutes != 0) {
            format = BaseContext.getString(R.string.format_minutes);
            return String.format(format, minutes);
        } else {
            format = BaseContext.getString(R.string.format_seconds);
            return String.format(format, seconds);
        }
    }

    public enum TimeFormat {
        HOURS,
        HOURS_MINUTES_SECONDS_DYNAMIC,
        HOURS_MINUTES, DEFAULT
    }
}
