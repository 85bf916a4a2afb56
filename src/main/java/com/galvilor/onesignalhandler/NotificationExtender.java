/*
 * Handles OneSignal notifications before they are displayed. When the value of the payload's last
 * additional-data key passes Utility's appInstalledOrNot check, the notification is not shown
 * here. Otherwise it is displayed with the launcher icon set as its small icon.
 */
package com.galvilor.onesignalhandler;

import android.support.v4.app.NotificationCompat;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;
import com.galvilor.helper.Utility;
import com.galvilor.wapdaonlineappbijli.R;

import java.util.Iterator;

import org.json.JSONObject;

public class NotificationExtender extends NotificationExtenderService {
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        JSONObject data = receivedResult.payload.additionalData;
        boolean isAppLink = false;
        // Data without keys is treated as no data.
        if (data != null && data.length() > 0) {
            Iterator<String> keys = data.keys();
            // the last key of the additional data is used
            String key;
            // The length check above guarantees at least one key, so calling next before hasNext
            // cannot run past the end; with keys a and b, key ends as b.
            do {
                key = keys.next();
            } while (keys.hasNext());
            String path = data.optString(key);
            if (path != null) {
                isAppLink = Utility.getInstance().appInstalledOrNot(this, path);
            }
        }
        // When the check fails or there is no data, the notification is shown here, with an
        // extender that only swaps in the small icon.
        if (!isAppLink) {
            OverrideSettings settings = new OverrideSettings();
            settings.extender = new NotificationCompat.Extender() {
                @Override
                public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                    return builder.setSmallIcon(R.mipmap.ic_launcher);
                }
            };
            displayNotification(settings);
        }
        // Returning true tells OneSignal the notification was handled, so it does not display it
        // itself.
        return isAppLink;
    }
}
