/*
 * Pairs the video screen's view and presenter roles. The presenter receives a Video in start and
 * pushes each displayed value through the View's show methods. startSaveSessionActivity ends with
 * the view opening the next screen using a tagged Parcelable.
 */
package com.melvevex.zenfriend.app.view.guided.video;

import android.os.Parcelable;

import com.google.android.youtube.player.YouTubePlayer;
import com.melvevex.zenfriend.app.model.pojo.guided.Video;
import com.melvevex.zenfriend.app.view.base.BasePresenter;

public interface VideoContract {

    interface View {
        void showTitle(String title);

        void showLength(String length);

        void showPlayedTimes(Long count);

        void showTeacher(String name);

        void showYouTubePlayer(String apiKey, YouTubePlayer.OnInitializedListener listener);

        /**
         * The tag is the intent extra key under which the Parcelable is passed to the next screen.
         */
        void showSaveSessionActivity(String tag, Parcelable object);
    }

    interface Presenter extends BasePresenter<View> {

        void start(Video video);

        void startSaveSessionActivity();

    }
}
