package com.melvevex.zenfriend.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/**
 * Job 6: reminders listed, added, edited and deleted from settings; the alarm they set posts the
 * notification that opens Home and sets the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class MeditationRemindersActivityTest {

    @Before
    public void setUp() {
        SettingsScreens.setUp();
    }

    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.list_item_meditation_reminder_content_text_view)).getText().toString();
    }

    @Test
    public void addEditDeleteAndTheAlarmItSets() throws Exception {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        ActivityController<HomeActivity> controller = SettingsScreens.openSettings();
        HomeActivity home = controller.get();
        home.findViewById(R.id.reminders_count_relative_layout).performClick();
        ActivityController<MeditationRemindersActivity> list = Robolectric.buildActivity(MeditationRemindersActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        ListView listView = list.get().findViewById(R.id.activity_meditation_reminders_reminders_expanded_list_view);
        assertEquals(0, listView.getAdapter().getCount());
        assertEquals(View.GONE, list.get().findViewById(R.id.toolbar_text_button).getVisibility());

        // Add: weekly on Wednesday (Monday is the picker's first day) at 07:05.
        list.get().findViewById(R.id.activity_meditataion_reminders_add_new_reminder_linear_layout).performClick();
        MeditationRemindersEditActivity edit = (MeditationRemindersEditActivity) TestApp.next(list.get());
        ((NumberPicker) edit.findViewById(R.id.activity_meditation_reminders_edit_days_number_picker)).setValue(2);
        ((NumberPicker) edit.findViewById(R.id.activity_meditation_reminders_edit_hours_number_picker)).setValue(7);
        ((NumberPicker) edit.findViewById(R.id.activity_meditation_reminders_edit_minutes_number_picker)).setValue(5);
        edit.findViewById(R.id.toolbar_text_button).performClick();
        assertTrue(edit.isFinishing());
        list.pause().resume();
        assertEquals("Wednesday at 07:05", row(listView, 0));

        AlarmManager alarms = (AlarmManager) TestApp.app().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(Calendar.WEDNESDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());

        // The alarm fires: the notification opens Home, and the next one is a week later.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) TestApp.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(TestApp.app().getString(R.string.notifications_text), shadowOf(notification).getContentText().toString());
        assertTrue(TestApp.start(shadowOf(notification.contentIntent).getSavedIntent()) instanceof HomeActivity);
        long next = shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs();
        assertEquals(7L * 24 * 60 * 60 * 1000, next - System.currentTimeMillis(), 5000);

        // Edit: the editor opens on the stored day; saved as daily it replaces the weekly one.
        listView.getAdapter().getView(0, null, listView).findViewById(R.id.list_item_meditation_reminder_content_text_view).performClick();
        edit = (MeditationRemindersEditActivity) TestApp.next(list.get());
        assertEquals(2, ((NumberPicker) edit.findViewById(R.id.activity_meditation_reminders_edit_days_number_picker)).getValue());
        assertEquals(7, ((NumberPicker) edit.findViewById(R.id.activity_meditation_reminders_edit_hours_number_picker)).getValue());
        edit.findViewById(R.id.activity_meditation_reminders_edit_daily_text_view).performClick();
        edit.findViewById(R.id.toolbar_text_button).performClick();
        list.pause().resume();
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals("Daily at 07:05", row(listView, 0));

        // Delete: Edit shows the remove icons; removing the last one cancels its alarm.
        list.get().findViewById(R.id.toolbar_text_button).performClick();
        assertEquals("Done", ((TextView) list.get().findViewById(R.id.toolbar_text_button)).getText().toString());
        View removeIcon = listView.getAdapter().getView(0, null, listView).findViewById(R.id.list_item_meditation_reminder_remove_image_view);
        assertEquals(View.VISIBLE, removeIcon.getVisibility());
        removeIcon.performClick();
        assertEquals(0, listView.getAdapter().getCount());
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
