/*
 * Keeps the current Video and turns it into view calls. start stores it, pushes teacher, title,
 * length and play count, then has the view set up the YouTube player with a listener that loads
 * the video id. startSaveSessionActivity converts the length string, either "H:MM:SS" or "MM:SS",
 * into milliseconds and hands a new Session to the view. Call order matters because the fields are
 * filled in steps: onCreate sets view, start sets video, and only then can
 * startSaveSessionActivity or the player listener read video.
 */
package com.melvevex.zenfriend.app.view.guided.video;

import android.content.Context;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.melvevex.core.utils.TimeFormatUtils;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.pojo.guided.Video;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.avm.base.BaseContext;
import com.melvevex.zenfriend.avm.utils.DateUtils;

public class VideoPresenter implements VideoContract.Presenter {

    private VideoContract.View view;
    private Video video;
    private Context context;

    public VideoPresenter() {
        // The application context is captured once and is used only for string resources.
        context = ComponentProvider.getInstance().getAppComponent().getContext();
    }

    @Override
    public void onCreate(VideoContract.View view) {
        this.view = view;
    }

    @Override
    public void stop() {

    }

    /**
     * Reads one colon-separated field of the length as a number; for "1:05:30", position 0 gives 1
     * times HOUR_MILLIS.
     */
    private Long parseHours(int position) {
        return Long.parseLong(video.getLength().split(":")[position]) * TimeFormatUtils.HOUR_MILLIS;
    }

    private Long parseMinutes(int position) {
        return Long.parseLong(video.getLength().split(":")[position]) * TimeFormatUtils.MINUTE_MILLIS;
    }

    private Long parseSeconds(int position) {
        return Long.parseLong(video.getLength().split(":")[position]) * TimeFormatUtils.SECOND_MILLIS;
    }

    @Override
    public void startSaveSessionActivity() {
        Long duration;

        // Three fields mean hours are present. "1:05:30" sums 1 hour, 5 minutes and 30 seconds;
        // "12:30" takes the else branch and gives 12 minutes plus 30 seconds, in milliseconds.
        if (video.getLength().split(":").length == 3) {
            duration = parseHours(0) + parseMinutes(1) + parseSeconds(2);
        } else {
            duration = parseMinutes(0) + parseSeconds(1);
        }

        Session session = new Session();
        // The timestamp is the current time in db_date_format, the same pattern that rows use
        // later to work out how long ago a session happened.
        session.setPerformedAt(DateUtils.getCurrentTime(BaseContext.getString(R.string.db_date_format)));
        session.setDuration(duration);
        session.setNote(context.getString(R.string.guided_meditation));

        // "session" is the extra key the save screen receives the Session under.
        view.showSaveSessionActivity("session", session);

    }

    @Override
    public void start(Video video) {
        this.video = video;
        view.showTeacher(video.getTeacher());
        view.showTitle(video.getTitle());
        view.showLength(video.getLength());
        view.showPlayedTimes(video.getPlayedCount());

        initYouTubePlayer();
    }

    private void initYouTubePlayer() {

        final String youTubeKey = context.getString(R.string.youtube_id);
        final YouTubePlayer.OnInitializedListener onInitializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {

                try {
                    // The video id is the text after the first "v="; a URL ending in
                    // watch?v=abc123 gives abc123, and any later query parameters stay attached.
                    String id = video.getUrl().split("v=")[1];
                    youTubePlayer.loadVideo(id);
                } catch (IllegalStateException e) {
                }

            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

            }
        };
        // The view owns the player fragment, so the presenter passes it only the key and the
        // callback.
        view.showYouTubePlayer(youTubeKey, onInitializedListener);
    }
}
