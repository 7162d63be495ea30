// Stand-in for com.google.android.youtube.player.YouTubePlayerFragment of the YouTube Android
// Player API, which no registry here serves. A framework android.app.Fragment, declared in
// layouts. It initialises at once and plays nothing: it logs and shows each call, sends the
// state changes a loaded video gives, and reports a position that moves while "playing".
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    private static final String TAG = "YouTubePlayer";

    private final Player player = new Player();
    private TextView statusView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        statusView = new TextView(inflater.getContext());
        statusView.setText(player.status);
        return statusView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        statusView = null;
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        report("initialize");
        listener.onInitializationSuccess(this, player, false);
    }

    private void report(String status) {
        Log.i(TAG, status);
        player.status = "YouTube player (stand-in): " + status;
        if (statusView != null) {
            statusView.setText(player.status);
        }
    }

    private class Player implements YouTubePlayer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private String status = "YouTube player (stand-in)";
        private PlayerStateChangeListener listener;
        private int loads;
        private int positionMillis;
        /** Uptime when playing began from positionMillis, or -1 while not playing. */
        private long playingSince = -1;

        @Override
        public void loadVideo(final String videoId) {
            report("loadVideo " + videoId);
            final int load = ++loads;
            positionMillis = 0;
            playingSince = -1;
            // Later on the main thread, as a real load, so a listener set just after this call
            // still hears it.
            handler.post(() -> {
                if (load != loads) {
                    return;
                }
                if (listener != null) {
                    listener.onLoading();
                    listener.onLoaded(videoId);
                }
                playingSince = SystemClock.uptimeMillis();
                report("playing " + videoId);
                if (listener != null) {
                    listener.onVideoStarted();
                }
            });
        }

        @Override
        public void seekToMillis(int milliseconds) {
            report("seekToMillis " + milliseconds);
            positionMillis = milliseconds;
            if (playingSince >= 0) {
                playingSince = SystemClock.uptimeMillis();
            }
        }

        @Override
        public int getCurrentTimeMillis() {
            if (playingSince < 0) {
                return positionMillis;
            }
            return positionMillis + (int) (SystemClock.uptimeMillis() - playingSince);
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            this.listener = listener;
        }
    }
}
