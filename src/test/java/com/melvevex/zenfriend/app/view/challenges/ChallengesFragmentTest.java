package com.melvevex.zenfriend.app.view.challenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.model.pojo.Tier;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.community.Community;
import com.melvevex.zenfriend.fragments.dialogs.GeneralQuestionDialogFragment;
import com.melvevex.zenfriend.fragments.dialogs.RegisterDialogFragment;
import com.melvevex.zenfriend.fragments.dialogs.UpgradeDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The challenges tab of Home: achievements of the backend split into completed, active and
 * available, accepted and refused through the dialogs, behind the login and full-access checks.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengesFragmentTest {

    private ChallengesFragment challenges;

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    private void open() {
        HomeActivity home = (HomeActivity) TestApp.start(new Intent(TestApp.app(), HomeActivity.class));
        home.<TabLayout>findViewById(R.id.my_tab_layout).getTabAt(4).select();
        TestApp.waitFor("challenges", () -> home.getSupportFragmentManager().findFragmentByTag("challenges") != null);
        challenges = (ChallengesFragment) home.getSupportFragmentManager().findFragmentByTag("challenges");
        TestApp.waitFor("achievements", () -> section(R.id.challenges_available).getChildCount() > 0);
    }

    private ViewGroup section(int id) {
        return challenges.getView().findViewById(id);
    }

    /** The item of the section whose name is shown, or null. */
    private View item(int sectionId, String name) {
        ViewGroup section = section(sectionId);
        for (int i = 0; i < section.getChildCount(); i += 2) {
            View item = section.getChildAt(i);
            if (section.getVisibility() == View.VISIBLE && name.equals(Community.text(item, R.id.challenge_name_text_view))) {
                return item;
            }
        }
        return null;
    }

    private <T extends Fragment> T dialog(Class<T> type) {
        TestApp.waitFor(type.getSimpleName(), () -> {
            for (Fragment fragment : challenges.getChildFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.isResumed()) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment fragment : challenges.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError();
    }

    private static String challengeOf(long achievementId) {
        for (JsonElement a : Community.call("challenge/achievements", "{\"accessToken\":\"" + TestApp.session().getToken() + "\"}")
                .getAsJsonArray("achievements")) {
            if (a.getAsJsonObject().get("id").getAsLong() == achievementId) {
                return String.valueOf(a.getAsJsonObject().get("challenge"));
            }
        }
        throw new AssertionError();
    }

    @Test
    public void acceptAChallengeThenRefuseIt() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        open();
        assertEquals(View.GONE, section(R.id.challenges_active).getVisibility());
        assertEquals(View.GONE, item(R.id.challenges_available, "Five sessions").findViewById(R.id.lock_image_view).getVisibility());
        item(R.id.challenges_available, "Five sessions").performClick();
        GeneralQuestionDialogFragment accept = dialog(GeneralQuestionDialogFragment.class);
        assertEquals("Complete 5 sessions", Community.text(accept.getView(), R.id.dialog_general_question_question_text_view));
        accept.getView().findViewById(R.id.dialog_general_question_yes_button).performClick();
        TestApp.waitFor("active", () -> item(R.id.challenges_active, "Five sessions") != null);
        assertTrue(challengeOf(1).contains("\"progress\":0"));
        assertEquals("0%", Community.text(item(R.id.challenges_active, "Five sessions"), R.id.challenge_percent));
        assertNotNull(item(R.id.challenges_available, "Three days in a row"));
        assertEquals(null, item(R.id.challenges_available, "Five sessions"));

        item(R.id.challenges_active, "Five sessions").findViewById(R.id.challenges_active_item).performClick();
        GeneralQuestionDialogFragment active = dialog(GeneralQuestionDialogFragment.class);
        assertTrue(Community.text(active.getView(), R.id.dialog_general_question_question_text_view).contains("Remaining: 5 sessions."));
        active.getView().findViewById(R.id.dialog_general_question_yes_button).performClick();
        TestApp.waitFor("confirmation", () -> dialog(GeneralQuestionDialogFragment.class) != active);
        GeneralQuestionDialogFragment sure = dialog(GeneralQuestionDialogFragment.class);
        assertEquals(TestApp.app().getString(R.string.are_you_sure_you_want_to_refuse),
                Community.text(sure.getView(), R.id.dialog_general_question_question_text_view));
        sure.getView().findViewById(R.id.dialog_general_question_yes_button).performClick();
        TestApp.waitFor("available again", () -> item(R.id.challenges_available, "Five sessions") != null);
        assertEquals(View.GONE, section(R.id.challenges_active).getVisibility());
        assertEquals("null", challengeOf(1));
    }

    @Test
    public void loginComesBeforeTheFullAccessCheckOfPremiumChallenges() {
        open();
        item(R.id.challenges_available, "Thirty sessions").performClick();
        dialog(RegisterDialogFragment.class);

        TestApp.signUp("Ann", "ann@example.com", "secret1");
        open();
        View premium = item(R.id.challenges_available, "Thirty sessions");
        assertEquals(View.VISIBLE, premium.findViewById(R.id.lock_image_view).getVisibility());
        premium.performClick();
        dialog(UpgradeDialogFragment.class);

        TestApp.session().saveTier(new Gson().fromJson("{\"id\":1}", Tier.class));
        open();
        premium = item(R.id.challenges_available, "Thirty sessions");
        assertEquals(View.GONE, premium.findViewById(R.id.lock_image_view).getVisibility());
        premium.performClick();
        assertEquals("Complete 30 sessions", Community.text(dialog(GeneralQuestionDialogFragment.class).getView(),
                R.id.dialog_general_question_question_text_view));
        assertEquals("null", challengeOf(4));
    }
}
