/*
 * Base for screens that show one block of text under a toolbar. onCreate inflates the
 * activity_text_of_registration layout, finds the body view by hand, binds the toolbar views, and
 * fills the body from getBody, which each subclass supplies. Subclasses then call showToolbar to
 * set the title; its home button is labelled "Registration" and goes back.
 */
package com.melvevex.zenfriend.activities.settings.account.terms;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.ui.BaseActivity;

public abstract class TextPrivacyActivity extends BaseActivity {

    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;

    private TextView textTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_of_registration);
        findViews();
        ButterKnife.bind(this);

        // getBody runs here, inside the subclass's super.onCreate call, so it must not rely on
        // anything the subclass sets up afterwards.
        textTextView.setText(getBody());
    }

    protected void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText("Registration");
        toolbarHomeButton.setOnClickListener(v -> super.onBackPressed());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void findViews() {
        textTextView = (TextView) findViewById(R.id.activity_text_of_registration_text_text_view);
    }

    protected abstract String getBody();
}
