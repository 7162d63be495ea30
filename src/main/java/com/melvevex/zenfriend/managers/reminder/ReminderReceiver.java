/*
 * Runs when a reminder alarm fires: it reads the Reminder carried in the broadcast, shows a
 * notification that opens HomeActivity, and arms the next alarm with the same intent so the
 * reminder travels on to the next firing. DAILY reminders repeat one day later and every other
 * type seven days later.
 */
package com.melvevex.zenfriend.managers.reminder;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.melvevex.core.utils.TimeFormatUtils;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.models.Reminder;

/**
 * Handles alarms for notifications
 */
public class ReminderReceiver extends BroadcastReceiver {

    private static final String TAG = ReminderReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive");

        Reminder reminder = intent.getParcelableExtra(Reminder.KEY_CACHE);
        // Without a reminder extra nothing is shown and no further alarm is armed, so the chain
        // for that broadcast ends here.
        if (reminder == null) {
            return;
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setAutoCancel(true)
                .setContentText(context.getString(R.string.notifications_text));

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, HomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        int id = reminder.getId();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService
                (Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The reminder id is the notification id, so a later firing of the same reminder
            // replaces its earlier notification.
            notificationManager.notify(id, notificationBuilder.build());
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Uses the reminder id as request code, as ReminderManager does, and FLAG_CANCEL_CURRENT
        // replaces any existing matching PendingIntent.
        PendingIntent pintent = PendingIntent.getBroadcast(context, reminder.getId(), intent, PendingIntent.FLAG_CANCEL_CURRENT);

        if (reminder.getReminderType().equals(Reminder.ReminderType.DAILY)) {
            if (alarmManager != null) {
                // The delay is counted from the moment this broadcast is handled, not from the
                // reminder's stored hour and minute.
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + TimeFormatUtils.DAY_MILLIS, pintent);
            }
        } else {
            if (alarmManager != null) {
                // Seven days, 604,800,000 ms.
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 7 * TimeFormatUtils.DAY_MILLIS, pintent);
            }
        }

    }
}
