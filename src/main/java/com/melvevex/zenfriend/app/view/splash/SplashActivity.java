/*
 * Launch screen that shows a layout, lets the injected presenter choose where to go and then opens
 * that screen. Injection and presenter.onCreate happen in onCreate, start in onStart and stop in
 * onStop, so the presenter's work begins and is cancelled with the screen's visibility. Each open
 * method starts its target with the NEW_TASK and CLEAR_TOP flags; this activity does not finish
 * itself here.
 */
package com.melvevex.zenfriend.app.view.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.activities.settings.TourActivity;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;

import javax.inject.Inject;

public class SplashActivity extends AppCompatActivity implements SplashContract.View {

    private static final String TAG = "SPLASH";

    @Inject
    SplashContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again when the screen returns to view, so routing is decided again each
        // time.
        presenter.start();
    }

    @Override
    public void openHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void openTourActivity(boolean isFirst) {
        Intent intent = new Intent(this, TourActivity.class);
        // The flag reaches the tour screen under TourActivity.KEY_FIRST_LAUNCH.
        intent.putExtra(TourActivity.KEY_FIRST_LAUNCH, isFirst);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void openRegisterActivity() {
        Intent intent = new Intent(this, RegistrationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the presenter's subscriptions here means a user load still pending when the
        // screen stops will not navigate afterwards.
        presenter.stop();
    }
}
