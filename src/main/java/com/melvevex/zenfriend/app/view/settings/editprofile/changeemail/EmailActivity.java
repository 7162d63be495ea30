/*
 * Screen for changing the signed-in user's email, acting as the view half of a presenter pair.
 * onCreate inflates and binds the layout, sets up the toolbar, injects the presenter, hands it
 * this view and wires the save button. onResume calls presenter.start to fill in the current
 * email, and onStop calls presenter.stop to cancel pending work. The presenter calls back through
 * showUserEmail, showErrorMessage and showPreviousActivity.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.changeemail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.view.FontButton;
import com.melvevex.core.view.FontEditText;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;

import javax.inject.Inject;

public class EmailActivity extends AppCompatActivity implements EmailContract.View {
    @Inject
    EmailContract.Presenter presenter;

    @Bind(R.id.email_edit_text)
    FontEditText emailEditText;

    @Bind(R.id.save_button)
    FontButton saveButton;

    @Bind(R.id.title_text_view)
    TextView titleTextView;

    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;

    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_email);
        // Binding has to come before showToolbar and setListeners, because both dereference the
        // bound widgets.
        ButterKnife.bind(this);
        showToolbar("Change Email");
        // The presenter field is null until this injection. onResume runs after onCreate, so start
        // always finds an injected presenter that already holds this view.
        initPresenter();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the field is refilled from the session whenever the screen
        // returns. A non-empty session email replaces whatever text was typed.
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void showUserEmail(String userEmail) {
        emailEditText.setText(userEmail);
    }

    @Override
    public void showPreviousActivity() {
        // The presenter calls this after a successful save. It closes this screen.
        finish();
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG)
                .show();
    }

    private void initPresenter() {
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    private void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText(R.string.edit_profile);
        // The toolbar's back area behaves like the system back key.
        toolbarHomeButton.setOnClickListener(view -> onBackPressed());
    }

    private void setListeners() {
        saveButton.setOnClickListener(v -> updateUser());
    }

    private void updateUser() {
        // Sends the raw text; validation is left to the presenter.
        presenter.updateEmail(emailEditText.getText().toString());
    }
}
