/*
 * Opens Home on tab 4, finds the ChallengesFragment by its tag, and reads the items in its
 * sections. The first test accepts "Five sessions" through the question dialog and checks that it
 * moves to the active section at 0% with progress 0 on the backend. It then refuses the challenge
 * through a second confirmation and checks that it is available again and that the backend's
 * challenge is null. The second test taps the premium "Thirty sessions" item three times: logged
 * out it gets the register dialog, logged in without a tier the upgrade dialog with the lock
 * shown, and with a tier the accept question with the lock hidden.
 */
package com.melvevex.zenfriend.app.view.challenges;

import static com.melvevex.zenfriend.app.view.community.Community.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.model.pojo.Tier;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.community.Community;
import com.melvevex.zenfriend.fragments.dialogs.GeneralQuestionDialogFragment;
import com.melvevex.zenfriend.fragments.dialogs.RegisterDialogFragment;
import com.melvevex.zenfriend.fragments.dialogs.UpgradeDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Home's challenges tab: the backend's achievements as completed, active and available, accepted
 * and refused through the dialogs, behind the login and full-access checks.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengesFragmentTest {

    private static final int QUESTION = R.id.dialog_general_question_question_text_view;
    private static final int YES = R.id.dialog_general_question_yes_button;

    private ChallengesFragment challenges;

    /**
     * Each call starts a new Home, so calling it again after a sign-up or a tier change shows the
     * new session state. The second wait holds until the available section has children, meaning
     * the achievements have arrived.
     */
    private void open() {
        HomeActivity home = (HomeActivity) TestApp.start(new Intent(TestApp.app(), HomeActivity.class));
        home.<TabLayout>findViewById(R.id.my_tab_layout).getTabAt(4).select();
        TestApp.waitFor("challenges", () -> (challenges = (ChallengesFragment) home.getSupportFragmentManager()
                .findFragmentByTag("challenges")) != null && challenges.getView() != null);
        TestApp.waitFor("achievements", () -> section(R.id.challenges_available).getChildCount() > 0);
    }

    private ViewGroup section(int id) {
        return challenges.getView().findViewById(id);
    }

    /** The shown item of a section with that name, or null; items and dividers alternate. */
    private View item(int sectionId, String name) {
        ViewGroup section = section(sectionId);
        // The step of 2 skips the dividers; a section that is not VISIBLE gives null even if it
        // still has children.
        for (int i = 0; section.getVisibility() == View.VISIBLE && i < section.getChildCount(); i += 2) {
            if (name.equals(text(section.getChildAt(i), R.id.challenge_name_text_view))) {
                return section.getChildAt(i);
            }
        }
        return null;
    }

    /** The view of the newest dialog of that type that is showing. */
    private View dialog(Class<? extends Fragment> type) {
        // The one-element array lets the lambda record its result; waitFor repeats the scan until
        // a resumed fragment of that type is found.
        Fragment[] found = new Fragment[1];
        TestApp.waitFor(type.getSimpleName(), () -> {
            for (Fragment fragment : challenges.getChildFragmentManager().getFragments()) {
                found[0] = type.isInstance(fragment) && fragment.isResumed() ? fragment : found[0];
            }
            return found[0] != null;
        });
        return found[0].getView();
    }

    /**
     * Asks the backend for the signed-in user's achievements and returns that achievement's
     * challenge field as JSON text. An id maps to index id - 1, so achievement 1 is the first
     * entry, and a JSON null gives the text "null".
     */
    private static String challengeOf(long achievementId) {
        return String.valueOf(Community.call("challenge/achievements", Community.me(), "").getAsJsonArray("achievements")
                .get((int) achievementId - 1).getAsJsonObject().get("challenge"));
    }

    @Test
    public void acceptAChallengeThenRefuseIt() {
        TestApp.setUp();
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        open();
        assertEquals(View.GONE, section(R.id.challenges_active).getVisibility());
        // The lock is hidden here even for a user with no tier, so "Five sessions" is not behind
        // full access.
        assertEquals(View.GONE, item(R.id.challenges_available, "Five sessions").findViewById(R.id.lock_image_view).getVisibility());
        item(R.id.challenges_available, "Five sessions").performClick();
        View accept = dialog(GeneralQuestionDialogFragment.class);
        assertEquals("Complete 5 sessions", text(accept, QUESTION));
        accept.findViewById(YES).performClick();
        TestApp.waitFor("active", () -> item(R.id.challenges_active, "Five sessions") != null);
        assertEquals("0%", text(item(R.id.challenges_active, "Five sessions"), R.id.challenge_percent));
        assertNull(item(R.id.challenges_available, "Five sessions"));
        // Accepting stored a challenge on the backend with progress 0.
        assertTrue(challengeOf(1).contains("\"progress\":0"));

        item(R.id.challenges_active, "Five sessions").performClick();
        View active = dialog(GeneralQuestionDialogFragment.class);
        // The dialog for an active challenge adds the completed and remaining counts to the goal.
        assertEquals("Complete 5 sessions\n Completed: 0 sessions.\n Remaining: 5 sessions.", text(active, QUESTION));
        active.findViewById(YES).performClick();
        // Waits until the newest resumed question dialog is no longer the first one, meaning the
        // refusal confirmation has opened.
        TestApp.waitFor("confirmation", () -> dialog(GeneralQuestionDialogFragment.class) != active);
        View sure = dialog(GeneralQuestionDialogFragment.class);
        assertEquals(TestApp.app().getString(R.string.are_you_sure_you_want_to_refuse), text(sure, QUESTION));
        sure.findViewById(YES).performClick();
        TestApp.waitFor("available again", () -> item(R.id.challenges_available, "Five sessions") != null);
        assertEquals(View.GONE, section(R.id.challenges_active).getVisibility());
        // After the refusal, the backend's challenge for achievement 1 is null again.
        assertEquals("null", challengeOf(1));
    }

    @Test
    public void loginComesBeforeTheFullAccessCheckOfPremiumChallenges() {
        TestApp.setUp();
        open();
        item(R.id.challenges_available, "Thirty sessions").performClick();
        // Logged out, the register dialog appears before any full-access check.
        dialog(RegisterDialogFragment.class);

        TestApp.signUp("Ann", "ann@example.com", "secret1");
        open();
        assertEquals(View.VISIBLE, item(R.id.challenges_available, "Thirty sessions").findViewById(R.id.lock_image_view).getVisibility());
        item(R.id.challenges_available, "Thirty sessions").performClick();
        dialog(UpgradeDialogFragment.class);

        // A tier holding only an id is enough for full access.
        TestApp.session().saveTier(new Gson().fromJson("{\"id\":1}", Tier.class));
        open();
        assertEquals(View.GONE, item(R.id.challenges_available, "Thirty sessions").findViewById(R.id.lock_image_view).getVisibility());
        item(R.id.challenges_available, "Thirty sessions").performClick();
        assertEquals("Complete 30 sessions", text(dialog(GeneralQuestionDialogFragment.class), QUESTION));
        // The accept question was never answered, so no challenge exists for achievement 4.
        assertEquals("null", challengeOf(4));
    }
}
