// Stand-in for com.onesignal.OSNotificationPayload of the OneSignal push SDK: only the
// additionalData the app reads.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {

    public JSONObject additionalData;

    OSNotificationPayload(JSONObject additionalData) {
        this.additionalData = additionalData;
    }
}
