package com.fenbelio.mobile.analytics;

import android.os.Handler;
import android.os.Looper;

import com.fenbelio.mobile.common.http.HttpClientFactory;
import com.squareup.tape.Task;

import timber.log.Timber;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This class is used to encapsulate the logic of sending analytics events to the analytics
 * endpoint.  Once all the information needed for the request has been assembled in the URL,
 * the request will be carried out asynchronously and call back to the caller once the request
 * has been attempted (with success or failure)
 */
@Deprecated
public class SendAnalyticsTask implements Task<SendAnalyticsTask.Callback> {

    private static final long serialVersionUID = -2815489263685813504L;
    private static final int STARTING_SLEEP_MILLIS = 30000;
    private static final int MAX_NUMBER_TRIES = 3;
    private static final Handler MAIN_THREAD = new Handler(Looper.getMainLooper());

    private final String url;

    public SendAnalyticsTask(String url) {
        this.url = url;
    }

    @Override
    public void execute(final Callback callback) {
        // The blocking HTTP call and the back-off sleeps run on a new thread for each execute.
        // Results are posted to the main looper, so callbacks always run on the main thread.
        new Thread(() -> {
            try {
                final boolean success = sendAnalyticsEvent();
                Timber.tag("ANALYTICS").d("batch %s", success ? "sent successfully" : "failed to send");
                if (success) {
                    MAIN_THREAD.post(() -> {
                        callback.onSuccess(url);
                    });
                } else {
                    MAIN_THREAD.post(() -> {
                        callback.onFailure(url);
                    });
                }
            } catch (RuntimeException e) {
                // Neither callback is posted on this path; the exception is logged and then ends
                // the worker thread.
                Timber.e(e, "Unable to send analytics event");
                throw e;
            }
        }).start();
    }

    private boolean sendAnalyticsEvent() {
        // There are at most MAX_NUMBER_TRIES attempts. A non-successful status or any exception,
        // including an interrupted sleep, moves on to the next try.
        for (int currentTry = 0; currentTry < MAX_NUMBER_TRIES; currentTry++) {
            Response response = null;
            try {
                sleepIfRequired(currentTry);
                OkHttpClient client = HttpClientFactory.getOkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .build();

                response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    return true;
                }
            } catch (Exception e) {
                final String exception = e.getClass().getName() + " " + e.getMessage();
                Timber.e(e, "HTTP error " + exception);

            } finally {
                // response stays null when the call threw before returning, so only a real
                // response is closed, once per try.
                closeResponse(response);
            }
        }
        //If we don't return success, than it has failed.
        return false;
    }

    /**
     * Sleeps for an exponentially increasing number of milliseconds based on the value passed
     *
     * @param currentTry zero-based index of the current attempt, used as the exponent
     */
    private void sleepIfRequired(int currentTry) throws InterruptedException {
        // The first try waits 1 ms; each later try waits STARTING_SLEEP_MILLIS doubled per earlier
        // retry, so the second waits 30000 ms and the third 60000 ms.
        long millisToSleep = currentTry == 0 ? 1 : STARTING_SLEEP_MILLIS * (1L << (currentTry - 1));
        Thread.sleep(millisToSleep);
    }

    private void closeResponse(Response response) {
        if (response != null) {
            response.close();
        }
    }

    public interface Callback {
        void onSuccess(String url);

        void onFailure(String url);
    }
}
