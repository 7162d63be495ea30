/*
 * Registration screen that offers Facebook sign-in, email registration, login and a
 * remind-me-later exit, and shows how many sessions were done in the last day. onCreate stores an
 * optional register behavior from the intent, inflates and binds the views, injects the presenter
 * and hands it the hidden Facebook button. The presenter then answers through the View methods,
 * either navigating or showing text. presenter.start runs on every resume and presenter.stop on
 * every stop, so the stats request is made again each time the screen comes back to the
 * foreground.
 */
package com.melvevex.zenfriend.app.view.settings.account.registration;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.login.widget.LoginButton;
import com.melvevex.core.view.FontButton;
import com.melvevex.core.view.FontTextView;
import com.melvevex.core.webservice.manager.SessionManager;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.settings.account.login.LoginActivity;
import com.melvevex.zenfriend.app.view.settings.account.registeremail.RegisterEmailActivity;
import com.melvevex.zenfriend.avm.base.ui.BaseActivity;
import com.melvevex.zenfriend.managers.account.RegisterBehavior;
import com.melvevex.zenfriend.managers.account.RegisterScreenManager;

import javax.inject.Inject;

public class RegistrationActivity extends BaseActivity implements RegistrationContract.View{

    @Inject
    RegistrationContract.Presenter presenter;

    @Bind(R.id.facebook_login_button)
    LoginButton facebookLoginButton;

    @Bind(R.id.facebook_button)
    FontButton facebookButton;

    @Bind(R.id.email_button)
    FontButton emailButton;

    @Bind(R.id.login_button)
    FontButton loginButton;

    @Bind(R.id.daily_world_sessions_count)
    FontTextView dailyWorldSessionsCount;

    @Bind(R.id.remind_me_later_button)
    FontTextView remindMeLaterButton;

    private void initPresenter() {
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    @Override
    public void showLastDaySessions(Long sessions) {
        dailyWorldSessionsCount.setVisibility(View.VISIBLE);
        // The number is followed by two localized strings, with spaces between them. For example,
        // 120 becomes "120 <last 24 hours text> <join us text>".
        dailyWorldSessionsCount.setText(sessions + " " + getString(R.string.registration_meditations_count_last_24_hours) + " " + getString(R.string.registration_join_us));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra holds the name of a RegisterBehavior, which valueOf turns back into a value
        // and stores in the shared RegisterScreenManager. The remind-me-later handler reads it
        // from there later. Without the extra, the manager keeps whatever behavior it already
        // held.
        if (getIntent().hasExtra(RegisterBehavior.KEY_BEHAVIOR)) {
            RegisterScreenManager
                    .getInstance()
                    .setRegisterBehavior(
                            RegisterBehavior.valueOf(getIntent().getStringExtra(RegisterBehavior.KEY_BEHAVIOR)));
        }
        setContentView(R.layout.activity_registration);
        // Binding must come after setContentView and before setListeners and setFacebookCallback,
        // because both dereference the bound fields.
        ButterKnife.bind(this);
        hideActionBar();
        // Injection fills the presenter field before presenter.onCreate(this) is called on it, and
        // every later step in onCreate uses that field.
        initPresenter();
        setListeners();
        presenter.setFacebookCallback(facebookLoginButton);
    }

    private void hideActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null){
            actionBar.hide();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that the presenter's Facebook CallbackManager can complete a login that the
        // hidden button started. That manager exists only once setFacebookCallback has run in
        // onCreate.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showRegisterEmailActivity() {
        Intent intent = new Intent(this, RegisterEmailActivity.class);
        startActivity(intent);
    }

    @Override
    public void showLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void openHomeScreen() {
        Intent intent = new Intent(this, HomeActivity.class);
        // These flags clear the existing task, so the home screen becomes its only activity. The
        // extra tells the home screen that the user arrived from registration or login.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("CAME_FROM_REG_OR_LOGIN", true);
        startActivity(intent);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }

    protected void setListeners(){
        emailButton.setOnClickListener(view -> presenter.startRegisterEmailActivity());
        loginButton.setOnClickListener(view -> presenter.startLoginActivity());
        remindMeLaterButton.setOnClickListener(view -> {
            // The click does something only while SessionManager has a user. In that case, the
            // behavior stored in RegisterScreenManager decides how to leave this screen.
            if (SessionManager.getInstance().getUser() != null){
                RegisterScreenManager.getInstance().getRegisterBehavior().finish(RegistrationActivity.this);
            }
        });
        // The styled visible button forwards to the Facebook LoginButton, which holds the
        // registered callback and permissions and runs the login flow.
        facebookButton.setOnClickListener(view -> facebookLoginButton.performClick());
    }

    @Override
    protected void onStop() {
        // Clearing the presenter's subscriptions before the activity stops means pending stats or
        // login results are not delivered to a stopped screen.
        presenter.stop();
        super.onStop();
    }
}
