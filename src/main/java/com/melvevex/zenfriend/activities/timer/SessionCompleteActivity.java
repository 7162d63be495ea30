/*
 * Shows the end of a meditation session: it keeps the screen on, shows a random quote from a
 * string array, and rings the current preset's ending bell once. The session parcel from the
 * launching intent is passed on to whichever screen the user picks next, saving the session or
 * meditating longer.
 */
package com.melvevex.zenfriend.activities.timer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.melvevex.core.core.audio.AudioPlayer;
import com.melvevex.core.core.model.Preset;
import com.melvevex.core.core.model.bell.Bell;
import com.melvevex.core.core.model.timer.TimerType;
import com.melvevex.core.managers.PresetManager;
import com.melvevex.core.view.FontButton;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.app.view.timer.savesession.SaveSessionActivity;
import com.melvevex.zenfriend.avm.base.ui.BaseActivity;

import java.util.Random;

public class SessionCompleteActivity extends BaseActivity {

    private final AudioPlayer audioPlayer = new AudioPlayer();
    /**
     * Lets the bell ring at most once per activity instance, although onResume runs on every
     * return to the foreground. It is not saved in the state bundle, so a recreated activity
     * starts again at false.
     */
    private Boolean alreadyRang = false;
    private Session session;

    // Views
    private FontButton continueButton;
    private FontTextView citationTextView;
    private ImageView keepMeditatingImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_session_complete);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        findViews();
        setListeners();
        configureViews();
        Intent intent = getIntent();
        // Read after the listeners are set, which works because the listeners only read session
        // when clicked.
        session = intent.getParcelableExtra("session");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Preset preset = PresetManager.getInstance().getCurrent();
        Bell bell = preset.getEndingBell();
        // A bell count of 0 plays nothing. Any other count plays the selected sound once at the
        // bell's volume.
        if (bell.getBellCount() != 0 && !alreadyRang) {
            audioPlayer.playSound(bell.getSelectedSound().getId(), bell.getVolume());
            alreadyRang = true;
        }
    }


    // For listeners and Configuration
    private void setListeners() {
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent saveSessionIntent = new Intent(SessionCompleteActivity.this, SaveSessionActivity.class);
                saveSessionIntent.putExtra("session", session);
                startActivity(saveSessionIntent);
                // Finishing removes this screen from the back stack, so going back does not return
                // here.
                finish();
            }
        });

        keepMeditatingImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent keepMeditatingIntent = new Intent(SessionCompleteActivity.this, TimerRunningActivity.class);
                // The cast picks the Parcelable overload of putExtra for the timer type.
                keepMeditatingIntent.putExtra(TimerType.KEY_TIMER, (Parcelable)TimerType.KEEP_MEDITATING);
                keepMeditatingIntent.putExtra("session", session);
                startActivity(keepMeditatingIntent);
                finish();
            }
        });
    }

    private void configureViews() {
        String[] citationsArray = getResources().getStringArray(R.array.quotes_about_meditation);
        // nextInt(length) gives an index from 0 to length-1; an empty quote array would make it
        // throw.
        int randomNumber = new Random().nextInt(citationsArray.length);
        citationTextView.setText(citationsArray[randomNumber]);
    }

    private void findViews() {
        citationTextView = (FontTextView)findViewById(R.id.activity_session_complete_citation_text_view);
        continueButton = (FontButton)findViewById(R.id.activity_session_complete_continue_button);
        keepMeditatingImageView = (ImageView)findViewById(R.id.activity_session_complete_keep_meditating_image_view);
    }
}
