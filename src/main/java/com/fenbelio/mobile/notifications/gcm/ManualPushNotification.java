package com.fenbelio.mobile.notifications.gcm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.SessionAnalytics;
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * A push written by hand on the server (type "manualNotification"). Its JSON gives the title, the
 * text ("body") and the app link that a tap opens ("custom_uri"), as the Firebase pushes do;
 * without a link, the tap opens the notifications screen.
 */
public class ManualPushNotification extends ImgurPushNotification {

    private final String title;
    private final String body;
    private final String customUri;

    public ManualPushNotification(String json) throws JSONException {
        super(json);
        JSONObject data = new JSONObject(json);
        title = data.optString("title", null);
        body = data.optString("body", null);
        customUri = data.optString("custom_uri", null);
    }

    @Override
    public boolean shouldShowNotification(Context c) {
        return !TextUtils.isEmpty(body);
    }

    @Override
    public Notification createNotification(Context c, CreateNotificationInterceptor interceptor) {
        Intent intent = interceptor.notificationIntercepted(getIntent(c));
        PendingIntent contentIntent = PendingIntent.getActivity(c, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(c)
                .setSmallIcon(R.drawable.notification)
                .setContentTitle(TextUtils.isEmpty(title) ? c.getString(R.string.app_name) : title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build();
    }

    @Override
    public Map<String, Object> getAnalyticsData() {
        Map<String, Object> analyticsData = new HashMap<>();
        analyticsData.put("notificationType", "manualNotification");
        analyticsData.put("title", title);
        return analyticsData;
    }

    /**
     * The intent carries its source, as the text notifications' does; the analytics of the tap
     * are added to its extras.
     */
    @Override
    public Intent getIntent(Context c) {
        Intent intent = TextUtils.isEmpty(customUri)
                ? new Intent(c, GridAndFeedNavActivity.class).putExtra("NotificationsChatFragment", true)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(customUri)).setPackage(c.getPackageName());
        return intent.putExtra("source", SessionAnalytics.SessionSource.PUSH_NOTIFICATION.toString());
    }

    @Override
    public void debugPrint() {
        Timber.d("Manual push notification: %s", json);
    }
}
