/*
 * Sends one queued analytics batch as an HTTP request to the stored URL and reports to a
 * SingleSubscriber whether the batch was accepted. On each subscription, execute's deferred
 * Observable either simulates success for the debug URL or builds and runs an OkHttp request, logs
 * the response code as a custom event, and closes the response. A failed host lookup or a non-2xx
 * response yields false, while any other exception becomes an error that the retry operator
 * resubscribes on. The active subscription is kept in a field so that cancel or a later execute
 * can stop it. The static wrapper methods run each OkHttp call behind an SDK-enabled check and a
 * timing measurement.
 */
package com.fenbelio.mobile.analytics;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.http.HttpClientFactory;
import com.fenbelio.mobile.util.RxUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import com.squareup.tape.Task;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscription;

import timber.log.Timber;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.schedulers.Schedulers;

@Deprecated
public class SendAnalyticsJobTask implements Task<SingleSubscriber<Boolean>> {

    /**
     * IOException subclass carrying the reason text. execute emits it for every failure except
     * UnknownHostException, and only this error path leads to a retry.
     */
    static class SendAnalyticsBatchException extends IOException {

        public SendAnalyticsBatchException(String reason) {
            super(reason);
        }
    }

    private final String url;

    /**
     * Subscription for the send started by the latest execute call. It is null before the first
     * call and after cancel.
     */
    private Subscription networkRequestSub;

    private static final String EVENT_NAME = "Analytics Batching";

    /**
     * Reports the HTTP status under the "code" key of a custom event. It is called only for real
     * network responses, never for the debug URL.
     */
    private void fireBatchingEvent(Response response) {
        Map<String, Object> customParams = new HashMap<>();
        customParams.put("code", safedk_Response_code_050bd6255e30b00116c358c8fc89f6ca(response));
        ImgurApplication.component().events().logCustom(EVENT_NAME, customParams);
    }

    /**
     * retry(2) resubscribes at most twice after an error, so a batch gets at most three attempts
     * in one execute call. A false result is a value, not an error, so it is never retried.
     */
    private static final int MAX_NUMBER_RETRIES = 2;

    public SendAnalyticsJobTask(String url) {
        this.url = url;
    }

    /**
     * Stops any in-flight send, so its subscriber then receives neither a value nor an error from
     * it.
     */
    public void cancel() {
        RxUtils.safeUnsubscribe(networkRequestSub);
        networkRequestSub = null;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Sends batched analytic event
     */
    @Override
    public void execute(final SingleSubscriber<Boolean> subscriber) {
        // Drops a previous run first, so if execute is called twice on the same task, only the
        // newest request delivers to a subscriber.
        RxUtils.safeUnsubscribe(networkRequestSub);
        // defer makes each subscription, including each retry, start a fresh request instead of
        // replaying a finished result.
        networkRequestSub = Observable.defer(() -> {
            Response response = null;
            try {
                final boolean isSuccessful;
                // no actual request is made for the debug analytics URL;
                // batch response will always be successful if true
                if (isDebugResponse(url)) {
                    isSuccessful = true;
                } else {
                    response = sendAnalyticsEvent();
                    // Any 2xx status counts as success. A 500, for example, gives false, which is
                    // emitted as a value and therefore not retried.
                    isSuccessful = safedk_Response_isSuccessful_3868961cf60a38ec46af961ad9d943ba(response);
                    fireBatchingEvent(response);
                }
                Timber.tag("ANALYTICS").d("batch %s", isSuccessful ? "sent successfully" : "failed to send");
                return Observable.just(isSuccessful);
            } catch (UnknownHostException uhe) {
                String errorMsg = uhe.getClass().getName() + " " + uhe.getMessage();
                Timber.e(uhe, "Unknown host error " + errorMsg);
                Timber.tag("ANALYTICS").d("batch %s", "failed to send");
                return Observable.just(false);
            } catch (Exception e) {
                String errorMsg = e.getClass().getName() + " " + e.getMessage();
                Timber.e(e, "HTTP error " + errorMsg);
                // Every other exception becomes an error, which retry turns into a new attempt.
                // After the last attempt, the subscriber's onError receives this exception.
                return Observable.error(new SendAnalyticsBatchException("HTTP error " + errorMsg));
            } finally {
                // Closes only a real response, releasing it whether the result was true, false or
                // a later exception.
                if (response != null) {
                    safedk_Response_close_645766656ce72b11f47cf359a8494bc8(response);
                }
            }
        })
        .retry(MAX_NUMBER_RETRIES)
        .subscribeOn(Schedulers.io())
        .toSingle()
        .subscribe(subscriber);
    }

    /**
     * simulate successful batch for the debug analytics URL
     */
    private boolean isDebugResponse(String url) {
        // Matches by substring, so any URL that contains the debug address, including one with a
        // query string, skips the network.
        if (url.contains("https://cdn.app.example/blank.gif")) {
            Timber.tag("ANALYTICS").d("Debug Analytics URL detected - simulating successful batch analytics response");
            return true;
        }

        return false;
    }

    /**
     * Builds a request to url with the Request.Builder defaults and runs it synchronously on the
     * calling thread, which execute's subscribeOn places on the io scheduler. Any exception thrown
     * here reaches execute's catch blocks.
     */
    private Response sendAnalyticsEvent() throws Exception {
        OkHttpClient okHttpClient = HttpClientFactory.getOkHttpClient();

        Request request = safedk_Request$Builder_build_5022332062847c34cd7c7d26b73649ed(
                safedk_Request$Builder_url_13237a11c6e80eb9902ec4d499544835(
                        safedk_Request$Builder_init_abf816e13d97595fc9a2d34c47d482f8(), url));

        Call blueCall = safedk_OkHttpClient_newCall_db8e0c842b7f52dcba7d330a4a00a3c8(okHttpClient, request);
        // FirebasePerfOkHttpClient.execute runs the call like Call.execute while also recording it
        // for Firebase performance monitoring.
        return FirebasePerfOkHttpClient.execute(blueCall);
    }

    /**
     * Each wrapper from here on logs the call name. When the okhttp3 SDK check is off, it returns
     * a fallback (null, 0 or false) or does nothing. Otherwise it times the real OkHttp call
     * between startMeasure and stopMeasure.
     */
    public static Call safedk_OkHttpClient_newCall_db8e0c842b7f52dcba7d330a4a00a3c8(OkHttpClient client, Request request) {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/OkHttpClient;->newCall(Lokhttp3/Request;)Lokhttp3/Call;");
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("okhttp3", "Lokhttp3/OkHttpClient;->newCall(Lokhttp3/Request;)Lokhttp3/Call;");
        Call call = client.newCall(request);
        stats.stopMeasure("Lokhttp3/OkHttpClient;->newCall(Lokhttp3/Request;)Lokhttp3/Call;");
        return call;
    }

    public static Request safedk_Request$Builder_build_5022332062847c34cd7c7d26b73649ed(Request.Builder builder) {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Request$Builder;->build()Lokhttp3/Request;");
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("okhttp3", "Lokhttp3/Request$Builder;->build()Lokhttp3/Request;");
        Request request = builder.build();
        stats.stopMeasure("Lokhttp3/Request$Builder;->build()Lokhttp3/Request;");
        return request;
    }

    public static Request.Builder safedk_Request$Builder_init_abf816e13d97595fc9a2d34c47d482f8() {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Request$Builder;-><init>()V");
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("okhttp3", "Lokhttp3/Request$Builder;-><init>()V");
        Request.Builder builder = new Request.Builder();
        stats.stopMeasure("Lokhttp3/Request$Builder;-><init>()V");
        return builder;
    }

    public static Request.Builder safedk_Request$Builder_url_13237a11c6e80eb9902ec4d499544835(Request.Builder builder,
            String url) {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Request$Builder;->url(Ljava/lang/String;)Lokhttp3/Request$Builder;");
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("okhttp3", "Lokhttp3/Request$Builder;->url(Ljava/lang/String;)Lokhttp3/Request$Builder;");
        Request.Builder result = builder.url(url);
        stats.stopMeasure("Lokhttp3/Request$Builder;->url(Ljava/lang/String;)Lokhttp3/Request$Builder;");
        return result;
    }

    public static void safedk_Response_close_645766656ce72b11f47cf359a8494bc8(Response response) {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Response;->close()V");
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("okhttp3", "Lokhttp3/Response;->close()V");
        response.close();
        stats.stopMeasure("Lokhttp3/Response;->close()V");
    }

    /**
     * Returns 0 instead of a status code when the check is off, so fireBatchingEvent then logs
     * code 0.
     */
    public static int safedk_Response_code_050bd6255e30b00116c358c8fc89f6ca(Response response) {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Response;->code()I");
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return 0;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("okhttp3", "Lokhttp3/Response;->code()I");
        int code = response.code();
        stats.stopMeasure("Lokhttp3/Response;->code()I");
        return code;
    }

    /**
     * Returns false when the check is off, so execute then emits false for the batch.
     */
    public static boolean safedk_Response_isSuccessful_3868961cf60a38ec46af961ad9d943ba(Response response) {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Response;->isSuccessful()Z");
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return false;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("okhttp3", "Lokhttp3/Response;->isSuccessful()Z");
        boolean successful = response.isSuccessful();
        stats.stopMeasure("Lokhttp3/Response;->isSuccessful()Z");
        return successful;
    }

}
