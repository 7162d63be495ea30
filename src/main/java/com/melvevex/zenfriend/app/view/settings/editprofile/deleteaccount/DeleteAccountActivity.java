/*
 * Screen where a signed-in user confirms account deletion by entering a password. A click on the
 * delete button sends the typed text to the presenter for validation. If the password is valid,
 * the presenter calls back showDialog, and the dialog's yes button sends the same field's text to
 * the presenter for deletion. On success the presenter calls showRegistrationActivity, which
 * clears the back stack down to registration and closes this screen. On failure it calls
 * showErrorMessage and then dismissDialog. The presenter is injected and given this view before
 * ButterKnife binds the fields.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.deleteaccount;

import android.content.Intent;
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
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.fragments.dialogs.GeneralQuestionDialogFragment;
import com.melvevex.zenfriend.managers.account.RegisterBehavior;

import javax.inject.Inject;

public class DeleteAccountActivity extends AppCompatActivity implements DeleteAccountContract.View {

    @Bind(R.id.password_edit_text)
    FontEditText passwordEditText;

    @Bind(R.id.delete_button)
    FontButton deleteButton;

    @Bind(R.id.title_text_view)
    TextView titleTextView;

    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;

    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;

    @Inject
    DeleteAccountContract.Presenter presenter;

    private GeneralQuestionDialogFragment generalQuestionDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_account);

        // Injection runs before binding here, which works because presenter.onCreate only stores
        // the view reference and touches no bound field.
        initPresenter();
        ButterKnife.bind(this);

        // A single confirmation dialog is built here and reused for every show and dismiss, so its
        // button listeners only need to be attached once in setListeners.
        generalQuestionDialogFragment = GeneralQuestionDialogFragment
                .createDialog(
                        R.string.delete_account_are_you_sure,
                        R.string.delete_account_yes,
                        R.string.delete_account_no);

        // Listeners are attached after binding and after the dialog exists, because they
        // dereference both.
        setListeners();
        showToolbar(getString(R.string.delete_account));
    }

    private void showToolbar(String toolbarTitle){
        titleTextView.setText(toolbarTitle);
        homeButtonTextView.setText(getString(R.string.edit_profile));

        // Calls the superclass back handling directly, so any onBackPressed override in this class
        // would be skipped.
        toolbarHomeButton.setOnClickListener(view -> super.onBackPressed());
    }

    private void initPresenter(){
        ComponentProvider
                .getInstance()
                .getPresenterComponent()
                .inject(this);
        presenter.onCreate(this);
    }

    @Override
    public void showDialog() {
        // The class name is used as the fragment tag.
        generalQuestionDialogFragment.show(getSupportFragmentManager(), DeleteAccountActivity.class.getName());
    }

    @Override
    public void dismissDialog() {
        generalQuestionDialogFragment.dismiss();
    }

    private void setListeners(){
        // The password is read at click time and passed to the presenter, which either shows an
        // error toast or opens the confirmation dialog.
        deleteButton.setOnClickListener(view -> presenter.validateInput(passwordEditText.getText().toString()));
        generalQuestionDialogFragment.setNoButtonOnClickListener(view -> dismissDialog());
        // The field is read again when yes is pressed, so the text sent for deletion is whatever
        // the field holds at that moment.
        generalQuestionDialogFragment.setYesButtonOnClickListener(view -> presenter.deleteAccount(passwordEditText.getText().toString()));
    }

    @Override
    public void showRegistrationActivity() {
        Intent intent = new Intent(this, RegistrationActivity.class);
        // CLEAR_TOP removes activities above an existing registration instance, and the extra asks
        // registration for its TIMER behaviour.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(RegisterBehavior.KEY_BEHAVIOR, RegisterBehavior.TIMER.name());
        startActivity(intent);
        // Finishes this screen so back navigation cannot return to a deleted account.
        finish();
    }

    @Override
    public void showErrorMessage(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }
}
