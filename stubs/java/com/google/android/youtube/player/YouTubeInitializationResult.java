// Stand-in for com.google.android.youtube.player.YouTubeInitializationResult of the YouTube
// Android Player API. The stand-in player always initialises, so no failure result is named.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
