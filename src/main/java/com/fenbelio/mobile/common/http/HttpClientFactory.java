/*
 * Builds the app's shared OkHttp clients and the interceptors that decorate, time and retry calls
 * to the API host. getOkHttpClient lazily creates one process-wide client under the class lock.
 * OkHttp runs application interceptors in the order they were added, so each request passes the
 * logger and Stetho hook, then gets auth, A/B and device headers, then enters the retry and
 * metrics loop, and finally gets the client_id query parameter. getRefreshTokenOkHttpClient builds
 * a fresh client on every call that reuses the singleton's cache and connection pool but adds only
 * the header interceptor, so it never retries. Requests to other hosts get no added headers,
 * parameters or retries.
 */
package com.fenbelio.mobile.common.http;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.UpdateRequiredActivity;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.engine.abtest.ImgurABTest;
import com.fenbelio.mobile.engine.authentication.ImgurAuth;
import com.fenbelio.mobile.util.AppUtils;
import com.fenbelio.mobile.util.FeatureUtils;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.PerfMetrics;
import com.fenbelio.mobile.util.StethoUtils;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

public class HttpClientFactory {

    private static final String OKHTTP_CACHE_DIR = "okhttpcache";
    /**
     * 25 * 1024 * 1024 = 26,214,400 bytes, the disk limit OkHttp's Cache keeps by evicting older
     * entries.
     */
    private static final long MAX_CACHE_SIZE = 25 * 1024 * 1024;

    /**
     * Lazily built; it is only read or assigned inside the synchronized getOkHttpClient.
     */
    private static OkHttpClient sOkHttpClient;

    /**
     * Used both as the status message and inside the mock body of the synthetic 400 responses made
     * when a connection or DNS lookup fails.
     */
    static final String CONNECTION_ERROR = "Exception occurred while establishing a connection with the server.";
    static final String DNS_ERROR = "A DNS error has occurred on this device";

    /**
     * When a 401 or 403 response carries this header, shouldRetry returns false and no auth retry
     * is made.
     */
    public static final String HEADER_AUTH_STILL_VALID_OVERRIDE = "x-powered-by";
    /**
     * Retry outcome labels written into the performance metrics; no means the attempt was not a
     * retry.
     */
    static final String RETRY_TYPE_SUCCESS = "success";
    static final String RETRY_TYPE_FAILURE = "failure";
    static final String RETRY_TYPE_NONE = "no";
    private static final String RESPONSE_TYPE_SUCCESS = "success";
    private static final String RESPONSE_TYPE_FAILURE = "failure";
    private static final String RESPONSE_TYPE_REQUIRES_AUTH = "requiresAuth";

    //base wait in milliseconds; before each retry the wait is this value times 2^attempt
    private static final long HTTP_RETRY_REQUEST_WAIT = 1600 / 8;
    /**
     * Cap that shouldRetry applies both to GET error retries and to auth retries; worked counts
     * are on that check.
     */
    private static final int MAX_ATTEMPTS = 3;

    /**
     * Gives you a synchronous {@link OkHttpClient}, suitable for all things networking.
     *
     * @return an OkHttpClient.
     */
    public static synchronized OkHttpClient getOkHttpClient() {

        // Checked under the class lock, so concurrent first callers still build only one client.
        if (sOkHttpClient == null) {
            File cacheDir = new File(ImgurApplication.getAppContext().getCacheDir(), OKHTTP_CACHE_DIR);
            Cache cache = new Cache(cacheDir, MAX_CACHE_SIZE);

            // The level is set to NONE below, so this logger writes nothing unless that level is
            // changed.
            HttpLoggingInterceptor logger = new HttpLoggingInterceptor(message -> {
                Timber.tag("OkHttp");
                Timber.d(message);
            });
            logger.setLevel(HttpLoggingInterceptor.Level.NONE);

            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .cache(cache)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(logger);
            StethoUtils.addNetworkInterceptor(builder);

            // Headers are set before InvalidResponseInterceptor times and retries the call, and
            // client_id is appended innermost, so every retry passes through the query interceptor
            // again.
            sOkHttpClient = builder
                    .addInterceptor(new ImgurHeadersInterceptor())
                    .addInterceptor(new InvalidResponseInterceptor())
                    .addInterceptor(new GlobalQueryParameterInterceptor())
                    .build();
        }
        return sOkHttpClient;
    }

    /**
     * Builds a new client on every call; it holds the same class lock, so the nested
     * getOkHttpClient call is reentrant and creates the singleton first if needed.
     */
    public static synchronized OkHttpClient getRefreshTokenOkHttpClient() {
        Cache cache = getOkHttpClient().cache();

        HttpLoggingInterceptor logger = new HttpLoggingInterceptor(message -> {
            Timber.tag("OkHttp");
            Timber.d(message);
        });
        logger.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Sharing the singleton's connection pool and cache lets refresh calls reuse its open
        // connections and stored responses.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(cache)
                .connectionPool(getOkHttpClient().connectionPool())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(logger);
        StethoUtils.addNetworkInterceptor(builder);

        // DebugInterceptor is added only to this client, and only when high latency is enabled.
        if (FeatureUtils.isHighLatencyEnabled()) {
            builder.addInterceptor(new DebugInterceptor());
        }
        // Leaves out the retry and client_id interceptors, so a failed refresh is returned once
        // without backoff, and requests from this client carry no client_id.
        return builder.addInterceptor(new ImgurHeadersInterceptor())
                .build();
    }


    /**
     * Globally adds the client_id query parameter to every API request except androidcoolpriv ones.
     */
    public static class GlobalQueryParameterInterceptor implements Interceptor {

        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request originalRequest = chain.request();

            //if the host is not api or the request is for androidcoolpriv, skip interception
            if (!Objects.equals(EndpointConfig.getApiUri().getHost(), originalRequest.url().host()) ||
                    originalRequest.url().toString().contains("androidcoolpriv")) {
                return chain.proceed(originalRequest);
            }

            // addQueryParameter appends rather than replaces: a URL ending in ?page=2 becomes
            // ?page=2&client_id=<id>, and a request that already holds client_id gets a second
            // one.
            HttpUrl url = originalRequest.url().newBuilder()
                    .addQueryParameter("client_id", EndpointConfig.getClientId())
                    .build();

            Request updatedRequest = originalRequest.newBuilder()
                    .url(url)
                    .build();
            return chain.proceed(updatedRequest);
        }
    }

    /**
     * Adds auth, beta, A/B test, mature-content, version, sessionCount and User-Agent headers, but
     * only to requests whose host equals the API URI's host; other requests proceed unchanged.
     */
    static class ImgurHeadersInterceptor implements Interceptor {

        @NonNull
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            boolean isApiRequest = EndpointConfig.getApiUri().getHost().equals(originalRequest.url().host());
            Request updatedRequest = originalRequest;

            if (isApiRequest) {
                Request.Builder requestBuilder = originalRequest.newBuilder();
                addAuthHeader(originalRequest, requestBuilder);
                addBetaHeader(requestBuilder);
                addABTestHeader(requestBuilder);
                if (isApiRequest) {
                    addMatureHeader(requestBuilder);
                    addAndroidVersionHeader(requestBuilder);
                }
                requestBuilder.addHeader("sessionCount", String.valueOf(ImgurApplication.component().sessionManager().getSessionCount()));

                //Add the UserAgent header
                requestBuilder.addHeader("User-Agent",
                        String.format(Locale.ENGLISH, "Imgur/%s %s (%s %s; Android %s; SDK %d)", "7.36.1.0", AppUtils.getAppVersionCodeString(ImgurApplication.getAppContext()),
                                Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.SDK_INT));
                updatedRequest = requestBuilder.build();
            }

            return chain.proceed(updatedRequest);
        }

        /**
         * Chooses the bearer token and always calls applyAuthorizationHeader, passing null when
         * the request opts out, targets androidcoolpriv or the user is logged out.
         */
        private void addAuthHeader(Request originalRequest, Request.Builder requestBuilder) {
            ImgurAuth imgurAuthApi = ImgurApplication.component().imgurAuth();

            String authToken = null;
            // A request flagged with Dont-Use-Bearer-Token set to true gets no token; otherwise a token is added only if the user is logged in.
            if (originalRequest.headers().names().contains("Dont-Use-Bearer-Token")
                    && originalRequest.header("Dont-Use-Bearer-Token").equals(Boolean.TRUE.toString())) {
                // The opt-out flag is internal, so it is removed and never reaches the server.
                requestBuilder.removeHeader("Dont-Use-Bearer-Token");
            } else {
                // androidcoolpriv requests never get the bearer token here
                boolean useAuthToken = !originalRequest.url().toString().contains("androidcoolpriv");
                if (useAuthToken && imgurAuthApi.isLoggedIn()) {
                    // Runs on the OkHttp call thread, so any wait inside getAuthTokenBlocking
                    // delays this request.
                    authToken = imgurAuthApi.getAuthTokenBlocking();
                }
            }
            imgurAuthApi.applyAuthorizationHeader(requestBuilder, authToken, EndpointConfig.getApiUri());
        }

        private void addBetaHeader(Request.Builder requestBuilder) {
            if (FeatureUtils.isBeta()) {
                requestBuilder.addHeader("X-Imgur-Beta", "true");
            }
        }

        /**
         * Adds the mature content header only for logged-in users who enabled it.
         */
        private void addMatureHeader(Request.Builder requestBuilder) {
            // The preference lookup defaults to false, so a user who never set it gets no mature
            // header.
            if (ImgurApplication.component().imgurAuth().isLoggedIn() && ImgurSharedPrefs.getDefaultPrefs().getBoolean(ImgurApplication.getAppContext().getString(R.string.imgur_pref_show_mature), false)) {
                requestBuilder.addHeader("X-Show-Mature", Boolean.TRUE.toString());
            }
        }

        /**
         * Adds the backstage headers when a backstage value is stored in preferences.
         */
        private void maybeAddBackstageHeader(Request.Builder requestBuilder) {
            String backstageKey = ImgurApplication.getAppContext().getString(R.string.pref_key_monorepo_backstage);
            String backstageValue = ImgurSharedPrefs.getDefaultPrefs().getString(backstageKey, null);
            if (backstageValue != null) {
                requestBuilder.addHeader("X-backstage", backstageValue);
                requestBuilder.addHeader("X-Monorepo-Backstage", backstageValue);
            }
        }

        /**
         * Tell the API the Android version
         */
        private void addAndroidVersionHeader(Request.Builder requestBuilder) {
            requestBuilder.addHeader("X-ANDROID-VERSION", String.valueOf(73601));
        }

        /**
         * Adds A/B Testing Headers for every active test variant that has a header.
         */
        private void addABTestHeader(Request.Builder requestBuilder) {
            for (ImgurABTest.TestVariant testVariant : ImgurApplication.component().imgurABTest().getActiveABTestList()) {
                if (!TextUtils.isEmpty(testVariant.header)) {
                    // The value is the variant name with every occurrence of the test id removed;
                    // for testId t1 and variantName t1_b the header value is _b. Variants with an
                    // empty or null header are skipped.
                    requestBuilder.addHeader(testVariant.header, testVariant.variantName.replace(testVariant.testId, ""));
                }
            }
        }
    }


    /**
     * Turns DNS and connection failures into synthetic 400 responses, times each API attempt in
     * PerfMetrics, and retries API requests by status code with exponential backoff, refreshing
     * the auth token on 401 and 403.
     */
    @VisibleForTesting
    public static class InvalidResponseInterceptor implements Interceptor {

        @NonNull
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = null;
            int attempts = 1;
            int code = 0;
            String authToken = null;
            // The URL plus nanoTime gives each attempt its own timer key, so parallel requests to
            // the same URL don't share a timer.
            String perfTrackingKey = generatePerfTrackingKey(request);
            boolean isApiRequest = isApiRequest(request);
            try {
                if (isApiRequest) {
                    startMetricsTimer(perfTrackingKey);
                }

                try {
                    // Only UnknownHostException, timeouts, socket and SSL errors become a 400 with
                    // a mock body; any other IOException reaches the outer catch and is rethrown.
                    response = chain.proceed(request);
                } catch (UnknownHostException ex) {
                    response = new Response.Builder()
                            .request(chain.request())
                            .protocol(Protocol.HTTP_2)
                            .code(400) //The HTTP status code
                            .message(DNS_ERROR)
                            .body(HttpClientFactoryHelper.Companion.getMockErrorResponseBody(DNS_ERROR))
                            .build();
                    ImgurApplication.component().crashlytics().logException(ex);
                } catch (SocketTimeoutException | SocketException | SSLException ex) {
                    response = new Response.Builder()
                            .request(chain.request())
                            .protocol(Protocol.HTTP_1_1)
                            .code(400) //The HTTP status code
                            .message(CONNECTION_ERROR)
                            .body(HttpClientFactoryHelper.Companion.getMockErrorResponseBody(CONNECTION_ERROR))
                            .build();
                    Timber.e(ex, "Exception occurred while establishing a connection with the server. " + request.url());
                    ImgurApplication.component().crashlytics().logException(ex);
                }

                // Only API requests are timed and retried
                if (!isApiRequest) {
                    // Non-API requests, synthetic 400s included, are returned as they are, with no
                    // timing or retry.
                    return response;
                }
                code = response.code();
                // The first attempt is always recorded with 0 retries and type no.
                stopMetricsTimer(perfTrackingKey, 0, RETRY_TYPE_NONE, code);

                // Free resources and manage retry attempts
                while (shouldRetry(request, response, attempts)) {
                    // On 401 or 403 the token the request carried is invalidated and a fresh one
                    // is fetched for the retry; an empty token for a logged-in user is only
                    // reported, and the retry still goes ahead.
                    if (isAuthTokenInvalid(code)) {
                        Timber.d("bad access token: code: %d, url: %s", code, request.url().toString());
                        invalidateAuthToken(request);
                        authToken = getAuthTokenIfLoggedIn();
                        if (TextUtils.isEmpty(authToken) && ImgurApplication.component().imgurAuth().isLoggedIn()) {
                            String errorMsg = "Refreshed auth token is null for logged in user";
                            IllegalStateException exception = new IllegalStateException(errorMsg);
                            Timber.e(exception, "Error getting auth token for logged in user");
                            ImgurApplication.component().crashlytics().logException(exception);
                        }
                    } else if (code == 426) {
                        startUpdateRequiredScreen();
                        //Return response without re-trying, the update screen is being shown
                        return response;
                    } else if (code == 429) { // rate limited
                        return response;
                    }
                    // Each retry gets a new timer key and starts its own timer.
                    perfTrackingKey = generatePerfTrackingKey(request);
                    startMetricsTimer(perfTrackingKey);
                    // Closing the previous response releases its body and connection before the
                    // chain is called again.
                    response.close();
                    response = retryRequest(chain, request, authToken, attempts);
                    code = response.code();
                    // From here on the loop uses the request the response reports, which is the
                    // original chain request when the retry was replaced by a synthetic 400.
                    request = response.request();
                    attempts++;
                    // attempts is already incremented, so attempts - 1 is the retry count: after
                    // the first retry attempts is 2, and the metrics show 1 retry with type
                    // success for a 2xx and failure otherwise.
                    String retryType = getRetryType(code, attempts - 1);
                    stopMetricsTimer(perfTrackingKey, attempts - 1, retryType, code);

                }
            } catch (IOException ex) {
                // A thrown IOException is recorded as a failed attempt with code -1, which
                // getResponseType maps to failure, and is then rethrown to the caller.
                String retryType = RETRY_TYPE_FAILURE;
                stopMetricsTimer(perfTrackingKey, attempts - 1, retryType, -1);
                throw ex;
            }

            return response;
        }

        /**
         * Here attempts means retries already made, so 0 marks the first try whatever the code.
         */
        private String getRetryType(int responseCode, int attempts) {
            if (attempts == 0) {
                return RETRY_TYPE_NONE;
            } else if (responseCode >= 200 && responseCode <= 299) {
                return RETRY_TYPE_SUCCESS;
            }
            return RETRY_TYPE_FAILURE;
        }

        /**
         * 2xx is success, 401 and 403 need auth, and every other code, -1 included, is failure.
         */
        private String getResponseType(int responseCode) {
            if (responseCode >= 200 && responseCode <= 299) {
                return RESPONSE_TYPE_SUCCESS;
            } else if (isAuthTokenInvalid(responseCode)) {
                return RESPONSE_TYPE_REQUIRES_AUTH;
            }
            return RESPONSE_TYPE_FAILURE;
        }

        /**
         * Returns true when another attempt should be made for this response, or when it requires
         * the update-required screen.
         */
        private boolean shouldRetry(Request request, Response response, int attempts) {
            boolean retryTokenExists = (response.header(HEADER_AUTH_STILL_VALID_OVERRIDE) != null);
            int code = response.code();

            // The override header stops only auth retries; other status codes that carry it still
            // follow the rules below.
            if (retryTokenExists && (code == 401 || code == 403)) {
                Timber.w("Http response contains \"%s\" header and status code: %d. Ignoring attempts to retry.", HEADER_AUTH_STILL_VALID_OVERRIDE, code);

                return false;
            }

            int retryAttempts;
            /*
             * We should retry GET requests more than we retry others (i.e. POST, DELETE,
             * etc...)
             */
            if ("GET".equalsIgnoreCase(request.method())) {
                retryAttempts = MAX_ATTEMPTS;
            } else {
                retryAttempts = 1;
            }

            // With attempts starting at 1: a GET returning 500 is retried at attempts 1 and 2,
            // three requests in all; a POST returning 500 is never retried; a 401 or 403 is
            // retried at attempts 1 to 3 for any method, four requests in all; 404 is never
            // retried; 426 always returns true so the caller can show the update screen.
            if ((isAuthTokenInvalid(code) && attempts <= MAX_ATTEMPTS)
                    || code == 426
                    || (code >= 400 && code != 404 && attempts < retryAttempts)) {
                return true;
            }
            return false;
        }

        private boolean isAuthTokenInvalid(int responseCode) {
            return (responseCode == 401 || responseCode == 403);
        }

        /**
         * Invalidates the stored access token only if the failed request carried a token that
         * parseAuthToken can read; requests without one leave it alone.
         */
        private void invalidateAuthToken(Request request) throws IOException {
            ImgurAuth imgurAuth = ImgurApplication.component().imgurAuth();
            String authToken = imgurAuth.parseAuthToken(request);
            if (!TextUtils.isEmpty(authToken)) {
                imgurAuth.invalidateAccessToken();
                Timber.d("invalidated auth token: url = %s", request.url().toString());
            }
        }

        /**
         * Returns null when logged out, so retryRequest leaves the request's existing headers as
         * they are.
         */
        private String getAuthTokenIfLoggedIn() {
            ImgurAuth imgurAuth = ImgurApplication.component().imgurAuth();
            if (imgurAuth.isLoggedIn()) {
                return imgurAuth.getAuthTokenBlocking();
            }
            return null;
        }

        private String generatePerfTrackingKey(Request request) {
            return request.url().toString() + System.nanoTime();
        }

        /**
         * Logs a fixed message through the SafeDK Logger, then starts the activity unless the
         * intent is null.
         */
        public static void startActivityWithSafeDkLogging(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }

        private void startUpdateRequiredScreen() {
            // intercept runs on an OkHttp thread, so the screen change is posted to the main
            // looper, and the finish broadcast goes out before the update activity starts.
            new Handler(Looper.getMainLooper())
                    .post(() -> {
                        final Context context = ImgurApplication.getAppContext();

                        //Ask open activities to finish before showing the update screen
                        context.sendBroadcast(new Intent("com.fenbelio.mobile.ACTION_FINISH"));

                        final Intent intent = new Intent(context, UpdateRequiredActivity.class);
                        // NEW_TASK is required because the activity is started from the
                        // application context rather than from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityWithSafeDkLogging(context, intent);
                    });
        }

        /**
         * Waits with exponential backoff, then retries the request with the given auth token.
         *
         * @return Response from the server
         */
        private Response retryRequest(Chain chain, Request request, @Nullable String authToken, int attempts) throws IOException {
            try {
                // Waits 200 ms times 2^attempts: 400 ms before the first retry, 800 ms before the
                // second and 1600 ms before the third. An interrupt clears the thread's interrupt
                // flag, is logged, and the retry goes ahead without waiting out the rest.
                Thread.sleep((long) (HTTP_RETRY_REQUEST_WAIT * Math.pow(2, attempts)));
            } catch (InterruptedException e) {
                Timber.w(e, "Error while sleeping between request attempts");
            }

            final Request.Builder builder = request.newBuilder();

            // We have to use this here because we don't actually go through the main auth token interceptor because this is nested.
            if (!TextUtils.isEmpty(authToken)) {
                ImgurAuth imgurAuth = ImgurApplication.component().imgurAuth();
                // The header is set against the base URI, not the API URI that the header
                // interceptor uses; with no token, the copied request keeps its existing headers,
                // including any Authorization header.
                imgurAuth.applyAuthorizationHeader(builder, authToken, EndpointConfig.getBaseUri());
            }

            request = builder.build();

            Timber.d("retrying request: url = %s", request.url().toString());
            Response response;
            try {
                // Maps the same failures as intercept to synthetic 400s built on chain.request(),
                // so the caller's next loop sees the original request; unlike intercept, the DNS
                // case here is not reported to crashlytics.
                response = chain.proceed(request);
            } catch (UnknownHostException ex) {
                response = new Response.Builder()
                        .request(chain.request())
                        .protocol(Protocol.HTTP_2)
                        .code(400) // The HTTP status code
                        .message(DNS_ERROR)
                        .body(HttpClientFactoryHelper.Companion.getMockErrorResponseBody(DNS_ERROR))
                        .build();
            } catch (SocketTimeoutException | SocketException | SSLException ex) {
                response = new Response.Builder()
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(400) // The HTTP status code
                        .message(CONNECTION_ERROR)
                        .body(HttpClientFactoryHelper.Companion.getMockErrorResponseBody(CONNECTION_ERROR))
                        .build();
                Timber.e(ex, "Exception occurred while establishing a connection with the server. " + request.url());
                ImgurApplication.component().crashlytics().logException(ex);
            }
            Timber.d("retried request: code = %d, url = %s", response.code(), request.url().toString());
            return response;
        }

        /**
         * @return true if the request domain is an api uri.
         */
        @VisibleForTesting
        boolean isApiRequest(Request originalRequest) {
            // Compares with the base URI host, while the header and query interceptors compare
            // with the API URI host.
            return EndpointConfig.getBaseUri().getHost().equals(originalRequest.url().host());
        }

        @VisibleForTesting
        void startMetricsTimer(String perfTrackingKey) {
            PerfMetrics.startTimer(perfTrackingKey);
        }

        @VisibleForTesting
        void stopMetricsTimer(String perfTrackingKey, int retryAttempts, String retryType, int responseCode) {
            // The response type comes from the code alone, so -1 and synthetic 400s are logged as
            // failure.
            String responseType = getResponseType(responseCode);
            PerfMetrics.stopTimer(perfTrackingKey, "load_http_request"
                    , PerfMetrics.createHttpRequestMetaMap(responseType, responseCode, retryType, retryAttempts));
        }
    }

    /**
     * Delays each request to simulate network latency; it is added only to the refresh-token
     * client, and only when high latency is enabled.
     */
    private static class DebugInterceptor implements Interceptor {

        private final static int MIN_LATENCY_MS = 1000;
        private final static int MAX_LATENCY_MS = 2000;

        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            //Simulate network latency
            try {
                // IntRange is inclusive at both ends, so the delay is anywhere from 1000 to 2000
                // ms.
                Thread.sleep(RandomKt.nextInt(Random.Default, new IntRange(MIN_LATENCY_MS, MAX_LATENCY_MS)));
            } catch (InterruptedException e) {
                // An interrupt cuts the delay short, and the request still proceeds.
                e.printStackTrace();
            }

            return chain.proceed(chain.request());
        }
    }
}
