package com.galvilor.wapdaonlineappbijli;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galvilor.helper.LifecycleHandler;
import com.galvilor.helper.VolleySingleton;
import com.galvilor.sharedPreference.SharedPref;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests. Robolectric gives each test a new Global but keeps the app's static
 * singletons and caches, so they are cleared before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void clearProcessState() {
        ReflectionHelpers.setStaticField(SharedPref.class, "sSharedPref", null);
        ReflectionHelpers.setStaticField(VolleySingleton.class, "sInstance", null);
        ReflectionHelpers.setStaticField(LifecycleHandler.class, "sCreated", 0);
        ReflectionHelpers.setStaticField(LifecycleHandler.class, "sStarted", 0);
        Constants.bDataProvider = "";
        Constants.pDataProvider = "";
    }

    /** Runs the main looper until the condition holds, for answers from background threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The screen that the activity opened last, or null. */
    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
