/*
 * Tests the upgrade screen against TestBillingStore and the backend returned by the settings
 * setup. In the first test the store has prices but no paid purchase, so a monthly tap changes
 * nothing in the session, on the server or in Home's access label. In the second the store reports
 * a paid monthly purchase, which the backend refuses until recordStorePurchase has run; after that
 * it grants the monthly tier, shows the term and refuses a repeat purchase. In the third a paid
 * forever purchase is confirmed in a dialog, and the yearly plan is then refused as lower.
 */
package com.melvevex.zenfriend.activities.settings.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.android.billingclient.api.TestBillingStore;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.settings.SettingsScreens;
import com.melvevex.zenfriend.models.SkuId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;

/**
 * The upgrade screen from settings: plans with their prices, the current plan, a purchase
 * the stand-in store leaves unpaid, and, with a test's paid store, supporter/become and the
 * refreshed user with full access.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {

    /**
     * Kept from setUp so a test can record a store purchase on the server side between taps.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = SettingsScreens.setUp();
    }

    private static UpgradeActivity open(HomeActivity home, int row) {
        UpgradeActivity upgrade = (UpgradeActivity) SettingsScreens.tap(home, row);
        // Runs the work posted while the screen starts, before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        return upgrade;
    }

    /** Taps a plan and waits until the presenter's requests (and their progress dialog) are done. */
    private static void buy(UpgradeActivity upgrade, int plan) {
        // Cleared first so a toast from an earlier tap cannot satisfy a later check.
        ShadowToast.reset();
        upgrade.findViewById(plan).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The wait ends only when the progress dialog is hidden; by then the latest dialog may be
        // a new one, such as the forever confirmation.
        TestApp.waitFor("the purchase", () -> !progress.isShowing() && ShadowDialog.getLatestDialog() != null);
    }

    private static JsonElement serverTier() {
        // Fetches the profile with the session token and returns its tier member, or null when the
        // profile has none.
        return new JsonParser().parse(TestApp.post("user/profile", "{\"accessToken\":\"" + TestApp.session().getToken() + "\"}"))
                .getAsJsonObject().get("tier");
    }

    @Test
    public void thePlansWithPricesAndAPurchaseTheStoreLeavesUnpaid() {
        // Prices are set only for the yearly subscription and the forever in-app item, and the
        // screen shows them as given.
        TestBillingStore.open().price("subs", SkuId.YEARLY.getId(), "39.99 €").price("inapp", SkuId.FOREVER.getId(), "99.99 €");
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        ActivityController<HomeActivity> home = SettingsScreens.openSettings();
        UpgradeActivity upgrade = open(home.get(), R.id.account_relative_layout);
        assertEquals("39.99 €", TestApp.text(upgrade, R.id.yearly_text_view));
        assertEquals("99.99 €", TestApp.text(upgrade, R.id.forever_text_view));
        // With no plan, the term text is empty.
        assertEquals("", TestApp.text(upgrade, R.id.tv_term));

        // Monthly has neither a price nor a paid record here, so the purchase ends with no toast
        // and no access.
        buy(upgrade, R.id.monthly_view_group);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(TestApp.session().isFullAccess());
        assertNull(serverTier());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Home is paused and resumed before its access label is read again.
        home.pause().resume();
        assertEquals("Basic", TestApp.text(home.get(), R.id.access_type_text_view));
    }

    @Test
    public void aPaidSubscriptionMakesTheUserASupporterWithFullAccess() {
        // The store reports the monthly purchase as paid under this token, but the backend has no
        // record of it yet.
        TestBillingStore.open().paid("subs", SkuId.MONTHLY.getId(), "monthly-token");
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        ActivityController<HomeActivity> home = SettingsScreens.openSettings();
        UpgradeActivity upgrade = open(home.get(), R.id.account_relative_layout);

        // The backend takes only a purchase the store's record shows as paid.
        buy(upgrade, R.id.monthly_view_group);
        assertEquals("The purchase could not be verified with the store.", ShadowToast.getTextOfLatestToast());
        assertFalse(TestApp.session().isFullAccess());

        // Recording the same token on the server lets the second attempt verify.
        backend.recordStorePurchase("monthly-token");
        buy(upgrade, R.id.monthly_view_group);
        TestApp.waitFor("the supporter", () -> TestApp.session().isFullAccess());
        assertEquals("monthly", serverTier().getAsJsonObject().get("subscription").getAsString());
        assertTrue(TestApp.session().getUser().getIsSupporter());
        // The term text is the plan name followed by a date with a three-letter month, a day and a
        // four-digit year.
        assertTrue(TestApp.text(upgrade, R.id.tv_term).matches("Monthly access until \\w{3} \\d{1,2}, \\d{4}"));
        assertTrue(upgrade.findViewById(R.id.monthly_view_group).isSelected());

        // A third tap on the plan already held is refused with a toast.
        buy(upgrade, R.id.monthly_view_group);
        assertEquals("You are already subscribed.", ShadowToast.getTextOfLatestToast());
        home.pause().resume();
        assertEquals("Supporter", TestApp.text(home.get(), R.id.access_type_text_view));
    }

    @Test
    public void aPaidForeverIsConsumedOnConfirmAndThenNoPlanIsSold() {
        TestBillingStore.open().paid("inapp", SkuId.FOREVER.getId(), "forever-token");
        // The server record exists before signup, so this forever purchase verifies on the first
        // try.
        backend.recordStorePurchase("forever-token");
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        // The screen is opened from the access type row this time and reaches the same
        // UpgradeActivity.
        UpgradeActivity upgrade = open(SettingsScreens.openSettings().get(), R.id.access_type_text_view);

        buy(upgrade, R.id.forever_view_group);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The purchase will be tied to ann@example.com. Continue?",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // The purchase goes on only after the positive button of the confirmation dialog.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor("the supporter", () -> TestApp.session().isFullAccess());
        assertEquals("forever", TestApp.session().getTier().getSubscription());
        TestApp.waitFor("the plan", () -> upgrade.findViewById(R.id.forever_view_group).isSelected());

        // After forever, the yearly plan is refused as lower.
        buy(upgrade, R.id.yearly_view_group);
        assertEquals("This subscription is lower than your current one.", ShadowToast.getTextOfLatestToast());
    }
}
