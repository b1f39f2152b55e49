/*
 * Deletes one or more notifications on the server from a background task and, when every deletion
 * succeeds, clears a status-bar notification. The constructor captures the notifications and the
 * application context. onPreExecute cancels the task when none were given, so doInBackground skips
 * the loop and returns false.
 */
package com.fenbelio.mobile.notifications;

import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.model.ImgurBaseNotification;
import com.fenbelio.mobile.util.ResponseUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class DeleteNotificationTask extends AsyncTask<String, Long, Boolean> {
    private Context context;
    private ImgurBaseNotification[] notifications;

    public DeleteNotificationTask(ImgurBaseNotification... notifications) {
        this.context = ImgurApplication.getAppContext();
        this.notifications = notifications;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (notifications == null || notifications.length == 0) {
            cancel(true);
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        if (!isCancelled()) {
            // A map holds the "ids[]" key once, so each notification is deleted by its own request.
            boolean success = true;
            for (ImgurBaseNotification notification : notifications) {
                Map<String, String> deleteMap = new HashMap<>(2);
                deleteMap.put("ids[]", String.valueOf(notification.getId()));
                try {
                    // The &= keeps success false once any request fails, but the remaining
                    // notifications are still sent. A thrown IOException also marks the whole run
                    // as failed.
                    success &= ResponseUtils.isSuccess(ImgurApis.getApi().deleteNotifications(deleteMap).execute());
                } catch (IOException e) {
                    Timber.e(e, "Error deleting notification");
                    success = false;
                }
            }
            return success;
        }

        return false;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        // Boolean.TRUE.equals treats a null result like false, so the notification posted under id
        // 1 is cleared only after every deletion succeeded.
        if (Boolean.TRUE.equals(success)) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1);
        }
    }
}
