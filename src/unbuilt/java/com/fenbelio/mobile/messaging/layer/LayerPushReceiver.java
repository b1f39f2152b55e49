/*
 * Receives chat push broadcasts and cancel broadcasts and turns them into one grouped notification
 * per conversation, after checking the global and per-conversation opt-outs. onReceive waits for
 * the pushed message's content through the LayerClient, then passes it to the shared Notifications
 * singleton. That singleton stores each message's position and text as JSON in SharedPreferences,
 * keyed by conversation id, and rebuilds an inbox-style notification tagged with that id. When
 * content cannot be fetched, a generic notification built from the push text is shown under the
 * same tag. Dismissing a notification sends ACTION_CANCEL back here, which clears the stored
 * messages and records the conversation's highest position.
 */
package com.fenbelio.mobile.messaging.layer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.interana.MessagingAnalytics;
import com.fenbelio.mobile.messaging.ConversationActivity;
import com.fenbelio.mobile.messaging.MessagingHelper;
import com.fenbelio.mobile.messaging.listener.ImgurMessagingConnection;
import com.fenbelio.mobile.notifications.NotificationsCountService;
import com.fenbelio.mobile.notifications.NotificationsHelper;
import com.fenbelio.mobile.util.FeatureUtils;
import com.calroto.atlas.util.Util;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.Message;
import com.calroto.sdk.messaging.PushNotificationPayload;
import com.calroto.sdk.query.Predicate;
import com.calroto.sdk.query.Query;
import com.calroto.sdk.query.Queryable;
import com.calroto.sdk.query.SortDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import o.a.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receiver for Layer message push notifications. Displays notifications based on user preferences for conversations
 */
public class LayerPushReceiver extends BroadcastReceiver {

    /**
     * onReceive compares the incoming action against ACTION_PUSH, and every delete intent built
     * below carries ACTION_CANCEL.
     */
    public static final String ACTION_PUSH = "com.calroto.sdk.PUSH";
    public static final String ACTION_CANCEL = "com.fenbelio.mobile.CANCEL_PUSH";
    /**
     * Notifications are posted and cancelled with the conversation id string as tag plus this
     * fixed id, so each conversation has at most one notification and each post replaces the
     * previous one.
     */
    public static final int MESSAGE_ID = 1;
    /**
     * Used as both the channel id and the channel's visible name.
     */
    private static final String LAYER_MESSAGE_CHANNEL_ID = "chat_message";

    /**
     * PendingIntent matching ignores extras, so a fresh request code per intent keeps intents for
     * different conversations from being merged or overwritten.
     */
    private static final AtomicInteger PENDING_INTENT_COUNTER = new AtomicInteger(0); // ensures each pending intent is unique
    /**
     * Lazily created and shared by every receiver instance; access goes through the synchronized
     * getNotifications.
     */
    private static Notifications sNotifications = null;

    /**
     * @param context The application context
     * @return A {@link Notifications} object.
     */
    public static synchronized Notifications getNotifications(Context context) {
        // The check runs under the class lock, so concurrent first callers still end up with a
        // single instance.
        if (sNotifications == null) {
            sNotifications = new Notifications(context);
        }

        return sNotifications;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Both actions read their ids from the extras, so a broadcast without extras is ignored
        // entirely.
        final Bundle extras = intent.getExtras();
        if (extras == null) return;
        // The payload's text is parsed up front because it is the only content available to the
        // fallback notification.
        final PushNotificationPayload payload = PushNotificationPayload.fromLayerPushExtras(extras);
        final Uri conversationId = extras.getParcelable("layer-conversation-id");
        final Uri messageId = extras.getParcelable("layer-message-id");
        // Notify on new messages
        if (intent.getAction().equals(ACTION_PUSH)) {
            Log.d("Received notification for: %s", messageId);
            if (messageId == null) {
                Log.e("No message to notify: %s", extras);
                return;
            }
            if (conversationId == null) {
                Log.e("No conversation to notify: %s", extras);
                return;
            }
            // Honor global notification setting
            if (!getNotifications(context).isEnabled()) {
                Log.d("Blocking notification due to global app setting");
                return;
            }

            // Honor conversation detail setting
            if (!getNotifications(context).isEnabled(conversationId)) {
                Log.d("Blocking notification due to conversation detail setting");
                return;
            }

            final LayerClient layerClient = ImgurApplication.getInstance().getLayerClient();
            if (layerClient != null) {
                // This listener stays registered while the content wait is outstanding and is
                // unregistered in every callback path, including the early return on failure.
                final ImgurMessagingConnection connectionListener = new ImgurMessagingConnection(null);
                MessagingHelper.registerListener(layerClient, connectionListener);

                layerClient.waitForContent(messageId, new LayerClient.ContentAvailableCallback() {
                    @Override
                    public void onContentAvailable(LayerClient client, Queryable queryable) {
                        Log.d("Pre-fetched notification content");
                        // Content waited on by a message id is treated as a Message; add then
                        // deduplicates it, persists it and renders it.
                        Message message = (Message) queryable;
                        getNotifications(context).add(context, message, payload.getText());
                        MessagingHelper.unregisterListener(client, connectionListener);
                    }

                    @Override
                    public void onContentFailed(LayerClient client, Uri uri, Exception e) {
                        Log.e("Failed to fetch notification content");
                        // If message notifications are off in the app settings, no fallback is
                        // shown, but the listener is still released.
                        if (!MessagingHelper.isMessageNotificationEnabled()) {
                            MessagingHelper.unregisterListener(client, connectionListener);
                            return;
                        }
                        getNotifications(context).notifyOnContentFailure(context, conversationId, messageId, payload.getText());
                        MessagingHelper.unregisterListener(client, connectionListener);
                    }
                });

            } else {
                // Without a client, the fallback appears only when message notifications are
                // enabled and the stream chat feature is off.
                if (!MessagingHelper.isMessageNotificationEnabled() || FeatureUtils.isStreamChatEnabled()) {
                    return;
                }
                // We don't have a Message to work with so just show it with default text
                getNotifications(context).notifyOnContentFailure(context, conversationId, messageId, payload.getText());
            }
        } else if (intent.getAction().equals(ACTION_CANCEL)) {
            Log.d("Cancelling notifications for: %s", conversationId);
            MessagingAnalytics.trackNotificationCanceled();
            // Clearing runs on a background thread, so this returns before the stored messages are
            // removed.
            getNotifications(context).clear(conversationId);
        } else {
            Log.e("Got unknown intent action: %s", intent.getAction());
        }
    }

    /**
     * Manages user preferences and presentation of notifications
     */
    public static class Notifications {
        /**
         * Presence of this key in the disabled-notifications preferences means notifications are
         * off globally; conversation id strings are stored as keys in the same file.
         */
        private static final String KEY_ALL = "all";
        private static final String KEY_POSITION = "position";
        private static final String KEY_TEXT = "text";

        /**
         * Holds opt-out flags; only the presence of a key matters, not its boolean value.
         */
        private final SharedPreferences disabledNotifsPref;
        /**
         * Per conversation, the highest message position at the last clear; add ignores messages
         * at or below it.
         */
        private final SharedPreferences positionsPref;
        /**
         * Per conversation, a JSON object mapping message id to its position and text, used to
         * rebuild the inbox notification.
         */
        private final SharedPreferences messagesPref;
        private final NotificationManager notificationManager;
        /**
         * Caps the number of lines in the expanded inbox view; older messages are summarized as a
         * count.
         */
        private final int maxMessages = 5; // Number of messages to show in the expanded view

        public Notifications(Context context) {
            disabledNotifsPref = context.getSharedPreferences("notification_disableds", Context.MODE_PRIVATE);
            positionsPref = context.getSharedPreferences("notification_positions", Context.MODE_PRIVATE);
            messagesPref = context.getSharedPreferences("notification_messages", Context.MODE_PRIVATE);
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // On O and above, create the notification channel
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
                createNotificationChannel(context, notificationManager);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        private static void createNotificationChannel(Context context, NotificationManager notificationManager) {
            String name = LAYER_MESSAGE_CHANNEL_ID;
            String description = context.getString(R.string.chat_notification_channel_desc);

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(LAYER_MESSAGE_CHANNEL_ID, name, importance);
            mChannel.setDescription(description);
            notificationManager.createNotificationChannel(mChannel);
        }

        private static PendingIntent createNotificationClickIntent(Context context, Uri conversationId, Uri messageId) {
            // With CLEAR_TOP, if the conversation screen is already in the task, the activities
            // above it are closed instead of stacking a new one on top.
            Intent clickIntent = new Intent(context, ConversationActivity.class)
                    .setPackage(context.getApplicationContext().getPackageName())
                    .putExtra("layer-conversation-id", conversationId)
                    .putExtra("layer-message-id", messageId)
                    .putExtra("fromPush", true)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // ONE_SHOT lets each click intent fire only once; the unique request code keeps it
            // separate from other notifications' intents.
            return PendingIntent.getActivity(
                    context,
                    PENDING_INTENT_COUNTER.getAndIncrement(),
                    clickIntent,
                    PendingIntent.FLAG_ONE_SHOT
            );
        }

        private static PendingIntent createNotificationDeleteIntent(Context context, Uri conversationUri, Uri messageId) {
            // The package is set so the cancel broadcast reaches this app's own receiver and lands
            // in the ACTION_CANCEL branch of onReceive.
            Intent cancelPushIntent = new Intent(ACTION_CANCEL)
                    .setPackage(context.getApplicationContext().getPackageName())
                    .putExtra("layer-conversation-id", conversationUri)
                    .putExtra("layer-message-id", messageId)
                    .putExtra("fromPush", true);

            return PendingIntent.getBroadcast(
                    context,
                    PENDING_INTENT_COUNTER.getAndIncrement(),
                    cancelPushIntent,
                    PendingIntent.FLAG_ONE_SHOT
            );
        }

        /**
         * Finds the conversation's newest position by sorting messages by position in descending
         * order and taking one. An empty conversation returns Long.MIN_VALUE, so any later message
         * passes the check in add. Without a client it returns 0, so messages at position 0 or
         * below would then be suppressed.
         */
        private long getMaxPosition(Uri conversationId) {
            LayerClient layerClient = MessagingHelper.getLayerClient();
            if (layerClient != null) {
                List<Message> messages = layerClient.executeQueryForObjects(Query.builder(Message.class)
                        .predicate(new Predicate(Message.Property.CONVERSATION, Predicate.Operator.EQUAL_TO, conversationId))
                        .sortDescriptor(new SortDescriptor(Message.Property.POSITION, SortDescriptor.Order.DESCENDING))
                        .limit(1)
                        .build());
                if (messages.isEmpty()) return Long.MIN_VALUE;
                return messages.get(0).getPosition();
            } else {
                return 0;
            }
        }

        /**
         * Shows a generic notification under the same tag as the inbox notification, replacing it.
         * It does not touch the stored message JSON, so the next successful add rebuilds the full
         * list.
         */
        private void notifyOnContentFailure(Context context, Uri conversationId, Uri messageId, String pushText) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.notification)
                    .setContentTitle(context.getString(R.string.push_notification_no_content_title))
                    .setContentText(pushText)
                    .setAutoCancel(true)
                    .setLights(context.getResources().getColor(R.color.green_imgur), 100, 1900)
                    .setChannelId(LAYER_MESSAGE_CHANNEL_ID)
                    .setPriority(NotificationCompat.PRIORITY_HIGH);
            updateNotificationFromSettings(context, builder);
            builder.setContentIntent(createNotificationClickIntent(context, conversationId, messageId));
            builder.setDeleteIntent(createNotificationDeleteIntent(context, conversationId, messageId));
            notificationManager.notify(conversationId.toString(), MESSAGE_ID, builder.build());
        }

        private void update(Context context, Conversation conversation, Message message) {
            // Absent JSON means the conversation was cleared after add stored the message, so
            // there is nothing to render.
            String json = messagesPref.getString(conversation.getId().toString(), null);
            if (json == null) return;
            // Only broadcast the new message count while the app is in the foreground
            if (NotificationsHelper.isAppInForeground()) {
                NotificationsCountService.broadcastMessageCount();
                return;
            } else if (!MessagingHelper.isMessageNotificationEnabled()) {
                return;
            }

            // Keyed by position, so two stored messages that share a position collapse into one
            // line.
            Map<Long, String> messages = new HashMap<>();
            try {
                JSONObject jsonMessages = new JSONObject(json);
                Iterator<String> iterator = jsonMessages.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    JSONObject jsonMessage = jsonMessages.getJSONObject(key);
                    long position = jsonMessage.getLong(KEY_POSITION);
                    String text = jsonMessage.getString(KEY_TEXT);
                    messages.put(position, text);
                }
            } catch (JSONException e) {
                Log.e(e, "Error parsing notification JSON");
                return;
            }
            // sort all messages received by their position
            List<Long> sortedPositions = new ArrayList<>(messages.keySet());
            // Ascending sort puts the oldest message first, so inbox lines read from oldest to
            // newest.
            Collections.sort(sortedPositions);

            String title;
            if (ImgurApplication.getInstance().getLayerClient() != null) {
                title = Util.getConversationTitle(ImgurApplication.getInstance().getLayerClient(), conversation);
            } else {
                title = "";
            }

            // Build up the list of messages that should display in the expanded view
            NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
            style.setBigContentTitle(title);
            // With 8 stored messages, firstMessage is 3, so indices 3 to 7 (the five newest)
            // become lines and the summary reports 3 more; with 5 or fewer, every message is shown
            // and no summary is set.
            int firstMessage = 0;
            if (sortedPositions.size() <= maxMessages) {
                style.setSummaryText(null);
            } else {
                firstMessage = sortedPositions.size() - maxMessages;
                style.setSummaryText(context.getString(R.string.notifications_num_more, firstMessage));
            }
            for (int i = firstMessage; i < sortedPositions.size(); i++) {
                long position = sortedPositions.get(i);
                String text = messages.get(position);
                style.addLine(text);
            }
            String summaryText;
            // A single message shows its own text as the collapsed content; otherwise the
            // collapsed view shows the count, such as 4 new messages.
            if (sortedPositions.size() == 1) {
                summaryText = messages.get(sortedPositions.get(0));
            } else {
                summaryText = context.getString(R.string.notifications_new_messages, sortedPositions.size());
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.notification)
                    .setContentTitle(title)
                    .setContentText(summaryText)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setStyle(style)
                    .setChannelId(LAYER_MESSAGE_CHANNEL_ID);

            updateNotificationFromSettings(context, builder);
            builder.setContentIntent(createNotificationClickIntent(context, conversation.getId(), message.getId()));
            builder.setDeleteIntent(createNotificationDeleteIntent(context, conversation.getId(), message.getId()));

            notificationManager.notify(conversation.getId().toString(), MESSAGE_ID, builder.build());
        }

        private void updateNotificationFromSettings(Context context, NotificationCompat.Builder builder) {
            // Each enabled setting adds its default flag and also sets an explicit value. The
            // vibration pattern waits 1000 ms and then vibrates for 500 ms, and the lights are on
            // for 100 ms and off for 1900 ms.
            int defaults = 0;
            if (MessagingHelper.isSoundEnabled()) {
                defaults |= Notification.DEFAULT_SOUND;
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
            if (MessagingHelper.isVibrationEnabled()) {
                defaults |= Notification.DEFAULT_VIBRATE;
                builder.setVibrate(new long[]{1000, 500});
            }
            if (MessagingHelper.isBlinkLedEnabled()) {
                defaults |= Notification.DEFAULT_LIGHTS;
                builder.setLights(context.getResources().getColor(R.color.green_imgur), 100, 1900);
            }
            builder.setDefaults(defaults);
        }

        /**
         * Skips messages at or below the last cleared position and duplicates by message id,
         * commits the updated JSON, then calls update to rebuild the notification.
         */
        protected void add(Context context, Message message, String text) {
            Conversation conversation = message.getConversation();
            String key = conversation.getId().toString();
            // Long.MIN_VALUE is the default for a conversation never cleared, so any position
            // passes. If a clear stored 40, a message at 40 is dropped and one at 41 is accepted.
            long maxPosition = positionsPref.getLong(key, Long.MIN_VALUE);

            // Don't add a message if a same or newer one has already been notified
            if (message.getPosition() <= maxPosition) {
                return;
            }

            // First message notified in this conversation; create new json string
            String json = messagesPref.getString(key, null);
            try {
                JSONObject jsonMessages;
                if (json == null) {
                    jsonMessages = new JSONObject();
                } else {
                    jsonMessages = new JSONObject(json);
                }

                String messageKey = message.getId().toString();
                // A duplicate push returns here before update, so it does not re-alert the user.
                if (jsonMessages.has(messageKey)) {
                    // Already in the list
                    return;
                } else {
                    JSONObject jsonMessage = new JSONObject();
                    jsonMessage.put(KEY_POSITION, message.getPosition());
                    jsonMessage.put(KEY_TEXT, text);
                    jsonMessages.put(messageKey, jsonMessage);
                }

                // commit writes synchronously, so update can read back the JSON that includes this
                // message.
                messagesPref.edit().putString(key, jsonMessages.toString()).commit();
            } catch (JSONException e) {
                Log.e(e, "Error parsing notification JSON");
                return;
            }

            // Because we can't hook into Layer's sync confirm, we don't know if they'll be notified of a message multiple times.
            // Eat it if they are.
            update(context, conversation, message);
        }

        /**
         * Null-safe overload that delegates to the Uri version.
         */
        public void clear(Conversation conversation) {
            if (conversation == null) {
                return;
            }
            clear(conversation.getId());
        }

        public boolean isEnabled() {
            return !disabledNotifsPref.contains(KEY_ALL);
        }

        /**
         * Disabling stores KEY_ALL and cancels every notification this app has posted; enabling
         * only removes the key.
         */
        public void setEnabled(boolean enable) {
            if (enable) {
                disabledNotifsPref.edit().remove(KEY_ALL).apply();
            } else {
                disabledNotifsPref.edit().putBoolean(KEY_ALL, true).apply();
                // Clear any outstanding notifications
                notificationManager.cancelAll();
            }
        }

        /**
         * Runs on a new thread because getMaxPosition performs a blocking query. The order is:
         * drop the stored messages, record the newest position so older pushes stay suppressed,
         * then cancel the visible notification.
         */
        public void clear(final Uri conversationId) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (conversationId == null) {
                        return;
                    }
                    String conversationIdString = conversationId.toString();
                    long position = getMaxPosition(conversationId);
                    messagesPref.edit().remove(conversationIdString).commit();
                    positionsPref.edit().putLong(conversationIdString, position).commit();
                    notificationManager.cancel(conversationIdString, MESSAGE_ID);
                }
            }).start();
        }

        /**
         * A null id falls back to the global setting instead of failing.
         */
        public boolean isEnabled(Uri conversationId) {
            if (conversationId == null) {
                return isEnabled();
            }

            return !disabledNotifsPref.contains(conversationId.toString());
        }

        /**
         * A null id is ignored. Disabling stores a flag under the id and cancels that
         * conversation's notification, while enabling removes the flag.
         */
        public void setEnabled(Uri conversationId, boolean enable) {
            if (conversationId == null) return;

            if (enable) {
                disabledNotifsPref.edit().remove(conversationId.toString()).apply();
            } else {
                disabledNotifsPref.edit().putBoolean(conversationId.toString(), true).apply();
                // Clear any outstanding notifications
                notificationManager.cancel(conversationId.toString(), MESSAGE_ID);
            }
        }
    }
}
