/*
 * Builds and holds one shared OkHttpClient with a disk cache, 30-second timeouts, certificate pins
 * and two request interceptors. ImgurHeadersInterceptor, added first, adds auth, beta, A/B test,
 * analytics, session and User-Agent headers to requests for the API host and two placeholder image
 * URLs. InvalidResponseInterceptor, added after it, times each API attempt with PerfMetrics and
 * resends failed API requests, refreshing the auth token on 401 or 403. Resends go through
 * chain.proceed inside the second interceptor, so they skip the header interceptor, and the retry
 * step reapplies the authorization header itself. Client settings are fixed on the first call to
 * getOkHttpClient.
 */
package com.fenbelio.mobile.http;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.UpdateRequiredActivity;
import com.fenbelio.mobile.engine.abtest.ImgurABTest;
import com.fenbelio.mobile.auth.ImgurAuth;
import com.fenbelio.mobile.util.AppUtils;
import com.fenbelio.mobile.util.FeatureUtils;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.PerfMetrics;
import com.fenbelio.mobile.util.StethoUtils;
import com.fenbelio.mobile.web.EndpointConfig;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import n.a.b_2;

import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Holds only static members; callers get the client through getOkHttpClient.
 */
public class HttpClientFactory {
    /**
     * Compared against attemptCount, which is 1 for the first send; shouldRetry uses it
     * differently for GET, non-GET and auth failures.
     */
    private static final int MAX_ATTEMPTS = 3;
    /**
     * Each resend sleeps this long on the calling thread first, so a GET that fails three times
     * waits at least 2.4 seconds in total.
     */
    private static final long HTTP_RETRY_REQUEST_WAIT = 1200L; // milliseconds

    /**
     * 25 * 1024 * 1024 = 26,214,400 bytes; the product fits in an int before it widens to long.
     */
    private static final long MAX_CACHE_SIZE = 25 * 1024 * 1024; // 25mb
    private static final String OKHTTP_CACHE_DIR = "okhttpcache";

    /**
     * Values for the response-type field of the HTTP metrics, chosen by getResponseType.
     */
    private static final String RESPONSE_TYPE_REQUIRES_AUTH = "requiresAuth";
    private static final String RESPONSE_TYPE_SUCCESS = "success";
    private static final String RESPONSE_TYPE_FAILURE = "failure";

    /**
     * When a 401 or 403 response carries this header, shouldRetry returns false, so the token is
     * neither invalidated nor refreshed.
     */
    public static final String HEADER_AUTH_STILL_VALID_OVERRIDE = "x-powered-by";

    /**
     * Retry-type metric values: none for a first send, success or failure for a resend, and
     * failure also when an IOException ends an attempt.
     */
    static final String RETRY_TYPE_SUCCESS = "success";
    static final String RETRY_TYPE_FAILURE = "failure";
    static final String RETRY_TYPE_NONE = "no";

    /**
     * Set once under the class lock in getOkHttpClient and reused for every later call.
     */
    private static OkHttpClient sOkHttpClient;

    /* Use certificate pinning to ensure our TLS certificate public key matches the one being returned by the server */
    private static CertificatePinner createCertificatePinner() {
        // The same pin string is used for all three hosts below.
        final String pinKey = "sha256/"+ ImgurApplication.getAppContext().getString(R.string.key_public_imgur_cert);

        // Hosts are read from EndpointConfig when the client is first built, and a TLS connection
        // to any of them fails unless the server chain holds a key matching the pin.
        return new CertificatePinner.Builder()
                .add(EndpointConfig.getWebUri().getHost(), pinKey) // Main site cert
                .add(EndpointConfig.getBaseUri().getHost(), pinKey) // API
                .add(EndpointConfig.getCdnUri().getHost(), pinKey) // CDN
                .build();
    }

    /**
     * Synchronized so that concurrent first calls cannot build two clients with two caches on the
     * same directory.
     */
    public synchronized static OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            OkHttpClient.Builder builder;

            Cache cache = new Cache(new File(ImgurApplication.getAppContext().getCacheDir(), OKHTTP_CACHE_DIR), MAX_CACHE_SIZE);
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor((String message) -> {
                b_2.a("OkHttp");
                b_2.c(message);
            });
            // At level NONE the interceptor passes requests through without producing messages, so
            // the lambda above is not called.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            // Timeouts apply to each connect, read or write operation, not to a whole call that
            // includes retries.
            builder = new OkHttpClient.Builder()
                    .cache(cache)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .certificatePinner(createCertificatePinner())
                    .addInterceptor(loggingInterceptor);

            // To use Stetho for debugging
            StethoUtils.addNetworkInterceptor(builder);

            // Application interceptors run in the order they are added, so
            // InvalidResponseInterceptor receives requests that already carry the headers added
            // here.
            builder.addInterceptor(new ImgurHeadersInterceptor())
                    .addInterceptor(new InvalidResponseInterceptor());

            sOkHttpClient = builder.build();
        }
        return sOkHttpClient;
    }

    /**
     * An Interceptor for API requests that fail:
     * 1. On 401/403 the auth token is invalidated and refreshed, then the request is sent again.
     * 2. Other errors are retried after a short wait, a limited number of times.
     * 3. 426 opens the update required screen and 429 is returned without retrying.
     * It also records timing metrics for each attempt.
     */
    public static class InvalidResponseInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Appending System.nanoTime() keeps the timer keys distinct for repeated requests to
            // the same URL.
            String key = generatePerfTrackingKey(request);
            // Only requests to the base URI host are timed and retried; any other request returns
            // its first response.
            boolean isApiRequest = isApiRequest(request);
            // Metrics receive attemptCount - 1, so the first send is recorded as attempt 0.
            int attemptCount = 1;

            try {
                if (isApiRequest) {
                    startMetricsTimer(key);
                }

                Response response = chain.proceed(request);

                if (isApiRequest) {
                    int responseCode = response.code();

                    // Record the first attempt, which is not a retry
                    stopMetricsTimer(key, attemptCount - 1, RETRY_TYPE_NONE, responseCode);

                    // Stays null until a 401 or 403 pass refreshes it, and keeps that value for
                    // later passes, so a later resend after another error carries the same token.
                    String authToken = null;
                    // For a GET that returns 500 every time, attempts 1 and 2 loop, and attempt 3
                    // fails the attemptCount < 3 check, so the third 500 is returned.
                    while (shouldRetry(request, response, attemptCount)) {
                        if (isAuthTokenInvalid(responseCode)) {
                            b_2.a("bad access token: code: %d, url: %s", responseCode, request.url().toString());

                            // Does nothing when the failing request carried no token, for example
                            // a call made while logged out.
                            invalidateAuthToken(request);

                            authToken = getAuthTokenIfLoggedIn();

                            // An empty token for a logged-in user is reported but not thrown;
                            // retryRequest then leaves the request's existing authorization header
                            // as it is.
                            if (TextUtils.isEmpty(authToken) && ImgurApplication.component().imgurAuth().isLoggedIn()) {
                                Exception e = new IllegalStateException("Refreshed auth token is null for logged in user");

                                b_2.a(e, "Error getting auth token for logged in user");

                                ImgurApplication.component().crashlytics().logException(e);
                            }
                        } else if (responseCode == 426) { // Upgrade required - stop app
                            // Returned without a resend; this is reached only when shouldRetry
                            // allowed one, for example a GET on its first or second attempt.
                            startUpdateRequiredScreen();
                            return response;
                        } else if (responseCode == 429) { // Too many requests
                            // 429 ends the loop at once with the current response instead of
                            // sleeping and resending.
                            return response;
                        }

                        // A fresh key for each resend gives every attempt its own timing entry.
                        key = generatePerfTrackingKey(request);
                        startMetricsTimer(key);

                        // The discarded response is closed before the next proceed so that its
                        // body and connection are released.
                        response.close();

                        response = retryRequest(chain, request, authToken);
                        responseCode = response.code();
                        // Takes the request attached to the new response, which carries any header
                        // applied by retryRequest, so the next 401 pass parses that token.
                        request = response.request();

                        attemptCount++;

                        // Here attemptCount - 1 is at least 1, so getRetryType reports success for
                        // 2xx and failure for anything else.
                        stopMetricsTimer(key, attemptCount - 1, getRetryType(responseCode, attemptCount - 1), responseCode);
                    }
                }
                return response;
            } catch (IOException e) {
                // Stop performance tracker in case of an exception
                stopMetricsTimer(key, attemptCount - 1, RETRY_TYPE_FAILURE, -1);
                // The caller still gets the IOException; the -1 code makes getResponseType report
                // failure.
                throw e;
            }
        }

        /**
         * Compares only the host, so scheme, port and path are ignored.
         */
        boolean isApiRequest(Request request) {
            return EndpointConfig.getBaseUri().getHost().equals(request.url().host());
        }

        private String generatePerfTrackingKey(Request request) {
            return request.url().toString() + System.nanoTime();
        }

        void startMetricsTimer(String timerKey) {
            PerfMetrics.startTimer(timerKey);
        }

        void stopMetricsTimer(String timerKey, int attemptCount, String retryType, int responseCode) {
            PerfMetrics.stopTimer(timerKey,
                    "Load HTTP Request",
                    PerfMetrics.createHttpRequestMetaMap(getResponseType(responseCode),
                            responseCode,
                            retryType,
                            attemptCount));
        }

        private String getResponseType(int responseCode) {
            // The range is inclusive: 204 is success, 304 and 500 are failure, and 401 and 403 are
            // requires-auth.
            if (200 <= responseCode && responseCode <= 299) {
                return RESPONSE_TYPE_SUCCESS;
            }
            return isAuthTokenInvalid(responseCode) ? RESPONSE_TYPE_REQUIRES_AUTH : RESPONSE_TYPE_FAILURE;
        }

        private String getRetryType(int responseCode, int attemptCount) {
            // intercept passes a zero-based count, so 0 means the first send.
            if (attemptCount == 0) {
                // This is not a retry
                return RETRY_TYPE_NONE;
            }

            if (200 <= responseCode && responseCode <= 299) {
                return RETRY_TYPE_SUCCESS;
            }

            return RETRY_TYPE_FAILURE;
        }

        private boolean isAuthTokenInvalid(int responseCode) {
            return responseCode == 401 || responseCode == 403;
        }

        /**
         * Sends the request again through the chain after a short wait, with the new auth token if one is given.
         * @param request the request to retry.
         * @return The new response.
         * @throws IOException if the new response fails.
         */
        private Response retryRequest(Chain chain, Request request, String newToken) throws IOException {
            // The sleep blocks the calling thread; an interrupt ends the wait early and is logged,
            // and the resend still happens.
            try {
                // Pause threads during a wait period of {HTTP_RETRY_REQUEST_WAIT} milliseconds
                Thread.sleep(HTTP_RETRY_REQUEST_WAIT);
            } catch (InterruptedException e) {
                b_2.b(e, "Error while sleeping between request attempts");
            }

            // newBuilder keeps the method, body and existing headers, so only the authorization
            // header can change.
            Request.Builder builder = request.newBuilder();

            // A null or empty token leaves whatever authorization header the request already had.
            if (!TextUtils.isEmpty(newToken)) {
                ImgurApplication.component().imgurAuth().applyAuthorizationHeader(builder, newToken,
                        EndpointConfig.getBaseUri());
            }

            request = builder.build();
            b_2.a("retrying request: url = %s", request.url().toString());

            // proceed continues from this interceptor's place in the chain, so
            // ImgurHeadersInterceptor does not run again for the resend.
            Response retryResponse = chain.proceed(request);

            b_2.a("retried request: code = %d, url = %s", retryResponse.code(), request.url().toString());
            return retryResponse;
        }

        /**
         * @return true if the request should be sent again, false otherwise.
         */
        private boolean shouldRetry(Request request, Response response, int attemptCount) {
            int responseCode = response.code();
            // Only the header's presence counts; its value is not read.
            boolean hasHeader = response.header(HEADER_AUTH_STILL_VALID_OVERRIDE) != null;
            if (hasHeader && (responseCode == 401 || responseCode == 403)) {
                b_2.d("Http response contains \"%s\" header and status code: %d. Ignoring attempts to retry.", HEADER_AUTH_STILL_VALID_OVERRIDE, responseCode);
                return false;
            }

            boolean isGetRequest = "GET".equalsIgnoreCase(request.method());
            // Non-GET requests get maxAttempts 1, so the generic branch below never resends them
            // and only the auth branch can.
            int maxAttempts = isGetRequest ? MAX_ATTEMPTS : 1;

            boolean needToUpdateAuthToken = false;
            // Auth resends are allowed up to attemptCount 3, one past the generic limit, so a
            // request that always fails with 401 is sent four times, whether it is a GET or a
            // POST.
            if (isAuthTokenInvalid(responseCode) && attemptCount <= MAX_ATTEMPTS) {
                needToUpdateAuthToken = true;
            }

            boolean shouldRetry = false;
            // 404 is never resent, and codes below 400 never qualify either, because
            // needToUpdateAuthToken is false for them.
            if (responseCode == 404) {
                shouldRetry = false;
            } else if (responseCode >= 400 && attemptCount < maxAttempts) {
                shouldRetry = true;
            } else if (needToUpdateAuthToken) {
                shouldRetry = true;
            }

            return shouldRetry;
        }

        private String getAuthTokenIfLoggedIn() {
            ImgurAuth imgurAuth = ImgurApplication.component().imgurAuth();
            // getAuthTokenBlocking runs on the interceptor's thread; logged-out users get null.
            return imgurAuth.isLoggedIn() ? imgurAuth.getAuthTokenBlocking() : null;
        }

        private void invalidateAuthToken(Request request) throws IOException {
            // Invalidate the token this request was sent with, if it had one
            String oldToken = ImgurApplication.component().imgurAuth().parseAuthToken(request);

            // Only a request that carried a token triggers invalidation; the invalidation call
            // itself takes no token argument.
            if (!TextUtils.isEmpty(oldToken)) {
                ImgurApplication.component().imgurAuth().invalidateAccessToken();

                b_2.a("invalidated auth token: url = %s", request.url().toString());
            }
        }

        private void startUpdateRequiredScreen() {
            // The interceptor runs off the main thread, so the screen change is posted to the main
            // looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Context appContext = ImgurApplication.getAppContext();
                    appContext.sendBroadcast(new Intent("com.fenbelio.mobile.ACTION_FINISH"));

                    Intent intent = new Intent(appContext, UpdateRequiredActivity.class);
                    // Starting an activity from the application context rather than an activity
                    // requires FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                }
            });

        }
    }

    /**
     * Rewrites only requests to the API host or the two placeholder image URLs; every other
     * request passes through unchanged.
     */
    static class ImgurHeadersInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String url = request.url().toString();
            // Uses getApiUri here, while InvalidResponseInterceptor compares against getBaseUri.
            boolean isApiRequest = EndpointConfig.getApiUri().getHost().equals(request.url().host());
            // This is a prefix match, so these URLs still count when a query string follows.
            boolean placeholderRequest =
                    url.startsWith("https://i.fenbelio.com/lumbar.gif") ||
                    url.startsWith("https://i.fenbelio.com/blank.gif");

            if (isApiRequest || placeholderRequest) {
                Request.Builder newRequestBuilder = request.newBuilder();

                addAuthHeader(request, newRequestBuilder); // applies to all requests
                addBetaHeader(newRequestBuilder); // applies to all requests
                addABTestHeader(newRequestBuilder);

                // Analytics and mature headers go only to the API host, never to the placeholder
                // URLs.
                if (isApiRequest) {
                    ImgurApplication.getInstance().getAnalytics()
                            .applyAnalyticsHeaders(newRequestBuilder,
                                    EndpointConfig.getBaseUri());

                    addMatureHeader(newRequestBuilder); // API only header
                }

                // Added for both API and placeholder requests, using the session count at the time
                // the request is sent.
                newRequestBuilder.addHeader("sessionCount",
                        String.valueOf(ImgurApplication.component().sessionManager().getSessionCount()));

                /*
                 * User-Agent header:
                 * `Imgur/VersionName VersionCode (Manufacturer Model; Android Release; SDK Level)`
                 */
                String appVersionCode = AppUtils.getAppVersionCodeString(ImgurApplication.getAppContext());

                // Locale.ENGLISH keeps the %d output in ASCII digits whatever the device locale
                // is.
                String userAgentString = String.format(Locale.ENGLISH, "Imgur/%s %s (%s %s; Android %s; SDK %d)",
                        "4.5.9.12223",
                        appVersionCode,
                        Build.MANUFACTURER,
                        Build.MODEL,
                        Build.VERSION.RELEASE,
                        Build.VERSION.SDK_INT);

                newRequestBuilder.addHeader("User-Agent", userAgentString);
                request = newRequestBuilder.build();
            }

            return chain.proceed(request);
        }

        /**
         * AddAuth header. If the client is logged in, everytime we perform an api request, the logged in user's
         * auth token must be applied.
         */
        private void addAuthHeader(Request request, Request.Builder newRequestBuilder) {
            ImgurAuth imgurAuth = ImgurApplication.component().imgurAuth();

            String token = null;

            // Requests marked with the "Dont-Use-Bearer-Token" header are sent without the user's token.
            Set<String> headerNames = request.headers().names();
            // Checked on the incoming request; the builder was copied from it and keeps the marker
            // header until it is removed below.
            if (headerNames.contains("Dont-Use-Bearer-Token")) {
                // remove any auth headers
                imgurAuth.applyAuthorizationHeader(newRequestBuilder, null, EndpointConfig.getApiUri());

                // Remove the marker header
                newRequestBuilder.removeHeader("Dont-Use-Bearer-Token");
            } else {
                // URLs containing "androidcoolpriv" are sent without the user's token
                String requestUrl = request.url().toString();

                // For logged-out users or URLs containing the marker, the token stays null, and
                // applyAuthorizationHeader still receives that null.
                if (!requestUrl.contains("androidcoolpriv") && imgurAuth.isLoggedIn()) {
                    token = imgurAuth.getAuthTokenBlocking();
                }

                imgurAuth.applyAuthorizationHeader(newRequestBuilder, token, EndpointConfig.getApiUri());
            }
        }

        /**
         * AddMatureHeader, an X-Show-Mature header is added to API requests if the logged in
         * user has Show Mature in their prefs.
         * @param mutableBuilder the request builder that the header is added to if needed.
         */
        private void addMatureHeader(Request.Builder mutableBuilder) {
            final ImgurAuth imgurAuth = ImgurApplication.component().imgurAuth();
            // Logged-out users never get the header, whatever preference is stored; the preference
            // defaults to false.
            if (imgurAuth.isLoggedIn()) {
                SharedPreferences defPrefs = ImgurSharedPrefs.getDefaultPrefs();
                String showMatureKey = ImgurApplication.getAppContext().getString(R.string.pref_show_mature_key);
                boolean showMature = defPrefs.getBoolean(showMatureKey, false);
                if (showMature) {
                    mutableBuilder.addHeader("X-Show-Mature", Boolean.TRUE.toString());
                }
            }
        }

        /**
         * AddBetaHeader, checks if the client is a part of the beta.  If they are, add the beta header.
         * @param mutableBuilder the request builder that the header is added to if needed.
         */
        private void addBetaHeader(Request.Builder mutableBuilder) {
            // if beta, add beta header
            if (FeatureUtils.isBeta()) {
                mutableBuilder.addHeader("X-Imgur-Beta", Boolean.TRUE.toString());
            }
        }

        private void addABTestHeader(Request.Builder request) {
            // Each active variant with a non-empty header name adds one header, and variants
            // without a header name are skipped.
            for (ImgurABTest.TestVariant variant : ImgurApplication.component().imgurABTest().getActiveABTestList()) {
                if (!TextUtils.isEmpty(variant.header)) {
                    // Removes every occurrence of testId from the variant name; for example, name
                    // expA_blue with testId expA_ gives blue.
                    String headerValue = variant.variantName.replace(variant.testId, "");
                    request.addHeader(variant.header, headerValue);
                }
            }

        }

        private void maybeAddBackstageHeader(Request.Builder request) {
            String backstageKey = ImgurApplication.getAppContext().getString(R.string.pref_backstage_header_key);
            String backstageValue = ImgurSharedPrefs.getDefaultPrefs().getString(backstageKey, null);
            // Only a missing preference skips the header; a stored empty string still adds it.
            if (backstageValue != null) {
                request.addHeader("X-backstage", backstageValue);
            }
        }

        private void maybeAddReduxHeader(Request.Builder request) {
            String reduxKey = ImgurApplication.getAppContext().getString(R.string.pref_redux_header_enabled_key);
            // The boolean preference defaults to false, so the header is sent only after it has
            // been set to true.
            if (ImgurSharedPrefs.getDefaultPrefs().getBoolean(reduxKey, false)) {
                request.addHeader("X-redux", "1");
            }
        }
    }
}
