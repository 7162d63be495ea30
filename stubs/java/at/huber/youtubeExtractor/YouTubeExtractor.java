// Stand-in for at.huber.youtubeExtractor.YouTubeExtractor, which no registry here serves. It reads
// no video site: from the video URL it is given it takes the id, and asks the stand-in backend
// (the app's services_url_base string) for videos/<id>.mp4. When the backend serves that file, the
// answer is one mp4 file with audio, else null, as the real one answers a video it can't read.
// AsyncTask-based like the real one: the lookup runs in the background and onExtractionComplete
// on the main thread.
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
     * The backend serves one mp4 per video; it is described as the format with this tag: an mp4
     * of 360 lines with audio.
     */
    private static final int ITAG_MP4_360 = 18;

    private final Context context;
    private VideoMeta videoMeta;

    public YouTubeExtractor(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The backend serves neither DASH streams nor WebM files, so the two flags change nothing.
     */
    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        execute(youtubeLink);
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    @Override
    protected SparseArray<YtFile> doInBackground(String... params) {
        String videoId = videoId(params[0]);
        videoMeta = new VideoMeta();
        HttpURLConnection connection = null;
        try {
            int base = context.getResources().getIdentifier("services_url_base", "string", context.getPackageName());
            String fileUrl = context.getString(base) + "videos/" + videoId + ".mp4";
            connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.i(TAG, fileUrl + " answered " + connection.getResponseCode());
                return null;
            }
            SparseArray<YtFile> files = new SparseArray<>();
            files.put(ITAG_MP4_360, new YtFile(new Format(360, 96), fileUrl));
            return files;
        } catch (Exception e) {
            Log.w(TAG, "no file for " + params[0], e);
            return null;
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
