/*
 * Converts between Calendar, Date, epoch millis and text. Overloads that take an int format use
 * the java.text date or time style constants with a locale, in the default time zone. The
 * String-pattern overloads of dateToString and dateFromString build a SimpleDateFormat fixed to
 * UTC unless a zone is passed. Overloads without a locale pass Locale.US. dateFromString and
 * timeFromString return null on a bad string instead of throwing.
 */
package com.melvevex.zenfriend.avm.utils;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

	/**
	 * Zone used by the pattern-based dateToString and dateFromString overloads when no zone is
	 * given.
	 */
	private static final String SERVER_TIME_ZONE="UTC";

	private DateUtils() {
	}

    public static String dateToString(Calendar calendar, int format) {
        return dateToString(calendar, format, Locale.US);
    }

    public static String dateToString(Date date, String pattern){
        return DateFormat.format(pattern,date).toString();
    }

    public static String dateToString(Calendar calendar, int format, Locale locale) {
        java.text.DateFormat df = SimpleDateFormat.getDateInstance(format, locale);
        return df.format(calendar.getTime());
    }

    public static Calendar dateFromString(String dateString, int format) {
        return dateFromString(dateString, format, Locale.US);
    }

    /**
     * Returns null instead of throwing when parsing fails; the Calendar is in the default zone but
     * holds the parsed instant.
     */
    public static Calendar dateFromString(String dateString, int format, Locale locale) {
        Calendar c = null;
        java.text.DateFormat dateFormat = null;
        try {
            dateFormat = SimpleDateFormat.getDateInstance(format, locale);
            Date date = dateFormat.parse(dateString);
            c = Calendar.getInstance();
            c.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    public static String timeToString(Calendar calendar, int format) {
        return timeToString(calendar, format, Locale.US);
    }

    public static String timeToString(Calendar calendar, int format, Locale locale) {
        java.text.DateFormat df = SimpleDateFormat.getTimeInstance(format, locale);
        return df.format(calendar.getTime());
    }

    public static Calendar timeFromString(String dateString, int format) {
        return timeFromString(dateString, format, Locale.US);
    }

    public static Calendar timeFromString(String dateString, int format, Locale locale) {
        Calendar c = null;
        java.text.DateFormat dateFormat = null;
        try {
            dateFormat = SimpleDateFormat.getTimeInstance(format, locale);
            Date date = dateFormat.parse(dateString);
            c = Calendar.getInstance();
            c.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    public static Calendar convertToFormat(Calendar calendar, String format) {
        return convertToFormat(calendar, format, Locale.US);
    }

    public static String convertToString(Date date, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return dateToString(calendar, format);
    }


    /**
     * The round trip through text drops whatever the pattern doesn't print. With "yyyy-MM-dd", a
     * calendar at 15:30 UTC comes back at midnight UTC of the same day.
     */
    public static Calendar convertToFormat(Calendar calendar, String format, Locale locale) {
        String dateString = dateToString(calendar, format, locale);
        return dateFromString(dateString, format, locale);
    }

    public static Calendar dateFromString(String dateString, String currentFormat,  Locale locale) {
        Calendar c = null;
        SimpleDateFormat simpleDateFormat = null;
        try {
            simpleDateFormat = new SimpleDateFormat(currentFormat, locale);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(SERVER_TIME_ZONE));
            Date date = simpleDateFormat.parse(dateString);
            c = Calendar.getInstance();
            c.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    public static String dateToString(Calendar calendar, String format, Locale locale) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, locale);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(SERVER_TIME_ZONE));
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String dateToString(Calendar calendar, String format, Locale locale, TimeZone timeZone) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, locale);
        simpleDateFormat.setTimeZone(timeZone);
        return simpleDateFormat.format(calendar.getTime());
    }

    public static Long getCurrentDateInMillis(){
        return Calendar.getInstance().getTimeInMillis();
    }

    public static Calendar convertFromLong(Long millis){
        if (millis == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static Calendar convertFromLong(Long millis, TimeZone timeZone){
        if (millis == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.setTimeZone(timeZone);
        return calendar;
    }

    public static Calendar convertToFormat(Calendar calendar, int format) {
        return convertToFormat(calendar, format, Locale.US);
    }

    /**
     * With a date style the time of day is lost, so the result is midnight of the same day in the
     * default zone.
     */
    public static Calendar convertToFormat(Calendar calendar, int format, Locale locale) {
        String dateString = dateToString(calendar, format, locale);
        return dateFromString(dateString, format, locale);
    }

    public static long getRangeDatesInDays( Calendar start, Calendar end) {
        return getRangeDatesInHours(start, end) / 24;
    }

    public static long getRangeDatesInHours( Calendar start, Calendar end) {
        return getRangeDatesInMinutes(start,end) / 60;
    }

    public static long getRangeDatesInMinutes( Calendar start, Calendar end) {
        // The absolute difference makes argument order irrelevant. Each coarser unit truncates the
        // finer one, so 150 minutes give 2 hours and 47 hours give 1 day.
        long diff = Math.abs(start.getTimeInMillis() - end.getTimeInMillis());
        return diff / 60000;
    }

    public static long getLongDateFromString(String date, String format) {
        // dateFromString returns null on a bad string, so the input must parse or this call fails
        // on the null.
        return dateFromString(date, format).getTimeInMillis();

    }

    public static Calendar dateFromString(String dateString, String format) {
        return dateFromString(dateString, format, Locale.US);
    }

    public static String replaceOldTimeZone(String dateTime) {
        String s1 = dateTime;
        String[] parts = s1.split(" ");
        // Expects at least five space-separated tokens. A fifth token without a colon is taken as
        // a zone ID and replaced by its display name in the default locale.
        if (!parts[4].contains(":")) {
            TimeZone tz = TimeZone.getTimeZone(parts[4]);
            parts[4] = tz.getDisplayName();
            // Arrays.toString yields "[a, b, c]", so replacing ", " with a space and trimming the
            // brackets rejoins the tokens with single spaces.
            s1 = Arrays.toString(parts).replace(", ", " ");
            s1 = s1.substring(1, s1.length() - 1);
        }
        return s1;
    }

    public static String getStringToCorrectFormat(String date, String formatFrom, String formatTo) {
        // Both the parse and the format run in UTC, so the wall-clock fields carry over unchanged
        // into the new pattern.
        return dateToString(dateFromString(date, formatFrom), formatTo);
    }

    public static String dateToString(Calendar calendar, String format) {
        return dateToString(calendar, format, Locale.US);
    }

    public static String getCurrentTime(String format) {
        TimeZone tz = TimeZone.getDefault();
        int offset = tz.getOffset(System.currentTimeMillis());
        // Shifting the instant back by the device offset and formatting in the device zone prints
        // the current UTC wall time. At 14:00 on a +02:00 device, the result shows 12:00.
        long currenttime = System.currentTimeMillis() - offset;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date(currenttime));
    }

    public static String getDatePlusDuration(String date, long duration, String format) {
        Calendar durationCalendar = Calendar.getInstance();
        // Parsing, adding and formatting all go through the UTC pattern helpers, so the duration
        // is added in plain milliseconds with no daylight-saving shift.
        durationCalendar.setTimeInMillis(getLongDateFromString(date, format) + duration);
        return dateToString(durationCalendar, format);
    }

    public static long getTimeAgo(String time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long time_in_milliseconds = 0;
        try {
            time_in_milliseconds = sdf.parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }

        // The string is parsed in the device zone and then moved by the device offset, so it is
        // read as UTC wall time. The result is the elapsed milliseconds, negative for a future
        // time; a bad string throws IllegalArgumentException.
        return System.currentTimeMillis() - (time_in_milliseconds + TimeZone.getDefault().getOffset(
                new Date().getTime()));
    }

}
