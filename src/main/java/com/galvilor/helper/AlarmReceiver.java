/*
 * Reacts to broadcasts by either re-arming the weekly alarm after boot or posting a reminder
 * notification that opens AlarmNotification. onReceive stores the context in a field first,
 * because showNotification reads it from there. On Android O and later it creates the notification
 * channel before the notification that names that channel is built. Any exception is printed and
 * swallowed, so a failed broadcast ends quietly.
 */
package com.galvilor.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.galvilor.sharedPreference.SharedPref;
import com.galvilor.wapdaonlineappbijli.AlarmNotification;
import com.galvilor.wapdaonlineappbijli.Constants;
import com.galvilor.wapdaonlineappbijli.R;

/**
 * Handles two broadcasts. Boot completion re-arms the weekly alarm while the reminder is on, and the
 * "pak_electric_bill_alarm" action posts a reminder notification.
 */
public class AlarmReceiver extends BroadcastReceiver
{
	/**
	 * Set at the start of each onReceive; showNotification must not run before that.
	 */
	Context storedContext;

	private void showNotification()
	{
		Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Intent intent = new Intent(storedContext, AlarmNotification.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		// The request code matches the notification id. FLAG_UPDATE_CURRENT reuses any matching
		// pending intent with the new data, and FLAG_ONE_SHOT lets it be sent only once.
		PendingIntent pendingIntent = PendingIntent.getActivity(storedContext, Constants.Notif_Id, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notificationCompat =
				new NotificationCompat.Builder(storedContext, Constants.CHANNEL_ID)
						.setContentTitle(Constants.shareSubject)
						.setContentText(Constants.NotifMessage)
						.setSmallIcon(R.mipmap.ic_launcher)
						.setSound(alarmSound)
						.setAutoCancel(true)
						.setContentIntent(pendingIntent)
						.build();

		NotificationManager notificationManager = (NotificationManager)
				storedContext.getSystemService(Context.NOTIFICATION_SERVICE);
		// Because the id is fixed, a new reminder replaces one still on screen instead of stacking
		// beside it.
		notificationManager.notify(Constants.Notif_Id, notificationCompat);
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	private void createChannel(Context context)
	{
		NotificationManager mNotificationManager = (NotificationManager)
				context.getSystemService(Context.NOTIFICATION_SERVICE);
		int importance = NotificationManager.IMPORTANCE_DEFAULT;

		// Creating a channel with an id that already exists makes no duplicate, so this can run on
		// every alarm.
		NotificationChannel mChannel = new NotificationChannel(Constants.CHANNEL_ID, Constants.CHANNEL_NAME, importance);
		mChannel.setDescription(Constants.CHANNEL_DESCRIPTION);
		mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
		mNotificationManager.createNotificationChannel(mChannel);
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			if (intent == null || intent.getAction() == null)
				return;
			storedContext = context;
			if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
			{
				// Defaults to true, so a preference that was never written still re-arms the alarm
				// after a reboot.
				if (SharedPref.getInstance().getBooleanPref(SharedPref.IS_WEEKLY, true))
					Utility.getInstance().setWeeklyAlarm(context);
			}
			else
			{
				// The reminder is posted only while the app is not running, and any other action
				// is ignored.
				if (intent.getAction().equals(Constants.ALARM_ACTION) && !LifecycleHandler.isAppRunning())
				{
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
					{
						createChannel(context);
					}
					showNotification();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
