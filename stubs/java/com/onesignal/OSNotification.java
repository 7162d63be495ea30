// Stand-in for com.onesignal.OSNotification of the OneSignal push SDK: only the payload the app reads.
package com.onesignal;

public class OSNotification {

    public OSNotificationPayload payload;

    OSNotification(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
