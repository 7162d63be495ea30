// Stand-in for at.huber.youtubeExtractor.Format: a file's height and audio bitrate (-1 for no
// audio), the members the app reads.
package at.huber.youtubeExtractor;

public class Format {

    private final int height;
    private final int audioBitrate;

    Format(int height, int audioBitrate) {
        this.height = height;
        this.audioBitrate = audioBitrate;
    }

    public int getHeight() {
        return height;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }
}
