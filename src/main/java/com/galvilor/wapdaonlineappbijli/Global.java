/*
 * Application subclass that starts app-wide services when the process starts. It stores itself as
 * a static instance, gets the Firebase Analytics object that activities log to, initializes Mobile
 * Ads, registers a lifecycle callback handler and configures OneSignal push handling.
 */
package com.galvilor.wapdaonlineappbijli;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;
import com.galvilor.helper.LifecycleHandler;
import com.galvilor.onesignalhandler.NotificationOpenedHandler;
import com.galvilor.onesignalhandler.NotificationReceivedHandler;

public class Global extends Application {
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Stays null until onCreate runs, so globalContext() returns null before that.
     */
    private static Global sInstance = null;

    public static Global globalContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        sInstance = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_banner_id));
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_interstitial_id));

        registerActivityLifecycleCallbacks(new LifecycleHandler());
        // Notifications that arrive while the app is in front are still shown as notifications,
        // and the device unsubscribes when the user disables notifications.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .setNotificationReceivedHandler(new NotificationReceivedHandler())
                .setNotificationOpenedHandler(new NotificationOpenedHandler(getApplicationContext()))
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }
}
