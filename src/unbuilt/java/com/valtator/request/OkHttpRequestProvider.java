/*
 * Sends an ad request map as a JSON POST over OkHttp and delivers either the parsed AdResponse or
 * an error to a RequestListener. makeRequest builds the request through static wrappers. Each
 * wrapper logs, checks DexBridge.isSDKEnabled for okhttp3, times the real OkHttp call with
 * StartTimeStats and returns its result. OkHttpAdRequest enqueues the call in its constructor and
 * handles the callback. The URL and header values come from the shared REQUEST_CONFIG, and the
 * JSON media type is set once by the static initializer.
 */
package com.valtator.request;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import sdk.core.Log;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * <p>Sends ad requests as JSON over an OkHttpClient and parses the responses with Gson.</p>
 *
 * <p>This class can be constructed with its two dependencies to customize behavior.</p>
 * <pre>
 * new OkHttpRequestProvider(httpClient, new Gson())
 * </pre>
 * @see com.valtator.request.OkHttpRequestProvider.OkHttpAdRequest
 */
public class OkHttpRequestProvider implements RequestProvider {
    /**
     * Set by initJsonMediaType, which the static initializer calls only when com.valtator is
     * enabled; otherwise the field stays null and createRequestBody receives a null media type.
     */
    public static MediaType JSON_MEDIA_TYPE;
    public final OkHttpClient client;
    /**
     * Serializes the request map and is handed to each OkHttpAdRequest, so requests and responses
     * share one Gson configuration.
     */
    public final Gson gson;

    static {
        Logger.d("Nimbus|SafeDK: Execution> Lcom/valtator/request/OkHttpRequestProvider;-><clinit>()V");
        // Only the media type initialization sits inside the enabled check, and the start and stop
        // measures bracket just that step.
        if (DexBridge.isSDKEnabled("com.valtator")) {
            StartTimeStats.getInstance().startMeasure("com.valtator", "Lcom/valtator/request/OkHttpRequestProvider;-><clinit>()V");
            initJsonMediaType();
            StartTimeStats.getInstance().stopMeasure("Lcom/valtator/request/OkHttpRequestProvider;-><clinit>()V");
        }
    }

    /**
     * Public and not guarded, so calling it again reassigns JSON_MEDIA_TYPE; mediaTypeGet returns
     * null while okhttp3 is disabled, which leaves the field null.
     */
    public static void initJsonMediaType() {
        JSON_MEDIA_TYPE = mediaTypeGet("application/json; charset=utf-8");
    }

    /**
     * Create using an injected client and a standard Gson object.
     * @param client an OkHttpClient
     * @param gson a standard Gson object
     */
    public OkHttpRequestProvider(OkHttpClient client, Gson gson) {
        this.client = client;
        this.gson = gson;
    }

    /**
     * Generate an AdResponse HTTP Request and create an AdRequest with the generated call.
     *
     * @param adRequest        the request values serialized as the JSON body
     * @param responseListener a listener that handles the AdResponse
     * @return The AdRequest that initiated the RPC
     */
    @Override
    public AdRequest<Call> makeRequest(Map<String, Object> adRequest, RequestListener responseListener) {
        // The expression runs from the inside out. A new builder gets the URL, then the
        // User-Agent, x-openrtb-version and nimbus-sdkv headers from REQUEST_CONFIG, then a POST
        // body holding the Gson JSON of adRequest; the result is built and turned into a call.
        // When okhttp3 is disabled, each wrapper returns null before it touches its argument, so
        // null passes down the chain and newCall yields null.
        final Call call = newCall(client,
                buildRequest(
                        postBody(
                                addHeader(
                                        addHeader(
                                                addHeader(
                                                        setUrl(newRequestBuilder(), REQUEST_CONFIG.nimbusUrl),
                                                    "User-Agent",
                                                        REQUEST_CONFIG.userAgent),
                                                    "x-openrtb-version", REQUEST_CONFIG.openRTBVersion),
                                        "nimbus-sdkv",
                                        REQUEST_CONFIG.version
                                ),
                                createRequestBody(
                                        JSON_MEDIA_TYPE,
                                        gson.toJson(adRequest)
                                )
                        )
                )
        );

        // The OkHttpAdRequest constructor enqueues the call, so the request is already in flight
        // when makeRequest returns.
        return new OkHttpAdRequest(
                call,
                gson,
                responseListener
        );
    }

/**
 * Each wrapper below logs the target signature, returns a fallback when DexBridge reports okhttp3
 * disabled, and otherwise wraps the real call in start and stop measures. Here the fallback is
 * null.
 */
public static Call newCall(OkHttpClient client, Request request) {
    Logger.d("OkHttp|SafeDK: Call> Lokhttp3/OkHttpClient;->newCall(Lokhttp3/Request;)Lokhttp3/Call;");
    if (!DexBridge.isSDKEnabled("okhttp3")) return null;
    StartTimeStats.getInstance().startMeasure("okhttp3", "Lokhttp3/OkHttpClient;->newCall(Lokhttp3/Request;)Lokhttp3/Call;");
    Call call = client.newCall(request);
    StartTimeStats.getInstance().stopMeasure("Lokhttp3/OkHttpClient;->newCall(Lokhttp3/Request;)Lokhttp3/Call;");
    return call;
}
/**
 * Parses the content-type string with MediaType.get; the fallback is null.
 */
public static MediaType mediaTypeGet(String s) {
    Logger.d("OkHttp|SafeDK: Call> Lokhttp3/MediaType;->get(Ljava/lang/String;)Lokhttp3/MediaType;");
    if (!DexBridge.isSDKEnabled("okhttp3")) return null;
    StartTimeStats.getInstance().startMeasure("okhttp3", "Lokhttp3/MediaType;->get(Ljava/lang/String;)Lokhttp3/MediaType;");
    MediaType m = MediaType.get(s);
    StartTimeStats.getInstance().stopMeasure("Lokhttp3/MediaType;->get(Ljava/lang/String;)Lokhttp3/MediaType;");
    return m;
}
/**
 * Pairs the JSON string with the media type through RequestBody.create; the fallback is null.
 */
public static RequestBody createRequestBody(MediaType mediaType, String content) {
    Logger.d("OkHttp|SafeDK: Call> Lokhttp3/RequestBody;->create(Lokhttp3/MediaType;Ljava/lang/String;)Lokhttp3/RequestBody;");
    if (!DexBridge.isSDKEnabled("okhttp3")) return null;
    StartTimeStats.getInstance().startMeasure("okhttp3", "Lokhttp3/RequestBody;->create(Lokhttp3/MediaType;Ljava/lang/String;)Lokhttp3/RequestBody;");
    RequestBody b = RequestBody.create(mediaType, content);
    StartTimeStats.getInstance().stopMeasure("Lokhttp3/RequestBody;->create(Lokhttp3/MediaType;Ljava/lang/String;)Lokhttp3/RequestBody;");
    return b;
}
/**
 * Starts a fresh Request.Builder for each request, so no headers or body carry over between calls.
 */
public static Request.Builder newRequestBuilder() {
    Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Request$Builder;-><init>()V");
    if (!DexBridge.isSDKEnabled("okhttp3")) return null;
    StartTimeStats.getInstance().startMeasure("okhttp3", "Lokhttp3/Request$Builder;-><init>()V");
    Request.Builder b = new Request.Builder();
    StartTimeStats.getInstance().stopMeasure("Lokhttp3/Request$Builder;-><init>()V");
    return b;
}
/**
 * Sets the target URL. OkHttp rejects a malformed URL string here with an exception, which is not
 * caught inside makeRequest.
 */
public static Request.Builder setUrl(Request.Builder builder, String url) {
    Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Request$Builder;->url(Ljava/lang/String;)Lokhttp3/Request$Builder;");
    if (!DexBridge.isSDKEnabled("okhttp3")) return null;
    StartTimeStats.getInstance().startMeasure("okhttp3", "Lokhttp3/Request$Builder;->url(Ljava/lang/String;)Lokhttp3/Request$Builder;");
    Request.Builder b = builder.url(url);
    StartTimeStats.getInstance().stopMeasure("Lokhttp3/Request$Builder;->url(Ljava/lang/String;)Lokhttp3/Request$Builder;");
    return b;
}
/**
 * Sets the method to POST with the given body.
 */
public static Request.Builder postBody(Request.Builder builder, RequestBody body) {
    Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Request$Builder;->post(Lokhttp3/RequestBody;)Lokhttp3/Request$Builder;");
    if (!DexBridge.isSDKEnabled("okhttp3")) return null;
    StartTimeStats.getInstance().startMeasure("okhttp3", "Lokhttp3/Request$Builder;->post(Lokhttp3/RequestBody;)Lokhttp3/Request$Builder;");
    Request.Builder b = builder.post(body);
    StartTimeStats.getInstance().stopMeasure("Lokhttp3/Request$Builder;->post(Lokhttp3/RequestBody;)Lokhttp3/Request$Builder;");
    return b;
}
/**
 * Forwards to Request.Builder.header, which replaces any earlier value for name k instead of
 * adding a second one.
 */
public static Request.Builder addHeader(Request.Builder builder, String k, String v) {
    Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Request$Builder;->header(Ljava/lang/String;Ljava/lang/String;)Lokhttp3/Request$Builder;");
    if (!DexBridge.isSDKEnabled("okhttp3")) return null;
    StartTimeStats.getInstance().startMeasure("okhttp3", "Lokhttp3/Request$Builder;->header(Ljava/lang/String;Ljava/lang/String;)Lokhttp3/Request$Builder;");
    Request.Builder b = builder.header(k, v);
    StartTimeStats.getInstance().stopMeasure("Lokhttp3/Request$Builder;->header(Ljava/lang/String;Ljava/lang/String;)Lokhttp3/Request$Builder;");
    return b;
}
/**
 * OkHttp's build throws if no URL was set; in makeRequest, setUrl always runs first.
 */
public static Request buildRequest(Request.Builder builder) {
    Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Request$Builder;->build()Lokhttp3/Request;");
    if (!DexBridge.isSDKEnabled("okhttp3")) return null;
    StartTimeStats.getInstance().startMeasure("okhttp3", "Lokhttp3/Request$Builder;->build()Lokhttp3/Request;");
    Request request = builder.build();
    StartTimeStats.getInstance().stopMeasure("Lokhttp3/Request$Builder;->build()Lokhttp3/Request;");
    return request;
}

    /**
     * <p>Enqueues the call when created and reports either the parsed AdResponse or an error to the
     * RequestListener.</p>
     */
    public static class OkHttpAdRequest implements AdRequest<Call>, Callback {
        public final Call call;
        public final Gson gson;
        public final RequestListener listener;
        /**
         * Holds the response parsed in onResponse. It is written only on the success path and
         * stays null after any failure.
         */
        public AdResponse auction;

        /**
         * @param call     the http request to enqueue
         * @param gson     the same gson used via dependency injection
         * @param listener the same listener from {@link RequestProvider#makeRequest}
         */
        public OkHttpAdRequest(Call call, Gson gson, RequestListener listener) {
            this.call = call;
            this.gson = gson;
            this.listener = listener;

            // Hands the call to OkHttp with this object as its callback, so onFailure or
            // onResponse runs later on OkHttp's dispatcher thread. OkHttp allows a call to be
            // enqueued only once.
            FirebasePerfOkHttpClient.enqueue(call, this);
        }

        /**
         * Transport failures such as timeouts or refused connections are reported with code -4 and
         * the original IOException.
         */
        @Override
        public void onFailure(Call call, IOException e) {
            ErrorReporter.report(-4, e, listener);
        }

        /**
         * A non-2xx status or a missing body is reported with the HTTP status as the error code.
         * Otherwise the body is parsed into AdResponse and passed to the listener. Exceptions from
         * reading, from parsing or from the listener itself are reported with code -4.
         */
        @Override
        public void onResponse(Call call, Response response) {
            try {
                final ResponseBody body = responseBody(response);
                if (!isSuccessful(response) || body == null) {
                    // The body text, when present, becomes the error message; the status-line
                    // message is used only when there is no body. For example, a 503 response
                    // whose body reads "busy" is reported with code 503 and message "busy".
                    String message = body != null ? readString(body) : responseMessage(response);
                    Log.log(3, message);
                    ErrorReporter.report(
                            responseCode(response),
                            new RuntimeException(message),
                            listener
                    );
                } else {
                    // Gson reads directly from the body's character stream, which decodes using
                    // the response charset, without first buffering the whole body into a String.
                    auction = gson.fromJson(charStream(body),
                            AdResponse.class
                    );
                    // The listener gets the response before the summary line is logged.
                    listener.onAdResponse(auction);
                    Log.log(4, "Network: %s | ID: %s | %s", auction.network, auction.auctionId, auction.type);
                }
            } catch (Exception e) {
                Log.log(6, e, e.getMessage());
                ErrorReporter.report(-4, e, listener);
            } finally {
                // Runs on every path, including after readString has consumed the body, so the
                // connection is always released.
                closeResponse(response);
            }
        }
        /**
         * Falls back to null, which onResponse treats the same as a missing body.
         */
        public static ResponseBody responseBody(Response response) {
    Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Response;->body()Lokhttp3/ResponseBody;");
    if (!DexBridge.isSDKEnabled("okhttp3")) return null;
    StartTimeStats.getInstance().startMeasure("okhttp3", "Lokhttp3/Response;->body()Lokhttp3/ResponseBody;");
    ResponseBody b = response.body();
    StartTimeStats.getInstance().stopMeasure("Lokhttp3/Response;->body()Lokhttp3/ResponseBody;");
    return b;
}
/**
 * Unlike most wrappers here, the fallback is DexBridge.generateEmptyObject for Reader rather than
 * null.
 */
public static Reader charStream(ResponseBody body) {
    Logger.d("OkHttp|SafeDK: Call> Lokhttp3/ResponseBody;->charStream()Ljava/io/Reader;");
    if (!DexBridge.isSDKEnabled("okhttp3")) return (Reader) DexBridge.generateEmptyObject("Ljava/io/Reader;");
    StartTimeStats.getInstance().startMeasure("okhttp3", "Lokhttp3/ResponseBody;->charStream()Ljava/io/Reader;");
    Reader r = body.charStream();
    StartTimeStats.getInstance().stopMeasure("Lokhttp3/ResponseBody;->charStream()Ljava/io/Reader;");
    return r;
}
/**
 * body.string reads the whole body into memory and may throw IOException, which onResponse catches
 * and reports with code -4.
 */
public static String readString(ResponseBody body) throws IOException {
    Logger.d("OkHttp|SafeDK: Call> Lokhttp3/ResponseBody;->string()Ljava/lang/String;");
    if (!DexBridge.isSDKEnabled("okhttp3")) return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
    StartTimeStats.getInstance().startMeasure("okhttp3", "Lokhttp3/ResponseBody;->string()Ljava/lang/String;");
    String s = body.string();
    StartTimeStats.getInstance().stopMeasure("Lokhttp3/ResponseBody;->string()Ljava/lang/String;");
    return s;
}
/**
 * The fallback is an empty object from DexBridge rather than null.
 */
public static String responseMessage(Response response) {
    Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Response;->message()Ljava/lang/String;");
    if (!DexBridge.isSDKEnabled("okhttp3")) return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
    StartTimeStats.getInstance().startMeasure("okhttp3", "Lokhttp3/Response;->message()Ljava/lang/String;");
    String m = response.message();
    StartTimeStats.getInstance().stopMeasure("Lokhttp3/Response;->message()Ljava/lang/String;");
    return m;
}
/**
 * Falls back to false, which sends onResponse down the error path.
 */
public static boolean isSuccessful(Response response) {
    Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Response;->isSuccessful()Z");
    if (!DexBridge.isSDKEnabled("okhttp3")) return false;
    StartTimeStats.getInstance().startMeasure("okhttp3", "Lokhttp3/Response;->isSuccessful()Z");
    boolean ok = response.isSuccessful();
    StartTimeStats.getInstance().stopMeasure("Lokhttp3/Response;->isSuccessful()Z");
    return ok;
}
/**
 * Falls back to 0, which then becomes the reported error code.
 */
public static int responseCode(Response response) {
    Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Response;->code()I");
    if (!DexBridge.isSDKEnabled("okhttp3")) return 0;
    StartTimeStats.getInstance().startMeasure("okhttp3", "Lokhttp3/Response;->code()I");
    int c = response.code();
    StartTimeStats.getInstance().stopMeasure("Lokhttp3/Response;->code()I");
    return c;
}
/**
 * When okhttp3 is disabled this returns without calling close on the response.
 */
public static void closeResponse(Response response) {
    Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Response;->close()V");
    if (!DexBridge.isSDKEnabled("okhttp3")) return;
    StartTimeStats.getInstance().startMeasure("okhttp3", "Lokhttp3/Response;->close()V");
    response.close();
    StartTimeStats.getInstance().stopMeasure("Lokhttp3/Response;->close()V");
}
    }
}
