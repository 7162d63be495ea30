/*
 * Checks which bell AudioSequenceManager returns at given elapsed times of one ten-minute preset.
 * The preset holds a beginning bell, an ending bell and three interval bells of different types.
 * The test asserts that the very instances put into the preset come back, and that moments when no
 * bell is due give null.
 */
package com.melvevex.core.managers;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.melvevex.core.core.model.Preset;
import com.melvevex.core.core.model.bell.BeginningBell;
import com.melvevex.core.core.model.bell.Bell;
import com.melvevex.core.core.model.bell.IntervalBell;
import com.melvevex.core.core.model.bell.IntervalBell.IntervalBellType;
import com.melvevex.zenfriend.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Which bell SessionService rings at a moment of a ten-minute preset.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioSequenceManagerTest {

    private static IntervalBell interval(IntervalBellType type, long time) {
        IntervalBell bell = new IntervalBell();
        bell.setIntervalBellType(type);
        bell.setTime(time);
        return bell;
    }

    @Test
    public void eachBellFallsAtItsTime() {
        TestApp.setUp();
        Preset preset = new Preset();
        // The duration is 600000 ms, ten minutes; every time below is also in milliseconds.
        preset.setDuration(600000);
        preset.setBeginningBell(new BeginningBell());
        preset.setEndingBell(new Bell());
        IntervalBell fromStart = interval(IntervalBellType.FROM_START, 240000);
        IntervalBell every = interval(IntervalBellType.REPEAT_EVERY, 120000);
        IntervalBell beforeEnd = interval(IntervalBellType.BEFORE_END, 60000);
        preset.addIntervalBell(fromStart);
        preset.addIntervalBell(every);
        preset.addIntervalBell(beforeEnd);
        AudioSequenceManager bells = new AudioSequenceManager(preset);

        assertSame(preset.getBeginningBell(), bells.getCurrentBell(0));
        assertSame(preset.getEndingBell(), bells.getCurrentBell(600000));
        // 120000 is the first multiple of the repeating bell's 120000 and matches no other bell.
        assertSame(every, bells.getCurrentBell(120000));
        // At 240000 both fromStart (set to 240000) and every (twice 120000) match; fromStart was
        // added first.
        assertSame("the first in the list wins", fromStart, bells.getCurrentBell(240000));
        // 480000 is four times 120000 and matches no other bell.
        assertSame(every, bells.getCurrentBell(480000));
        // 540000 is 600000 minus the before-end bell's 60000.
        assertSame("a minute before the end", beforeEnd, bells.getCurrentBell(540000));
        // 60000 is neither a multiple of 120000 nor any bell's time.
        assertNull(bells.getCurrentBell(60000));
        // 1000 matches no bell's time either.
        assertNull(bells.getCurrentBell(1000));
    }
}
