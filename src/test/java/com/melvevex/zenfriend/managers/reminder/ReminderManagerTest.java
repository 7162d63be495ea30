/*
 * Checks when ReminderManager schedules a reminder's alarm, reading the trigger time back from
 * Robolectric's shadow of the AlarmManager. It also checks that ReminderReceiver, handed a daily
 * reminder in its intent, posts one notification and schedules the next alarm. Each test builds
 * reminders with reminder(), and alarmOf() adds each one through ReminderManager and returns the
 * time of the next scheduled alarm.
 */
package com.melvevex.zenfriend.managers.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.settings.SettingsScreens;
import com.melvevex.zenfriend.models.Reminder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * When a reminder's alarm goes off, and when the receiver sets the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderManagerTest {

    /**
     * One day in milliseconds, 86,400,000; every expected distance from now is built from it.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private AlarmManager alarms;

    @Before
    public void setUp() {
        SettingsScreens.setUp();
        alarms = (AlarmManager) TestApp.app().getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Only HOUR_OF_DAY and MINUTE are copied from time, so its seconds and date never reach the
     * reminder; the day argument alone picks the weekday.
     */
    private static Reminder reminder(Reminder.ReminderType type, int day, Calendar time) {
        Reminder reminder = Reminder.createReminder();
        reminder.setReminderType(type);
        reminder.setDay(day);
        reminder.setHours(time.get(Calendar.HOUR_OF_DAY));
        reminder.setMinutes(time.get(Calendar.MINUTE));
        return reminder;
    }

    /** Adds the reminder as the editor does and returns when its alarm goes off. */
    private Calendar alarmOf(Reminder reminder) {
        ReminderManager.getInstance().addReminder(TestApp.app(), reminder);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
        return at;
    }

    @Test
    public void weeklyDaysCountFromMonday() {
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        Calendar monday = alarmOf(reminder(Reminder.ReminderType.WEEKLY, 0, noon));
        Calendar sunday = alarmOf(reminder(Reminder.ReminderType.WEEKLY, 6, noon));
        // Day 0 has to land on a Monday and day 6 on a Sunday.
        assertEquals(Calendar.MONDAY, monday.get(Calendar.DAY_OF_WEEK));
        assertEquals(Calendar.SUNDAY, sunday.get(Calendar.DAY_OF_WEEK));
        for (Calendar at : new Calendar[]{monday, sunday}) {
            assertEquals(12, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, at.get(Calendar.SECOND));
            long ahead = at.getTimeInMillis() - System.currentTimeMillis();
            // Each alarm must lie after now and at most 7 days ahead.
            assertTrue(ahead > 0 && ahead <= 7 * DAY);
        }
    }

    @Test
    public void aTimeAlreadyPastGoesToTheNextDayOrWeek() {
        Calendar hourAgo = Calendar.getInstance();
        hourAgo.add(Calendar.HOUR_OF_DAY, -1);
        Calendar hourAhead = Calendar.getInstance();
        hourAhead.add(Calendar.HOUR_OF_DAY, 1);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so adding 5 mod 7 gives the reminder's
        // index: Monday 2 gives 0, Sunday 1 gives 6. Taking the day from hourAgo keeps the index
        // right just after midnight, when an hour ago was the day before.
        int today = (hourAgo.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        long now = System.currentTimeMillis();
        // A daily time an hour past fires in about 23 hours. The 61,000 ms tolerance covers the
        // seconds the helper drops and the time the test takes.
        assertEquals(DAY - 60 * 60 * 1000, alarmOf(reminder(Reminder.ReminderType.DAILY, 0, hourAgo)).getTimeInMillis() - now, 61000);
        assertEquals(60 * 60 * 1000, alarmOf(reminder(Reminder.ReminderType.DAILY, 0, hourAhead)).getTimeInMillis() - now, 61000);
        // A weekly reminder for today at an hour past goes a week minus an hour ahead.
        assertEquals(7 * DAY - 60 * 60 * 1000, alarmOf(reminder(Reminder.ReminderType.WEEKLY, today, hourAgo)).getTimeInMillis() - now, 61000);
    }

    @Test
    public void theReceiverNotifiesAndSetsTheNextDailyAlarm() {
        Calendar time = Calendar.getInstance();
        Reminder daily = reminder(Reminder.ReminderType.DAILY, 0, time);
        NotificationManager notifications = (NotificationManager) TestApp.app().getSystemService(Context.NOTIFICATION_SERVICE);
        new ReminderReceiver().onReceive(TestApp.app(), new Intent(TestApp.app(), ReminderReceiver.class).putExtra(Reminder.KEY_CACHE, daily));
        assertEquals(1, shadowOf(notifications).size());
        // The next alarm must be about one day from now, within 5 seconds.
        assertEquals(DAY, shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis(), 5000);
    }
}
