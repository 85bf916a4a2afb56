/*
 * Resolves the launcher intent for the app's own package, checks that it names SplashActivity, and
 * runs that activity with it through setup. After setup, the application context, ads SDK,
 * analytics, lifecycle tracking and push delivery must all be ready. Main-looper time is then
 * advanced in two steps to fix when the splash hands over to MainActivity and finishes.
 */
package com.galvilor.wapdaonlineappbijli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galvilor.helper.LifecycleHandler;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starting the app as the launcher does: README's "start the app in its host".
 */
public class LaunchTest extends AppTest {
    @Test
    public void launcherOpensSplashThenMainScreen() {
        Global app = (Global) RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so this checks the manifest's launcher
        // entry, not a hand-built intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        assertEquals(app, Global.globalContext());
        assertTrue(MobileAds.isInitialized());
        // Only the latest analytics event is compared, so any event logged after "view_item"
        // during setup would fail this line.
        assertEquals("view_item", app.mFirebaseAnalytics.getLastEvent());
        assertTrue(LifecycleHandler.isAppRunning());
        assertNotNull(OneSignal.deliver("Title", "Body", null));

        // Together with the next 100 ms this brackets the handoff: nothing happens at 1900 ms, and
        // MainActivity starts by 2000 ms of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(splash.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), started(splash.get()));
        assertTrue(splash.get().isFinishing());
    }
}
