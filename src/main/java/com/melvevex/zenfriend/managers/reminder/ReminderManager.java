package com.melvevex.zenfriend.managers.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.melvevex.zenfriend.avm.base.AVMApplicationCache;
import com.melvevex.zenfriend.avm.base.BaseContext;
import com.melvevex.zenfriend.models.Reminder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Responsible for managing Reminders (CRUD operations)
 */
public class ReminderManager {
    private static final String TAG = ReminderManager.class.getName();
    public static final String KEY_CACHE_LIST = TAG + ".key_CACHE_LIST";
    public static final String KEY_BUNDLE_REMINDERS_LIST = TAG + ".key_bundle_REMINDERS_LIST";
    private static ReminderManager instance;
    private AVMApplicationCache cache = new AVMApplicationCache(ReminderManager.class);
    private AlarmManager alarmManager;

    private ReminderManager() {
        alarmManager = (AlarmManager) BaseContext.getContext().getSystemService(Context.ALARM_SERVICE);
    }

    public static ReminderManager getInstance() {
        synchronized (ReminderManager.class) {
            if (instance == null) {
                instance = new ReminderManager();
            }
            return instance;
        }
    }

    /**
     * @return the current reminders list
     */
    public List<Reminder> getRemindersList() {
        // A missing cache entry yields an empty list rather than null, so callers can add straight
        // away; changes persist only through save.
        List<Reminder> reminders = cache.getList(KEY_BUNDLE_REMINDERS_LIST, new TypeToken<List<Reminder>>() {
        });
        if (reminders == null) {
            reminders = new ArrayList<>();
        }

        return reminders;
    }

    /**
     * Returns the id that shall be assigned to next created reminder
     *
     * @return id following the last reminder's id, or 0 if there are none
     */
    public int getNextId() {
        List<Reminder> reminders = getRemindersList();
        if (reminders.isEmpty()) {
            return 0;
        } else {
            // Takes the last element's id plus one, relying on append order. For example, if the
            // last id is 4, the next is 5. Removing the last reminder lets its id be handed out
            // again.
            return reminders.get(reminders.size() - 1).getId() + 1;
        }
    }

    /**
     * Adds a <code>reminder</code> and re-schedules its notifying
     *
     * @param context  context in order to perform CRUD operations
     * @param reminder which to add
     */
    public void addReminder(Context context, Reminder reminder) {
        List<Reminder> reminders = getRemindersList();
        reminders.add(reminder);
        save(reminders);
        restartNotify(context, reminder);
    }

    /**
     * Removes a <code>reminder</code> and cancels its notifying
     *
     * @param context  context in order to perform CRUD operations
     * @param reminder which to remove
     */
    public void removeReminder(Context context, Reminder reminder) {
        List<Reminder> reminders = getRemindersList();
        // Membership and removal use Reminder.equals.
        if (reminders.contains(reminder)) {
            Log.d(TAG, "removeReminder");
            reminders.remove(reminder);
            // The alarm is cancelled before the list is saved, and neither step runs when the
            // reminder is absent.
            cancelAlarm(context, reminder);
            save(reminders);
        }
    }

    /**
     * Re-schedules the notifying of a <code>reminder</code>
     *
     * @param context  context in order to perform CRUD operations
     * @param reminder which to update
     */
    public void updateReminder(Context context, Reminder reminder) {
        // Writes the edited reminder back to the stored list by id, then reschedules.
        List<Reminder> reminders = getRemindersList();
        for (int i = 0; i < reminders.size(); i++) {
            if (reminders.get(i).getId() == reminder.getId()) {
                reminders.set(i, reminder);
                save(reminders);
                break;
            }
        }
        restartNotify(context, reminder);
    }

    /**
     * Helper that saves <code>list</code> in cache
     *
     * @param list list to saved
     * @see AVMApplicationCache
     */
    private void save(List<Reminder> list) {
        cache.putObject(KEY_BUNDLE_REMINDERS_LIST, list).commit();
    }

    /**
     * Stops notifying of <code>reminder</code>
     *
     * @param context  context in order to perform CRUD operations
     * @param reminder whose notifying to be stopped
     */
    private void cancelAlarm(Context context, Reminder reminder) {
        Intent intent;
        PendingIntent pendingIntent;

        intent = new Intent(context, ReminderReceiver.class);
        intent.putExtra(Reminder.KEY_CACHE, reminder);

        // The request code is the reminder id. Intent extras take no part in PendingIntent
        // matching, so the id must match the one used when scheduling.
        pendingIntent = PendingIntent.getBroadcast(context, reminder.getId(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Helper that re-schedules reminder notifying
     *
     * @param context  context in order to perform CRUD operations
     * @param reminder on which to be re-scheduled notifying
     */
    private void restartNotify(Context context, Reminder reminder) {
        Calendar calendar;
        Intent intent;
        PendingIntent pendingIntent;

        // The manager is fetched again if it was not obtained in the constructor.
        if (alarmManager == null) {
            alarmManager = (AlarmManager) BaseContext.getContext().getSystemService(Context.ALARM_SERVICE);
        }

        intent = new Intent(context, ReminderReceiver.class);
        intent.putExtra(Reminder.KEY_CACHE, reminder);
        pendingIntent = PendingIntent.getBroadcast(context, reminder.getId(), intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Any pending alarm for this id is dropped first, so a reminder never holds two alarms.
        alarmManager.cancel(pendingIntent);

        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Calendar.getInstance().getTimeInMillis());
        if (reminder.getReminderType().equals(Reminder.ReminderType.WEEKLY)) {
            // The editor counts the day from Monday (0) to Sunday (6); DAY_OF_WEEK counts from
            // SUNDAY=1 to SATURDAY=7, within the current week.
            calendar.set(Calendar.DAY_OF_WEEK, (reminder.getDay() + 1) % 7 + 1);
        }

        calendar.set(Calendar.HOUR_OF_DAY, reminder.getHours());
        calendar.set(Calendar.MINUTE, reminder.getMinutes());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time already past goes to the next day, or for a weekly reminder the next week.
        if (!calendar.after(Calendar.getInstance())) {
            calendar.add(reminder.getReminderType().equals(Reminder.ReminderType.WEEKLY) ? Calendar.WEEK_OF_YEAR : Calendar.DAY_OF_YEAR, 1);
        }

        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }
}
