/*
 * Shows the sign-in screen for email and password or Facebook, and forwards the input to the login
 * presenter. onCreate binds the views, injects and attaches the presenter, and then sets up the
 * toolbar, listeners and keyboard before registering the Facebook callback on the SDK button.
 * Sign-in success opens the home screen as a fresh task, and failures appear as toasts. The
 * forgot-password screen is started for a result, and every activity result also goes to the
 * presenter so the Facebook SDK can finish its login.
 */
package com.melvevex.zenfriend.app.view.settings.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.login.widget.LoginButton;
import com.melvevex.core.view.FontButton;
import com.melvevex.core.view.FontEditText;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.settings.account.forgotpassword.ForgotPasswordActivity;
import com.melvevex.zenfriend.avm.utils.SoftKeyboardControl;
import com.melvevex.zenfriend.fragments.dialogs.SuccessDialog;

import javax.inject.Inject;

public class LoginActivity extends AppCompatActivity implements LoginContract.View {
    //region Variables
    public static final int REQUEST_CODE_PASSWORD_ACTIVITY = 0;
    //endregion
    //region InjectViews
    @Bind(R.id.facebook_login_button)
    LoginButton facebookLoginButton;
    @Bind(R.id.facebook_button)
    FontButton facebookButton;
    @Bind(R.id.email_edit_text)
    FontEditText emailEditText;
    @Bind(R.id.password_edit_text)
    FontEditText passwordEditText;
    @Bind(R.id.forgot_password_text_view)
    FontTextView forgotPasswordTextView;
    @Bind(R.id.login_linear_layout)
    LinearLayout loginLinearLayout;
    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;
    //endregion
    @Inject
    LoginContract.Presenter presenter;

    //region LogicMethods
    private void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText(getString(R.string.log_in_back_button));
        // The toolbar home button behaves like the system back action.
        toolbarHomeButton.setOnClickListener(view -> super.onBackPressed());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Must come before setFacebookCallback below, which calls the injected presenter.
        initPresenter();
        showToolbar(getString(R.string.log_in_title));
        setListeners();
        SoftKeyboardControl.show(this);
        // Creates the callback manager that onActivityResult feeds. It therefore has to run after
        // binding and injection and before the Facebook login flow returns a result.
        presenter.setFacebookCallback(facebookLoginButton);
    }

    private void initPresenter() {
        ComponentProvider.getInstance()
                .getPresenterComponent()
                .inject(this);

        presenter.onCreate(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 identifies the forgot-password screen, and only its RESULT_OK, set after
        // a successful reset request, shows the dialog. Leaving that screen with back gives no
        // RESULT_OK, so nothing is shown.
        if (requestCode==REQUEST_CODE_PASSWORD_ACTIVITY&&resultCode==RESULT_OK){
            SuccessDialog.
                    createInstance(getString(R.string.log_in_password_send_to_email))
                    .show(getSupportFragmentManager());
        }
        // Forwarded for every request code, including the forgot-password one, so the Facebook
        // callback manager can pick out the result it is waiting for.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    private void setListeners() {
        forgotPasswordTextView.setOnClickListener(view -> {
            // Started for a result so its RESULT_OK returns to onActivityResult with code 0.
            startActivityForResult(new Intent(this, ForgotPasswordActivity.class),REQUEST_CODE_PASSWORD_ACTIVITY);
        });

        // Both fields are read at click time. Empty, malformed or short input is caught by the
        // presenter's validation, not here.
        loginLinearLayout.setOnClickListener(
                view -> presenter.signInUser(emailEditText.getText().toString(),
                        passwordEditText.getText().toString()));

        passwordEditText.setOnEditorActionListener((view, actionId, event) -> {
            // The keyboard's Go action on the password field works like tapping sign-in, and
            // returning true consumes it. Any other action returns false and keeps its default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_GO) {
                loginLinearLayout.performClick();
                return true;
            }
            return false;
        });

        // The styled button only proxies to the SDK button, which starts the Facebook flow with
        // the permissions the presenter set.
        facebookButton.setOnClickListener(view -> facebookLoginButton.performClick());

    }

    @Override
    public void finishCurrentActivity() {
        Intent intent=new Intent(this,HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK removes this screen and everything beneath it, so back
        // from home cannot return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A boolean extra, set true, for the home activity under the key shown.
        intent.putExtra("CAME_FROM_REG_OR_LOGIN",true);
        startActivity(intent);
    }


    @Override
    public void showErrorMessage(String message) {
        // The toast uses the application context from the component provider, not this activity.
        Toast.makeText(ComponentProvider.getInstance().getAppComponent().getContext(),
                message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onStop() {
        // Stops the presenter before super, so pending sign-in requests cannot call back into a
        // stopped screen.
        presenter.stop();
        super.onStop();
    }
    //endregion
}
