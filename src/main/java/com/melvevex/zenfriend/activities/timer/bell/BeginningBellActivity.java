/*
 * Edits the current preset's beginning bell. The class supplies BaseBellActivity with this
 * screen's views and its BeginningBell, and adds a volume slider and a delay picker that write
 * straight into that bell. onCreate inflates the layout, binds the toolbar, looks up the other
 * views and sets listeners, then loads the delay suffix before configuring views, because the
 * picker labels read that suffix. Picker positions index the parallel values and displayingValues
 * arrays.
 */
package com.melvevex.zenfriend.activities.timer.bell;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.core.model.bell.BeginningBell;
import com.melvevex.core.core.model.bell.Bell;
import com.melvevex.core.managers.PresetManager;
import com.melvevex.core.view.ExpandedListView;
import com.melvevex.zenfriend.R;
import com.uservoice.uservoicesdk.UserVoice;

public class BeginningBellActivity extends BaseBellActivity {
    @SuppressWarnings("unused")
    private static final String TAG = BeginningBellActivity.class.getName();

    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;
    @Bind(R.id.user_voice)
    ImageButton userVoiceButton;

    private LinearLayout offLinearLayout;
    private LinearLayout oneLinearLayout;
    private LinearLayout twoLinearLayout;
    private ImageView twoLeftImageView;
    private ImageView twoRightImageView;
    private ImageView twoLockImageView;
    private LinearLayout threeLinearLayout;
    private ImageView threeLeftImageView;
    private ImageView threeMiddleImageView;
    private ImageView threeRightImageView;

    private LinearLayout settingsLinearLayout;
    private ExpandedListView soundsExpandedList;
    private SeekBar volumeSeekBar;
    private NumberPicker delayNumberPicker;
    private ImageView threeLockImageView;

    /**
     * Read once, when the activity is constructed; the base class, the slider and the picker all
     * write into this same object.
     */
    private BeginningBell beginningBell = PresetManager.getInstance().getCurrent().getBeginningBell();

    /**
     * Delays in milliseconds, index-aligned with displayingValues; for example, index 11 is 300000
     * ms and displays as "5 m". Both arrays have 17 entries and must stay the same length.
     */
    public static final long[] values = new long[]{
            0,
            5000,
            10000,
            15000,
            20000,
            25000,
            30000,
            45000,
            60000,
            90000,
            120000,
            300000,
            600000,
            1200000,
            1800000,
            2700000,
            3600000,
    };
    public static String[] displayingValues = {
            "No",
            "5 s",
            "10 s",
            "15 s",
            "20 s",
            "25 s",
            "30 s",
            "45 s",
            "60 s",
            "90 s",
            "120 s",
            "5 m",
            "10 m",
            "20 m",
            "30 m",
            "45 m",
            "60 m",
    };
    /**
     * Static, and set in onCreate; if getDisplayingValues runs before that, Java string
     * concatenation appends the text "null".
     */
    private static String delay;

    /**
     * Returns a new array, leaving the static labels unchanged; each entry is a label, a space and
     * the delay word, such as "5 s" followed by the suffix.
     */
    public static String[] getDisplayingValues() {
        String[] s = new String[displayingValues.length];
        for (int i = 0; i < displayingValues.length; i++) {
            s[i] = displayingValues[i] + " " + delay;
        }
        return s;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_beginning_bell);

        ButterKnife.bind(this);

        findViews();

        setListeners();

        // Must come before configureViews, which passes getDisplayingValues to the picker.
        delay = getString(R.string.delay);
        configureViews();

        showToolbar(getString(R.string.beginning_bell));
    }

    public void showToolbar(String title) {

        titleTextView.setText(title);
        homeButtonTextView.setText("Timer");

        userVoiceButton.setVisibility(View.VISIBLE);
        userVoiceButton.setOnClickListener(view -> UserVoice.launchUserVoice(BeginningBellActivity.this));

        // Calls the superclass onBackPressed directly, bypassing any override of it in this class.
        toolbarHomeButton.setOnClickListener(view -> super.onBackPressed());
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

    @Override
    protected Bell getBell() {
        return beginningBell;
    }

    /**
     * With full access, the bell icons show and the lock icons hide; without it, the reverse.
     */
    @Override
    protected void onBellEnabledChange(boolean on) {
        if (on) {
            twoLeftImageView.setVisibility(View.VISIBLE);
            twoRightImageView.setVisibility(View.VISIBLE);
            twoLockImageView.setVisibility(View.GONE);

            threeLeftImageView.setVisibility(View.VISIBLE);
            threeRightImageView.setVisibility(View.VISIBLE);
            threeMiddleImageView.setVisibility(View.VISIBLE);
            threeLockImageView.setVisibility(View.GONE);
        } else {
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
        // The base listeners are installed first, and the screen's own volume and delay listeners
        // are added after them.
        super.setListeners();

        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps slider progress to a fraction of 100; progress 75 stores 0.75.
                beginningBell.setVolume((float) progress / (float) 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        delayNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                //just update value for current bellSection
                for (int i = 0; i < displayingValues.length; i++) {
                    // newVal is a picker index, mapped to milliseconds through values; index 7
                    // stores 45000.
                    beginningBell.setDelay(values[newVal]);
                }
            }
        });

    }

    /**
     * Must run before setListeners and configureViews, because both dereference these fields
     * without null checks.
     */
    private void findViews() {
        offLinearLayout = (LinearLayout) findViewById(R.id.activity_beginning_bell_off_linear_layout);
        oneLinearLayout = (LinearLayout) findViewById(R.id.activity_beginning_bell_one_linear_layout);
        twoLinearLayout = (LinearLayout) findViewById(R.id.activity_beginning_bell_two_linear_layout);
        twoLeftImageView = (ImageView) findViewById(R.id.activity_beginning_bell_two_left_image_view);
        twoRightImageView = (ImageView) findViewById(R.id.activity_beginning_bell_two_right_image_view);
        twoLockImageView = (ImageView) findViewById(R.id.activity_beginning_bell_two_lock_image_view);
        threeLinearLayout = (LinearLayout) findViewById(R.id.activity_beginning_bell_three_linear_layout);
        threeLeftImageView = (ImageView) findViewById(R.id.activity_beginning_bell_three_left_image_view);
        threeMiddleImageView = (ImageView) findViewById(R.id.activity_beginning_bell_three_middle_image_view);
        threeRightImageView = (ImageView) findViewById(R.id.activity_beginning_bell_three_right_image_view);
        settingsLinearLayout = (LinearLayout) findViewById(R.id.activity_beginning_bell_settings_linear_layout);
        soundsExpandedList = (ExpandedListView) findViewById(R.id.activity_beginning_bell_sounds_expanded_list);
        volumeSeekBar = (SeekBar) findViewById(R.id.activity_beginning_bell_volume_seek_bar);
        delayNumberPicker = (NumberPicker) findViewById(R.id.activity_beginning_bell_delay_number_picker);
        threeLockImageView = (ImageView) findViewById(R.id.activity_beginning_bell_three_lock_image_view);
    }

    @Override
    protected void configureViews() {
        super.configureViews();

        for (String s : displayingValues) {
            s.concat(" " + getString(R.string.delay));
        }

        // The inverse of the slider listener: a volume of 0.5 sets progress 50. The int cast
        // truncates fractions beyond hundredths.
        volumeSeekBar.setProgress((int) (beginningBell.getVolume() * 100));

        delayNumberPicker.setMinValue(0);
        // The range runs from 0 to 16, so every picker value is a valid index into both arrays.
        delayNumberPicker.setMaxValue(displayingValues.length - 1);
        delayNumberPicker.setDisplayedValues(getDisplayingValues());
        delayNumberPicker.setWrapSelectorWheel(false);
        // Selects the index whose delay matches exactly; if the stored delay matches no entry, the
        // picker's value is left unchanged.
        for (int i = 0; i < displayingValues.length; i++) {
            if (beginningBell.getDelay() == values[i]) {
                delayNumberPicker.setValue(i);
            }
        }

    }

}
