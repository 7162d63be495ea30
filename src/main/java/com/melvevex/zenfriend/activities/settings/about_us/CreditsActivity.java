/*
 * Displays the activity_credits layout under a toolbar titled "Credits", with a "Settings" home
 * button that backs out of the screen.
 */
package com.melvevex.zenfriend.activities.settings.about_us;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class CreditsActivity extends AppCompatActivity {

    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);
        ButterKnife.bind(this);

        // Runs after ButterKnife.bind because showToolbar writes to the bound fields, which are
        // null before it.
        showToolbar("Credits");
    }

    private void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText("Settings");
        // The lambda calls the inherited back handling, which finishes this activity.
        toolbarHomeButton.setOnClickListener(v -> super.onBackPressed());
    }
}
