/*
 * Lets the user choose how many times a bell rings (off, one, two or three) and which sound it
 * uses, with subclasses supplying the views and the Bell model through abstract getters. Listeners
 * must be installed before configureViews runs, because its performClick calls rely on them to
 * reach changeBellCount, which updates both the selected view and the Bell. Two and three strikes
 * depend on the session: a logged-out user gets a register dialog, and a logged-in user without
 * full access gets an upgrade dialog. The shared AudioPlayer previews tapped sounds and is stopped
 * in onStop.
 */
package com.melvevex.zenfriend.activities.timer.bell;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melvevex.core.core.audio.AudioPlayer;
import com.melvevex.core.core.base.BaseUserVoiceActivity;
import com.melvevex.core.core.manager.SoundManager;
import com.melvevex.core.core.model.bell.Bell;
import com.melvevex.core.utils.ui.ViewUtils;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.adapters.timer.SoundsExpandedListAdapter;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.avm.base.adapter.BaseListAdapter;
import com.melvevex.zenfriend.fragments.dialogs.RegisterDialogFragment;
import com.melvevex.zenfriend.fragments.dialogs.UpgradeDialogFragment;

public abstract class BaseBellActivity extends BaseUserVoiceActivity {

    /**
     * Previews whichever sound is tapped in the list, and is passed the activity's onStop below.
     */
    protected final AudioPlayer audioPlayer = new AudioPlayer();
    /**
     * Resolved from the app component when the activity is constructed; the login and full-access
     * checks below read it again on every tap.
     */
    private MySessionManager mySessionManager = ComponentProvider.getInstance().getAppComponent().getMySessionManager();

    /**
     * The full-access flag is read once, at construction, so the adapter does not follow later
     * changes made while this screen is open.
     */
    protected BaseListAdapter<String> soundListAdapter = new SoundsExpandedListAdapter(mySessionManager.isFullAccess());

    /**
     * Both dialogs are created in configureViews and reused, so the isAdded checks can stop a
     * second copy from stacking on repeated taps.
     */
    private RegisterDialogFragment registerDialogFragment;
    private UpgradeDialogFragment upgradeDialogFragment;

    /**
     * Package-private, so only subclasses in this package can extend it.
     */
    BaseBellActivity() {}

    /**
     * Syncs the UI to the Bell: clicking the view for the stored count sends that click through
     * the listeners from setListeners, then the sound list is filled and the stored sound's row is
     * checked. A count outside 0 to 3 selects no view.
     */
    protected void configureViews() {
        registerDialogFragment = new RegisterDialogFragment();
        upgradeDialogFragment = new UpgradeDialogFragment();

        Bell bell = getBell();

        // Example: a stored count of 2 clicks the two view, and its listener calls
        // changeBellCount(2) only for a logged-in user with full access; anyone else gets a dialog
        // instead.
        switch (bell.getBellCount()) {
            case 0:
                // The off and settings views are the only getters that may return null, so count 0
                // does nothing when either is missing.
                if (getOffBellView() != null && getBellSettingsView() != null) {
                    getOffBellView().performClick();
                    getBellSettingsView().setVisibility(View.GONE);
                }
                break;
            case 1:
                getOneBellView().performClick();
                break;
            case 2:
                getTwoBellView().performClick();
                break;
            case 3:
                getThreeBellView().performClick();
                break;
        }

        getSoundListView().setAdapter(soundListAdapter);
        soundListAdapter.setCollection(SoundManager.getInstance().getSoundNamesList());

        // The loop does not break, so if several names match case-insensitively, the last match
        // stays checked.
        if (bell.getSelectedSound() != null) {
            for (int i = 0; i < soundListAdapter.getCollection().size(); i++) {
                if (bell.getSelectedSound().getName().equalsIgnoreCase(soundListAdapter.getCollection().get(i))) {
                    getSoundListView().setSelection(i);
                    getSoundListView().setItemChecked(i, true);
                }
            }
        }
    }

    protected void setListeners() {
        if (getOffBellView() != null) {
            getOffBellView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeBellCount(0);
                    getBellSettingsView().setVisibility(View.GONE);
                }
            });
        }
        getOneBellView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBellCount(1);
                if (getBellSettingsView() != null) {
                    getBellSettingsView().setVisibility(View.VISIBLE);
                }
            }
        });
        getTwoBellView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out is checked before full access, so a logged-out user always sees
                // registration rather than the upgrade offer.
                if (!mySessionManager.isLoggedIn()) {
                    showRegister();
                } else {
                    if (mySessionManager.isFullAccess()) {
                        changeBellCount(2);
                        if (getBellSettingsView() != null) {
                            getBellSettingsView().setVisibility(View.VISIBLE);
                        }
                    } else {
                        showUpgrade();
                    }
                }
            }
        });
        getThreeBellView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mySessionManager.isLoggedIn()) {
                    showRegister();
                } else {
                    if (mySessionManager.isFullAccess()) {
                        changeBellCount(3);
                        if (getBellSettingsView() != null) {
                            getBellSettingsView().setVisibility(View.VISIBLE);
                        }
                    } else {
                        showUpgrade();
                    }
                }
            }
        });

        // Position indexes SoundManager's names list, which is the same list given to the adapter
        // in configureViews. The sound is looked up by name together with the current bell count
        // and then previewed at the bell's volume.
        getSoundListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                getSoundListView().setSelection(position);
                getSoundListView().setItemChecked(position, true);

                getBell().setSelectedSound(SoundManager.getInstance().getSound(SoundManager.getInstance().getSoundNamesList().get(position), getBell().getBellCount()));

                audioPlayer.playSound(getBell().getSelectedSound().getId(), getBell().getVolume());
            }
        });

        // Without full access, the two and three views are greyed out, a saved count of 2 or 3
        // falls back to one bell by clicking the one view, and the subclass is told to show its
        // lock state.
        if (!mySessionManager.isFullAccess()) {
            ViewUtils.setChildEnabled(getTwoBellView(), false);
            ViewUtils.setChildEnabled(getThreeBellView(), false);
            getTwoBellView().setBackgroundResource(R.drawable.bell_center_disable);
            getThreeBellView().setBackgroundResource(R.drawable.bell_right_disable);

            if (getBell().getBellCount() == 2 || getBell().getBellCount() == 3) {
                getOneBellView().performClick();
            }
            onBellEnabledChange(false);
        } else {
            onBellEnabledChange(true);
        }
    }

    /**
     * Clears all selections, marks the chosen view, shows the settings panel, keeps the current
     * sound name (or takes the name at index 1 when none is set) and then fetches that name's
     * sound for the new count. The list therefore needs at least two names when no sound is
     * selected.
     */
    private void changeBellCount(int bellCount) {
        deselectBells();

        switch (bellCount) {
            case 0:
                if (getOffBellView() != null) {
                    getOffBellView().setSelected(true);
                }
                break;
            case 1:
                getOneBellView().setSelected(true);
                break;
            case 2:
                getTwoBellView().setSelected(true);
                break;
            case 3:
                getThreeBellView().setSelected(true);
                break;
        }

        if (getBellSettingsView() != null) {
            getBellSettingsView().setVisibility(View.VISIBLE);
        }

        String selectedSound = null;
        if (getBell().getSelectedSound() != null) {
            selectedSound = getBell().getSelectedSound().getName();
        } else {
            selectedSound = SoundManager.getInstance().getSoundNamesList().get(1);
        }

        getBell().setBellCount(bellCount);
        // The same name is looked up again with the new count, so switching from one bell to three
        // replaces the stored sound with that name's three-strike entry.
        getBell().setSelectedSound(SoundManager.getInstance().getSound(selectedSound, bellCount));

        if (getBell().getSelectedSound() != null) {
            for (int i = 0; i < soundListAdapter.getCollection().size(); i++) {
                if (getBell().getSelectedSound().getName().equalsIgnoreCase(soundListAdapter.getCollection().get(i))) {
                    getSoundListView().setSelection(i);
                    getSoundListView().setItemChecked(i, true);
                }
            }
        }
    }

    /**
     * Only the off view is null-checked; the other three bell views must exist.
     */
    private void deselectBells() {
        if (getOffBellView() != null) {
            getOffBellView().setSelected(false);
        }
        getOneBellView().setSelected(false);
        getTwoBellView().setSelected(false);
        getThreeBellView().setSelected(false);
    }

    /**
     * May return null; every caller checks it before use.
     */
    protected abstract View getBellSettingsView();

    /**
     * May return null for screens without an off option.
     */
    protected abstract View getOffBellView();

    protected abstract View getOneBellView();

    protected abstract View getTwoBellView();

    protected abstract View getThreeBellView();

    protected abstract ListView getSoundListView();

    protected abstract Bell getBell();

    /**
     * Called once, at the end of setListeners, with the full-access flag.
     */
    protected abstract void onBellEnabledChange(boolean on);

    /**
     * An empty tag is passed, so the fragment manager cannot tell the two dialogs apart by tag;
     * only isAdded guards against duplicates.
     */
    private void showRegister() {
        if(!registerDialogFragment.isAdded()){
            registerDialogFragment.show(getSupportFragmentManager(), "");
        }
    }

    private void showUpgrade() {
        if(!upgradeDialogFragment.isAdded()){
            upgradeDialogFragment.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        audioPlayer.onStop();
    }
}
