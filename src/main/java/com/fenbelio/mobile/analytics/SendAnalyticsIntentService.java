package com.fenbelio.mobile.analytics;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.net.http.HttpRequestBuilder;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.api.ApiClient;
import com.fenbelio.mobile.auth.AuthManager;

import timber.log.Timber;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class SendAnalyticsIntentService extends IntentService  {
    private static final String EXTRA_URL = "com.fenbelio.mobile.analytics.extra.URL";

    /**
     * Starts this service to send the given analytics URL. If the service is
     * already performing a task this request will be queued.
     *
     * @see IntentService
     */
    public static void enqueueUrl(String url) {
        // Null or empty URLs are dropped here, so no service start is requested for them.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(ImgurApplication.getAppContext(), SendAnalyticsIntentService.class);
            intent.putExtra(EXTRA_URL, url);
            ImgurApplication.getAppContext().startService(intent);
        }
    }

    public SendAnalyticsIntentService() {
        super("SendAnalyticsIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String url = intent.getStringExtra(EXTRA_URL);
            final Uri urlUri = Uri.parse(url);
            AuthManager auth = AuthManager.getInstance();

            // Retries with a delay that doubles after each failed attempt.
            final int MAX_ATTEMPTS = 3;
            // The wait runs only before the second and third attempts: 30 s, then 60 s, so a
            // failing URL is abandoned after about 90 s of waiting.
            int sleepMs = 30000;
            for (int attempt = 1; attempt <= MAX_ATTEMPTS; attempt++) {
                try {
                    if (attempt > 1) {
                        Thread.sleep(sleepMs);
                        sleepMs *= 2;
                    }

                    // The login state and token are read again on every attempt, so a login or
                    // logout during the wait applies to the retry.
                    String token = null;
                    if (auth.isLoggedIn()) {
                        token = auth.getAccessToken();
                    }

                    HttpRequestBuilder builder = new HttpRequestBuilder().url(url);
                    AuthManager.getInstance().addAuthHeaders(builder, token, urlUri);

                    // The body is closed without being read. Any exception from building,
                    // executing or closing counts as a failed attempt and leads to a retry.
                    ApiClient.getInstance().newCall(builder.build()).execute().body().stream().close();

                    AnalyticsTracker.getInstance().onSendSucceeded();

                    // Returning here skips onSendFailed, so each intent reports either success or
                    // failure to the tracker, never both.
                    return;
                } catch (Exception e) {
                    String message = String.format("%s %s",e.getClass().getName(),  e.getMessage());
                    Timber.e(e, "HTTP error " + (e == null ? "null exception" : message));
                }
            }

            AnalyticsTracker.getInstance().onSendFailed();
        }
    }
}
