// Stand-in for android.net.http.AndroidHttpClient, which today's Android class path (android-all
// 15) no longer holds. It hands on to Apache httpclient's DefaultHttpClient, whose params (the
// timeouts the app sets through getParams()) take effect; close() shuts its connections down.
package android.net.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

public final class AndroidHttpClient extends DefaultHttpClient {

    private AndroidHttpClient() {
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        AndroidHttpClient client = new AndroidHttpClient();
        HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
        return client;
    }
}
