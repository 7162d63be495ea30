package com.melvevex.core.core.audio;

import android.media.MediaPlayer;

import com.melvevex.zenfriend.avm.base.BaseContext;

import java.io.Closeable;
import java.io.IOException;

public class AudioPlayer implements Closeable {

    private MediaPlayer mediaPlayer;

    public AudioPlayer() {
    }

    /**
     * Releases any previous player first, so only one sound plays at a time. volume is used as
     * both the left and right volume.
     */
    public void playSound(int id, float volume) {
        destroyMediaPlayer();
        mediaPlayer = MediaPlayer.create(BaseContext.getContext(), id);
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.start();
    }

    public void onStop() {
        destroyMediaPlayer();
    }

    @Override
    public void close() throws IOException {
        destroyMediaPlayer();
    }

    /**
     * Nulling the field makes repeated calls harmless.
     */
    private void destroyMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


}
