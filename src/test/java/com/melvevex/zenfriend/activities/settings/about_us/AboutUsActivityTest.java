package com.melvevex.zenfriend.activities.settings.about_us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * Job 9: about us with the app's version, and the credits, each leaving by its back button.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Before
    public void setUp() {
        SettingsScreens.setUp();
    }

    private static VersionTextView version(View view) {
        if (view instanceof VersionTextView) {
            return (VersionTextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VersionTextView found = version(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aboutUsShowsTheVersionAndCreditsOpen() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        HomeActivity home = SettingsScreens.openSettings().get();
        Activity about = SettingsScreens.tap(home, R.id.about_us_relative_layout);
        assertEquals("About Us", TestApp.text(about, R.id.title_text_view));
        TextView version = version(about.getWindow().getDecorView());
        assertEquals("Version 1.0", version.getText().toString());
        about.findViewById(R.id.toolbar_home_button).performClick();
        assertTrue(about.isFinishing());

        Activity credits = SettingsScreens.tap(home, R.id.credits_relative_layout);
        assertTrue(credits instanceof CreditsActivity);
        assertEquals("Credits", TestApp.text(credits, R.id.title_text_view));
    }
}
