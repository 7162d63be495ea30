/*
 * Picks which bell, if any, should sound at a given moment of a session, using the bells and
 * duration taken from a Preset at construction. getCurrentBell checks time zero, then the full
 * duration, then the interval bells in list order, returning the first match or null. Times are
 * compared exactly, in the same unit as the preset's duration.
 */
package com.melvevex.core.managers;

import android.util.Log;

import com.melvevex.core.core.model.Preset;
import com.melvevex.core.core.model.bell.BeginningBell;
import com.melvevex.core.core.model.bell.Bell;
import com.melvevex.core.core.model.bell.IntervalBell;

import java.util.List;

public class AudioSequenceManager {
    private static final String TAG = AudioSequenceManager.class.getSimpleName();

    private BeginningBell beginningBell;
    private Bell endingBell;
    private List<IntervalBell> intervalBellList;
    private long duration;

    public AudioSequenceManager(Preset preset) {
        beginningBell = preset.getBeginningBell();
        endingBell = preset.getEndingBell();
        duration = preset.getDuration();
        intervalBellList = preset.getIntervalBellsList();
    }

    public Bell getCurrentBell(long currentTime) {
        // Start and end win over interval bells, so an interval bell falling on 0 or on the
        // duration is never returned.
        if (currentTime == 0) {
            return beginningBell;
        } else if (currentTime == duration) {
            return endingBell;
        } else {
            // The first matching bell wins, so list order decides between bells due at the same
            // moment.
            for (IntervalBell bell : intervalBellList) {
                // Non-repeating bells fire once: BEFORE_END counts back from the end, other types
                // count from the start; with duration 600 and time 60, BEFORE_END fires at 540,
                // the others at 60.
                if (bell.getIntervalBellType() == IntervalBell.IntervalBellType.REPEAT_EVERY) {
                    // Fires at every multiple of its time, e.g. 60 matches 60, 120, 180; a time of
                    // zero makes the remainder throw ArithmeticException.
                    if (currentTime % bell.getTime() == 0) {
                        Log.d(TAG, "interval 1 - " + bell.getIntervalBellType());
                        return bell;
                    }
                } else if (bell.getTime() == (bell.getIntervalBellType() == IntervalBell.IntervalBellType.BEFORE_END
                        ? duration - currentTime : currentTime)) {
                    Log.d(TAG, "interval 2 - " + bell.getIntervalBellType());
                    return bell;
                }
            }
        }
        return null;
    }
}
