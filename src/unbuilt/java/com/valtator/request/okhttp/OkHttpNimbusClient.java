/*
 * Sends Nimbus bid requests to their URL as JSON POST calls through OkHttp. Every OkHttp step runs
 * through a static wrapper that logs the step, checks whether okhttp3 is enabled in SafeDK, and
 * times the step. sendRequest chains these wrappers in a fixed order: URL, default headers,
 * User-Agent, SDK-version header, then the Gson-serialized body. It then queues the call through
 * Firebase Performance, and a ResponseCallback tied to this client and the listener receives the
 * result. The static jsonMediaType and the per-instance httpClient and gson are read at send time,
 * so setters change every later request.
 */
package com.valtator.request.okhttp;

import com.valtator.openrtb.BidResponse;
import com.valtator.request.ClientDefaults;
import com.valtator.request.ClientRegistry;
import com.valtator.request.NimbusRequest;
import com.valtator.request.RequestManager;
import com.valtator.request.ResponseEvents;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import nimbus.errors.ErrorEvents;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Implements RequestManager.Client; the header, error and response hooks delegate to
 * ClientDefaults, and request sending is done here over OkHttp.
 */
public class OkHttpNimbusClient implements RequestManager.Client {
    /**
     * Each instance builds its own OkHttpClient from a fresh builder with NimbusInterceptor added
     * as an application interceptor, so every call this client makes passes through it.
     */
    protected OkHttpClient httpClient = measuredClientBuilderBuild(
            measuredClientBuilderAddInterceptor(measuredNewClientBuilder(), new NimbusInterceptor()));
    /**
     * Gson maps camelCase field names to snake_case when serializing the bid request; for example,
     * a field named bidFloor is written as "bid_floor".
     */
    protected Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();
    /**
     * Shared by all instances and assigned only by initStatics; until then, or if the static block
     * skips it, it keeps its null initial value.
     */
    public static MediaType jsonMediaType = null;

    static {
        // Logged before the enabled check, so class loading is recorded even when com.valtator is
        // disabled.
        Logger.d("Nimbus|SafeDK: Execution> Lcom/valtator/request/okhttp/OkHttpNimbusClient;-><clinit>()V");
        // Static setup and its timing happen only when com.valtator is enabled at class load.
        // Enabling it later does not rerun this block.
        if (DexBridge.isSDKEnabled("com.valtator")) {
            // The measurement brackets only initStatics, so the recorded duration covers creating
            // the JSON media type.
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.valtator", "Lcom/valtator/request/okhttp/OkHttpNimbusClient;-><clinit>()V");
            initStatics();
            instance.stopMeasure("Lcom/valtator/request/okhttp/OkHttpNimbusClient;-><clinit>()V");
        }
    }

    /**
     * Changes the gson of the instance held by ClientRegistry, not of a new object; it does
     * nothing when no client is registered, and later sendRequest calls use the replacement.
     */
    public static void setGson(Gson gson) {
        OkHttpNimbusClient client = (OkHttpNimbusClient) ClientRegistry.getClient();
        if (client != null) client.gson = gson;
    }

    /**
     * Replaces the registry instance's OkHttpClient, including its NimbusInterceptor setup, for
     * all later sends; it does nothing when no client is registered.
     */
    public static void setHttpClient(OkHttpClient httpClient) {
        OkHttpNimbusClient client = (OkHttpNimbusClient) ClientRegistry.getClient();
        if (client != null) client.httpClient = httpClient;
    }

    // SafeDK-instrumented wrappers: each logs the call, skips it and returns null while
    // the SDK is disabled, and otherwise measures the call's duration.

    public static Headers measuredHeadersOf(Map headers) {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Headers;->of(Ljava/util/Map;)Lokhttp3/Headers;");
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("okhttp3", "Lokhttp3/Headers;->of(Ljava/util/Map;)Lokhttp3/Headers;");
        // Converts the name-to-value map from getHeaders into an OkHttp Headers object.
        Headers result = Headers.of(headers);
        instance.stopMeasure("Lokhttp3/Headers;->of(Ljava/util/Map;)Lokhttp3/Headers;");
        return result;
    }

    /**
     * Unlike MediaType.parse, OkHttp's MediaType.get throws IllegalArgumentException for a
     * malformed media type instead of returning null.
     */
    public static MediaType measuredMediaTypeGet(String mediaType) {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/MediaType;->get(Ljava/lang/String;)Lokhttp3/MediaType;");
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("okhttp3", "Lokhttp3/MediaType;->get(Ljava/lang/String;)Lokhttp3/MediaType;");
        MediaType type = MediaType.get(mediaType);
        instance.stopMeasure("Lokhttp3/MediaType;->get(Ljava/lang/String;)Lokhttp3/MediaType;");
        return type;
    }

    /**
     * addInterceptor returns the same builder it was called on, which lets the field initializer
     * pass the result straight to the build wrapper.
     */
    public static OkHttpClient.Builder measuredClientBuilderAddInterceptor(OkHttpClient.Builder builder,
            Interceptor interceptor) {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/OkHttpClient$Builder;->addInterceptor(Lokhttp3/Interceptor;)Lokhttp3/OkHttpClient$Builder;");
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("okhttp3",
                "Lokhttp3/OkHttpClient$Builder;->addInterceptor(Lokhttp3/Interceptor;)Lokhttp3/OkHttpClient$Builder;");
        OkHttpClient.Builder result = builder.addInterceptor(interceptor);
        instance.stopMeasure("Lokhttp3/OkHttpClient$Builder;->addInterceptor(Lokhttp3/Interceptor;)Lokhttp3/OkHttpClient$Builder;");
        return result;
    }

    /**
     * Each build produces an independent OkHttpClient with its own configuration snapshot; changes
     * made to the builder afterwards do not affect it.
     */
    public static OkHttpClient measuredClientBuilderBuild(OkHttpClient.Builder builder) {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/OkHttpClient$Builder;->build()Lokhttp3/OkHttpClient;");
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("okhttp3", "Lokhttp3/OkHttpClient$Builder;->build()Lokhttp3/OkHttpClient;");
        OkHttpClient client = builder.build();
        instance.stopMeasure("Lokhttp3/OkHttpClient$Builder;->build()Lokhttp3/OkHttpClient;");
        return client;
    }

    /**
     * Starts from OkHttp's default builder settings, such as its standard timeouts, before the
     * interceptor is added.
     */
    public static OkHttpClient.Builder measuredNewClientBuilder() {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/OkHttpClient$Builder;-><init>()V");
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("okhttp3", "Lokhttp3/OkHttpClient$Builder;-><init>()V");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        instance.stopMeasure("Lokhttp3/OkHttpClient$Builder;-><init>()V");
        return builder;
    }

    /**
     * newCall only prepares a Call; nothing goes over the network until the call is enqueued or
     * executed.
     */
    public static Call measuredNewCall(OkHttpClient client, Request request) {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/OkHttpClient;->newCall(Lokhttp3/Request;)Lokhttp3/Call;");
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("okhttp3", "Lokhttp3/OkHttpClient;->newCall(Lokhttp3/Request;)Lokhttp3/Call;");
        Call call = client.newCall(request);
        instance.stopMeasure("Lokhttp3/OkHttpClient;->newCall(Lokhttp3/Request;)Lokhttp3/Call;");
        return call;
    }

    /**
     * The declared charset makes RequestBody.create encode the JSON body as UTF-8.
     */
    static void initStatics() {
        jsonMediaType = measuredMediaTypeGet("application/json; charset=utf-8");
    }

    /**
     * Request.Builder.build throws IllegalStateException if no URL was set, which is why
     * sendRequest sets the URL first.
     */
    public static Request measuredRequestBuilderBuild(Request.Builder builder) {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Request$Builder;->build()Lokhttp3/Request;");
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("okhttp3", "Lokhttp3/Request$Builder;->build()Lokhttp3/Request;");
        Request request = builder.build();
        instance.stopMeasure("Lokhttp3/Request$Builder;->build()Lokhttp3/Request;");
        return request;
    }

    /**
     * Request.Builder.header replaces every existing value with the same name, whereas addHeader
     * would append another one.
     */
    public static Request.Builder measuredRequestBuilderHeader(Request.Builder builder,
            String name, String value) {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Request$Builder;->header(Ljava/lang/String;Ljava/lang/String;)Lokhttp3/Request$Builder;");
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("okhttp3",
                "Lokhttp3/Request$Builder;->header(Ljava/lang/String;Ljava/lang/String;)Lokhttp3/Request$Builder;");
        Request.Builder result = builder.header(name, value);
        instance.stopMeasure("Lokhttp3/Request$Builder;->header(Ljava/lang/String;Ljava/lang/String;)Lokhttp3/Request$Builder;");
        return result;
    }

    /**
     * Request.Builder.headers replaces all headers on the builder, so sendRequest applies it
     * before the single-header calls; otherwise it would erase them.
     */
    public static Request.Builder measuredRequestBuilderHeaders(Request.Builder builder,
            Headers headers) {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Request$Builder;->headers(Lokhttp3/Headers;)Lokhttp3/Request$Builder;");
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("okhttp3",
                "Lokhttp3/Request$Builder;->headers(Lokhttp3/Headers;)Lokhttp3/Request$Builder;");
        Request.Builder result = builder.headers(headers);
        instance.stopMeasure("Lokhttp3/Request$Builder;->headers(Lokhttp3/Headers;)Lokhttp3/Request$Builder;");
        return result;
    }

    /**
     * A new builder defaults to a GET with no URL and no headers; sendRequest fills in all three.
     */
    public static Request.Builder measuredNewRequestBuilder() {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Request$Builder;-><init>()V");
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("okhttp3", "Lokhttp3/Request$Builder;-><init>()V");
        Request.Builder builder = new Request.Builder();
        instance.stopMeasure("Lokhttp3/Request$Builder;-><init>()V");
        return builder;
    }

    /**
     * Switches the method to POST with the given body; OkHttp rejects a null body for POST.
     */
    public static Request.Builder measuredRequestBuilderPost(Request.Builder builder,
            RequestBody body) {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Request$Builder;->post(Lokhttp3/RequestBody;)Lokhttp3/Request$Builder;");
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("okhttp3",
                "Lokhttp3/Request$Builder;->post(Lokhttp3/RequestBody;)Lokhttp3/Request$Builder;");
        Request.Builder result = builder.post(body);
        instance.stopMeasure("Lokhttp3/Request$Builder;->post(Lokhttp3/RequestBody;)Lokhttp3/Request$Builder;");
        return result;
    }

    /**
     * Request.Builder.url also accepts ws and wss schemes and rewrites them to http and https; it
     * throws IllegalArgumentException for a URL it cannot parse.
     */
    public static Request.Builder measuredRequestBuilderUrl(Request.Builder builder,
            String url) {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Request$Builder;->url(Ljava/lang/String;)Lokhttp3/Request$Builder;");
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("okhttp3", "Lokhttp3/Request$Builder;->url(Ljava/lang/String;)Lokhttp3/Request$Builder;");
        Request.Builder result = builder.url(url);
        instance.stopMeasure("Lokhttp3/Request$Builder;->url(Ljava/lang/String;)Lokhttp3/Request$Builder;");
        return result;
    }

    /**
     * When mediaType declares a charset, the string is encoded with it; without a charset, OkHttp
     * uses UTF-8 and appends that charset to the type.
     */
    public static RequestBody measuredRequestBodyCreate(MediaType mediaType, String content) {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/RequestBody;->create(Lokhttp3/MediaType;Ljava/lang/String;)Lokhttp3/RequestBody;");
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("okhttp3",
                "Lokhttp3/RequestBody;->create(Lokhttp3/MediaType;Ljava/lang/String;)Lokhttp3/RequestBody;");
        RequestBody body = RequestBody.create(mediaType, content);
        instance.stopMeasure("Lokhttp3/RequestBody;->create(Lokhttp3/MediaType;Ljava/lang/String;)Lokhttp3/RequestBody;");
        return body;
    }

    /**
     * Passes this client to ClientDefaults, which supplies the base header map used by
     * sendRequest.
     */
    @Override
    public Map<String, String> getHeaders() {
        return ClientDefaults.getHeaders(this);
    }

    /**
     * Error handling is left to ClientDefaults, with this client and the listener passed through
     * unchanged.
     */
    @Override
    public void handleError(int errorCode, Exception exception, ErrorEvents.Listener listener) {
        ClientDefaults.handleError(this, errorCode, exception, listener);
    }

    /**
     * Successful responses are handed to ClientDefaults along with this client and the listener.
     */
    @Override
    public void handleResponse(BidResponse response, ResponseEvents.Listener listener) {
        ClientDefaults.handleResponse(this, response, listener);
    }

    /**
     * The listener must handle both response and error events, because ResponseCallback may report
     * either one for the same request.
     */
    @Override
    public <T extends ResponseEvents.Listener & ErrorEvents.Listener> void sendRequest(
            NimbusRequest request, T listener
    ) {
        // Read the chain from the inside out: set the URL, replace all headers with getHeaders(),
        // then override User-Agent with the device UA from the bid request and set Nimbus-Sdkv.
        // Because header() runs after headers(), these two values win over any same-named default.
        // The bid request is then serialized to JSON as the POST body, and the call is queued
        // asynchronously so the method returns before any response arrives.
        FirebasePerfOkHttpClient.enqueue(
                measuredNewCall(httpClient, measuredRequestBuilderBuild(
                        measuredRequestBuilderPost(
                                measuredRequestBuilderHeader(
                                        measuredRequestBuilderHeader(
                                                measuredRequestBuilderHeaders(
                                                        measuredRequestBuilderUrl(measuredNewRequestBuilder(), request.getUrl()),
                                                        measuredHeadersOf(getHeaders())),
                                                "User-Agent", request.bidRequest.device.ua),
                                        "Nimbus-Sdkv", "1.1.3"),
                                measuredRequestBodyCreate(jsonMediaType, gson.toJson(request.bidRequest))))),
                new ResponseCallback(this, listener)
        );
    }
}
