/*
 * Polls a remote notification API for new conversation messages and deletes notifications on that
 * server, with each kind of work started by a static sender that posts an action to this
 * IntentService. A repeating alarm built from the same check intent drives periodic polling, and
 * the reset and cancel actions rearm or stop it. Checks are skipped when logged out or when
 * notifications are off, and are throttled to one per 30 seconds using a timestamp in private
 * shared preferences. Parsed messages go to MessageNotificationService along with a broadcast,
 * while a 403 asks OAuth2TokenService for a token refresh followed by another check.
 */
package com.fenbelio.mobile.message;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.bluelinelabs.logansquare.LoganSquare;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.ConversationMessage;
import com.fenbelio.mobile.lightflow.LightflowIntents;
import com.fenbelio.mobile.message.history.MessageNotificationHistoryColumns;
import com.fenbelio.mobile.oauth2.OAuth2TokenService;
import com.fenbelio.mobile.settings.ImgurSettings;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckMessagesService extends IntentService {
    private static final String TAG = CheckMessagesService.class.getSimpleName();
    
    private static final String ACTION_DELETE_SERVER_NOTIFICATION = "com.fenbelio.mobile.ACTION_DELETE_SERVER_NOTIFICATION";
    private static final String ACTION_RESET_ALARM = "com.fenbelio.mobile.ACTION_RESET_ALARM";
    private static final String ACTION_CANCEL_ALARM = "com.fenbelio.mobile.ACTION_CANCEL_ALARM";
    private static final String EXTRA_INTERVAL = "com.fenbelio.mobile.EXTRA_INTERVAL";
    
    /**
     * Key for the long[] of server notification ids carried by a delete intent.
     */
    public static final String EXTRA_NOTIFICATION_IDS = "com.fenbelio.mobile.EXTRA_NOTIFICATION_IDS";
    
    private static final String API_URL_MESSAGE_NOTIFICATIONS = "https://api.fenbelio.com/3/notification/messages";
    private static final String API_URL_DELETE_NOTIFICATIONS = "https://api.fenbelio.com/3/notification";
    
    private static final String SHARED_PREFERENCES_LAST_MESSAGES_CHECK_TIME_MILLIS = "LAST_MAIL_CHECK_TIME_MILLIS";
    private static final String KEY_LAST_MESSAGES_CHECK_TIME_MILLIS = "lastMailCheckTimeMillis";
    
    /**
     * Minimum gap between checks, 30,000 ms, enforced by canCheckNow.
     */
    private static final long MIN_REQUEST_INTERVAL_MILLIS = 30 * 1000;
    
    /**
     * Static, so every service instance shares one monitor around reading the last-check time.
     */
    private static final Object lock = new Object();

    /**
     * Set once a 403 has asked for a token refresh, whose follow-up check is then not throttled.
     * A 403 on that follow-up asks for no second refresh, so a refused token cannot loop.
     */
    private static boolean refreshRequested;
    
    public CheckMessagesService() {
        super(CheckMessagesService.class.getSimpleName());
    }
    
    public static void sendCheckMessagesIntent() {
        Context context = ImgurApplication.getAppContext();
        Intent intent = getCheckMessagesIntent();
        context.startService(intent);
    }
    
    /**
     * The same intent backs both direct checks and the alarm's PendingIntent, so a cancel matches
     * what a reset registered.
     */
    private static Intent getCheckMessagesIntent() {
        return new Intent(Intent.ACTION_VIEW, null, ImgurApplication.getAppContext(), CheckMessagesService.class);
    }

    public static void sendResetAlarmIntent(long interval) {
        Context context = ImgurApplication.getAppContext();
        Intent intent = new Intent(ACTION_RESET_ALARM, null, context, CheckMessagesService.class);
        intent.putExtra(EXTRA_INTERVAL, interval);
        context.startService(intent);
    }
    
    public static void sendCancelAlarmIntent() {
        Context context = ImgurApplication.getAppContext();
        Intent intent = new Intent(ACTION_CANCEL_ALARM, null, context, CheckMessagesService.class);
        context.startService(intent);
    }

    /**
     * The given ids are later merged with ids stored locally as dismissed, and all of them go out
     * in one delete request.
     */
    public static void sendDeleteServerNotificationIntent(long[] notificationIds) {
        Context context = ImgurApplication.getAppContext();
        Intent intent = new Intent(ACTION_DELETE_SERVER_NOTIFICATION, null, context, CheckMessagesService.class);
        intent.putExtra(EXTRA_NOTIFICATION_IDS, notificationIds);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            checkMessages();
        } else if (ACTION_DELETE_SERVER_NOTIFICATION.equals(action)) {
        	// Listeners are told messages are cleared before the network request, so they are
        	// notified whether or not the deletion succeeds.
        	LightflowIntents.sendClearedMessagesBroadcast(CheckMessagesService.this);
            long[] notificationIds = intent.getLongArrayExtra(EXTRA_NOTIFICATION_IDS);
            deleteServerNotifications(notificationIds);
        } else if (ACTION_RESET_ALARM.equals(action)) {
            AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
            // A missing extra reads as 0, which, like any non-positive interval, cancels the alarm
            // instead of arming it.
            long interval = intent.getLongExtra(EXTRA_INTERVAL, 0);
            if (interval > 0) {
                Log.i(TAG, "check messages every " + interval + " milliseconds");
                // The first trigger is at the current elapsed time, so a check follows right away,
                // and the wakeup type fires even while the device sleeps.
                am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime(),
                        interval,
                        getIntentSender());
            } else {
                am.cancel(getIntentSender());
            }
        } else if (ACTION_CANCEL_ALARM.equals(action)) {
            AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
            am.cancel(getIntentSender());
        }
    }
    
    private void checkMessages() {
        // When throttled, logged out or with notifications off, nothing is requested and no time
        // is saved.
        if (canCheckNow()) {
            HttpURLConnection urlConnection = null;
            InputStream in = null;
            try {
                URL url = new URL(API_URL_MESSAGE_NOTIFICATIONS);
                urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.setRequestProperty("Authorization", ImgurSettings.getInstance().getAuthorizationValue());

                urlConnection.connect();

                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // A successful answer clears the refresh flag, so a later 403 can ask for a
                    // refresh again.
                    refreshRequested = false;
                    in = urlConnection.getInputStream();
                    onResponse(in);
                } else {
                    Log.i(TAG, "Non-OK response code: " + urlConnection.getResponseCode());
                    // Requested before the body is parsed, so an unexpected body cannot prevent it.
                    // No timestamp is saved then, so the follow-up check is not throttled.
                    refreshRequested = !refreshRequested
                            && urlConnection.getResponseCode() == HttpURLConnection.HTTP_FORBIDDEN;
                    // Trace: a first 403 with the flag false sets it true and sends the refresh. A
                    // 403 on the follow-up finds the flag true, so it becomes false, no refresh is
                    // sent and the time is saved.
                    if (refreshRequested) {
                    	OAuth2TokenService.sendRefreshThenCheckMessagesIntent();
                    }
                    in = urlConnection.getErrorStream();
                    // Any exception while reading or parsing this body, including a null error
                    // stream or JSON of another shape, skips saveRequestTime, so the next check is
                    // not throttled.
                    onErrorResponse(in);
                }

                // consider checking successful even if it wasn't, except when a refresh was asked for
                if (!refreshRequested) {
                    saveRequestTime();
                }
            } catch (Exception ex) {
                Log.w(TAG, "Error checking messages", ex);
            } finally {
                try {
                    // in may still be null here; the resulting exception is swallowed along with
                    // any failure to close.
                    in.close();
                } catch (Exception ex) {
                    // ignore
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
    }
    
    private boolean canCheckNow() {
        boolean canCheckNow = false;
        ImgurSettings settings = ImgurSettings.getInstance();
        // Turning notifications OFF stops checks even if an alarm still fires.
        if (settings.isLoggedIn() && (settings.getNotificationInterval() != NotificationInterval.OFF)) {
            synchronized(lock) {
                SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFERENCES_LAST_MESSAGES_CHECK_TIME_MILLIS, Context.MODE_PRIVATE);
                long lastCheckTime = sharedPreferences.getLong(KEY_LAST_MESSAGES_CHECK_TIME_MILLIS, 0);

                // Math.abs means a saved time in the future, as after the clock is set back, also
                // throttles. Example: a check 10,000 ms ago leaves 20,000 ms to wait, and the
                // method returns false.
                long millisSinceLastCheck = Math.abs(System.currentTimeMillis() - lastCheckTime);
                if (millisSinceLastCheck < MIN_REQUEST_INTERVAL_MILLIS) {
                    long sleepTime = MIN_REQUEST_INTERVAL_MILLIS - millisSinceLastCheck;
                    Log.i(TAG, "Last messages check was " + millisSinceLastCheck + " ms ago. Cannot check for " + sleepTime + " ms");
                } else {
                    canCheckNow = true;
                }
            }
        }
        return canCheckNow;
    }
    
    /**
     * Reads the whole body line by line, dropping line breaks, then expects an object whose data
     * array holds elements with an id and a content object. Each content is parsed into a
     * ConversationMessage, and its id is kept at the same index in notificationIds.
     */
    private void onResponse(InputStream in) throws IOException, JSONException {
        BufferedReader streamReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder responseStrBuilder = new StringBuilder();
        String inputStr;
        while ((inputStr = streamReader.readLine()) != null)
            responseStrBuilder.append(inputStr);
        String fullResponse = responseStrBuilder.toString();
        
        // returns an array of notifications
        JSONArray data = new JSONObject(fullResponse).getJSONArray("data");
        
        int length = data.length();
        ArrayList<ConversationMessage> messages = new ArrayList<ConversationMessage>(length);
        long[] notificationIds = new long[length];
        for (int i = 0; i < length; i++) {
            JSONObject dataElement = data.getJSONObject(i);
            notificationIds[i] = dataElement.getLong("id");
            JSONObject content = dataElement.getJSONObject("content");
            messages.add(LoganSquare.parse(content.toString(), ConversationMessage.class));
        }
        Log.i(TAG, length + " new messages");
        
        // An empty list cancels existing notifications and broadcasts that messages were cleared.
        if (length > 0) {
            String username = ImgurSettings.getInstance().getUsername();
            MessageNotificationService.sendNotifyNewMessagesIntent(username, messages, notificationIds);
            LightflowIntents.sendNewMessagesBroadcast(CheckMessagesService.this);
        } else {
            MessageNotificationService.sendCancelNotificationsIntent();
            LightflowIntents.sendClearedMessagesBroadcast(CheckMessagesService.this);
        }
    }
    
    /**
     * Logs the raw body, then expects data.error inside it; a body of another shape throws
     * JSONException to checkMessages.
     */
    private void onErrorResponse(InputStream in) throws IOException, JSONException {
        BufferedReader streamReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder responseStrBuilder = new StringBuilder();
        String inputStr;
        while ((inputStr = streamReader.readLine()) != null)
            responseStrBuilder.append(inputStr);
        String errorResponse = responseStrBuilder.toString();
        Log.i(TAG, errorResponse);
        
        String responseError = new JSONObject(errorResponse).getJSONObject("data").getString("error");
        Log.i(TAG, "error: " + responseError);
    }
    
    private void deleteServerNotifications(long[] notificationIds) {
        // Ids already marked dismissed locally are sent along with the new ones, so ids whose
        // earlier deletion was not confirmed are sent again.
        notificationIds = mergeWithDismissedNotifications(notificationIds);
        
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            for (long notificationId : notificationIds) {
                // Each id becomes a repeated ids[] form field, for example ids[] with 5 and ids[]
                // with 9, sent URL-encoded in UTF-8.
                params.add(new BasicNameValuePair("ids[]", String.valueOf(notificationId)));
            }
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
            
            URL url = new URL(API_URL_DELETE_NOTIFICATIONS);
            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setRequestProperty("Authorization", ImgurSettings.getInstance().getAuthorizationValue());

            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);
            // The method and output flag must be set before connect; the form body is written
            // after it, and getResponseCode then waits for the reply.
            urlConnection.connect();
            OutputStream out = new BufferedOutputStream(urlConnection.getOutputStream());
            entity.writeTo(out);
            out.flush();
            out.close();
            
            int responseCode = urlConnection.getResponseCode();

            try {
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    in = urlConnection.getInputStream();
                    // Local history rows are removed only on a 200, so unconfirmed ids stay stored
                    // and are merged into the next request.
                    deleteNotificationIdsFromLocalDb(notificationIds);
                } else {
                    in = urlConnection.getErrorStream();
                }
                
                // The body is read only to be logged at debug level; a null error stream throws
                // here and is caught by the outer handler.
                BufferedReader streamReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                StringBuilder responseStrBuilder = new StringBuilder();
                String inputStr;
                while ((inputStr = streamReader.readLine()) != null)
                    responseStrBuilder.append(inputStr);
                Log.d(TAG, responseStrBuilder.toString());
            } finally {
                try {
                    in.close();
                } catch (Exception ex) {
                    // ignore
                }
            }

        } catch (Exception ex) {
            Log.w(TAG, "Error deleting server notifications", ex);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
    
    private long[] mergeWithDismissedNotifications(long[] notificationIds) {
        ArrayList<Long> oldNotifications = new ArrayList<Long>();
        Cursor c = getContentResolver().query(MessageNotificationHistoryColumns.getContentUri(),
                new String[] { "notificationid" },
                "dismissed=1", null, null);
        // When the query yields no cursor, the given ids are returned unchanged.
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    oldNotifications.add(c.getLong(0));
                }
            } finally {
                c.close();
            }
            
            // Dismissed ids come first, followed by the given ones; for example, 2 stored and 3
            // given yield an array of 5.
            long[] allNotifications = new long[oldNotifications.size() + notificationIds.length];
            int i = 0;
            for (long oldNotificationId : oldNotifications) {
                allNotifications[i++] = oldNotificationId;
            }
            for (long newNotificationId : notificationIds) {
                allNotifications[i++] = newNotificationId;
            }
            notificationIds = allNotifications;
        }
        return notificationIds;
    }
    
    private void deleteNotificationIdsFromLocalDb(long[] notificationIds) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        
        // One delete per id, matched on notificationid, all applied together as a single batch.
        for (long notificationId : notificationIds) {
            ops.add(ContentProviderOperation.newDelete(MessageNotificationHistoryColumns.getContentUri())
                    .withSelection("notificationid=?",
                        new String[] { String.valueOf(notificationId) })
                    .build());
        }
        
        try {
            // Batch failures are only logged, which leaves the rows in place to be merged into a
            // later request.
            getContentResolver().applyBatch("com.fenbelio.mobile.message.history.messagenotificationhistoryprovider", ops);
        } catch (RemoteException e) {
            Log.w(TAG, "applyBatch", e);
        } catch (OperationApplicationException e) {
            Log.w(TAG, "applyBatch", e);
        }
    }
    
    /**
     * Not taken under the lock; apply() writes to disk asynchronously, but the new value is
     * visible to the next read from the same preferences at once.
     */
    private void saveRequestTime() {
        long now = System.currentTimeMillis();
        Log.i(TAG, "checked imgur messages at " + now);
        
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFERENCES_LAST_MESSAGES_CHECK_TIME_MILLIS,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(KEY_LAST_MESSAGES_CHECK_TIME_MILLIS, now);
        editor.apply();
    }
    
    private PendingIntent getIntentSender() {
        // Request code 0 and flags 0 return the existing PendingIntent for an equal intent, so
        // cancel finds the one registered by a reset.
        return PendingIntent.getService(getApplicationContext(), 0, getCheckMessagesIntent(), 0);
    }
}
