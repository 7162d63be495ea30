/*
 * Plays the YouTube video passed in the intent inside a YouTubePlayerFragment and closes when the
 * cancel text is tapped or the video ends. The player is kept once initialization succeeds, so the
 * playback position can be saved with the instance state, and after recreation it is read back and
 * used as a seek target once the video has loaded.
 */
package com.melvevex.zenfriend.activities.wizard.stages.video;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.melvevex.core.core.model.guides.Video;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.ui.BaseActivity;

public class VideoActivity extends BaseActivity {
    private static final String TAG = VideoActivity.class.getCanonicalName();

    /**
     * Holds the playback position in milliseconds, not a duration.
     */
    public static final String KEY_BUNDLE_DURATION = TAG + ".key_bundle_DURATION";

    private FontTextView cancelTextView;
    private YouTubePlayer youTubePlayer;
    private Video video;
    /**
     * Position to seek to after loading; 0 unless a saved state supplied a value.
     */
    private int resumePositionMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tour_video_activity);

        cancelTextView = (FontTextView) findViewById(R.id.activity_tour_video_activity_cancel_text_view);

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The intent must carry a Video under Video.KEY_VIDEO; its URL is what the player loads.
        video = getIntent().getParcelableExtra(Video.KEY_VIDEO);

        YouTubePlayerFragment youTubePlayerFragment = (YouTubePlayerFragment)getFragmentManager().
                findFragmentById(R.id.activity_video_youtube_player_fragment);
        // The player is initialized with the key from the youtube_id string resource; results
        // arrive through the listener below.
        youTubePlayerFragment.initialize(getString(R.string.youtube_id), new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                final YouTubePlayer player,
                                                boolean b) {
                // Stored so onSaveInstanceState can read the current time; it stays null until
                // this callback runs.
                VideoActivity.this.youTubePlayer = player;

                // loadVideo can throw IllegalStateException; in that case no state listener is
                // attached, so neither the seek nor finish-on-end happens.
                try {
                    player.loadVideo(video.getUrl());
                } catch(IllegalStateException e) {
                    return;
                }

                player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onLoaded(String s) {
                        // Seeking happens only after onLoaded, since position 0 simply starts from
                        // the beginning.
                        player.seekToMillis(resumePositionMillis);
                    }

                    @Override
                    public void onAdStarted() {

                    }

                    @Override
                    public void onVideoStarted() {

                    }

                    @Override
                    public void onVideoEnded() {
                        finish();
                    }

                    @Override
                    public void onError(YouTubePlayer.ErrorReason errorReason) {

                    }
                });
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Before initialization succeeds nothing is saved, so a restore then yields the default 0.
        if (youTubePlayer != null) {
            outState.putInt(KEY_BUNDLE_DURATION, youTubePlayer.getCurrentTimeMillis());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        resumePositionMillis = savedInstanceState.getInt(KEY_BUNDLE_DURATION, 0);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar home button behaves exactly like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
