/*
 * Fetches the unread notification count from the server in the background, skipping any run that
 * starts within two minutes of the last successful check. The window test reads a last-check
 * timestamp from the default shared preferences. doInBackground picks one of three count requests
 * from the two constructor flags and executes it synchronously. It stores a non-null count under
 * its own preference key and only then stamps the new check time, so a failed or empty response
 * leaves the timestamp alone and the next run may try again at once.
 */
package com.fenbelio.mobile.notifications;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.fenbelio.mobile.common.http.ImgurApi;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.model.BasicApiV3Response;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.ResponseUtils;

import timber.log.Timber;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Task for grabbing new notification counts from the server.
 */
public class NotificationsCountTask extends AsyncTask<Void, Long, Integer> {

    /**
     * Minimum gap between successful checks, in milliseconds: 2 × 60 × 1000 = 120,000.
     */
    private static final long MIN_INTERVAL = 2 * 60 * 1000L; // 2 minutes
    private static final String PREF_LAST_CHECK_TIME = "com.fenbelio.mobile.notifications.PREF_LAST_CHECK_TIME";

    private boolean commentReplies;
    private boolean messages;

    /**
     * @param getCommentReplies True to fetch the number of new comment replies 'inbox'
     * @param getMessages True to fetch the unread number of messages
     */
    public NotificationsCountTask(boolean getCommentReplies, boolean getMessages) {
        this.commentReplies = getCommentReplies;
        this.messages = getMessages;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Cancels early when the last successful check is under two minutes old; the same test
        // runs again in doInBackground.
        if (!isLongEnoughIntervalSinceLastCheck()) {
            // Short circuit
            cancel(true);
        }
    }

    @Override
    public Integer doInBackground(Void... params) {
        // Check if we should even be running
        if (!isLongEnoughIntervalSinceLastCheck()) {
            cancel(true);
            return null;
        }

        try {
            Response<BasicApiV3Response> response = fetchCountRequest().execute();
            if (ResponseUtils.isSuccess(response)) {
                BasicApiV3Response basicResponse = response.body();

                // Null data means there is no count to store, so control falls through to return
                // null without stamping the time.
                Integer count = basicResponse.getIntegerData();
                if (count != null) {
                    // The count is saved before the check time is stamped, so the timestamp only
                    // advances once a value has been stored.
                    ImgurSharedPrefs
                            .getDefaultPrefs()
                            .edit()
                            .putInt("com.fenbelio.mobile.PREF_COUNT", count)
                            .apply();
                    // Update last check time
                    updateTimeSinceLastCheck();
                    return count;
                }
            }
        } catch (IOException e) {
            Timber.e(e, "Unable to get notification count (replies = %b, messages = %b)",
                    commentReplies, messages);
        }
        return null;
    }

    private Call<BasicApiV3Response> fetchCountRequest() {
        final ImgurApi api = ImgurApis.getApi();

        // Both flags set, or neither (the final return), select the combined count; a single flag
        // selects only replies or only messages.
        if (commentReplies && messages) {
            return api.notificationCount();
        } else if (commentReplies) {
            return api.replyCount();
        } else if (messages) {
            return api.messageCount();
        }

        return api.notificationCount();
    }

    private boolean isLongEnoughIntervalSinceLastCheck() {
        SharedPreferences prefs = ImgurSharedPrefs.getDefaultPrefs();
        long lastCheckTime = prefs.getLong(PREF_LAST_CHECK_TIME, 0L);
        // With no stored time the default 0 lets the check pass. Example: a last check at
        // 1,000,000 ms gives a next allowed time of 1,120,000 ms, and at 1,119,999 this returns
        // false.
        return System.currentTimeMillis() >= lastCheckTime + MIN_INTERVAL;
    }

    /**
     * Public and static, so code outside a task can restart the window; the write goes through
     * apply().
     */
    public static void updateTimeSinceLastCheck() {
        SharedPreferences prefs = ImgurSharedPrefs.getDefaultPrefs();
        prefs.edit()
                .putLong(PREF_LAST_CHECK_TIME, System.currentTimeMillis())
                .apply();
    }
}
