/*
 * Runs when the user opens a OneSignal notification. It takes the value of the payload's last
 * additional-data key and starts the PushNotification activity with that value as the LINK extra.
 * Nothing starts when the additional data is missing or has no keys.
 */
package com.galvilor.onesignalhandler;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.galvilor.wapdaonlineappbijli.PushNotification;

import java.util.Iterator;

import org.json.JSONObject;

public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    /**
     * Held for the handler's lifetime and used to build and start the intent.
     */
    private Context mContext;

    public NotificationOpenedHandler(Context context) {
        super();
        mContext = context;
    }

    public void notificationOpened(OSNotificationOpenResult result) {
        JSONObject data = result.notification.payload.additionalData;
        // Data without keys is treated as no data.
        if (data != null && data.length() > 0) {
            Iterator<String> keys = data.keys();
            // the last key of the additional data is used
            String key;
            do {
                key = keys.next();
            } while (keys.hasNext());
            String path = data.optString(key);
            if (path != null) {
                Intent i = new Intent(mContext, PushNotification.class);
                // The receiving activity must read the extra under this exact key.
                i.putExtra("LINK", path);
                // NEW_TASK is needed when the stored context is not an Activity; REORDER_TO_FRONT
                // brings an existing PushNotification instance forward instead of stacking a new
                // one.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                mContext.startActivity(i);
            }
        }
    }
}
