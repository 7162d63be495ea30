/*
 * One test walks the log-session screen from Home's log button through its duration, day-and-time
 * and note screens. Each is opened with TimerTab.open and closed with TimerTab.back, so its result
 * reaches the log screen. It then sends the session once with the backend stopped and once after
 * restarting it, and reads the stored session back from the backend. The expected texts are built
 * with format from a Calendar in the device zone, which setUp may switch to a zone in daylight
 * saving time and tearDown restores.
 */
package com.melvevex.zenfriend.app.view.timer.logsession;

import static com.melvevex.zenfriend.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.timer.TimerTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Logging a past session by hand from the timer tab: its length, the day and time picked, a
 * note, sent by session/create. Choices made on a screen stay when the user leaves the app and
 * comes back, and a failed send is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class LogSessionActivityTest {

    private TimeZone zone;

    @Before
    public void setUp() {
        TimerTab.setUp();
        // Kept so tearDown can put the JVM-wide default zone back for later tests.
        zone = TimeZone.getDefault();
        // A zone in daylight saving time today, where the device's offset is not its raw offset.
        for (String id : new String[] {"Europe/Berlin", "Australia/Sydney"}) {
            if (TimeZone.getTimeZone(id).inDaylightTime(new Date())) {
                TimeZone.setDefault(TimeZone.getTimeZone(id));
            }
        }
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        TimerTab.tearDown();
    }

    private static String format(Calendar time, String pattern, TimeZone zone) {
        // Locale.US fixes the English day and month names that the expected texts use.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        return format.format(time.getTime());
    }

    @Test
    public void aPastSessionIsSentWithThePickedLengthTimeAndNoteAlsoAfterAFailure() throws Exception {
        HomeActivity home = TimerTab.home(true);
        Activity log = TimerTab.open(home, R.id.log_session_button);
        assertEquals("20 min ", text(log, R.id.list_item_session_duration_text_view));

        Activity duration = TimerTab.open(log, R.id.duration_linear_layout);
        TimerTab.pick(duration.findViewById(R.id.minutes_number_picker), 45);
        // Pausing, stopping and resuming the duration screen before leaving it checks that the 45
        // just picked is not lost.
        TimerTab.leaveAndReturn();
        log = TimerTab.back();
        assertEquals("45 min ", text(log, R.id.list_item_session_duration_text_view));

        Activity dateAndTime = TimerTab.open(log, R.id.date_and_time_linear_layout);
        TimerTab.pick(dateAndTime.findViewById(R.id.activity_session_date_and_time_day_number_picker), 148);
        TimerTab.pick(dateAndTime.findViewById(R.id.activity_session_date_and_time_hours_number_picker), 7);
        TimerTab.pick(dateAndTime.findViewById(R.id.activity_session_date_and_time_minutes_number_picker), 30);
        log = TimerTab.back();
        // The expected pick is yesterday at 07:30 in the device zone, which is what the three
        // pickers above are asserted to yield.
        Calendar picked = Calendar.getInstance();
        picked.add(Calendar.DAY_OF_YEAR, -1);
        picked.set(Calendar.HOUR_OF_DAY, 7);
        picked.set(Calendar.MINUTE, 30);
        assertEquals(format(picked, "EEE, MMM d, yyyy HH:mm", TimeZone.getDefault()),
                text(log, R.id.list_item_session_date_and_time_text_view));

        Activity note = TimerTab.open(log, R.id.note_linear_layout);
        EditText field = note.findViewById(R.id.activity_session_note_note_edit_text);
        // The note is typed as a lowercase "m" followed by the rest; the backend is expected to
        // hold "Morning sit".
        field.setText("m");
        field.append("orning sit");
        TimerTab.leaveAndReturn();
        note.findViewById(R.id.toolbar_text_button).performClick();
        log = TimerTab.back();
        // With the backend stopped the send fails and a toast appears; the log screen stays, so
        // the same tap can be repeated once the backend is back.
        TimerTab.backend.stop();
        log.findViewById(R.id.toolbar_text_button).performClick();
        TestApp.waitFor("the failure shown", () -> ShadowToast.getTextOfLatestToast() != null);
        TimerTab.backend.start();
        log.findViewById(R.id.toolbar_text_button).performClick();
        assertTrue(TimerTab.next() instanceof HomeActivity);

        JsonObject saved = TimerTab.savedSession();
        // 45 minutes are sent as seconds: 45 × 60 = 2700.
        assertEquals(2700, saved.get("duration").getAsInt());
        assertEquals("Morning sit", saved.get("note").getAsString());
        // performedAt is the session's end: 07:30 yesterday plus 45 min is 08:15 local. It is
        // compared in UTC to the minute through its first 16 characters, so in a daylight saving
        // zone the current offset must be applied.
        picked.add(Calendar.MINUTE, 45);
        assertEquals("the session's end, in UTC", format(picked, "yyyy-MM-dd HH:mm", TimeZone.getTimeZone("UTC")),
                saved.get("performedAt").getAsString().substring(0, 16));
    }
}
