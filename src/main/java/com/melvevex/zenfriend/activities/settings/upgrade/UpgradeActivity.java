/*
 * Lets the user pick a monthly, yearly or forever plan through an injected
 * UpgradeContract.Presenter. onCreate injects the presenter, binds the views, picks register or
 * upgrade mode and wires the three price tiles. It then passes itself and a new BillingManager to
 * the presenter before calling start. The presenter answers through the View methods with prices,
 * progress, toasts, the current plan and a consume confirmation, and onResume, onStop and
 * onDestroy forward the lifecycle to it.
 */
package com.melvevex.zenfriend.activities.settings.upgrade;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.microsoft.appcenter.analytics.Analytics;
import com.melvevex.core.billing.BillingManager;
import com.melvevex.core.view.FontButton;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.pojo.Tier;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.utils.StringUtils;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.avm.utils.DateUtils;
import com.melvevex.zenfriend.models.SkuId;

import java.util.Date;

import javax.inject.Inject;

public class UpgradeActivity extends AppCompatActivity implements UpgradeContract.View {

    private static final String TAG = "UpgradeActivity";

    @Bind(R.id.monthly_view_group)
    ViewGroup monthlyViewGroup;
    @Bind(R.id.monthly_text_view)
    TextView monthlyTextView;
    @Bind(R.id.yearly_view_group)
    ViewGroup yearlyViewGroup;
    @Bind(R.id.yearly_text_view)
    TextView yearlyTextView;
    @Bind(R.id.forever_view_group)
    ViewGroup foreverViewGroup;
    @Bind(R.id.forever_text_view)
    TextView foreverTextView;
    @Bind(R.id.tv_term)
    FontTextView mTermTv;
    @Bind(R.id.upgradeNowTextView)
    FontTextView upgradeNowTextView;
    @Bind(R.id.upgradeButtonsLinearLayout)
    LinearLayout upgradeButtonsLinearLayout;
    @Bind(R.id.upgradeRegisterButton)
    FontButton upgradeRegisterButton;

    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;

    /**
     * Set by initPresenter through the presenter component, so it is null until the first step of
     * onCreate has run.
     */
    @Inject
    UpgradeContract.Presenter presenter;

    private ProgressDialog progressDialog;

    /**
     * Starts the screen without extras, which sends onCreate into upgrade mode.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UpgradeActivity.class);
        context.startActivity(intent);
    }

    private void initPresenter() {
        ComponentProvider.getInstance()
                .getPresenterComponent()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        // requestFeature has to precede setContentView, because window features cannot be
        // requested after content is added.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.activity_upgrade);
        // Binding must come before the mode setup and setListeners, which all write to bound
        // views.
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.upgrade_processing));

        // Register mode is chosen only when the FROM extra equals REGISTER ignoring case, so
        // "register" also counts; no bundle, no extra or any other value gives upgrade mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String from = bundle.getString("FROM");
            if (from != null && from.equalsIgnoreCase("REGISTER")) {
                configureRegister();
            } else {
                configureUpgrade();
            }
        } else {
            configureUpgrade();
        }
        setListeners();
        presenter.onCreate(this, new BillingManager(this));
        presenter.start();
    }

    /**
     * Register mode sets the toolbar to Register and changes the prompt text. It hides the
     * purchase button row and shows the register button, which opens RegistrationActivity on tap.
     * setListeners still wires the price tiles afterwards.
     */
    private void configureRegister() {
        showToolbar("Register");
        upgradeNowTextView.setText(getString(R.string.upgrade_register_now));
        upgradeButtonsLinearLayout.setVisibility(View.GONE);
        upgradeRegisterButton.setVisibility(View.VISIBLE);
        upgradeRegisterButton.setOnClickListener(view -> {
            startActivity(new Intent(UpgradeActivity.this, RegistrationActivity.class));
        });
    }

    private void configureUpgrade() {
        showToolbar(getString(R.string.upgrade));
    }

    /**
     * Each tile reports only its own SkuId to the presenter on tap.
     */
    private void setListeners() {
        monthlyViewGroup.setOnClickListener(v -> presenter.onPurchasePressed(SkuId.MONTHLY));
        yearlyViewGroup.setOnClickListener(v -> presenter.onPurchasePressed(SkuId.YEARLY));
        foreverViewGroup.setOnClickListener(v -> presenter.onPurchasePressed(SkuId.FOREVER));
    }

    /**
     * Shared by both modes; the home label is always Back and its click runs the inherited back
     * handling, finishing the screen.
     */
    public void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText("Back");
        toolbarHomeButton.setOnClickListener(v -> super.onBackPressed());
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * Both use the dialog built in onCreate, so neither may be called before it.
     */
    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the current plan only for a supporter with a tier; a null user, a non-supporter or a
     * null tier leaves the term text and tile selection unchanged.
     */
    @Override
    public void updateView(User user, @Nullable Tier tier) {
        boolean isSupporter = user != null && user.getIsSupporter();
        if (isSupporter) {
            if (tier != null) {
                // The capitalized subscription is both shown in the term text and matched against
                // the SkuId names ignoring case.
                String subscriptionNameCapitalized =
                        StringUtils.capitalize(tier.getSubscription());
                // validUntil is parsed with the db_date_format pattern and rewritten in
                // upgrade_activity_format for the access_until message.
                Date tierExpiryDate =
                        DateUtils.dateFromString(tier.getValidUntil(), getString(R.string.db_date_format)).getTime();
                String tierExpiryDateString =
                        DateUtils.dateToString(tierExpiryDate, getString(R.string.upgrade_activity_format));
                mTermTv.setText(getString(R.string.access_until, subscriptionNameCapitalized, tierExpiryDateString));

                // Forever is tried first, then yearly, then monthly; a subscription matching none
                // leaves the selection as it was.
                if (subscriptionNameCapitalized.equalsIgnoreCase(SkuId.FOREVER.getName())) {
                    selectedPriceButtonState(foreverViewGroup, foreverTextView);
                } else if (subscriptionNameCapitalized.equalsIgnoreCase(SkuId.YEARLY.getName())) {
                    selectedPriceButtonState(yearlyViewGroup, yearlyTextView);
                } else if (subscriptionNameCapitalized.equalsIgnoreCase(SkuId.MONTHLY.getName())) {
                    selectedPriceButtonState(monthlyViewGroup, monthlyTextView);
                }
            }
        }
    }

    /**
     * Clears the selected state on all three tiles and labels before selecting the given pair, so
     * at most one plan shows as selected; for example, selecting yearly after monthly leaves only
     * the yearly tile and label selected.
     */
    private void selectedPriceButtonState(ViewGroup viewGroup, TextView textView) {
        monthlyTextView.setSelected(false);
        monthlyViewGroup.setSelected(false);

        yearlyTextView.setSelected(false);
        yearlyViewGroup.setSelected(false);

        foreverTextView.setSelected(false);
        foreverViewGroup.setSelected(false);

        viewGroup.setSelected(true);
        textView.setSelected(true);
    }

    /**
     * The price setters put the given string into the matching tile label unchanged.
     */
    @Override
    public void setMonthlyPrice(String price) {
        monthlyTextView.setText(price);
    }

    @Override
    public void setYearlyPrice(String price) {
        yearlyTextView.setText(price);
    }

    @Override
    public void setForeverPrice(String price) {
        foreverTextView.setText(price);
    }

    /**
     * Asks before consuming the forever purchase. The message carries the user's email, or a
     * generic account phrase when user is null, a case that is also sent as an analytics event.
     */
    @Override
    public void confirmConsumeForever(@Nullable User user) {
        String email;
        if (user != null) {
            email = user.getEmail();
        } else {
            Analytics.trackEvent("AlertDialog-confirm consume - user is NULL");
            email = getString(R.string.upgrade_confirm_consume_forever_for_this_account);
        }

        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle(R.string.upgrade_confirm_consume_forever_title)
                .setMessage(getString(R.string.upgrade_confirm_consume_forever_message, email))
                .setPositiveButton(R.string.upgrade_confirm_consume_forever_positive, (dialog, which) -> {
                    // Only the positive button reaches the presenter; the negative button just
                    // closes the dialog.
                    presenter.onConsumeForeverPressed();
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.upgrade_confirm_consume_forever_negative, (dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /**
     * Stop and destroy reach the presenter after the activity's own handling has run.
     */
    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
