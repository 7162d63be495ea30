/*
 * Shows one guided meditation video (its title, length, play count, the teacher's name as the
 * action bar title and an embedded YouTube player) and leaves for the save-session screen when the
 * user marks it done. onCreate binds the views, injects and attaches the presenter, then sets the
 * button listener. onResume reads the Video from the launching intent and passes it to
 * presenter.start. The presenter then calls back into the show methods. The activity holds no
 * video state itself; it only renders what the presenter pushes and opens the next screen with the
 * value the presenter builds.
 */
package com.melvevex.zenfriend.app.view.guided.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.melvevex.core.utils.ui.ActionBarUtils;
import com.melvevex.core.view.FontButton;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.pojo.guided.Video;
import com.melvevex.zenfriend.app.view.timer.savesession.SaveSessionActivity;
import com.melvevex.zenfriend.avm.base.ui.BaseActivity;

import javax.inject.Inject;

public class VideoActivity extends BaseActivity implements VideoContract.View {

    @Bind(R.id.activity_video_title_text_view)
    FontTextView titleTextView;
    @Bind(R.id.activity_video_length_text_view)
    FontTextView lengthTextView;
    @Bind(R.id.activity_video_played_times_text_view)
    FontTextView playedTimesTextView;
    @Bind(R.id.activity_video_completed_meditation_button)
    FontButton completedMeditationButton;
    /**
     * Null until initPresenter runs in onCreate; the component's inject call is what fills it.
     */
    @Inject
    VideoContract.Presenter presenter;

    public VideoActivity() {
    }

    @Override
    public void showTitle(String title) {
        titleTextView.setText(title);
    }

    @Override
    public void showLength(String length) {
        // The label comes from R.string.length, so a length of "12:30" is shown as that label
        // followed by ": 12:30".
        lengthTextView.setText(getString(R.string.length) + ": " + length);
    }

    @Override
    public void showPlayedTimes(Long count) {
        // The count is passed as the format argument of the played_count string resource rather
        // than concatenated.
        playedTimesTextView.setText(getString(R.string.played_count, count));
    }

    @Override
    public void showTeacher(String name) {
        // The teacher's name replaces the action bar title, drawn at 1.4 times the size that
        // ActionBarUtils applies.
        ActionBarUtils.setTitleWithSize(getActionBar(), name, (float) 1.4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        // Binding must come first: setListeners dereferences completedMeditationButton, which
        // stays null until ButterKnife fills it.
        ButterKnife.bind(this);
        initPresenter();
        setListeners();
    }

    @Override
    public void showYouTubePlayer(String apiKey, YouTubePlayer.OnInitializedListener listener) {
        // The cast relies on activity_video declaring a YouTubePlayerFragment under this id;
        // initialize later reports success or failure to the presenter's listener.
        YouTubePlayerFragment youTubePlayerFragment =
                ((YouTubePlayerFragment) getFragmentManager().
                        findFragmentById(R.id.activity_video_youtube_player_fragment));
        youTubePlayerFragment.initialize(apiKey, listener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Makes the action bar's home/up item act exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not once, so each return to the foreground re-renders the
        // fields and initializes the player again. The launching intent must carry a Bundle extra
        // named "bundle" holding a Serializable Video under "video".
        Bundle bundle = getIntent().getBundleExtra("bundle");
        Video video = (Video) bundle.getSerializable("video");
        presenter.start(video);
    }

    private void setListeners() {
        // The presenter builds the session; the click itself only forwards.
        completedMeditationButton.setOnClickListener(v -> presenter.startSaveSessionActivity());
    }

    private void initPresenter() {
        // inject must run before presenter.onCreate, which hands this activity to the presenter as
        // its view so later show calls reach it.
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    @Override
    public void showSaveSessionActivity(String tag, Parcelable object) {
        // The presenter supplies both the key and the value, for example "session" and a Session.
        // finish closes this screen, so pressing back on the save screen does not return to the
        // video.
        Intent intent =
                new Intent(VideoActivity.this, SaveSessionActivity.class);
        intent.putExtra(tag, object);
        startActivity(intent);
        finish();
    }
}
