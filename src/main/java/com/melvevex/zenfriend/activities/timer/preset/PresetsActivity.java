/*
 * Lists the stored presets and lets the user pick the current one, delete presets, or open the
 * screen that saves a new one. onResume reloads the list from PresetManager and checks the row of
 * the current preset. The toolbar text button toggles the adapter's edit mode, and leaving edit
 * mode writes the adapter's list back through PresetManager. onPause leaves edit mode without
 * saving.
 */
package com.melvevex.zenfriend.activities.timer.preset;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.core.model.Preset;
import com.melvevex.core.managers.PresetManager;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.adapters.timer.PresetAdapter;
import com.melvevex.zenfriend.util.KeyboardUtil;
import com.uservoice.uservoicesdk.UserVoice;

import java.util.List;

public class PresetsActivity extends AppCompatActivity {

    @Bind(R.id.toolbar_text_button)
    TextView toolbarTextButton;
    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;
    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.user_voice)
    ImageButton userVoiceButton;
    private LinearLayout saveNewPresetLinearLayout;
    private ListView presetsListView;
    private PresetAdapter presetAdapter;

    public void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText(getString(R.string.timer));

        final PresetsActivity activity = this;
        toolbarHomeButton.setOnClickListener(v -> PresetsActivity.super.onBackPressed());
        toolbarTextButton.setVisibility(View.VISIBLE);
        toolbarTextButton.setText(getString(R.string.edit));
        toolbarTextButton.setOnClickListener(view -> activity.editPresets());

        userVoiceButton.setOnClickListener(view -> UserVoice.launchUserVoice(PresetsActivity.this));
    }

    /**
     * A toggle: from edit mode it saves the adapter's collection, restores the "edit" label and
     * hides the keyboard; otherwise it enters edit mode and shows "done".
     */
    private void editPresets() {
        if (presetAdapter.isEditable()) {
            presetAdapter.setEditable(false);
            toolbarTextButton.setText(getString(R.string.edit));
            List<Preset> presetList = presetAdapter.getCollection();
            PresetManager.getInstance().saveList(presetList);
            KeyboardUtil.hideKeyboard(this);
        } else {
            presetAdapter.setEditable(true);
            toolbarTextButton.setText(getString(R.string.done));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_presets);
        ButterKnife.bind(this);
        findViews();

        presetAdapter = new PresetAdapter();
        presetsListView.setAdapter(presetAdapter);
        setListeners();
        showToolbar(getString(R.string.presets));
    }

    /**
     * Reloads on every resume, so a preset saved in SavePresetActivity shows up on return. indexOf
     * matches by equals. If the current preset is not found (−1), the first row is checked
     * instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presetAdapter.setCollection(PresetManager.getInstance().getPresetList());
        int indexOfCurrentPreset = presetAdapter.getCollection().indexOf(PresetManager.getInstance().getCurrent());
        if (indexOfCurrentPreset != -1) {
            presetsListView.setItemChecked(indexOfCurrentPreset, true);
        } else {
            presetsListView.setItemChecked(0, true);
        }
    }

    /**
     * Edit mode is dropped without saving the list, and the next onResume replaces the adapter's
     * collection from PresetManager.
     */
    @Override
    protected void onPause() {
        super.onPause();
        toolbarTextButton.setText(getString(R.string.edit));
        presetAdapter.setEditable(false);
    }

    private void setListeners() {
        final PresetsActivity activity = this;
        // A tap checks the row and makes that preset the default in PresetManager.
        presetsListView.setOnItemClickListener((parent, view, position, id) -> {
            activity.presetsListView.setSelection(position);
            activity.presetsListView.setItemChecked(position, true);
            PresetManager.getInstance().setDefault(activity.presetAdapter.getItem(position));
        });

        saveNewPresetLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PresetsActivity.this, SavePresetActivity.class));
            }
        });

        // The preset comes from the delete view's tag. Preset.DEFAULT is never removed. The row
        // leaves the adapter only when PresetManager reports that it removed a matching preset.
        presetAdapter.setOnDeleteClickListener(v -> {
            Preset preset = (Preset) v.getTag();
            if (preset.equals(Preset.DEFAULT)) {
                return;
            }
            if (PresetManager.getInstance().removeIfContainsSame(preset)) {
                activity.presetAdapter.removeItem(preset);
            }
        });
    }

    private void findViews() {
        saveNewPresetLinearLayout = (LinearLayout) findViewById(R.id.activity_presets_save_new_preset_linear_layout);
        presetsListView = (ListView) findViewById(R.id.activity_presets_presets_list_view);
    }
}
