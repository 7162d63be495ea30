/*
 * Shows a screen where the user types an email and asks for a password reset. onCreate inflates
 * the layout, binds the views, injects and attaches the presenter, and then wires the send button
 * and the toolbar. A click passes the typed text to the presenter, which calls back
 * showNewPasswordSend on success or showInvalidEmailMessage on failure. Success sets RESULT_OK and
 * finishes, so the screen that started this one can react, and onStop has the presenter drop
 * requests still pending.
 */
package com.melvevex.zenfriend.app.view.settings.account.forgotpassword;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.view.FontButton;
import com.melvevex.core.view.FontEditText;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.avm.base.ui.BaseActivity;
import com.melvevex.zenfriend.avm.utils.SoftKeyboardControl;

import javax.inject.Inject;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordContract.View {

    //region ViewInjections
    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;
    @Bind(R.id.email_edit_text)
    FontEditText emailEditText;
    @Bind(R.id.send_button)
    FontButton sendButton;
    //endregion
    @Inject
    ForgotPasswordContract.Presenter presenter;


    //region LogicMethods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Must run before setListeners and showToolbar, because the fields they use stay null
        // until bound.
        ButterKnife.bind(this);
        // Injects the presenter and attaches this view, so the presenter is set before any click
        // can reach it.
        initPresenter();
        setListeners();
        showToolbar("Password");
        SoftKeyboardControl.show(this);
    }

    private void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText("Registration");
        // The toolbar home button acts as back, closing the screen without RESULT_OK, so the
        // caller shows no confirmation.
        toolbarHomeButton.setOnClickListener(view -> super.onBackPressed());
    }

    @Override
    protected void onStop() {
        // Stopping the presenter first unsubscribes pending requests, so a late reply cannot
        // finish or toast on a stopped screen.
        presenter.stop();
        super.onStop();
    }

    private void setListeners() {
        // The text is read at click time and passed on as is, even when empty; no check is made
        // here.
        sendButton.setOnClickListener(view -> presenter.sendForgotPasswordRequest(emailEditText.getText().toString()));
    }

    private void initPresenter() {
        ComponentProvider.getInstance()
                .getPresenterComponent()
                .inject(this);

        presenter.onCreate(this);
    }

    @Override
    public void showNewPasswordSend() {
        // RESULT_OK is what the login screen checks before it shows its password-sent dialog.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showInvalidEmailMessage(String message) {
        Toast.makeText(this,message, Toast.LENGTH_LONG).show();
    }
    //endregion
}
