/*
 * Application entry point that stores itself in a static field. On creation it sets up the image
 * loader, OneSignal push, UserVoice, the component provider and App Center analytics and crash
 * reporting, then applies the saved language. Opening a push notification reads its payload and
 * starts the home screen, the comments screen or both from the application context. The deprecated
 * full-version check reads access state from the app component.
 */
package com.melvevex.zenfriend;

import android.content.Context;
import android.content.Intent;

import com.android.volley.ImageLoaderFactory;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.melvevex.core.core.settings.SettingsManager;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.community.comments.CommentsActivity;
import com.melvevex.zenfriend.avm.base.AVMApplication;
import com.uservoice.uservoicesdk.Config;
import com.uservoice.uservoicesdk.UserVoice;

import org.json.JSONObject;

public class Application
        extends AVMApplication {

    /**
     * Set in onCreate, so getInstance and getContext return null if they are called before that.
     */
    protected static Application application;

    public static String DEVELOP = "develop";
    public static String BETA = "beta";
    public static String STAGING = "staging";
    public static String PRODUCTION = "production";

    public static Application getInstance() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before any initializer below runs, so getInstance already returns this instance
        // while they execute.
        application = this;
        ImageLoaderFactory.getInstance().init(this);

        initOneSignal();
        initUserVoice();
        initComponentProvider();
        initAppCenter();
        // apply the current language setting
        SettingsManager.getInstance().applyCurrentLanguage();
    }

    private void initOneSignal() {
        // Notifications are displayed even while the app is in the foreground, and the device
        // unsubscribes when the user disables notifications. The received handler is empty, so
        // only opening a notification leads to any action.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationReceivedHandler(notification -> {

                })
                .setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {
                    @Override
                    public void notificationOpened(OSNotificationOpenResult result) {

                        // A notification without additional data is ignored.
                        JSONObject data = result.notification.payload.additionalData;
                        if (data == null) {
                            return;
                        }
                        // The type field picks the route: "like" opens the home feed and "comment"
                        // opens comments for sessionId. A "like" that also has a commentId passes
                        // both the first and last checks, so it ends on the comments screen.
                        // optLong yields 0 when sessionId is missing.
                        if ("like".equals(data.optString("type", null))) {
                            openWorldFeedAndScroll();
                        }
                        if ("comment".equals(data.optString("type", null))) {
                            openComments(data.optLong("sessionId"));
                        }
                        if ("like".equals(data.optString("type", null)) && data.optString("commentId", null) != null) {
                            openComments(data.optLong("sessionId"));
                        }
                    }
                })
                .init();
    }

    private void openWorldFeedAndScroll() {

        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
        // CLEAR_TASK drops any existing task so HomeActivity becomes its root, and the
        // SESSION_LIKE extra is set for HomeActivity to read.
        Intent intent = new Intent(this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.putExtra("SESSION_LIKE", true);
        startActivity(intent);
    }

    private void openComments(long sessionId) {

        // Home is started first, so the comments screen opens on top of the freshly cleared home
        // task.
        openWorldFeedAndScroll();

        Intent intent = new Intent(this, CommentsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("commentsSessionId", sessionId);
        startActivity(intent);
    }

    private void initUserVoice() {
        // The UserVoice site comes from the zen_uservoice resource, and both the forum and idea
        // posting are hidden.
        Config config = new Config(getString(R.string.zen_uservoice));
        config.setShowForum(false);
        config.setShowPostIdea(false);
        UserVoice.init(config, this);
    }

    private void initComponentProvider() {
        ComponentProvider.getInstance().init(this);
    }

    private void initAppCenter() {
        if(!"production".equals(DEVELOP)) {
            AppCenter.start(this, getString(R.string.app_center_key),
                    Analytics.class, Crashes.class);
        }
    }

    @Override
    protected void onConnect() {
        super.onConnect();
    }

    @Deprecated
    public boolean isFullVersion() {
        // Delegates to the session manager of the app component that initComponentProvider set up
        // during onCreate.
        return ComponentProvider.getInstance().getAppComponent().getMySessionManager().isFullAccess();
    }
}
