// Stand-in for OneSignal's NotificationExtenderService: lets the app's subclass process a
// pushed notification and display it, optionally extended; shows it itself when the
// subclass neither handles nor displays it.
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class NotificationExtenderService extends Service {
    static final String CHANNEL_ID = "push_notifications";
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private OSNotificationPayload mPayload;
    private boolean mDisplayed;

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void attach(Context context) {
        attachBaseContext(context);
    }

    void process(OSNotificationPayload payload) {
        mPayload = payload;
        mDisplayed = false;
        try {
            boolean handled = onNotificationProcessing(new OSNotificationReceivedResult(payload));
            if (!handled && !mDisplayed) {
                displayNotification(null);
            }
        } finally {
            mPayload = null;
        }
    }

    protected void displayNotification(OverrideSettings settings) {
        if (mPayload == null) {
            throw new IllegalStateException("displayNotification called outside onNotificationProcessing");
        }
        mDisplayed = true;
        display(this, mPayload, settings == null ? null : settings.extender);
    }

    /** Posts the payload as a system notification and returns its id. */
    static int display(Context context, OSNotificationPayload payload, NotificationCompat.Extender extender) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, "Push notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(payload.title)
                .setContentText(payload.body)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setAutoCancel(true);
        if (extender != null) {
            builder.extend(extender);
        }
        int id = NEXT_ID.incrementAndGet();
        manager.notify(id, builder.build());
        return id;
    }
}
