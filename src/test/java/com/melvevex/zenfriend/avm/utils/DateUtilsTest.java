/*
 * Checks DateUtils with the device in a zone away from UTC. The current time it formats must fall
 * between two UTC readings taken around the call, and adding a duration to a time string must roll
 * over midnight.
 */
package com.melvevex.zenfriend.avm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvevex.zenfriend.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Session times are kept and sent as UTC text ("yyyy-MM-dd HH:mm:ss"), whatever the device's zone.
 */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void sessionTimesStayInUtcOnADeviceElsewhere() {
        TestApp.setUp();
        // Kolkata is 5:30 ahead of UTC, so a result in local time would fall outside the UTC
        // bounds.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        SimpleDateFormat utc = new SimpleDateFormat(FORMAT, Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        String before = utc.format(new Date());
        String now = DateUtils.getCurrentTime(FORMAT);
        // Fixed-width text with the largest field first sorts as text in time order, so plain
        // string comparison checks the bounds.
        assertTrue(now, now.compareTo(before) >= 0 && now.compareTo(utc.format(new Date())) <= 0);

        // 45 × 60000 ms is 45 minutes, so 23:30 becomes 00:15 on the next day.
        assertEquals("2026-06-02 00:15:00", DateUtils.getDatePlusDuration("2026-06-01 23:30:00", 45 * 60000L, FORMAT));
    }
}
