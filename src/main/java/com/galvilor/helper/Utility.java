package com.galvilor.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import com.galvilor.wapdaonlineappbijli.Constants;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * App-wide helpers: the weekly reminder alarm, JSON, toasts, network state, dates and the store.
 */
public class Utility {
    private static Utility sUtility;

    public static Utility getInstance() {
        if (sUtility == null) {
            sUtility = new Utility();
        }
        return sUtility;
    }

    /**
     * The reminder's broadcast to AlarmReceiver. The same request code and action always give the
     * same PendingIntent, so the cancel calls find the alarm that setWeeklyAlarm set.
     */
    private PendingIntent alarmIntent(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(Constants.ALARM_ACTION);
        return PendingIntent.getBroadcast(context, Constants.Alarm_Id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Repeats every week, first one week from now; setting it again replaces the earlier one.
     */
    public void setWeeklyAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long week = AlarmManager.INTERVAL_DAY * 7;
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + week, week, alarmIntent(context));
    }

    public void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarmIntent(context));
    }

    /**
     * Clears a reminder left by an earlier install before the first weekly one is set.
     */
    public void cancelOldAlarm(Context context) {
        cancelAlarm(context);
    }

    public <T> T fromJSON(String json, Class<T> classOfT) {
        return new Gson().fromJson(json, classOfT);
    }

    public void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * "2019-03-01" gives "March 2019"; text that is not such a date comes back unchanged.
     */
    public String getMonthFromDate(String date) {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        in.setLenient(false);
        try {
            return new SimpleDateFormat("MMMM yyyy", Locale.US).format(in.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Opens the package's store page in the store app, or in the browser when no store app answers.
     */
    public void openStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public boolean appInstalledOrNot(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
