/*
 * Schedules, restores and replaces a one-shot alarm that starts ReactivationService, saving the
 * alarm's trigger time in shared preferences so it can be reinstated. onBroadcastReceived and
 * maybeSetNewReactivationAlarm both return early when the maxed-out flag is set or the user has
 * disabled reactivation. The first schedules only when no alarm exists; the second cancels and
 * reschedules based on the count of notifications shown. Every alarm goes through
 * getReactivationAlarmIntent, so the same request code and service intent identify it for lookup,
 * cancel and replacement.
 */
package com.fenbelio.mobile.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fenbelio.mobile.BuildConfig;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.ImgurSharedPrefs;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Receiver for inactive users.
 */
public class ReactivationReceiver extends BroadcastReceiver {
    private static final int ALARM_REQ_CODE = 100;

    @Override
    public void onReceive(Context context, Intent intent) {
        onBroadcastReceived(context);
    }

    /**
     * Does common checks and if all passes, sets an alarm if one is not already set.
     */
    public static void onBroadcastReceived(Context context) {
        SharedPreferences prefs = ImgurSharedPrefs.getDefaultPrefs();

        if (prefs.getBoolean("com.fenbelio.mobile.REACTIVATION_NOTIF_MAXED_OUT", false) ||
                !prefs.getBoolean(context.getString(R.string.key_reactivation_enabled), true)) {
            return;
        }

        // FLAG_NO_CREATE returns null instead of creating the PendingIntent, so a non-null result
        // means a matching PendingIntent for the service is still registered.
        PendingIntent existingIntent = getReactivationAlarmIntent(context, PendingIntent.FLAG_NO_CREATE);
        if (existingIntent == null) {
            PendingIntent notifyIntent = getReactivationAlarmIntent(context, PendingIntent.FLAG_UPDATE_CURRENT);
            long lastSetAlarmTime = prefs.getLong("com.fenbelio.mobile.REACTIVATION_ALARM_TIME", 0);
            Calendar now = Calendar.getInstance();

            if (now.getTimeInMillis() < lastSetAlarmTime) {
                // Existing alarm probably has been restored, e.g. due to reboot
                setReactivationAlarm(context, notifyIntent, lastSetAlarmTime);
            } else {
                // Saved alarm time is unset or has passed; set up a new alarm
                setReactivationAlarm(context, notifyIntent);
            }

        }
    }

    /**
     * Request code 100 plus the same explicit service intent make each call match one
     * PendingIntent, which is what lets cancel and FLAG_NO_CREATE find the alarm set earlier.
     */
    private static PendingIntent getReactivationAlarmIntent(Context context, int flags) {
        Intent startService = new Intent(context, ReactivationService.class);
        return PendingIntent.getService(context, ALARM_REQ_CODE, startService, flags);
    }

    /**
     * Sets alarm to 3 days from now.
     */
    private static void setReactivationAlarm(Context context, PendingIntent intent) {
        long reactivationStartTime = Calendar.getInstance().getTimeInMillis();

        // alarm to go off in 3 days
        long reactivationFrame = "debug".equals(BuildConfig.BUILD_TYPE) ?
                TimeUnit.MINUTES.toMillis(10) :
                TimeUnit.DAYS.toMillis(3);

        // For example, in a non-debug build a start time t gives t + 259,200,000 ms; debug builds
        // use t + 600,000 ms.
        long setTime = reactivationStartTime + reactivationFrame;
        setReactivationAlarm(context, intent, setTime);
    }

    private static void setReactivationAlarm(Context context, PendingIntent intent, long setAtTime) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time and does not wake the device, so the alarm is delivered when
        // the device next wakes. Saving setAtTime afterwards lets onBroadcastReceived re-arm the
        // same moment while that time is still in the future.
        alarmManager.set(AlarmManager.RTC, setAtTime, intent);

        SharedPreferences prefs = ImgurSharedPrefs.getDefaultPrefs();
        prefs.edit()
                .putLong("com.fenbelio.mobile.REACTIVATION_ALARM_TIME", setAtTime)
                .apply();
    }

    /**
     * Updates the maxed-out state and replaces the pending reactivation alarm.
     */
    public static void maybeSetNewReactivationAlarm(Context context) {
        SharedPreferences prefs = ImgurSharedPrefs.getDefaultPrefs();

        if (prefs.getBoolean("com.fenbelio.mobile.REACTIVATION_NOTIF_MAXED_OUT", false) ||
                !prefs.getBoolean(context.getString(R.string.key_reactivation_enabled), true)) {
            return;
        }

        int numNotifsShown = prefs.getInt("com.fenbelio.mobile.REACTIVATION_NOTIF_SHOWN_COUNT", 0);
        // Tracing the count: 2 keeps the flag false, cancels the alarm and sets a fresh one three
        // days out. 3 sets the flag, cancels and schedules nothing, so later calls return at the
        // first check.
        prefs.edit()
                .putBoolean("com.fenbelio.mobile.REACTIVATION_NOTIF_MAXED_OUT", numNotifsShown >= 3)
                .apply();
        PendingIntent notifyIntent = getReactivationAlarmIntent(context, PendingIntent.FLAG_UPDATE_CURRENT);
        if (numNotifsShown <= 3) {
            // Cancel the existing alarm; a new one is set below unless maxed out.
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(notifyIntent);
        }
        // apply() updates the in-memory preferences at once, so this read already sees the flag
        // written just above.
        if (!prefs.getBoolean("com.fenbelio.mobile.REACTIVATION_NOTIF_MAXED_OUT", false)) {
            setReactivationAlarm(context, notifyIntent);
        }
    }
}
