// Stand-in for com.onesignal.OSNotificationOpenResult of the OneSignal push SDK: only the
// notification the app's opened-handler reads.
package com.onesignal;

public class OSNotificationOpenResult {

    public OSNotification notification;

    OSNotificationOpenResult(OSNotification notification) {
        this.notification = notification;
    }
}
