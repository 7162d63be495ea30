// Stand-in for at.huber.youtubeExtractor.VideoMeta. The app reads none of its members, so it holds
// none.
package at.huber.youtubeExtractor;

public class VideoMeta {

    VideoMeta() {
    }
}
