// Stand-in for the OneSignal push SDK: keeps the app's handlers, and lets a run or test
// deliver and open a notification the way the push service would.
package com.onesignal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import org.json.JSONObject;

import java.util.List;

public final class OneSignal {
    private static final String TAG = "OneSignal";
    private static final String EXTENDER_ACTION = "com.onesignal.NotificationExtender";
    private static Context sContext;
    private static NotificationReceivedHandler sReceivedHandler;
    private static NotificationOpenedHandler sOpenedHandler;
    private static OSInFocusDisplayOption sInFocusDisplaying = OSInFocusDisplayOption.InAppAlert;
    private static boolean sUnsubscribeWhenDisabled;

    private OneSignal() {
    }

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context mContext;
        private OSInFocusDisplayOption mInFocusDisplaying = OSInFocusDisplayOption.InAppAlert;
        private NotificationReceivedHandler mReceivedHandler;
        private NotificationOpenedHandler mOpenedHandler;
        private boolean mUnsubscribeWhenDisabled;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            mInFocusDisplaying = option;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            mReceivedHandler = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            mOpenedHandler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            mUnsubscribeWhenDisabled = unsubscribe;
            return this;
        }

        public void init() {
            Context app = mContext.getApplicationContext();
            sContext = app != null ? app : mContext;
            sInFocusDisplaying = mInFocusDisplaying;
            sReceivedHandler = mReceivedHandler;
            sOpenedHandler = mOpenedHandler;
            sUnsubscribeWhenDisabled = mUnsubscribeWhenDisabled;
        }
    }

    /**
     * Delivers a push notification: the app's extender service (if its manifest declares one)
     * processes it, else it is displayed; then the received handler is called. Returns null,
     * delivering nothing, when the device is unsubscribed because notifications are disabled.
     */
    public static OSNotification deliver(String title, String body, JSONObject additionalData) {
        if (sContext == null) {
            throw new IllegalStateException("OneSignal.startInit(context)...init() has not been called");
        }
        if (sUnsubscribeWhenDisabled && !NotificationManagerCompat.from(sContext).areNotificationsEnabled()) {
            Log.i(TAG, "notifications are disabled, so the device is unsubscribed: nothing delivered");
            return null;
        }
        OSNotificationPayload payload = new OSNotificationPayload(title, body, additionalData);
        NotificationExtenderService extender = createExtender();
        if (extender != null) {
            extender.onCreate();
            try {
                extender.process(payload);
            } finally {
                extender.onDestroy();
            }
        } else {
            NotificationExtenderService.display(sContext, payload, null);
        }
        OSNotification notification = new OSNotification(payload);
        if (sReceivedHandler != null) {
            sReceivedHandler.notificationReceived(notification);
        }
        return notification;
    }

    /** What tapping the notification does: calls the opened handler. */
    public static void open(OSNotification notification) {
        if (sOpenedHandler != null) {
            sOpenedHandler.notificationOpened(new OSNotificationOpenResult(notification));
        }
    }

    private static NotificationExtenderService createExtender() {
        Intent intent = new Intent(EXTENDER_ACTION).setPackage(sContext.getPackageName());
        List<ResolveInfo> services = sContext.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty() || services.get(0).serviceInfo == null) {
            return null;
        }
        ServiceInfo info = services.get(0).serviceInfo;
        String name = info.name;
        if (name.startsWith(".")) {
            name = info.packageName + name;
        } else if (name.indexOf('.') < 0) {
            name = info.packageName + "." + name;
        }
        try {
            Class<?> type = Class.forName(name, true, sContext.getClassLoader());
            NotificationExtenderService service =
                    (NotificationExtenderService) type.getDeclaredConstructor().newInstance();
            service.attach(sContext);
            return service;
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("cannot create notification extender " + name, e);
        }
    }
}
