package com.melvevex.zenfriend.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melvevex.zenfriend.app.injection.ComponentProvider;

/**
 * Reports network availability from the ConnectivityManager's active network.
 */
public class ConnectionUtil {

    private Context context;

    public ConnectionUtil(Context context) {
        this.context = context;
    }

    /**
     * Checks the network state using the context given to this instance.
     *
     * @return false if no network connected
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // A network that is still connecting counts as online, so a request made right after
            // this can still fail.
            return netInfo != null && netInfo.isConnectedOrConnecting();
        }
        // If no ConnectivityManager is available, the device is treated as offline.
        return false;
    }

    /**
     * Checks the network state using the application context.
     *
     * @return false if no network connected
     */
    @Deprecated
    public static boolean isOnlineDeprecated() {
        // Needs ComponentProvider's app component to exist already; it supplies the Context that
        // the instance version takes from its constructor.
        ConnectivityManager cm = (ConnectivityManager)
                ComponentProvider.getInstance().getAppComponent().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnectedOrConnecting();
        }
        return false;
    }

}
