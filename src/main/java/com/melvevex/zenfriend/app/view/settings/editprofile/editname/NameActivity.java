/*
 * Screen that edits the signed-in user's first and last name. After the layout is set and
 * ButterKnife binds the fields, the presenter is injected and given this view. On every resume the
 * presenter fills both fields from the stored user. The save button sends both typed names to the
 * presenter. Once the presenter has stored the updated user it calls showPreviousActivity, which
 * closes the screen. Failures come back as a long toast. onStop stops the presenter so a pending
 * update is unsubscribed.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.editname;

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

public class NameActivity extends AppCompatActivity implements NameContract.View {

    @Bind(R.id.first_name_edit_text)
    FontEditText firstNameEditText;

    @Bind(R.id.last_name_edit_text)
    FontEditText lastNameEditText;

    @Bind(R.id.save_button)
    FontButton saveButton;

    @Bind(R.id.title_text_view)
    TextView titleTextView;

    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;

    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;

    @Inject
    NameContract.Presenter presenter;

    @Override
    protected void onStop() {
        // Stops the presenter before the framework stop so the pending update subscription is
        // dropped first.
        presenter.stop();
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_name);
        // Binding happens before injection here, and setListeners then relies on both the bound
        // button and the injected presenter.
        ButterKnife.bind(this);

        initPresenter();
        setListeners();
        // The toolbar title and back label are literal strings here rather than resources.
        showToolbar("Edit Name");
    }

    private void showToolbar(String toolbarTitle){
        titleTextView.setText(toolbarTitle);
        homeButtonTextView.setText("Profile");

        toolbarHomeButton.setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the fields are refilled from the stored user each time the
        // screen returns to the foreground.
        presenter.start();
    }

    private void initPresenter(){
        ComponentProvider
                .getInstance()
                .getPresenterComponent()
                .inject(this);
        presenter.onCreate(this);
    }



    private void setListeners(){
        // Both names are read at click time and sent to the presenter, which checks them for
        // emptiness.
        saveButton.setOnClickListener(view -> presenter.updateName(firstNameEditText.getText().toString(),
                lastNameEditText.getText().toString()));
    }


    @Override
    public void showUserName(String firstName, String lastName) {
        firstNameEditText.setText(firstName);
        lastNameEditText.setText(lastName);
    }

    @Override
    public void showPreviousActivity() {
        // Finishing returns to whichever activity launched this one.
        finish();
    }

    @Override
    public void showErrorMessage(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }
}
