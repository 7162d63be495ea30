/*
 * Opens the country picker from the profile, selects Portugal by its index in the picker's
 * displayed names, and leaves with back. The choice must reach both the session and the backend as
 * the code PT. A freshly started profile screen must then turn the code back into the country
 * name.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.changecountry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.NumberPicker;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.settings.editprofile.EditProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Changing the country from the profile: the picker's choice is sent as its ISO code on leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryTest {

    @Test
    public void theChosenCountryIsSavedAsItsCodeAndShownOnTheProfile() {
        TestApp.setUp();
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        Activity profile = Robolectric.setupActivity(EditProfileActivity.class);
        profile.findViewById(R.id.country_relative_layout).performClick();
        Activity country = TestApp.next(profile);

        NumberPicker picker = country.findViewById(R.id.number_picker);
        // Looking the index up by name keeps the test independent of the list's order; indexOf
        // gives -1 if the name is missing.
        picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf("Portugal"));
        // Back is what saves the choice, so the session is read only after the screen is
        // finishing.
        country.onBackPressed();
        TestApp.waitFor("the screen to close", country::isFinishing);
        assertEquals("PT", TestApp.session().getUser().getCountry());
        assertTrue(TestApp.post("user/profile", "{\"accessToken\":\"" + TestApp.session().getToken() + "\"}")
                .contains("\"country\":\"PT\""));

        Activity reopened = Robolectric.setupActivity(EditProfileActivity.class);
        assertEquals("Portugal", TestApp.text(reopened, R.id.country_text_view));
    }
}
