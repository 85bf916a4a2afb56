package com.galvilor.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Follows the app's screens as they are created, started, stopped and destroyed. Global registers
 * it for the whole process.
 */
public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {
    private static int sCreated;
    private static int sStarted;

    /**
     * True while a screen of the app is showing.
     */
    public static boolean isAppRunning() {
        return sStarted > 0;
    }

    /**
     * True when no screen of the app is open yet besides the calling one, so a tap on the reminder
     * should start the app from its splash.
     */
    public static boolean isAppRunningNotif(Context context) {
        int others = sCreated - (context instanceof Activity ? 1 : 0);
        return others <= 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        sCreated++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        sStarted++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        sStarted--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        sCreated--;
    }
}
