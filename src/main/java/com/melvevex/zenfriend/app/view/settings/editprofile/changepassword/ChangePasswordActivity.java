/*
 * Screen where the user enters the current password, a new one and its confirmation, acting as the
 * view half of a presenter pair. onCreate inflates and binds the layout, injects the presenter and
 * gives it this view, then sets up the toolbar and the save button, which passes all three texts
 * to the presenter. The presenter reports back through showErrorMessage when input is rejected or
 * a request fails, and through showPreviousActivity on success. onStop asks the presenter to
 * cancel any pending request.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.changepassword;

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

public class ChangePasswordActivity extends AppCompatActivity implements ChangePasswordContract.View {
    @Inject
    ChangePasswordContract.Presenter presenter;

    @Bind(R.id.old_password_edit_text)
    FontEditText oldPasswordEditText;

    @Bind(R.id.new_password_edit_text)
    FontEditText passwordEditText;

    @Bind(R.id.confirm_password_edit_text)
    FontEditText confirmPasswordEditText;

    @Bind(R.id.password_save_button)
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
        setContentView(R.layout.activity_edit_profile_password);

        ButterKnife.bind(this);
        // There is no onResume start call here. Nothing is prefilled, so the presenter only needs
        // the view.
        initPresenter();
        showToolbar(getString(R.string.change_password));
        setListeners();
    }

    private void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText(getString(R.string.settings_edit_profile));
        toolbarHomeButton.setOnClickListener(view -> onBackPressed());
    }

    private void initPresenter() {
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    private void setListeners() {
        saveButton.setOnClickListener(v -> updatePassword());
    }

    /**
     * All three texts are passed untrimmed, empty strings included; emptiness is checked by the
     * presenter.
     */
    private void updatePassword() {
        presenter.updatePassword(oldPasswordEditText.getText().toString(),
                passwordEditText.getText().toString(),
                confirmPasswordEditText.getText().toString());
    }

    @Override
    protected void onStop() {
        // Unsubscribes any pending request so its callback does not reach a stopped screen.
        presenter.stop();
        super.onStop();
    }

    @Override
    public void showPreviousActivity() {
        // Success is reported with a toast before finish, and the toast stays visible after the
        // screen closes.
        Toast.makeText(this, getString(R.string.change_pass_successfully_changed), Toast.LENGTH_LONG)
                .show();
        finish();
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG)
                .show();
    }
}
