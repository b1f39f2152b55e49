/*
 * Shows, replaces, cancels and records the dismissal of one status-bar notification for newly
 * received conversation messages, all on the IntentService worker thread. Callers use the static
 * senders, which build intents whose actions and extras onHandleIntent reads back and hands to one
 * handler per action. For new messages, IDs already in the notification history provider are
 * dropped first and the rest are recorded. The messages are then grouped by the other account,
 * which picks both the tap target and the expanded text. The notification's delete intent routes
 * back here, so dismissing it flags the same IDs as dismissed in the history table. Posting and
 * cancelling both use notification ID 1, so each new notification replaces the one before it.
 */
package com.fenbelio.mobile.message;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.ConversationMessage;
import com.fenbelio.mobile.message.history.MessageNotificationHistoryColumns;
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs (asynchronously) when an Intent is sent to it. Handles showing the
 * notification of received messages, cancelling it and handling the dismissal
 * of notifications. Already notified messages are tracked (using
 * MessageNotificationHistoryProvider) to avoid showing duplicates.
 */
public class MessageNotificationService extends IntentService {

    private static final String TAG = MessageNotificationService.class.getSimpleName();
    private static final String EXTRA_USERNAME = "com.fenbelio.mobile.EXTRA_USERNAME";
    private static final String EXTRA_MESSAGES = "com.fenbelio.mobile.EXTRA_MESSAGES";
    /**
     * The action strings below are the only dispatch keys in onHandleIntent. The notification-ID
     * extra key is written out as a literal in several places, and every copy must stay identical
     * or the IDs arrive as null.
     */
    private static final String ACTION_NOTIFY_NEW_MESSAGES = "notify_new_messages";
    private static final String ACTION_CANCEL_NOTIFICATIONS = "cancel_notifications";
    private static final String ACTION_MARK_NOTIFICATION_DISMISSED = "mark_notification_dismissed";

    /**
     * IntentService uses this name for its worker thread, which handles the queued intents one at
     * a time.
     */
    public MessageNotificationService() {
        super(MessageNotificationService.class.getSimpleName());
    }

    /**
     * Composes and sends an Intent to show a new message notification.
     *
     * @param username The current user's username.
     * @param messages The list of received messages
     * @param notificationIds Unique notification ID numbers
     */
    public static void sendNotifyNewMessagesIntent(String username, ArrayList<ConversationMessage> messages,
                                                   long[] notificationIds) {
        // Uses the application context, so this can be called from anywhere without an activity.
        // startService only queues the intent, and the work happens later on the worker thread.
        Context context = ImgurApplication.getAppContext();
        Intent intent = new Intent(MessageNotificationService.ACTION_NOTIFY_NEW_MESSAGES, null, context,
                MessageNotificationService.class);
        intent.putExtra(MessageNotificationService.EXTRA_USERNAME, username);
        intent.putParcelableArrayListExtra(MessageNotificationService.EXTRA_MESSAGES, messages);
        intent.putExtra("com.fenbelio.mobile.EXTRA_NOTIFICATION_IDS", notificationIds);
        context.startService(intent);
    }

    /**
     * Composes and sends an intent to cancel the new message notification.
     */
    public static void sendCancelNotificationsIntent() {
        Context context = ImgurApplication.getAppContext();
        Intent intent = new Intent(MessageNotificationService.ACTION_CANCEL_NOTIFICATIONS,
                null, context, MessageNotificationService.class);
        context.startService(intent);
    }

    /**
     * Request code 0 with the same action and component means every call resolves to the same
     * PendingIntent. FLAG_UPDATE_CURRENT replaces its extras with the latest ID array, so a
     * dismissal marks the IDs of the notification posted most recently.
     */
    private static PendingIntent getMarkNotificationDismissedPendingIntent(Context context,
                                                                    long[] notificationIds) {
        Intent intent = new Intent(MessageNotificationService.ACTION_MARK_NOTIFICATION_DISMISSED,
                null, context, MessageNotificationService.class);
        intent.putExtra("com.fenbelio.mobile.EXTRA_NOTIFICATION_IDS", notificationIds);
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The framework can deliver a null intent. Null intents and unrecognised actions are
        // ignored.
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_NOTIFY_NEW_MESSAGES.equals(action)) {
                String username = intent.getStringExtra(EXTRA_USERNAME);
                ArrayList<ConversationMessage> messages =
                        intent.getParcelableArrayListExtra(EXTRA_MESSAGES);
                long[] notificationIds = intent.getLongArrayExtra("com.fenbelio.mobile.EXTRA_NOTIFICATION_IDS");
                notifyNewMessages(username, messages, notificationIds);
            } else if (ACTION_CANCEL_NOTIFICATIONS.equals(action)) {
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // ID 1 must match the ID used when posting in notifyNewMessages, or this cancel
                // removes nothing.
                notificationManager.cancel(1);
            } else if (ACTION_MARK_NOTIFICATION_DISMISSED.equals(action)) {
                long[] notificationIds = intent.getLongArrayExtra("com.fenbelio.mobile.EXTRA_NOTIFICATION_IDS");
                markNotificationsDismissed(notificationIds);
            }
        }
    }

    private void notifyNewMessages(String username, ArrayList<ConversationMessage> messages,
                                   long[] notificationIds) {
        // Filtering happens before the emptiness check, so a batch whose IDs were all shown before
        // stops here. For example, IDs [10, 20, 30] with 20 and 30 already recorded leave [10].
        notificationIds = filterPreviouslyReceivedMessageNotifications(notificationIds);
        if (messages == null || messages.isEmpty() || notificationIds == null ||
                notificationIds.length == 0) {
            Log.i(TAG, "No messages.");
            return;
        }

        // IDs are recorded before the notification is built. A repeated intent with the same IDs
        // is therefore filtered out even if posting never completes.
        insertMessageNotificationHistory(notificationIds);

        Context context = getApplicationContext();
        Resources res = context.getResources();
        Map<Long, List<ConversationMessage>> messagesByAccountId = getMessagesByAccountId(messages);
        int messageCount = messages.size();
        int senderCount = messagesByAccountId.size();
        Uri uri;
        // With one sender the link opens that conversation, using the first message's ID. With
        // several senders it opens the inbox.
        if (senderCount == 1) {
            // Open single conversation
            uri = Uri.parse("imgur://fenbelio.com/account/" + username + "/messages/" +
                    messages.get(0).getId());
        } else {
            // Open inbox
            uri = Uri.parse("imgur://fenbelio.com/account/" + username + "/messages");
        }
        Intent nIntent = new Intent(Intent.ACTION_VIEW, uri, context, GridAndFeedNavActivity.class);
        nIntent.putExtra("NotificationsChatFragment", true);
        if (senderCount == 1) {
            // The ID array rides along on the tap intent only for the single-conversation link.
            nIntent.putExtra("com.fenbelio.mobile.EXTRA_NOTIFICATION_IDS", notificationIds);
        }
        nIntent.setAction(Intent.ACTION_VIEW);

        // Tap intents with the same URI share one PendingIntent under request code 0, so this flag
        // refreshes that intent's extras with the new IDs.
        int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;

        // The ticker passes the count only to choose the plural form, while the title also passes
        // the count and username as format arguments. setOnlyAlertOnce keeps a replacement under
        // the same ID from alerting again, and setAutoCancel removes the notification when tapped.
        Notification notification =
                new NotificationCompat.BigTextStyle(new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.icon)
                        .setTicker(res.getQuantityString(R.plurals.messages_notification_ticker,
                                messageCount))
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(res.getQuantityString(R.plurals.n_messages_for_user,
                                messageCount, messageCount, username))
                        .setContentText(getString(R.string.messages_notification_content))
                        .setContentIntent(PendingIntent.getActivity(context, 0, nIntent,
                                pendingIntentFlags))
                        .setDeleteIntent(getMarkNotificationDismissedPendingIntent(context,
                                notificationIds))
                        .setOnlyAlertOnce(true)
                        .setAutoCancel(true))
                .bigText(getBigText(messagesByAccountId))
                .build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1, notification);
    }

    /**
     * With one sender the text shows message content. With several, it shows one "n messages" line
     * per sender, each ending in a newline, in HashMap iteration order rather than input order.
     */
    private CharSequence getBigText(Map<Long, List<ConversationMessage>> messagesByAccountId) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (messagesByAccountId.size() == 1) {
            for (Map.Entry<Long,List<ConversationMessage>> entry : messagesByAccountId.entrySet()) {
                // Show text content of messages
                builder.append(formatSingleSender(entry.getValue()));
            }
        } else {
            for (Map.Entry<Long,List<ConversationMessage>> entry : messagesByAccountId.entrySet()) {
                // Just show "n messages from user"
                builder.append(formatSingleSenderShort(entry.getValue())).append('\n');
            }
        }
        return builder;
    }

    /**
     * Groups by getWithAccount() and keeps input order within each group. The map is never empty
     * when messages is non-empty.
     */
    private Map<Long, List<ConversationMessage>> getMessagesByAccountId(List<ConversationMessage> messages) {
        // Groups are keyed by the boxed getWithAccount value, so messages with equal values share
        // one list.
        Map<Long, List<ConversationMessage>> messagesByAccountId = new HashMap<>();
        for (ConversationMessage message : messages) {
            List<ConversationMessage> messagesSoFar = messagesByAccountId.get(message.getWithAccount());
            if (messagesSoFar == null) {
                messagesSoFar = new ArrayList<>();
                messagesByAccountId.put(message.getWithAccount(), messagesSoFar);
            }
            messagesSoFar.add(message);
        }
        return messagesByAccountId;
    }

    /**
     * Only the group's first message is used: its sender name in bold with a colon, a space, then
     * that message's getLastMessage text, giving "sender: text".
     */
    private CharSequence formatSingleSender(List<ConversationMessage> messages) {
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        SpannableString from = new SpannableString(messages.get(0).getFrom() + ':');
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text appended after the name does not inherit the bold
        // style.
        from.setSpan(boldSpan, 0, from.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return new SpannableStringBuilder()
                .append(from)
                .append(' ')
                .append(messages.get(0).getLastMessage());
    }

    /**
     * The group size both selects the plural form and fills the first format argument. The first
     * message's sender name fills the second.
     */
    private CharSequence formatSingleSenderShort(List<ConversationMessage> messages) {
        int messagesSize = messages.size();
        return getResources().getQuantityString(R.plurals.n_messages_from_user_short,
                messagesSize, messagesSize, messages.get(0).getFrom());
    }

    /**
     * Builds one update per ID, each setting DISMISSED to 1 on every row with that notification
     * ID, and applies them as a single batch under the history authority.
     */
    private void markNotificationsDismissed(long[] notificationIds) {
        Uri contentUri = MessageNotificationHistoryColumns.getContentUri();
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (long notificationId : notificationIds) {
            ops.add(ContentProviderOperation.newUpdate(contentUri)
                    .withSelection(MessageNotificationHistoryColumns.NOTIFICATION_ID + "=?",
                            new String[]{ String.valueOf(notificationId) })
                    .withValue(MessageNotificationHistoryColumns.DISMISSED, 1)
                    .build());
        }
        try {
            getContentResolver().applyBatch(
                    MessageNotificationHistoryColumns.AUTHORITY, ops);
        } catch (RemoteException e) {
            // Batch failures are logged and swallowed, so a failed dismissal update does not crash
            // the service.
            Log.w(TAG, "applyBatch error", e);
        } catch (OperationApplicationException e) {
            Log.w(TAG, "applyBatch error", e);
        }
    }

    /**
     * Returns, in their original order, the IDs that have no row in the history table, using one
     * query per ID.
     */
    private long[] filterPreviouslyReceivedMessageNotifications(long[] notificationIds) {
        // Copy into a list so already notified IDs can be removed
        ArrayList<Long> filteredNotificationIds = new ArrayList<>();
        for (long notificationId : notificationIds) {
            filteredNotificationIds.add(notificationId);
        }
        // The loop walks backwards so that removing index i leaves the unvisited lower indices in
        // place. Because i is an int, remove(int) removes by position. With [10, 20, 30] and 20
        // and 30 recorded, i=2 removes 30, i=1 removes 20, and i=0 keeps 10.
        int i = notificationIds.length - 1;
        for (; i >= 0; i--) {
            Cursor c = getContentResolver().query(
                    MessageNotificationHistoryColumns.getContentUri(),
                    new String[]{MessageNotificationHistoryColumns._ID}, // We don't actually care about the values
                    MessageNotificationHistoryColumns.NOTIFICATION_ID + "=?",
                    new String[]{ String.valueOf(notificationIds[i]) }, null);
            // A null cursor counts as "not found", so that ID is kept.
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        filteredNotificationIds.remove(i);
                    }
                } finally {
                    c.close();
                }
            }
        }

        // Convert back to long[]
        int filteredSize = filteredNotificationIds.size();
        long[] filteredNotificationIdsArr = new long[filteredSize];
        for (i = 0; i < filteredSize; i++) {
            filteredNotificationIdsArr[i] = filteredNotificationIds.get(i);
        }
        return filteredNotificationIdsArr;
    }

    /**
     * Each row carries only NOTIFICATION_ID, and the provider's setDefaultRequiredColumnValues
     * fills DISMISSED with 0 when it is absent. notifyNewMessages returns early on an empty array,
     * so this never bulk-inserts zero rows.
     */
    private void insertMessageNotificationHistory(long[] notificationIds) {
        int count = notificationIds.length;
        ContentValues[] values = new ContentValues[count];
        for (int i = 0; i < count; i++) {
            values[i] = new ContentValues();
            values[i].put(MessageNotificationHistoryColumns.NOTIFICATION_ID, notificationIds[i]);
        }
        getContentResolver().bulkInsert(MessageNotificationHistoryColumns.getContentUri(), values);
    }

}
