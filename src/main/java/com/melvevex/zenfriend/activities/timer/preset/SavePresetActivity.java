/*
 * Saves the current preset under a name typed by the user. onCreate binds the views, sets up the
 * toolbar and captures the current preset from PresetManager. The toolbar save button checks the
 * typed name against every stored preset title. On a match it shows a toast and keeps the screen
 * open; otherwise it saves through saveNewDefault and finishes.
 */
package com.melvevex.zenfriend.activities.timer.preset;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.core.model.Preset;
import com.melvevex.core.managers.PresetManager;
import com.melvevex.core.view.FontEditText;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.ui.BaseActivity;

/**
 * Lets the user name the current preset and save it as a new preset. Titles must be unique.
 */
public class SavePresetActivity extends BaseActivity {

    @Bind(R.id.toolbar_text_button)
    TextView toolbarTextButton;
    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;
    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.name_edit_text)
    FontEditText nameEditText;
    /**
     * Captured once in onCreate, so savePreset uses the preset that was current when the screen
     * opened.
     */
    private Preset current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_preset);
        ButterKnife.bind(this);
        showToolbar(getString(R.string.save_preset));
        current = PresetManager.getInstance().getCurrent();
    }

    public void showToolbar(String title) {
        titleTextView.setText(title);
        // The home button shows no label here.
        homeButtonTextView.setText("");

        final SavePresetActivity activity = this;
        toolbarHomeButton.setOnClickListener(v -> SavePresetActivity.super.onBackPressed());
        toolbarTextButton.setVisibility(View.VISIBLE);
        toolbarTextButton.setText(getString(R.string.save));
        toolbarTextButton.setOnClickListener(view -> activity.savePreset());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    /**
     * The comparison is exact String.equals, so "Zen" and "zen" count as different titles. The
     * scan returns on the first match before anything is saved.
     */
    private void savePreset() {
        String title = nameEditText.getText().toString();
        for (Preset preset : PresetManager.getInstance().getPresetList()) {
            if (title.equals(preset.getTitle())) {
                Toast.makeText(this, R.string.presets_must_be_unique, Toast.LENGTH_LONG).show();
                return;
            }
        }
        PresetManager.getInstance().saveNewDefault(current, title);
        finish();
    }
}
