package com.melvevex.zenfriend.app.view.guided.category;

/**
 * One stream of a video that can be downloaded: its URL and its quality (the height in lines).
 */
public class YoutubeDownloadVariant {

    private final String url;
    private final String quality;

    public YoutubeDownloadVariant(String url, String quality) {
        this.url = url;
        this.quality = quality;
    }

    public String getUrl() {
        return url;
    }

    public String getQuality() {
        return quality;
    }

    /**
     * The label of the variant in the chooser list, e.g. "360p".
     */
    @Override
    public String toString() {
        return quality + "p";
    }
}
