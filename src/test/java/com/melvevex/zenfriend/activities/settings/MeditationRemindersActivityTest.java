/*
 * Takes one reminder through its whole life from the settings list. Adding sets day, hour and
 * minute in the editor and saves, the list is paused and resumed, and the alarm scheduled in
 * AlarmManager is checked for weekday and time. Firing that alarm's PendingIntent must post a
 * notification whose content intent opens Home and schedule the next alarm a week later. Editing
 * reopens the editor on the stored values and saves the reminder as daily in place of the weekly
 * one. Deleting in edit mode empties the list and leaves no alarm scheduled.
 */
package com.melvevex.zenfriend.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.settings.SettingsScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/**
 * Reminders listed, added, edited and deleted from settings; the alarm they set posts the
 * notification that opens Home and sets the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class MeditationRemindersActivityTest {

    @Before
    public void setUp() {
        SettingsScreens.setUp();
    }

    private static View row(ListView list, int id) {
        // Builds a new view for the first adapter row, with no view to recycle, so it reflects the
        // adapter's data at call time and carries the listeners the adapter sets.
        return list.getAdapter().getView(0, null, list).findViewById(id);
    }

    private static NumberPicker picker(Activity editor, int id) {
        return editor.findViewById(id);
    }

    @Test
    public void addEditDeleteAndTheAlarmItSets() throws Exception {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        HomeActivity home = SettingsScreens.openSettings().get();
        ActivityController<MeditationRemindersActivity> list = SettingsScreens.tap(home, R.id.reminders_count_relative_layout,
                MeditationRemindersActivity.class);
        ListView listView = list.get().findViewById(R.id.activity_meditation_reminders_reminders_expanded_list_view);
        TextView editButton = list.get().findViewById(R.id.toolbar_text_button);
        // A new account has no reminders, and the toolbar edit button is hidden while the list is
        // empty.
        assertEquals(0, listView.getAdapter().getCount());
        assertEquals(View.GONE, editButton.getVisibility());

        // Add: weekly on Wednesday (Monday is the picker's first day) at 07:05.
        list.get().findViewById(R.id.activity_meditataion_reminders_add_new_reminder_linear_layout).performClick();
        // The editor is the activity the list screen started on the click.
        Activity edit = TestApp.next(list.get());
        // The day picker counts from Monday at 0, so 2 is Wednesday, the day then checked on both
        // the row and the alarm.
        picker(edit, R.id.activity_meditation_reminders_edit_days_number_picker).setValue(2);
        picker(edit, R.id.activity_meditation_reminders_edit_hours_number_picker).setValue(7);
        picker(edit, R.id.activity_meditation_reminders_edit_minutes_number_picker).setValue(5);
        edit.findViewById(R.id.toolbar_text_button).performClick();
        assertTrue(edit.isFinishing());
        // The list is paused and resumed as on returning from the editor; this is when the test
        // expects the new row to appear.
        list.pause().resume();
        int content = R.id.list_item_meditation_reminder_content_text_view;
        assertEquals("Wednesday at 07:05", ((TextView) row(listView, content)).getText().toString());

        AlarmManager alarms = (AlarmManager) TestApp.app().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The trigger time is read through a default-zone Calendar, the same one used for the hour
        // and minute checks.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(Calendar.WEDNESDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
        // The trigger must lie ahead of now, so together with the weekday check it is the next
        // Wednesday at 07:05.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());

        // The alarm fires: the notification opens Home, and the next one is a week later.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) TestApp.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(TestApp.app().getString(R.string.notifications_text), shadowOf(notification).getContentText().toString());
        // The saved intent inside the notification's content intent is started directly to show
        // that it lands on Home.
        assertTrue(TestApp.start(shadowOf(notification.contentIntent).getSavedIntent()) instanceof HomeActivity);
        long next = shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs();
        // The next alarm must be 7 × 24 × 60 × 60 × 1000 = 604800000 ms ahead of now, within 5000
        // ms.
        assertEquals(7L * 24 * 60 * 60 * 1000, next - System.currentTimeMillis(), 5000);

        // Edit: the editor opens on the stored day; saved as daily it replaces the weekly one.
        row(listView, content).performClick();
        edit = TestApp.next(list.get());
        // The editor reopens on the stored day index 2 and hour 7.
        assertEquals(2, picker(edit, R.id.activity_meditation_reminders_edit_days_number_picker).getValue());
        assertEquals(7, picker(edit, R.id.activity_meditation_reminders_edit_hours_number_picker).getValue());
        edit.findViewById(R.id.activity_meditation_reminders_edit_daily_text_view).performClick();
        edit.findViewById(R.id.toolbar_text_button).performClick();
        list.pause().resume();
        // The count stays at 1 because saving an edited reminder replaces it rather than adding a
        // second one.
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals("Daily at 07:05", ((TextView) row(listView, content)).getText().toString());

        // Delete: Edit shows the remove icons; removing the last one cancels its alarm.
        editButton.performClick();
        // Edit mode renames the toolbar button to Done and shows each row's remove icon.
        assertEquals("Done", editButton.getText().toString());
        View remove = row(listView, R.id.list_item_meditation_reminder_remove_image_view);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        assertEquals(0, listView.getAdapter().getCount());
        // With the only reminder removed, no alarm remains scheduled.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
