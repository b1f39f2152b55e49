/*
 * Handles GCM messages handed over as JobScheduler jobs, building notifications the same way
 * GcmIntentService does. onStartJob reads event, data and message_type from the job's persistable
 * extras and finishes all work before returning, on the main thread where JobService callbacks
 * run. Unlike the intent service, it requires message type "gcm", offers the message to
 * ImgurPushNotification.create even when data is empty, and records a message neither path can
 * handle as a logged RuntimeException.
 */
package com.fenbelio.mobile.notifications.gcm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PersistableBundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.ImgurAnalytics;
import com.fenbelio.mobile.analytics.SessionAnalytics;
import com.fenbelio.mobile.model.Event;
import com.fenbelio.mobile.model.GcmNotification;
import com.fenbelio.mobile.model.ImgurGcmNotification;
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.ListUtils;

import timber.log.Timber;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class GcmJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        // Missing keys come back as null from getString.
        PersistableBundle extras = params.getExtras();

        String event = extras.getString(GcmHelper.GCM_EXTRA_EVENT_KEY);
        String data = extras.getString(GcmHelper.GCM_EXTRA_DATA_KEY);
        String messageType = extras.getString(GcmHelper.GCM_EXTRA_MESSAGE_TYPE_KEY);

        // Any other message type is ignored and the job simply ends.
        if ("gcm".equals(messageType)) {

            // create is tried first, so data may still be null or empty at this point.
            ImgurPushNotification imgurPushedNotification = ImgurPushNotification.create(event, data);
            if (imgurPushedNotification != null) {
                if (imgurPushedNotification.shouldShowNotification(this)) {
                    handleImgurNotification(imgurPushedNotification);
                }
            } else if (!TextUtils.isEmpty(data)) {
                handlePushMessage(data);
            } else {
                // Neither path applied: the raw strings go to the debug log and a RuntimeException
                // is recorded so unhandled payloads show up in crash reports.
                Timber.d("Event string: %s\nData string: %s", event, data);
                ImgurApplication.component().crashlytics().logException(new RuntimeException("GcmJobService: Couldn't handle GCM message."));
            }
        }

        // Returning false tells JobScheduler the work is already done, so jobFinished is never
        // called and nothing keeps running after this.
        return false;
    }

    /**
     * Posts the rich notification under ID 6, so a newer one replaces any still showing; the
     * interceptor adds push analytics to the tap intent exactly as in GcmIntentService.
     */
    private void handleImgurNotification(final ImgurPushNotification imgurPushedNotification) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);

        Notification
                notification =
                imgurPushedNotification.createNotification(this, new ImgurPushNotification.CreateNotificationInterceptor() {
                    @Override
                    public Intent notificationIntercepted(Intent pushIntent) {
                        Map<String, Object> analyticsData = imgurPushedNotification.getAnalyticsData();
                        analyticsData.put("sendType", "push");
                        analyticsData.put("notificationTrigger", "globalPushNotification");
                        pushIntent.putExtras(
                                ImgurAnalytics.addMapToBundle("pushNotificationOpened", false, analyticsData, pushIntent.getExtras()));

                        return pushIntent;
                    }
                });
        if (notificationManagerCompat != null) {
            // All Imgur push notifications share the ID 6.
            notificationManagerCompat.notify(6, notification);
        }
    }

    /**
     * Returning false asks that a stopped job not be rescheduled.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    /**
     * Parsing the raw data to get the titleLong from the "event."
     *
     * @param data raw data
     */
    private void handlePushMessage(String data) {
        try {
            // Parse failures are logged and dropped; otherwise the long title of the last event
            // passing isExpectedEventType is shown, so later matches override earlier ones.
            ImgurGcmNotification gcmNotification = LoganSquare.parse(data, ImgurGcmNotification.class);
            List<GcmNotification> notifications = gcmNotification.getNotifications();

            if (!ListUtils.isEmpty(notifications)) {
                String titleText = null;
                for (GcmNotification notification : notifications) {
                    List<Event> events = notification.getEvents();

                    if (!ListUtils.isEmpty(events)) {
                        for (Event event : events) {
                            if (isExpectedEventType(event.getEventType())) {
                                titleText = event.getTitleLong();
                            }
                        }

                    }

                }

                // Notify with the titleLong of the last expected event.
                notifyText(titleText);
            }
        } catch (IOException e) {
            Timber.e(e, "Error parsing Push Notification");
        }
    }

    /**
     * Same filter as GcmIntentService: reply and post-comment events follow user settings that
     * default to on, trophy and account events always pass, anything else fails.
     */
    public boolean isExpectedEventType(String eventType) {
        boolean success;
        SharedPreferences preferences = ImgurSharedPrefs.getDefaultPrefs();
        success =
                ("commentReply".equals(eventType) && preferences.getBoolean(getString(R.string.key_comment_reply), true)) || ("postComment".equals(
                        eventType) && preferences.getBoolean(getString(R.string.key_post_comment), true))
                        || "userTrophy".equals(eventType) || "account".equals(eventType);
        return success;
    }

    @SuppressLint("CommitPrefEdits")
    private void notifyText(final String text) {
        // A null or empty title means no notification and no token reset.
        if (!TextUtils.isEmpty(text)) {
            sendNotification(text);

            // Reset the stored notifications paging token to "0".
            ImgurSharedPrefs.getDefaultPrefs().edit().putString("com.fenbelio.mobile.NOTIFICATION_NEXT_TOKEN", "0").apply();
        }
    }

    private void sendNotification(String message) {
        NotificationManagerCompat mNotificationManagerCompat = NotificationManagerCompat.from(this);

        Intent intent = new Intent(this, GridAndFeedNavActivity.class);
        intent.putExtra("NotificationsChatFragment", true);
        intent.putExtra("source", SessionAnalytics.SessionSource.NOTIFICATION.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // One shared PendingIntent (request code 0) is updated in place for every text
        // notification; tapping opens the main activity with the notifications chat extra, reusing
        // an existing instance because of SINGLE_TOP and CLEAR_TOP.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setSmallIcon(R.drawable.notification)
                .setContentTitle(getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);

        // All text notifications share the ID 1.
        mNotificationManagerCompat.notify(1, mBuilder.build());
    }
}
