/*
 * Both tests use tapLockedIntervalBells, which taps the interval row on Home, runs the main looper
 * and returns the dialog that appears. A signed-up user who is not a supporter gets the upgrade
 * offer with the store's monthly price; its buttons open UpgradeActivity or buy the monthly plan.
 * A guest gets the register prompt, whose buttons dismiss it, open registration, or open
 * UpgradeActivity in its register form.
 */
package com.melvevex.zenfriend.fragments.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.TestBillingStore;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.activities.settings.upgrade.UpgradeActivity;
import com.melvevex.zenfriend.activities.timer.bell.IntervalBellActivity;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.settings.SettingsScreens;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.models.SkuId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;

/**
 * The upgrade offer and the register prompt that a locked feature of the timer
 * tab opens, and where their buttons lead.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogFragmentTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        // SettingsScreens.setUp returns the stub backend, which is used below to accept the store
        // token.
        backend = SettingsScreens.setUp();
    }

    private static Dialog tapLockedIntervalBells(HomeActivity home) {
        home.findViewById(R.id.interval_linear_layout).performClick();
        // Runs the queued main-thread work so the dialog the tap opened is showing before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void theUpgradeOfferSellsMonthlyAndTheLockedFeatureThenOpens() {
        // The test store lists the monthly subscription at 4.99 € and already reports it paid with
        // a token. The backend is then told about that token so the purchase can be accepted.
        TestBillingStore.open().price("subs", SkuId.MONTHLY.getId(), "4.99 €").paid("subs", SkuId.MONTHLY.getId(), "monthly-token");
        backend.recordStorePurchase("monthly-token");
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        HomeActivity home = (HomeActivity) TestApp.start(SettingsScreens.launch());
        Dialog offer = tapLockedIntervalBells(home);
        assertEquals("4.99 €", ((TextView) offer.findViewById(R.id.monthly_text_view)).getText().toString());

        // More info starts UpgradeActivity with FROM set to "UPGRADE", and the offer is dismissed
        // once the looper runs.
        offer.findViewById(R.id.dialog_upgrade_more_info_button).performClick();
        Intent moreInfo = shadowOf(home).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), moreInfo.getComponent().getClassName());
        assertEquals("UPGRADE", moreInfo.getStringExtra("FROM"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offer.isShowing());

        Dialog again = tapLockedIntervalBells(home);
        // Buying monthly makes the session full-access and closes the offer; both are waited for
        // rather than asserted at once.
        again.findViewById(R.id.dialog_upgrade_monthly_button).performClick();
        TestApp.waitFor("the supporter", () -> TestApp.session().isFullAccess());
        TestApp.waitFor("the offer to close", () -> !again.isShowing());
        // The same tap that opened the offer now opens the interval bell screen.
        home.findViewById(R.id.interval_linear_layout).performClick();
        assertTrue(TestApp.next(home) instanceof IntervalBellActivity);
    }

    @Test
    public void theRegisterPromptLeadsToRegistrationOrTheRegisterUpgradeScreen() {
        // SettingsScreens.guestHome gives the Home a guest sees; the same locked row then opens
        // the register prompt instead of the offer.
        HomeActivity home = SettingsScreens.guestHome();
        Dialog prompt = tapLockedIntervalBells(home);
        prompt.findViewById(R.id.dialog_upgrade_not_now_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());

        tapLockedIntervalBells(home).findViewById(R.id.dialog_upgrade_register_button).performClick();
        assertTrue(TestApp.next(home) instanceof RegistrationActivity);

        // For a guest, UpgradeActivity reads "Register now" and hides its button row, leaving the
        // register button that leads to registration.
        tapLockedIntervalBells(home).findViewById(R.id.dialog_upgrade_more_info_button).performClick();
        UpgradeActivity upgrade = (UpgradeActivity) TestApp.next(home);
        assertEquals("Register now", TestApp.text(upgrade, R.id.upgradeNowTextView));
        assertEquals(View.GONE, upgrade.findViewById(R.id.upgradeButtonsLinearLayout).getVisibility());
        upgrade.findViewById(R.id.upgradeRegisterButton).performClick();
        assertTrue(TestApp.next(upgrade) instanceof RegistrationActivity);
    }
}
