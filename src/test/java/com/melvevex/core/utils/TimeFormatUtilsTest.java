package com.melvevex.core.utils;

import static org.junit.Assert.assertEquals;

import com.melvevex.zenfriend.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Durations as the timer screens write them: the tab and the session screens (hours wrap at a
 * day), and the interval bell list (short units, hours not wrapped).
 */
@RunWith(RobolectricTestRunner.class)
public class TimeFormatUtilsTest {

    @Test
    public void durationsAreWrittenInHoursMinutesAndSeconds() {
        TestApp.setUp();
        assertEquals("0 sec", TimeFormatUtils.convertFromLong(0L));
        assertEquals("1 hour 2 min 5 sec", TimeFormatUtils.convertFromLong(3725000L));
        assertEquals("2 hours ", TimeFormatUtils.convertFromLong(7200000L));
        assertEquals("1 hour ", TimeFormatUtils.convertFromLong(25 * 3600000L));

        assertEquals("2 m 5 s", TimeFormatUtils.convertFromLongDynamic(125000L));
        assertEquals("1 h 2 m ", TimeFormatUtils.convertFromLongDynamic(3725000L));
        assertEquals("25 h ", TimeFormatUtils.convertFromLongDynamic(25 * 3600000L));
    }
}
