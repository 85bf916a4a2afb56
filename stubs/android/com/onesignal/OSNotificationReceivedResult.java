// Stand-in for OneSignal's OSNotificationReceivedResult: what an extender service is given.
package com.onesignal;

public class OSNotificationReceivedResult {
    public final OSNotificationPayload payload;

    OSNotificationReceivedResult(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
