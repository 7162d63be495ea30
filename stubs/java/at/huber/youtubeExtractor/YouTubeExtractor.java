// Stand-in for at.huber.youtubeExtractor.YouTubeExtractor, which no registry here serves. It reads
// no video site: from the video URL it is given it takes the id, and asks the stand-in backend
// (the app's services_url_base string) for videos/<id>/<height>.mp4 in each format of its table.
// The answer holds the formats the backend serves, or null when it serves none, as the real one
// answers a video it can't read. AsyncTask-based like the real one: the lookup runs in the
// background and onExtractionComplete on the main thread.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;

import java.net.HttpURLConnection;
import java.net.URL;

public abstract class YouTubeExtractor extends AsyncTask<String, Void, SparseArray<YtFile>> {

    private static final String TAG = "YouTubeExtractor";

    /**
     * The formats asked for: itag, height, audio bitrate (-1: video only) and whether it is a
     * DASH stream, listed only when the DASH manifest is parsed.
     */
    private static final int[][] FORMATS = {
            {17, 144, 24, 0},
            {18, 360, 96, 0},
            {22, 720, 192, 0},
            {137, 1080, -1, 1},
    };

    private final Context context;
    private VideoMeta videoMeta;
    private boolean parseDashManifest;

    public YouTubeExtractor(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The backend serves no WebM files, so includeWebM changes nothing.
     */
    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        this.parseDashManifest = parseDashManifest;
        execute(youtubeLink);
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    @Override
    protected SparseArray<YtFile> doInBackground(String... params) {
        String videoId = videoId(params[0]);
        videoMeta = new VideoMeta();
        int base = context.getResources().getIdentifier("services_url_base", "string", context.getPackageName());
        SparseArray<YtFile> files = new SparseArray<>();
        for (int[] format : FORMATS) {
            if (format[3] == 1 && !parseDashManifest) {
                continue;
            }
            String fileUrl = context.getString(base) + "videos/" + videoId + "/" + format[1] + ".mp4";
            if (served(fileUrl)) {
                files.put(format[0], new YtFile(new Format(format[1], format[2]), fileUrl));
            }
        }
        return files.size() > 0 ? files : null;
    }

    private static boolean served(String fileUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            Log.w(TAG, "no answer for " + fileUrl, e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(SparseArray<YtFile> ytFiles) {
        onExtractionComplete(ytFiles, videoMeta);
    }

    /**
     * The text after "v=" up to the next '&' or '#', or else the last path segment.
     */
    private static String videoId(String link) {
        int start = link.indexOf("v=");
        String id = start >= 0 ? link.substring(start + 2) : link.substring(link.lastIndexOf('/') + 1);
        for (char end : new char[]{'&', '#', '?'}) {
            int at = id.indexOf(end);
            if (at >= 0) {
                id = id.substring(0, at);
            }
        }
        return id;
    }
}
