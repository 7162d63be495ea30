// Stand-in for the OneSignal push SDK (com.onesignal.OneSignal), which no registry here serves.
// Only the members the app calls. No push service is reached: init keeps the handlers, the device
// gets a locally made id, and a test or the start hands in a notification with openNotification.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.UUID;

public final class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    private static NotificationReceivedHandler receivedHandler;
    private static NotificationOpenedHandler openedHandler;
    private static String userId;

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return new OSPermissionSubscriptionState(userId);
    }

    /**
     * Stand-in only: delivers a notification whose payload carries the given additionalData, as
     * if it had arrived and been tapped. It goes to the received and then the opened handler
     * that init kept, on the calling thread.
     */
    public static void openNotification(JSONObject additionalData) {
        OSNotification notification = new OSNotification(new OSNotificationPayload(additionalData));
        if (receivedHandler != null) {
            receivedHandler.notificationReceived(notification);
        }
        if (openedHandler != null) {
            openedHandler.notificationOpened(new OSNotificationOpenResult(notification));
        }
    }

    public static final class Builder {
        private final Context context;
        private NotificationReceivedHandler receivedHandler;
        private NotificationOpenedHandler openedHandler;

        private Builder(Context context) {
            this.context = context;
        }

        /** Nothing is displayed by this stand-in, so the option has no effect. */
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        /** Notifications are never disabled here, so the flag has no effect. */
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            this.receivedHandler = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.openedHandler = handler;
            return this;
        }

        /**
         * Keeps the handlers and gives this device its id: made once and kept in the app's
         * preferences, so it stays the same across starts.
         */
        public void init() {
            OneSignal.receivedHandler = receivedHandler;
            OneSignal.openedHandler = openedHandler;
            SharedPreferences preferences = context.getSharedPreferences("onesignal_stand_in", Context.MODE_PRIVATE);
            String id = preferences.getString("user_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                preferences.edit().putString("user_id", id).apply();
            }
            OneSignal.userId = id;
        }
    }

    public static final class OSPermissionSubscriptionState {
        private final OSSubscriptionState subscriptionStatus;

        private OSPermissionSubscriptionState(String userId) {
            this.subscriptionStatus = new OSSubscriptionState(userId);
        }

        public OSSubscriptionState getSubscriptionStatus() {
            return subscriptionStatus;
        }
    }

    public static final class OSSubscriptionState {
        private final String userId;

        private OSSubscriptionState(String userId) {
            this.userId = userId;
        }

        /** The device id, or null before init. */
        public String getUserId() {
            return userId;
        }
    }
}
