/*
 * Settings screen for the ending bell of the current preset. It offers off, one, two and three
 * strike choices, a sound list and a volume slider, and hands these views to the base class
 * through the overriding getters. onCreate binds the toolbar views with ButterKnife, then finds
 * the other views by ID before setListeners and configureViews use them. Volume is kept on the
 * bell as a fraction, and the slider holds that fraction times 100.
 */
package com.melvevex.zenfriend.activities.timer.bell;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.core.model.bell.Bell;
import com.melvevex.core.managers.PresetManager;
import com.melvevex.core.view.ExpandedListView;
import com.melvevex.zenfriend.R;
import com.uservoice.uservoicesdk.UserVoice;

/**
 * Ending bell settings
 */
public class EndingBellActivity extends BaseBellActivity {

    /**
     * The generated binder fills these toolbar fields when ButterKnife.bind runs. They are
     * package-visible because the binder assigns them directly.
     */
    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;
    @Bind(R.id.user_voice)
    ImageButton userVoiceButton;

    /**
     * The remaining views are looked up by hand in findViews and stay null until then.
     */
    private LinearLayout offLinearLayout;
    private LinearLayout oneLinearLayout;
    private LinearLayout twoLinearLayout;
    private LinearLayout threeLinearLayout;
    private LinearLayout settingsLinearLayout;
    private ExpandedListView soundsExpandedList;

    private SeekBar volumeSeekBar;

    /**
     * Strike icons for the two- and three-strike choices, plus the lock icons that replace them
     * while the bell is disabled.
     */
    private ImageView twoLeftImageView;
    private ImageView twoRightImageView;
    private ImageView twoLockImageView;
    private ImageView threeLeftImageView;
    private ImageView threeMiddleImageView;
    private ImageView threeRightImageView;
    private ImageView threeLockImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ending_bell);
        // Binding must follow setContentView, because the binder searches the inflated layout.
        ButterKnife.bind(this);
        // Must come before setListeners and configureViews, which dereference volumeSeekBar and
        // the other looked-up views.
        findViews();
        setListeners();
        configureViews();
        showToolbar(getString(R.string.ending_bell_title));
    }

    /**
     * The back label is a literal string here. The home button calls the superclass back handling
     * directly, and the feedback button opens UserVoice.
     */
    public void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText("Timer");
        userVoiceButton.setVisibility(View.VISIBLE);
        userVoiceButton.setOnClickListener(view -> {
            UserVoice.launchUserVoice(this);
        });
        toolbarHomeButton.setOnClickListener(view -> {
            super.onBackPressed();
        });
    }

    @Override
    protected View getBellSettingsView() {
        return settingsLinearLayout;
    }

    @Override
    protected View getOffBellView() {
        return offLinearLayout;
    }

    @Override
    protected View getOneBellView() {
        return oneLinearLayout;
    }

    @Override
    protected View getTwoBellView() {
        return twoLinearLayout;
    }

    @Override
    protected View getThreeBellView() {
        return threeLinearLayout;
    }

    @Override
    protected ListView getSoundListView() {
        return soundsExpandedList;
    }

    /**
     * Reads the current preset on each call, so the result follows whichever preset is current at
     * that moment.
     */
    @Override
    protected Bell getBell() {
        return PresetManager.getInstance().getCurrent().getEndingBell();
    }

    /**
     * Disabling hides the two- and three-strike icons and shows lock icons in their place;
     * enabling reverses this. GONE takes the hidden icons out of the layout rather than leaving
     * blank space.
     */
    @Override
    protected void onBellEnabledChange(boolean isEnabled) {
        if (isEnabled) {
            // turn on all stick strikes
            twoLeftImageView.setVisibility(View.VISIBLE);
            twoRightImageView.setVisibility(View.VISIBLE);
            twoLockImageView.setVisibility(View.GONE);
            threeLeftImageView.setVisibility(View.VISIBLE);
            threeRightImageView.setVisibility(View.VISIBLE);
            threeMiddleImageView.setVisibility(View.VISIBLE);
            threeLockImageView.setVisibility(View.GONE);
        } else {
            // turn off all stick strikes
            twoLeftImageView.setVisibility(View.GONE);
            twoRightImageView.setVisibility(View.GONE);
            twoLockImageView.setVisibility(View.VISIBLE);
            threeLeftImageView.setVisibility(View.GONE);
            threeRightImageView.setVisibility(View.GONE);
            threeMiddleImageView.setVisibility(View.GONE);
            threeLockImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Only the release of the slider is acted on, so dragging does not write the volume at
        // every step.
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is divided by 100; for example, 75 becomes 0.75f. This writes to the
                // current preset's ending bell directly rather than through getBell.
                PresetManager.getInstance().getCurrent().getEndingBell().setVolume(seekBar.getProgress() / 100f);
            }
        });
    }

    @Override
    protected void configureViews() {
        super.configureViews();
        // This is the inverse of the scaling on release: a volume of 0.75 gives progress 75. The
        // cast truncates, so 0.759 also gives 75.
        volumeSeekBar.setProgress((int) (getBell().getVolume() * 100));
    }

    private void findViews() {
        offLinearLayout = (LinearLayout) findViewById(R.id.activity_ending_bell_off_linear_layout);
        oneLinearLayout = (LinearLayout) findViewById(R.id.activity_ending_bell_one_linear_layout);
        twoLinearLayout = (LinearLayout) findViewById(R.id.activity_ending_bell_two_linear_layout);
        twoLeftImageView = (ImageView) findViewById(R.id.activity_ending_bell_two_left_image_view);
        twoRightImageView = (ImageView) findViewById(R.id.activity_ending_bell_two_right_image_view);
        twoLockImageView = (ImageView) findViewById(R.id.activity_ending_bell_two_lock_image_view);
        threeLinearLayout = (LinearLayout) findViewById(R.id.activity_ending_bell_three_linear_layout);
        threeLeftImageView = (ImageView) findViewById(R.id.activity_ending_bell_three_left_image_view);
        threeMiddleImageView = (ImageView) findViewById(R.id.activity_ending_bell_three_middle_image_view);
        threeRightImageView = (ImageView) findViewById(R.id.activity_ending_bell_three_right_image_view);
        threeLockImageView = (ImageView) findViewById(R.id.activity_ending_bell_three_lock_image_view);
        settingsLinearLayout = (LinearLayout) findViewById(R.id.activity_ending_bell_settings_linear_layout);
        soundsExpandedList = (ExpandedListView) findViewById(R.id.activity_ending_bell_sounds_expanded_list);
        volumeSeekBar = (SeekBar) findViewById(R.id.activity_ending_bell_volume_seek_bar);
    }
}
