/*
 * Robolectric tests of the presets screen, opened by tapping the preset name on the home tab.
 * titles() folds the list into one string, the titles in order plus the checked position, such as
 * "[Default, Morning] 1". saveAs opens the save screen, types a name and confirms, then returns
 * that screen, so the caller can either check a refusal or go back with TimerTab.back.
 * TimerTab.restart yields a new home activity, which is used to check what was stored.
 */
package com.melvevex.zenfriend.activities.timer.preset;

import static com.melvevex.zenfriend.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.view.ViewGroup;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.timer.TimerTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Presets from the timer tab: the list with the current one checked, saving the current settings
 * under a new name, choosing, renaming and deleting, and what of it outlives a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class PresetsActivityTest {

    @Before
    public void setUp() {
        TimerTab.setUp();
    }

    @After
    public void tearDown() {
        TimerTab.tearDown();
    }

    private static ListView list(Activity presets) {
        return presets.findViewById(R.id.activity_presets_presets_list_view);
    }

    /** The titles listed, and the position of the checked one. */
    private static String titles(Activity presets) {
        ListView list = list(presets);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(name(list, i).getText().toString());
        }
        // List.toString gives "[Default, Morning]", followed by ListView's checked position. That
        // position is -1 when nothing is checked.
        return titles + " " + list.getCheckedItemPosition();
    }

    /** The row's title field (the adapter gives it the row's position as its id). */
    private static EditText name(ListView list, int position) {
        // Relies on the row layout putting the title field as the second child of the row's view
        // group.
        return (EditText) ((ViewGroup) TimerTab.row(list, position)).getChildAt(1);
    }

    private static Activity saveAs(Activity presets, String title) {
        // Does not go back. A refused save leaves this activity open, with its toast readable.
        Activity save = TimerTab.open(presets, R.id.activity_presets_save_new_preset_linear_layout);
        ((EditText) save.findViewById(R.id.name_edit_text)).setText(title);
        save.findViewById(R.id.toolbar_text_button).performClick();
        return save;
    }

    @Test
    public void theCurrentSettingsAreSavedUnderANewNameAndChosenAgainAfterARestart() {
        HomeActivity home = TimerTab.home(true);
        Activity presets = TimerTab.open(home, R.id.preset_text_view);
        // A fresh state holds only Default, checked at position 0.
        assertEquals("[Default] 0", titles(presets));

        // A name already in the list is refused with the uniqueness toast, and the screen stays
        // open. Retyping another name and confirming then saves it.
        Activity save = saveAs(presets, "Default");
        assertEquals(save.getString(R.string.presets_must_be_unique), ShadowToast.getTextOfLatestToast());
        assertFalse(save.isFinishing());
        ((EditText) save.findViewById(R.id.name_edit_text)).setText("Morning");
        save.findViewById(R.id.toolbar_text_button).performClick();
        presets = TimerTab.back();
        // The new preset is appended at position 1, checked, and made current on the home tab.
        assertEquals("[Default, Morning] 1", titles(presets));
        TimerTab.back();
        assertEquals("Morning", text(home, R.id.preset_text_view));

        presets = TimerTab.open(home, R.id.preset_text_view);
        // Clicking row 0 makes Default current again, which the tab shows after going back.
        shadowOf(list(presets)).performItemClick(0);
        TimerTab.back();
        assertEquals("Default", text(home, R.id.preset_text_view));

        // After the restart, both the chosen Default and the saved Morning are still there.
        home = TimerTab.restart();
        assertEquals("Default", text(home, R.id.preset_text_view));
        assertEquals("[Default, Morning] 0", titles(TimerTab.open(home, R.id.preset_text_view)));
    }

    @Test
    public void renamesAndDeletesAreKeptOnDone() {
        HomeActivity home = TimerTab.home(true);
        Activity presets = TimerTab.open(home, R.id.preset_text_view);
        // Builds the list Default, Morning, Night. Each save returns through back to a fresh
        // presets screen.
        saveAs(presets, "Morning");
        presets = TimerTab.back();
        saveAs(presets, "Night");
        presets = TimerTab.back();

        // The first toolbar click enters edit mode and the second, below, is Done, which keeps the
        // edits.
        presets.findViewById(R.id.toolbar_text_button).performClick();
        EditText name = name(list(presets), 1);
        name.setText("Evening");
        // Calls the focus listener directly, because losing focus is what hands the typed title to
        // the preset and nothing moves focus in this test.
        name.getOnFocusChangeListener().onFocusChange(name, false);
        // Default at row 0 survives its delete, so rows keep their places and row 2 is still
        // Night. Deleting it leaves Default and Evening.
        TimerTab.row(list(presets), 0).findViewById(R.id.list_item_preset_delete_image_view).performClick();
        TimerTab.row(list(presets), 2).findViewById(R.id.list_item_preset_delete_image_view).performClick();
        presets.findViewById(R.id.toolbar_text_button).performClick();
        // Only the titles are checked, since the checked position after these edits is not
        // asserted.
        assertTrue("Default is never deleted", titles(presets).startsWith("[Default, Evening] "));

        home = TimerTab.restart();
        assertTrue(titles(TimerTab.open(home, R.id.preset_text_view)).startsWith("[Default, Evening] "));
    }
}
