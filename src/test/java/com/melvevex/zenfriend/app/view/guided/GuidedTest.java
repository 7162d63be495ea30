/*
 * Drives the guided tab of Home through GuidedSteps. Each test launches the app as a guest, a
 * signed-up user or a supporter, opens the category list, and checks which rows open a category
 * screen and which raise a dialog. The open helper turns a row tap into one comparable value: the
 * started activity's class name, or "register" or "upgrade" for the dialog. The footer test
 * follows the suggestion button to a mail chooser intent.
 */
package com.melvevex.zenfriend.app.view.guided;

import static com.melvevex.zenfriend.app.view.guided.GuidedSteps.guidedList;
import static com.melvevex.zenfriend.app.view.guided.GuidedSteps.home;
import static com.melvevex.zenfriend.app.view.guided.GuidedSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.guided.category.CategoryActivity;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.app.view.splash.SplashActivity;
import com.melvevex.zenfriend.avm.base.AVMApplicationCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/**
 * The guided tab of Home: the categories guides/list answers, which of them open, and the
 * suggestion mail.
 */
@RunWith(RobolectricTestRunner.class)
public class GuidedTest {


    @Before
    public void setUp() {
        TestApp.setUp();
    }

    /** Clicks a category row and tells what followed: the screen started or the dialog shown. */
    private static Object open(HomeActivity home, RecyclerView list, int position) {
        // Kept so that a dialog still held from an earlier tap in the same test is not taken for
        // the one this tap shows.
        Dialog before = ShadowDialog.getLatestDialog();
        row(list, position).performClick();
        // The condition holds at once, so this wait ends at its first check and only separates the
        // click from the reads below.
        TestApp.waitFor("the click", () -> true);
        // A started activity takes precedence; only when the row launched nothing must a new,
        // showing dialog be there.
        Intent started = shadowOf(home).getNextStartedActivity();
        if (started != null) {
            return started.getComponent().getClassName();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog", dialog != null && dialog != before && dialog.isShowing());
        // The register button tells the two dialogs apart: a guest's dialog has it and gives
        // "register", any other dialog gives "upgrade".
        return dialog.findViewById(R.id.dialog_upgrade_register_button) != null ? "register" : "upgrade";
    }

    /**
     * A guest: rows 0 and 1 have no lock and open a category, while row 2 is locked and offers
     * registration, whose button leads to RegistrationActivity.
     */
    @Test
    public void aGuestSeesTheCategoriesAndOpensTheFirstTwo() {
        // Written before the launch, so the app starts with KEY_CACHE_FIRST false in that cache.
        new AVMApplicationCache(SplashActivity.class).putBoolean(AVMApplicationCache.KEY_CACHE_FIRST, false).commit();
        HomeActivity home = home();
        RecyclerView list = guidedList(home);

        assertEquals("First steps", ((TextView) row(list, 0).findViewById(R.id.list_item_category_title_text_view)).getText().toString());
        assertEquals("Evening", ((TextView) row(list, 2).findViewById(R.id.list_item_category_title_text_view)).getText().toString());
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.iv_lock).getVisibility());

        assertEquals(CategoryActivity.class.getName(), open(home, list, 0));
        assertEquals(CategoryActivity.class.getName(), open(home, list, 1));
        assertEquals("register", open(home, list, 2));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_upgrade_register_button).performClick();
        assertTrue(TestApp.next(home) instanceof RegistrationActivity);
    }

    /**
     * A signed-up user is offered the upgrade on the locked row. After becomeSupporter, a fresh
     * launch drops the lock and the same row opens a category.
     */
    @Test
    public void aLoggedInUserIsOfferedTheUpgradeAndASupporterOpensEverything() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        HomeActivity home = home();
        RecyclerView list = guidedList(home);
        assertEquals("upgrade", open(home, list, 2));

        TestApp.becomeSupporter();
        home = home();
        list = guidedList(home);
        assertEquals(View.INVISIBLE, row(list, 2).findViewById(R.id.iv_lock).getVisibility());
        assertEquals(CategoryActivity.class.getName(), open(home, list, 2));
    }

    /**
     * Row 3 is the footer after the three categories; its button starts a chooser that wraps a
     * mail intent.
     */
    @Test
    public void theFooterSuggestsANewVideoByMail() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        HomeActivity home = home();
        RecyclerView list = guidedList(home);
        row(list, 3).findViewById(R.id.guided_suggest_new_video).performClick();

        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(mail);
        assertEquals("message/rfc822", mail.getType());
        assertEquals(home.getString(R.string.zen_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(home.getString(R.string.new_guided_meditation), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
