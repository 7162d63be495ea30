/*
 * Opens About us from settings and checks its title, then the version text of a VersionTextView
 * found by walking the window's view tree. The toolbar home button must finish the screen. Credits
 * is then opened from the same Home and its title is checked.
 */
package com.melvevex.zenfriend.activities.settings.about_us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.settings.SettingsScreens;
import com.melvevex.zenfriend.avm.view.VersionTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * About us with the app's version, and the credits, each leaving by its back button.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Before
    public void setUp() {
        SettingsScreens.setUp();
    }

    private static View version(View view) {
        // Depth-first search that returns the first VersionTextView it meets; once one is found
        // the loop stops, because that view is not a ViewGroup. If there is none, the given view
        // is returned and the cast at the call site fails.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = version(((ViewGroup) view).getChildAt(i));
            view = found instanceof VersionTextView ? found : view;
        }
        return view;
    }

    @Test
    public void aboutUsShowsTheVersionAndCreditsOpen() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        HomeActivity home = SettingsScreens.openSettings().get();
        Activity about = SettingsScreens.tap(home, R.id.about_us_relative_layout);
        assertEquals("About Us", TestApp.text(about, R.id.title_text_view));
        // The search starts at the decor view, so it covers the whole window without a view id.
        assertEquals("Version 1.0", ((VersionTextView) version(about.getWindow().getDecorView())).getText().toString());
        about.findViewById(R.id.toolbar_home_button).performClick();
        // The toolbar home button finishes About us rather than starting another screen.
        assertTrue(about.isFinishing());

        Activity credits = SettingsScreens.tap(home, R.id.credits_relative_layout);
        assertTrue(credits instanceof CreditsActivity);
        assertEquals("Credits", TestApp.text(credits, R.id.title_text_view));
    }
}
