/*
 * Checks language switching from two sides. The UI test opens the language list from settings,
 * picks the second entry and confirms the dialog. It then expects the screen to finish, the stored
 * language to change and Home to be restarted with clear-top; started from that intent, Home must
 * come back with settings resumed and its tabs and title translated. The second test calls
 * SettingsManager directly and checks that applying the stored language switches the app's
 * resource configuration and strings, and back again.
 */
package com.melvevex.zenfriend.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melvevex.core.core.settings.SettingsManager;
import com.melvevex.core.core.settings.language.Language;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.settings.SettingsScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The language is chosen in settings, stored, and Home comes back in it with settings
 * open; SettingsManager applies the stored language to the app's resources.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageSettingsActivityTest {

    @Before
    public void setUp() {
        SettingsScreens.setUp();
    }

    private static View row(LanguageSettingsActivity screen, int position) {
        // Idles the main looper first, because findViewHolderForAdapterPosition returns null for a
        // row the RecyclerView has not laid out yet.
        RecyclerView list = screen.findViewById(R.id.languagesRecycler);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String tab(HomeActivity home, int position) {
        // The label is read from each tab's custom view, where the tab layout keeps its own
        // TextView.
        View tab = ((TabLayout) home.findViewById(R.id.my_tab_layout)).getTabAt(position).getCustomView();
        return ((TextView) tab.findViewById(R.id.main_tab_tab_text_view)).getText().toString();
    }

    @Test
    public void homeComesBackInTheChosenLanguage() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        HomeActivity home = SettingsScreens.openSettings().get();
        assertEquals("English", TestApp.text(home, R.id.language_text_view));
        LanguageSettingsActivity screen = (LanguageSettingsActivity) SettingsScreens.tap(home, R.id.language_relative_layout);
        // Before any change the first row carries the check mark, matching the English shown on
        // the settings row.
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.languages_list_item_check_image_view).getVisibility());
        View deutsch = row(screen, 1);
        assertEquals("Deutsch", ((TextView) deutsch.findViewById(R.id.languages_list_item_text)).getText().toString());
        deutsch.performClick();
        // Lets the confirmation dialog opened by the row click be shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_general_question_yes_button).performClick();
        // Runs the work posted by the Yes button, so the finish and the stored language can be
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(Language.DEUTSCH, SettingsManager.getInstance().getLanguage());

        // Clear-top is tested through a mask because the intent may carry other flags as well.
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        HomeActivity german = (HomeActivity) TestApp.start(back);
        // Home reopens settings after the restart and that may not be immediate, so the test waits
        // until the settings fragment exists and is resumed.
        TestApp.waitFor("settings", () -> SettingsScreens.settings(german) != null && SettingsScreens.settings(german).isResumed());
        // Tabs 1 and 3, the settings title and the language row together show that the whole
        // screen was rebuilt in German.
        assertEquals("Übersicht", tab(german, 1));
        assertEquals("Gemeinschaft", tab(german, 3));
        assertEquals("Einstellungen", TestApp.text(german, R.id.title_text_view));
        assertEquals("Deutsch", TestApp.text(german, R.id.language_text_view));
    }

    @Test
    public void settingsManagerAppliesTheStoredLanguage() {
        SettingsManager settings = SettingsManager.getInstance();
        settings.setLanguage(Language.DEUTSCH);
        settings.applyCurrentLanguage();
        // applyCurrentLanguage changes the configuration of the application's resources, so
        // getString on the app context returns the translated text right away.
        assertEquals("de", TestApp.app().getResources().getConfiguration().locale.getLanguage());
        assertEquals("Gemeinschaft", TestApp.app().getString(R.string.community));
        // Switching back in the same test shows the change works both ways and leaves the shared
        // singleton set to English.
        settings.setLanguage(Language.ENGLISH);
        settings.applyCurrentLanguage();
        assertEquals("Community", TestApp.app().getString(R.string.community));
    }
}
