/*
 * Drives the weekly reminder through the broadcasts and taps the system would send, and reads the
 * outcome from the AlarmManager and NotificationManager shadows. boot arms the alarm with a
 * BOOT_COMPLETED broadcast, fire broadcasts that alarm and returns the notification under
 * Constants.Notif_Id, and tap sends its content intent and returns the started activity. Each
 * helper acts on what the step before it left, so they run in that order, and boot also requires
 * that no alarm is armed yet.
 */
package com.galvilor.wapdaonlineappbijli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galvilor.helper.AlarmReceiver;
import com.galvilor.helper.Utility;
import com.galvilor.sharedPreference.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The weekly reminder as the system runs it: boot broadcast, alarm broadcast to the manifest's
 * AlarmReceiver, the posted notification, its tap on AlarmNotification, and the splash.
 */
public class ReminderTest extends AppTest {
    /**
     * Seven days, 604,800,000 ms, which the armed alarm must use both as interval and as delay
     * from boot.
     */
    private static final long WEEK = AlarmManager.INTERVAL_DAY * 7;

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    private static NotificationManager manager() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf(manager());
    }

    /** Sends the boot broadcast as the system does after a restart. */
    private static ScheduledAlarm boot() {
        // Fails if an alarm is already armed, so a test calls boot at most once and before
        // anything else arms one.
        assertNull(alarms().peekNextScheduledAlarm());
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Broadcasts are delivered on the main looper, so idling it runs the receiver before the
        // alarm is read.
        shadowOf(Looper.getMainLooper()).idle();
        ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertNotNull("boot set no alarm", alarm);
        return alarm;
    }

    /** The weekly alarm goes off: its PendingIntent is broadcast to the manifest's receiver. */
    private static Notification fire() {
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        // Null when nothing was posted under that id, which the tests read as a suppressed
        // reminder.
        return notifications().getNotification(Constants.Notif_Id);
    }

    /** The user taps the notification; returns the activity its content intent started. */
    private static Intent tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        // Sending the content intent and idling starts its activity as a real tap would.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void bootBroadcastSetsWeeklyAlarmOnlyWhileOn() {
        long before = System.currentTimeMillis();
        ScheduledAlarm alarm = boot();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(WEEK, alarm.getIntervalMs());
        // Boot happened between before and now, so the trigger lies in that window shifted by
        // WEEK: a boot at T arms T + 604,800,000 ms.
        assertTrue(alarm.getTriggerAtMs() >= before + WEEK
                && alarm.getTriggerAtMs() <= System.currentTimeMillis() + WEEK);
        PendingIntent operation = alarm.operation;
        // The operation must be a broadcast aimed explicitly at AlarmReceiver, carrying the
        // reminder's own action.
        assertTrue(shadowOf(operation).isBroadcast());
        Intent sent = shadowOf(operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), sent.getComponent().getClassName());
        assertEquals("pak_electric_bill_alarm", sent.getAction());
        // A second boot replaces the alarm instead of adding one.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, alarms().getScheduledAlarms().size());
        // Turned OFF as the main screen's dialog does it: a boot arms nothing.
        SharedPref.getInstance().savePref("is_weekly", false);
        // Both steps are needed: the cancel removes the armed alarm, so any alarm found afterwards
        // could only come from the boot below.
        Utility.getInstance().cancelAlarm(app());
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("boot re-armed a reminder that is OFF", alarms().peekNextScheduledAlarm());
    }

    @Test
    public void alarmPostsReminderWhoseTapOpensSplash() throws Exception {
        boot();
        Notification notification = fire();
        assertNotNull("no reminder posted", notification);
        assertEquals(1, notifications().size());
        assertEquals(Constants.shareSubject, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Constants.NotifMessage, notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        // The channel is looked up by the notification's own channel id, so a notification posted
        // on an uncreated channel fails here.
        assertNotNull("channel not created", manager().getNotificationChannel(notification.getChannelId()));
        // Auto-cancel makes a tap also remove the notification.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        Intent opened = tap(notification);
        assertNotNull("tap opened nothing", opened);
        assertEquals(AlarmNotification.class.getName(), opened.getComponent().getClassName());
        // No MainActivity exists in this test, so the tapped screen must start the splash and
        // finish at once; started is compared with a class name.
        AlarmNotification screen = Robolectric.buildActivity(AlarmNotification.class, opened).setup().get();
        assertEquals(SplashActivity.class.getName(), started(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void alarmPostsNothingWhileScreenShowing() {
        // The main screen itself sets the weekly alarm on its first start.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(alarms().peekNextScheduledAlarm());
        // The resumed main screen suppresses the reminder.
        assertNull(fire());
        assertEquals(0, notifications().size());

        main.pause().stop();
        // Once the main screen is stopped, the same alarm does post.
        assertNotNull("no reminder after the screen stopped", fire());

        // Cleared so that a null from the next fire proves nothing new was posted after the main
        // screen resumes.
        manager().cancelAll();
        main.start().resume();
        assertNull(fire());
    }

    @Test
    public void alarmNotificationOpensSplashOnlyWhenNoScreenOpen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop();
        ActivityController<AlarmNotification> tapped = Robolectric.buildActivity(AlarmNotification.class).setup();
        // A stopped but not destroyed MainActivity still counts as open: the tapped screen starts
        // nothing and only finishes.
        assertNull(started(tapped.get()));
        assertTrue(tapped.get().isFinishing());
        tapped.destroy();

        // With MainActivity destroyed, no screen remains, so the tap now opens the splash.
        main.destroy();
        AlarmNotification screen = Robolectric.buildActivity(AlarmNotification.class).setup().get();
        assertEquals(SplashActivity.class.getName(), started(screen));
        assertTrue(screen.isFinishing());
    }
}
