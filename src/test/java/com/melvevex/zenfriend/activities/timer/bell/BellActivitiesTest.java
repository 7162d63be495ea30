/*
 * Robolectric tests that drive the timer tab's bell screens through the TimerTab helpers. Each
 * test opens a screen from the home activity with TimerTab.open, clicks its views and returns with
 * TimerTab.back, then checks the home tab's icons and texts with shown() and text(). Played sounds
 * are compared as lists of raw resource ids from heard(). TimerTab.setUp and TimerTab.tearDown
 * bracket every test, and the access test also calls setUp again at the start of each loop pass.
 */
package com.melvevex.zenfriend.activities.timer.bell;

import static com.melvevex.zenfriend.TestApp.text;
import static com.melvevex.zenfriend.app.view.timer.TimerTab.heard;
import static com.melvevex.zenfriend.app.view.timer.TimerTab.shown;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.customviews.time_picker.TimePicker;
import com.melvevex.zenfriend.app.view.timer.TimerTab;
import com.melvevex.zenfriend.fragments.dialogs.RegisterDialogFragment;
import com.melvevex.zenfriend.fragments.dialogs.UpgradeDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bells of the current preset, set from the timer tab: beginning and ending bell (count,
 * sound with its preview, delay) and the interval bells (list, add, edit, delete).
 */
@RunWith(RobolectricTestRunner.class)
public class BellActivitiesTest {

    @Before
    public void setUp() {
        TimerTab.setUp();
    }

    @After
    public void tearDown() {
        // Runs after every test. In the access test this follows two setUp calls, one per loop
        // pass, with no tearDown between them.
        TimerTab.tearDown();
    }

    /**
     * Checks that position 2 is the "Ding " item before returning the list. Callers that click or
     * disable-check position 2 are then sure which sound they address. The adapter item keeps its
     * trailing space, while the home tab later shows plain "Ding".
     */
    private static ListView sounds(Activity bells, int id) {
        ListView list = bells.findViewById(id);
        assertEquals("Ding ", list.getAdapter().getItem(2));
        return list;
    }

    @Test
    public void beginningAndEndingBellShowOnTheTabAndRingInTheSession() {
        // Takes true here but false in the access test, where the same clicks bring up the upgrade
        // dialog, so this home can pick any bell count and sound.
        HomeActivity home = TimerTab.home(true);
        Activity beginning = TimerTab.open(home, R.id.beginning_linear_layout);
        // Three beginning bells. After going back, the home tab shows both the left and middle
        // bell icons.
        beginning.findViewById(R.id.activity_beginning_bell_three_linear_layout).performClick();
        // Clicking a sound plays its preview once, so heard() holds exactly ding3 at this point.
        shadowOf(sounds(beginning, R.id.activity_beginning_bell_sounds_expanded_list)).performItemClick(2);
        assertEquals("the preview", asList(R.raw.ding3), heard());
        // Picker value 1 is shown on the tab as "5 s delay", so this picker's step 1 means 5
        // seconds.
        TimerTab.pick(beginning.findViewById(R.id.activity_beginning_bell_delay_number_picker), 1);
        TimerTab.back();
        assertTrue(shown(home, R.id.beginning_bell_left_image_view) && shown(home, R.id.beginning_bell_middle_image_view));
        assertEquals("Ding", text(home, R.id.below_song_text_view));
        assertEquals("5 s delay", text(home, R.id.beginning_delay_text_view));

        // Two ending bells show the left and right icons with the middle one hidden, unlike three
        // bells, which show left and middle.
        Activity ending = TimerTab.open(home, R.id.ending_linear_layout);
        ending.findViewById(R.id.activity_ending_bell_two_linear_layout).performClick();
        TimerTab.back();
        assertTrue(shown(home, R.id.ending_bell_left_image_view) && shown(home, R.id.ending_bell_right_image_view));
        assertFalse(shown(home, R.id.ending_bell_middle_image_view));

        ending = TimerTab.open(home, R.id.ending_linear_layout);
        // Off hides the bell settings panel on this screen. Back on the tab, only the empty icon
        // remains and the ending sound text is gone.
        ending.findViewById(R.id.activity_ending_bell_off_linear_layout).performClick();
        assertFalse(shown(ending, R.id.activity_ending_bell_settings_linear_layout));
        TimerTab.back();
        assertTrue(shown(home, R.id.ending_bell_empty_image_view));
        assertFalse(shown(home, R.id.end_song_text_view));

        // The running screen counts the 5 s beginning delay down from "-00:05". Six seconds of
        // time take it past that delay, and the sounds heard are then ding3 alone.
        Activity running = TimerTab.open(home, R.id.start_image_view);
        assertEquals("-00:05", TimerTab.time(running));
        TimerTab.seconds(6);
        assertEquals(asList(R.raw.ding3), heard());
    }

    @Test
    public void withoutFullAccessOnlyOneBellAndTheFirstTwoSoundsAreOpen() {
        // Two passes: logged in without full access, which is expected to get the upgrade dialog,
        // and logged out, which gets the register dialog. TimerTab.setUp at each pass starts it
        // from fresh state.
        for (boolean loggedIn : new boolean[] {true, false}) {
            TimerTab.setUp();
            HomeActivity home = loggedIn ? TimerTab.home(false) : TimerTab.homeLoggedOut();
            // Each row holds the screen opener, a refused bell-count button, the sound list and
            // the home icon expected afterwards. The beginning row tries two bells and the ending
            // row tries three, so both counts are covered.
            for (int[] ids : new int[][] {
                    {R.id.beginning_linear_layout, R.id.activity_beginning_bell_two_linear_layout,
                            R.id.activity_beginning_bell_sounds_expanded_list, R.id.beginning_bell_middle_image_view},
                    {R.id.ending_linear_layout, R.id.activity_ending_bell_three_linear_layout,
                            R.id.activity_ending_bell_sounds_expanded_list, R.id.ending_bell_middle_image_view}}) {
                Activity bells = TimerTab.open(home, ids[0]);
                ListView list = sounds(bells, ids[2]);
                // Only the first two sounds are enabled. The third, Ding, is locked.
                assertTrue(list.getAdapter().isEnabled(0) && list.getAdapter().isEnabled(1));
                assertFalse(list.getAdapter().isEnabled(2));
                bells.findViewById(ids[1]).performClick();
                // Idling lets the dialog fragment be added before the fragment manager is read at
                // index 0.
                TimerTab.idle();
                assertTrue((loggedIn ? UpgradeDialogFragment.class : RegisterDialogFragment.class).isInstance(
                        ((FragmentActivity) bells).getSupportFragmentManager().getFragments().get(0)));
                // The refused count is not selected. After back, the tab still shows the middle
                // icon alone, the one-bell look.
                assertFalse(bells.findViewById(ids[1]).isSelected());
                TimerTab.back();
                assertTrue(shown(home, ids[3]));
            }
        }
    }

    @Test
    public void intervalBellsAreListedAddedEditedAndDeleted() {
        // Full-access home, as in the first test.
        HomeActivity home = TimerTab.home(true);
        Activity list = TimerTab.open(home, R.id.interval_linear_layout);
        // The toolbar text button, used later to enter delete mode, is hidden while the list has
        // no interval bells.
        assertFalse(shown(list, R.id.toolbar_text_button));
        Activity add = TimerTab.open(list, R.id.activity_interval_bell_add_new_interval_linear_layout);
        // Saving with the picker untouched sends an interval of 0. A question dialog appears and
        // the add screen stays open; its "no" button dismisses the dialog without leaving.
        add.findViewById(R.id.toolbar_text_button).performClick();
        TimerTab.idle();
        assertFalse("an interval of 0 is refused", add.isFinishing());
        TimerTab.tapDialog(R.id.dialog_general_question_no_button);
        // "Before end" with 2 minutes is listed as "2 m  before end", with two spaces. The details
        // show the defaults: Mountain, one sound, full volume.
        add.findViewById(R.id.activity_interval_bell_add_before_end_text_view).performClick();
        ((TimePicker) add.findViewById(R.id.activity_interval_bell_add_timer_picker)).setCurrentMinute(2);
        add.findViewById(R.id.toolbar_text_button).performClick();
        list = TimerTab.back();

        ListView bells = list.findViewById(R.id.activity_interval_bell_intervals_list_view);
        assertEquals("2 m  before end", row(bells, R.id.list_item_interval_bell_time_text_view));
        assertEquals("Mountain , 1 sound, 100% volume", row(bells, R.id.list_item_interval_bell_details_text_view));
        // Tapping the row opens the edit screen with 2 m already set. Adding 30 s and switching to
        // "repeat every" makes the row read "Every 2 m 30 s".
        TimerTab.row(bells, 0).findViewById(R.id.list_item_interval_bell_content_linear_layout).performClick();
        Activity edit = TimerTab.next();
        ((TimePicker) edit.findViewById(R.id.activity_interval_bell_add_timer_picker)).setCurrentSecond(30);
        edit.findViewById(R.id.activity_interval_bell_add_repeat_every_text_view).performClick();
        edit.findViewById(R.id.toolbar_text_button).performClick();
        // Returns to the same list activity, so the ListView reference taken earlier shows the
        // edited row.
        TimerTab.back();
        assertEquals("Every 2 m 30 s", row(bells, R.id.list_item_interval_bell_time_text_view));
        TimerTab.back();
        // With one interval bell, the tab shows the middle icon and hides the left one.
        assertTrue(shown(home, R.id.interval_bell_middle_image_view) && !shown(home, R.id.interval_bell_left_image_view));

        list = TimerTab.open(home, R.id.interval_linear_layout);
        bells = list.findViewById(R.id.activity_interval_bell_intervals_list_view);
        // Enters delete mode, which shows each row's delete icon. Deleting the only row empties
        // the adapter and hides the button again.
        list.findViewById(R.id.toolbar_text_button).performClick();
        TimerTab.row(bells, 0).findViewById(R.id.list_item_interval_bell_delete_image_view).performClick();
        assertEquals(0, bells.getAdapter().getCount());
        assertFalse(shown(list, R.id.toolbar_text_button));
    }

    /**
     * Reads the text of the given view in the list's first row. Every interval test here has
     * exactly one row.
     */
    private static String row(ListView list, int id) {
        return ((TextView) TimerTab.row(list, 0).findViewById(id)).getText().toString();
    }
}
