/*
 * Registration screen that gathers first name, last name, email, password and a terms checkbox,
 * and passes them unchanged to an injected presenter. The presenter validates, registers and
 * answers through the View methods here. onCreate inflates the layout, binds the views, injects
 * the presenter and attaches this view, then sets the toolbar and listeners. The acceptance text
 * gets two underlined clickable spans whose clicks go to the presenter and come back as
 * showTermsActivity or showPrivacyActivity. onStop stops the presenter before the activity stops.
 */
package com.melvevex.zenfriend.app.view.settings.account.registeremail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.utils.ui.spannable.ColorClickableSpan;
import com.melvevex.core.view.FontEditText;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.activities.settings.account.terms.PrivacyActivity;
import com.melvevex.zenfriend.activities.settings.account.terms.TermsActivity;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.avm.utils.SoftKeyboardControl;
import com.melvevex.zenfriend.util.KeyboardUtil;

import javax.inject.Inject;

public class RegisterEmailActivity extends AppCompatActivity implements RegisterEmailContract.View {

    @Inject RegisterEmailContract.Presenter presenter;

    @Bind(R.id.toolbar_home_button) LinearLayout toolbarHomeButton;
    @Bind(R.id.content_view_group) ViewGroup contentViewGroup;
    @Bind(R.id.home_button_text_view) TextView homeButtonTextView;
    @Bind(R.id.title_text_view) TextView titleTextView;
    @Bind(R.id.last_name_edit_text) FontEditText lastNameEditText;
    @Bind(R.id.email_edit_text) FontEditText emailEditText;
    @Bind(R.id.first_name_edit_text) FontEditText firstNameEditText;
    @Bind(R.id.password_edit_text) FontEditText passwordEditText;
    @Bind(R.id.accept_check_box) CheckBox acceptCheckBox;
    @Bind(R.id.accept_text_view) TextView acceptTextView;
    @Bind(R.id.register_linear_layout) LinearLayout registerLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_email);
        // Must follow setContentView, because each bound id is required and is looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        initPresenter();
        showToolbar(getString(R.string.register_with_email_register));
        setListeners();
    }

    private void initPresenter() {
        // Fills the presenter field; presenter.onCreate then gives it this view, without which its
        // callbacks would have no view to call.
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the soft keyboard on every resume, not only on first start.
        SoftKeyboardControl.show(this);
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtil.hideKeyboard(this);
    }

    @Override
    public void showTermsActivity() {
        startActivity(new Intent(this, TermsActivity.class));
    }

    @Override
    public void showPrivacyActivity() {
        startActivity(new Intent(this, PrivacyActivity.class));
    }

    private void setListeners() {
        // Field text and the checkbox state are read at click time, and all checks are left to the
        // presenter.
        registerLinearLayout.setOnClickListener(v -> 
                presenter.registerUser(firstNameEditText.getText().toString(),
                        lastNameEditText.getText().toString(),
                        emailEditText.getText().toString(),
                        passwordEditText.getText().toString(),
                        acceptCheckBox.isChecked()));

        // On the password field, the Next action hides the keyboard and returns true, so the
        // action counts as handled; any other action returns false and gets default handling.
        passwordEditText.setOnEditorActionListener((v, id, event) -> {
            if (id == EditorInfo.IME_ACTION_NEXT) {
                SoftKeyboardControl.hide(this);
                return true;
            }
            return false;
        });

        setOnTextClick(acceptTextView, getString(R.string.register_with_email_terms), new ColorClickableSpan() {
            @Override
            public void onClick(View view) {
                presenter.startTermsActivity();
            }
        });

        // Runs on the text already spanned by the terms call; SpannableString copies the existing
        // spans from a Spanned source, so both links remain.
        setOnTextClick(acceptTextView, getString(R.string.register_with_email_privacy_policy), new ColorClickableSpan() {
            @Override
            public void onClick(View view) {
                presenter.startPrivacyActivity();
            }
        });

        // Tapping outside the inputs hides the keyboard.
        contentViewGroup.setOnClickListener(v -> hideKeyboard());
    }

    /**
     * Makes the first occurrence of clickableText in the TextView's current text clickable, white
     * and underlined. The text must contain clickableText, because otherwise indexOf gives -1 and
     * the span range is invalid. For example, with text "Accept Terms" and clickableText "Terms",
     * the index is 7 and both spans cover 7 to 12.
     */
    private void setOnTextClick(TextView textView, String clickableText, ColorClickableSpan colorClickableSpan) {
        CharSequence charSequence = textView.getText();
        SpannableString spannableString = new SpannableString(charSequence);

        colorClickableSpan.setColor(Color.WHITE);
        int startIndexOfLink = charSequence.toString().indexOf(clickableText);
        spannableString.setSpan(colorClickableSpan,
                startIndexOfLink,
                startIndexOfLink + clickableText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(),
                startIndexOfLink,
                startIndexOfLink + clickableText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, touches on the TextView never reach the ClickableSpan's
        // onClick.
        textView.setMovementMethod(new LinkMovementMethod());
        textView.setText(spannableString);
    }

    @Override
    public void openHomeScreen() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Clears the existing task so HomeActivity becomes its root and Back cannot return to this
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("CAME_FROM_REG_OR_LOGIN", true);
        startActivity(intent);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }

    private void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText(getString(R.string.register_with_email_back_button_text));

        toolbarHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invokes the inherited back handling, the same as pressing Back.
                RegisterEmailActivity.super.onBackPressed();
            }
        });

    }

    @Override
    protected void onStop() {
        // Stopping the presenter first clears pending registration subscriptions, so their
        // callbacks cannot reach this view after it stops.
        presenter.stop();
        super.onStop();
    }
}
