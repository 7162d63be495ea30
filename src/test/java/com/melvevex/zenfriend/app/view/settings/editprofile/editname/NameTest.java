/*
 * Opens the edit-name screen from the profile and checks it is prefilled with the signed-up first
 * name and a last name of "Test". It then clears the first name to see the all-fields message and
 * saves new names. Once the screen is finishing, the session and the backend's profile must both
 * hold the new names.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.editname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.settings.editprofile.EditProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the name from the profile: both names are needed, then they are saved.
 */
@RunWith(RobolectricTestRunner.class)
public class NameTest {

    @Test
    public void bothNamesAreNeededThenSaved() {
        TestApp.setUp();
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        Activity profile = Robolectric.setupActivity(EditProfileActivity.class);
        profile.findViewById(R.id.edit_name_relative_layout).performClick();
        Activity screen = TestApp.next(profile);
        EditText first = screen.findViewById(R.id.first_name_edit_text);
        EditText last = screen.findViewById(R.id.last_name_edit_text);
        assertEquals("Ann", first.getText().toString());
        // The last name "Test" comes from TestApp.signUp, which is given only a first name.
        assertEquals("Test", last.getText().toString());

        first.setText("");
        screen.findViewById(R.id.save_button).performClick();
        // The toast is read without waiting, since an empty first name is refused by the form
        // itself.
        assertEquals("All fields should be filled.", ShadowToast.getTextOfLatestToast());

        first.setText("Anna");
        last.setText("Berg");
        screen.findViewById(R.id.save_button).performClick();
        TestApp.waitFor("the screen to close", screen::isFinishing);
        assertEquals("Berg", TestApp.session().getUser().getLastName());
        // The expected fragment fixes both the values and their order in the backend's JSON.
        assertTrue(TestApp.post("user/profile", "{\"accessToken\":\"" + TestApp.session().getToken() + "\"}")
                .contains("\"firstName\":\"Anna\",\"lastName\":\"Berg\""));
    }
}
