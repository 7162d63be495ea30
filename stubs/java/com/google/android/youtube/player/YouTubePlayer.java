// Stand-in for com.google.android.youtube.player.YouTubePlayer of the YouTube Android Player API,
// which no registry here serves. Only the members and nested types the app uses; the player
// itself is YouTubePlayerFragment's.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void loadVideo(String videoId);

    void seekToMillis(int milliseconds);

    int getCurrentTimeMillis();

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    /** The stand-in player reports no errors, so it names none. */
    enum ErrorReason {
    }
}
