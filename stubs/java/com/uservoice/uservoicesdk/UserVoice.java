// Stand-in for com.uservoice.uservoicesdk.UserVoice of the UserVoice feedback SDK, which no
// registry here serves. Only the members the app calls. init keeps the config; launchUserVoice
// opens no feedback portal: it logs the call and shows it in a toast, so it can be seen.
package com.uservoice.uservoicesdk;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class UserVoice {

    private static final String TAG = "UserVoice";

    private static Config config;

    private UserVoice() {
    }

    public static void init(Config config, Context context) {
        UserVoice.config = config;
        Log.i(TAG, "init " + config);
    }

    public static void launchUserVoice(Context context) {
        String message = "UserVoice feedback (stand-in): " + (config == null ? "not initialised" : config.toString());
        Log.i(TAG, "launchUserVoice from " + context.getClass().getSimpleName() + ": " + message);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
