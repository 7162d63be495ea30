/*
 * Shows a static screen from the activity_about_us layout with a toolbar titled "About Us" whose
 * home button, labelled "Settings", goes back.
 */
package com.melvevex.zenfriend.activities.settings.about_us;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class AboutUsActivity extends AppCompatActivity {

    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);

        // showToolbar writes to the bound fields, so it has to run after ButterKnife.bind.
        showToolbar("About Us");
    }

    private void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText("Settings");
        // Calls the inherited back handling directly, which finishes this screen.
        toolbarHomeButton.setOnClickListener(v -> super.onBackPressed());
    }
}
