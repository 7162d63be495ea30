/*
 * A title-less, full-width upgrade dialog that acts as the view of an injected upgrade presenter.
 * onCreateView inflates the layout, wires the buttons and builds a progress dialog. onViewCreated
 * then injects the presenter, hands it this view and a new BillingManager for the host activity,
 * and starts it. After that, onResume, onStop and onDestroy are forwarded to the presenter, which
 * drives the UI back through the price setters, the progress calls, toasts and the consume
 * confirmation.
 */
package com.melvevex.zenfriend.fragments.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.microsoft.appcenter.analytics.Analytics;
import com.melvevex.core.billing.BillingManager;
import com.melvevex.core.view.FontButton;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.activities.settings.upgrade.UpgradeActivity;
import com.melvevex.zenfriend.activities.settings.upgrade.UpgradeContract;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.pojo.Tier;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.models.SkuId;

import javax.inject.Inject;

public class UpgradeDialogFragment extends DialogFragment implements UpgradeContract.View {

    private FontButton notNowButton;
    private FontButton moreInfoButton;
    private FontButton monthlyButton;
    private FontTextView monthlyTextView;
    private FontTextView yearlyTextView;
    private FrameLayout monthly;
    private FrameLayout yearly;

    public static UpgradeDialogFragment createDialog() {
        UpgradeDialogFragment dialogFragment = new UpgradeDialogFragment();
        return dialogFragment;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The presenter is injected in onViewCreated, which runs before onResume, so it is set by
        // the time this line runs.
        presenter.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_upgrade, null);

        findViews(view);

        // The lambda reads presenter only when the button is clicked, so it can be wired here
        // before onViewCreated has injected it.
        monthlyButton.setOnClickListener(v -> presenter.onPurchasePressed(SkuId.MONTHLY));

        moreInfoButton.setOnClickListener(v -> {
            dismiss();
            Intent intent = new Intent(getContext(), UpgradeActivity.class);
            // The FROM extra carries UPGRADE here, while RegisterDialogFragment sends REGISTER to
            // the same activity.
            intent.putExtra("FROM", "UPGRADE");
            startActivity(intent);
        });

        notNowButton.setOnClickListener(v -> dismiss());

        // Built anew each time the view is created and bound to the current context; showProgress
        // and hideProgress reuse this one instance.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.upgrade_processing));

        return view;
    }

    private void initPresenter() {
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        presenter.onCreate(this, new BillingManager(getActivity()));
        presenter.start();
    }

    private void findViews(View view) {
        notNowButton = view.findViewById(R.id.dialog_upgrade_not_now_button);
        moreInfoButton = view.findViewById(R.id.dialog_upgrade_more_info_button);
        monthlyButton = view.findViewById(R.id.dialog_upgrade_monthly_button);
        monthlyTextView = view.findViewById(R.id.monthly_text_view);
        yearlyTextView = view.findViewById(R.id.yearly_text_view);
    }

    // _______________________   MVP   ___________________________________________

    @Inject
    UpgradeContract.Presenter presenter;
    private ProgressDialog progressDialog;

    @Override
    public void updateView(User user, @Nullable Tier tier) {

    }

    @Override
    public void setMonthlyPrice(String price) {
        // Writes to a view found in findViews, so it works only once onCreateView has run; the
        // presenter is started after that.
        monthlyTextView.setText(price);
    }

    @Override
    public void setYearlyPrice(String price) {
        yearlyTextView.setText(price);
    }

    @Override
    public void setForeverPrice(String price) {

    }

    @Override
    public void showProgress() {
        // Shows the instance built in onCreateView, so it needs the view to have been created.
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // dismiss keeps the progress dialog object, so the next showProgress reuses it.
        progressDialog.dismiss();
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void confirmConsumeForever(@Nullable User user) {
        final String userEmail;
        if (user != null) {
            userEmail = user.getEmail();
        } else {
            // With no user, an analytics event is recorded and a generic account phrase takes the
            // place of the email in the message.
            Analytics.trackEvent("AlertDialog-confirm consume - user is NULL");
            userEmail = getString(R.string.upgrade_confirm_consume_forever_for_this_account);
        }
        new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
                .setTitle(R.string.upgrade_confirm_consume_forever_title)
                .setMessage(getString(R.string.upgrade_confirm_consume_forever_message, userEmail))
                .setPositiveButton(R.string.upgrade_confirm_consume_forever_positive, (dialog, which) -> {
                    // Only the positive button reaches the presenter; the negative one just closes
                    // the alert.
                    presenter.onConsumeForeverPressed();
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.upgrade_confirm_consume_forever_negative, (dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();

    }

    @Override
    public void onStop() {
        super.onStop();
        // super.onStop runs first and then the presenter is stopped; onDestroy below follows the
        // same order.
        presenter.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
