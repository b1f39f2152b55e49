/*
 * Turns incoming GCM messages into system notifications and keeps a flag saying whether the
 * notifications screen is in the foreground. IntentService hands each intent to onHandleIntent on
 * one worker thread, in arrival order, where it is routed by action: the foreground action stores
 * its boolean extra in this service's private preferences, and every other intent is read as a GCM
 * message. A message whose data ImgurPushNotification.create can model is posted under ID 6 with
 * analytics extras added to its tap intent. Otherwise the data is parsed as JSON, the long title
 * of the last enabled event is posted as a text notification under ID 1, and the stored
 * notifications paging token is reset.
 */
package com.fenbelio.mobile.notifications.gcm;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.gcm.GoogleCloudMessaging;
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

public class GcmIntentService extends IntentService {

    /**
     * Marks an intent as a foreground-state update; onHandleIntent sends only intents with this
     * exact action away from GCM handling.
     */
    public static final String ACTION_NOTIFICATIONS_ACTIVITY_IN_FOREGROUND = "com.fenbelio.mobile.ACTION_NOTIFICATIONS_ACTIVITY_IN_FOREGROUND";
    public static final String EXTRA_NOTIFICATIONS_ACTIVITY_IN_FOREGROUND = "com.fenbelio.mobile.EXTRA_NOTIFICATIONS_ACTIVITY_IN_FOREGROUND";
    /**
     * Preference key for the flag, kept in a preferences file named after this class rather than
     * in the app's default preferences.
     */
    public static final String KEY_NOTIFICATIONS_ACTIVITY_IN_FOREGROUND = "com.fenbelio.mobile.KEY_NOTIFICATIONS_ACTIVITY_IN_FOREGROUND";

    /**
     * Sends an explicit intent to this service, so the flag is written later on the service's
     * worker thread, after any intents already queued; a read made right after this call may still
     * see the old value.
     */
    public static void sendIntentSetNotificationsActivityInForeground(Context context, boolean isInForeground) {
        Intent setNotificationsInForegroundIntent =
                new Intent(ACTION_NOTIFICATIONS_ACTIVITY_IN_FOREGROUND, null, context.getApplicationContext(), GcmIntentService.class);
        setNotificationsInForegroundIntent.putExtra(EXTRA_NOTIFICATIONS_ACTIVITY_IN_FOREGROUND, isInForeground);
        context.startService(setNotificationsInForegroundIntent);
    }

    /**
     * The name given to IntentService labels its worker thread.
     */
    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An intent with no action, or with any other action, falls through to GCM handling.
        if (ACTION_NOTIFICATIONS_ACTIVITY_IN_FOREGROUND.equals(intent.getAction())) {
            setNotificationsActivityInForegroundFromIntent(intent);
        } else {
            handleGcmIntent(intent);
        }
    }

    /**
     * Only intents with non-empty extras and the regular message type are acted on; other GCM
     * message types and messages without data produce no notification, but the wake lock is still
     * released afterwards.
     */
    private void handleGcmIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        if (extras != null && !extras.isEmpty()) { // has effect of unparcelling Bundle
            // Only regular GCM messages are handled; any other message type is ignored.
            if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                String event = extras.getString(GcmHelper.GCM_EXTRA_EVENT_KEY);
                String data = extras.getString(GcmHelper.GCM_EXTRA_DATA_KEY);

                // The event extra may be null here; only data is required, and create receives
                // both.
                if (!TextUtils.isEmpty(data)) {
                    // A non-null result takes the rich path; null sends the raw data to the JSON
                    // parser instead.
                    ImgurPushNotification imgurPushedNotification = ImgurPushNotification.create(event, data);
                    if (imgurPushedNotification != null) {
                        // When shouldShowNotification refuses, nothing is posted and the JSON path
                        // is not tried either.
                        if (imgurPushedNotification.shouldShowNotification(this)) {
                            handleImgurNotification(imgurPushedNotification);
                        }
                    } else {
                        handlePushMessage(data);
                    }
                }
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * Builds the notification through ImgurPushNotification, which calls back with the intent it
     * would open so analytics can be attached before the notification is finished.
     */
    private void handleImgurNotification(final ImgurPushNotification imgurPushedNotification) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);

        Notification notification =
                imgurPushedNotification.createNotification(this, new ImgurPushNotification.CreateNotificationInterceptor() {
                    @Override
                    public Intent notificationIntercepted(Intent pushIntent) {
                        // Adds send type and trigger to the notification's analytics map and
                        // merges it, as a "pushNotificationOpened" event, into the intent's
                        // existing extras, so opening the notification can report where it came
                        // from.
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
     * Parsing the raw data to get the titleLong from the "event."
     *
     * @param data raw data
     */
    private void handlePushMessage(String data) {
        try {
            // Malformed JSON throws IOException, which is caught and logged below with no
            // notification posted.
            ImgurGcmNotification gcmNotification = LoganSquare.parse(data, ImgurGcmNotification.class);
            List<GcmNotification> notifications = gcmNotification.getNotifications();

            // With an empty list nothing is posted and the paging token stays as it was.
            if (!ListUtils.isEmpty(notifications)) {
                String titleText = null;
                for (GcmNotification notification : notifications) {
                    List<Event> events = notification.getEvents();

                    if (!ListUtils.isEmpty(events)) {
                        for (Event event : events) {
                            // Later matches overwrite earlier ones; e.g. events commentReply "A",
                            // userTrophy "B", then postComment "C" with post-comment alerts turned
                            // off give "B".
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

    @SuppressLint("CommitPrefEdits")
    private void notifyText(final String titleText) {
        // If no event matched, titleText is still null and this returns without posting or
        // touching the token.
        if (!TextUtils.isEmpty(titleText)) {
            // The notification is posted before the token is reset.
            sendNotification(titleText);

            // Reset the stored notifications paging token to "0".
            ImgurSharedPrefs.getDefaultPrefs().edit().putString("com.fenbelio.mobile.NOTIFICATION_NEXT_TOKEN", "0").apply();
        }
    }

    /**
     * Opens the main grid-and-feed activity with an extra asking it to show the notifications chat
     * fragment and tagging the session source as a notification.
     */
    private void sendNotification(String message) {
        NotificationManagerCompat mNotificationManagerCompat = NotificationManagerCompat.from(this);

        Intent intent = new Intent(this, GridAndFeedNavActivity.class);
        intent.putExtra("NotificationsChatFragment", true);
        intent.putExtra("source", SessionAnalytics.SessionSource.NOTIFICATION.toString());
        // SINGLE_TOP with CLEAR_TOP reuses an existing main activity and delivers the
        // intent to it instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every text notification shares one
        // PendingIntent whose extras are replaced in place rather than a new one being created
        // each time.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        // BigTextStyle shows the whole message when expanded while the content text gives the
        // collapsed one-line view; auto-cancel removes the notification once it is tapped.
        mBuilder.setSmallIcon(R.drawable.notification)
                .setContentTitle(getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);

        // All text notifications share the ID 1.
        mNotificationManagerCompat.notify(1, mBuilder.build());
    }

    /**
     * A missing extra is stored as false; apply writes to disk asynchronously.
     */
    private void setNotificationsActivityInForegroundFromIntent(Intent setInForegroundIntent) {
        getSharedPreferences(GcmIntentService.class.getSimpleName(), MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_NOTIFICATIONS_ACTIVITY_IN_FOREGROUND, setInForegroundIntent.getBooleanExtra(EXTRA_NOTIFICATIONS_ACTIVITY_IN_FOREGROUND, false))
                .apply();
    }

    private boolean isNotificationsActivityInForeground() {
        return getSharedPreferences(GcmIntentService.class.getSimpleName(), MODE_PRIVATE)
                .getBoolean(KEY_NOTIFICATIONS_ACTIVITY_IN_FOREGROUND, false);
    }

    /**
     * commentReply and postComment pass only while their user settings are on, which they are by
     * default when never set; userTrophy and account always pass; any other type, including null,
     * fails. For example "postComment" with key_post_comment set to false returns false.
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

}
