/*
 * Builds the Retrofit service objects for two endpoints and keeps one of each in a static field,
 * so callers share the same instance after the first request. createRetrofitBuilder applies the
 * shared setup: the OkHttp client from HttpClientFactory, the a_2 converter factory and two call
 * adapter factories. getApi and getPrivateApi each add a base URL from EndpointConfig, build, and
 * create their interface. Every Retrofit step, including constructing the builder and the
 * factories, runs through a static wrapper that checks whether the retrofit2 SDK is enabled and
 * times the call. The two cached fields are the only state.
 */
package com.fenbelio.mobile.http;

import android.net.Uri;

import com.fenbelio.mobile.web.EndpointConfig;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import d.e.a.a.a_2;
import d.j.a.a.a.g_2;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Class for managing Imgur API access
 */
public final class ImgurApis {

    /**
     * Cached ImgurApi implementation; null until getApi first runs, then returned unchanged on
     * every later call.
     */
    private static ImgurApi imgurApi;
    /**
     * Same caching for ImgurPrivateApi, filled by getPrivateApi.
     */
    private static ImgurPrivateApi imgurPrivateApi;

    /**
     * Private constructor: the class only holds static members and is never instantiated.
     */
    private ImgurApis() {

    }

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so a Uri whose string is
     * x/api/3 becomes x/api/3/, while x/api/3/ is returned as is; only the last character is
     * checked.
     */
    public static String baseUrlString(Uri uri) {
        String url = uri.toString();
        // "baseUrl" must end in /, do not add it if its already there
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The nested calls run innermost first: a new builder, then the OkHttp client, the a_2
     * converter, the RxJava call adapter and finally the g_2 call adapter. Retrofit consults
     * adapters in the order they were added, so the RxJava adapter gets the first chance at each
     * method's return type. No base URL is set here, so callers must add one before building; each
     * call returns a fresh builder, so the two endpoints never share one.
     */
    public static Retrofit.Builder createRetrofitBuilder() {
        return safedk_Retrofit$Builder_addCallAdapterFactory_c65b21612d579d4e40c17c43acb0aa23(
                safedk_Retrofit$Builder_addCallAdapterFactory_c65b21612d579d4e40c17c43acb0aa23(
                        safedk_Retrofit$Builder_addConverterFactory_bc00b8366a1b29a5256479e2e44205a8(
                                safedk_Retrofit$Builder_client_872c5e762d697eb1a576842779da6e76(
                                        safedk_Retrofit$Builder_init_c59dbff3f9f8d257bcfec6c91dcd3ad7(),
                                        HttpClientFactory.getOkHttpClient()),
                                safedk_a_create_af4e6381a08d662ce59f63bd7d7655ba()),
                        safedk_RxJavaCallAdapterFactory_create_a37c3dcc4da9d647940296b838f21435()),
                safedk_g_create_b6edb31356518a26a2cddcb25737ced5());
    }

    /**
     * Builds and returns an implementation of {@link ImgurApi}
     *
     * @return the implementation of {@link ImgurApi}
     */
    public static ImgurApi getApi() {
        // Built only on the first call; later calls go straight to the return.
        if (imgurApi == null) {
            // The base URL is applied last, on top of the shared builder, after baseUrlString has
            // made it end in a slash.
            Retrofit retrofit = safedk_Retrofit$Builder_build_817d04c173c633a7e42582462cd4858e(
                    safedk_Retrofit$Builder_baseUrl_2d39d725faefc38d1892cbc1bc8d3691(createRetrofitBuilder(),
                            baseUrlString(EndpointConfig.getApiUri())));
            // The create wrapper returns Object, so the result is cast to the interface type.
            imgurApi = (ImgurApi) safedk_Retrofit_create_20f0d80491ad31f980c8360a0be5ce40(retrofit, ImgurApi.class);
        }
        return imgurApi;
    }

    /**
     * Builds and returns an implementation of {@link ImgurPrivateApi}
     * @return the implementation of {@link ImgurPrivateApi}
     */
    public static ImgurPrivateApi getPrivateApi() {
        // Same lazy pattern as getApi, but with the private API URI and its own create wrapper.
        if (imgurPrivateApi == null) {
            Retrofit retrofit = safedk_Retrofit$Builder_build_817d04c173c633a7e42582462cd4858e(
                    safedk_Retrofit$Builder_baseUrl_2d39d725faefc38d1892cbc1bc8d3691(createRetrofitBuilder(),
                            baseUrlString(EndpointConfig.getPrivateApiUri())));
            imgurPrivateApi = (ImgurPrivateApi) safedk_Retrofit_create_897dbed7a56cea312bab5dd1d4896e0d(retrofit,
                    ImgurPrivateApi.class);
        }
        return imgurPrivateApi;
    }

    // SafeDK wrappers: each logs the call, skips it when the retrofit2 SDK is disabled
    // and measures how long the wrapped call takes.

    public static Retrofit.Builder safedk_Retrofit$Builder_addCallAdapterFactory_c65b21612d579d4e40c17c43acb0aa23(Retrofit.Builder builder,
            CallAdapter.Factory factory) {
        // The logged text is the JVM descriptor of the wrapped Retrofit method; the same
        // descriptor is passed to startMeasure and stopMeasure around the call.
        Logger.d("Retrofit|SafeDK: Call> Lretrofit2/Retrofit$Builder;->addCallAdapterFactory(Lretrofit2/CallAdapter$Factory;)Lretrofit2/Retrofit$Builder;");
        if (!DexBridge.isSDKEnabled("retrofit2")) {
            // When the SDK is disabled, this builder step returns null instead of a builder and
            // the wrapped call is not made.
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("retrofit2",
                "Lretrofit2/Retrofit$Builder;->addCallAdapterFactory(Lretrofit2/CallAdapter$Factory;)Lretrofit2/Retrofit$Builder;");
        // Only the delegated call sits between startMeasure and stopMeasure, so the measured time
        // covers just this builder step.
        Retrofit.Builder result = builder.addCallAdapterFactory(factory);
        instance.stopMeasure("Lretrofit2/Retrofit$Builder;->addCallAdapterFactory(Lretrofit2/CallAdapter$Factory;)Lretrofit2/Retrofit$Builder;");
        return result;
    }

    public static Retrofit.Builder safedk_Retrofit$Builder_addConverterFactory_bc00b8366a1b29a5256479e2e44205a8(Retrofit.Builder builder,
            Converter.Factory factory) {
        Logger.d("Retrofit|SafeDK: Call> Lretrofit2/Retrofit$Builder;->addConverterFactory(Lretrofit2/Converter$Factory;)Lretrofit2/Retrofit$Builder;");
        if (!DexBridge.isSDKEnabled("retrofit2")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("retrofit2",
                "Lretrofit2/Retrofit$Builder;->addConverterFactory(Lretrofit2/Converter$Factory;)Lretrofit2/Retrofit$Builder;");
        Retrofit.Builder result = builder.addConverterFactory(factory);
        instance.stopMeasure("Lretrofit2/Retrofit$Builder;->addConverterFactory(Lretrofit2/Converter$Factory;)Lretrofit2/Retrofit$Builder;");
        return result;
    }

    /**
     * Receives the string already normalized by baseUrlString; Retrofit parses it here and throws
     * if it is not a valid HTTP URL.
     */
    public static Retrofit.Builder safedk_Retrofit$Builder_baseUrl_2d39d725faefc38d1892cbc1bc8d3691(Retrofit.Builder builder,
            String baseUrl) {
        Logger.d("Retrofit|SafeDK: Call> Lretrofit2/Retrofit$Builder;->baseUrl(Ljava/lang/String;)Lretrofit2/Retrofit$Builder;");
        if (!DexBridge.isSDKEnabled("retrofit2")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("retrofit2",
                "Lretrofit2/Retrofit$Builder;->baseUrl(Ljava/lang/String;)Lretrofit2/Retrofit$Builder;");
        Retrofit.Builder result = builder.baseUrl(baseUrl);
        instance.stopMeasure("Lretrofit2/Retrofit$Builder;->baseUrl(Ljava/lang/String;)Lretrofit2/Retrofit$Builder;");
        return result;
    }

    /**
     * Retrofit's build throws if no base URL was set, which is why getApi and getPrivateApi pass
     * the builder through the baseUrl wrapper first.
     */
    public static Retrofit safedk_Retrofit$Builder_build_817d04c173c633a7e42582462cd4858e(Retrofit.Builder builder) {
        Logger.d("Retrofit|SafeDK: Call> Lretrofit2/Retrofit$Builder;->build()Lretrofit2/Retrofit;");
        if (!DexBridge.isSDKEnabled("retrofit2")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("retrofit2", "Lretrofit2/Retrofit$Builder;->build()Lretrofit2/Retrofit;");
        Retrofit retrofit = builder.build();
        instance.stopMeasure("Lretrofit2/Retrofit$Builder;->build()Lretrofit2/Retrofit;");
        return retrofit;
    }

    /**
     * Receives the client from HttpClientFactory.getOkHttpClient(), so both APIs send requests
     * through whatever client that factory returns.
     */
    public static Retrofit.Builder safedk_Retrofit$Builder_client_872c5e762d697eb1a576842779da6e76(Retrofit.Builder builder,
            OkHttpClient client) {
        Logger.d("Retrofit|SafeDK: Call> Lretrofit2/Retrofit$Builder;->client(Lokhttp3/OkHttpClient;)Lretrofit2/Retrofit$Builder;");
        if (!DexBridge.isSDKEnabled("retrofit2")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("retrofit2",
                "Lretrofit2/Retrofit$Builder;->client(Lokhttp3/OkHttpClient;)Lretrofit2/Retrofit$Builder;");
        Retrofit.Builder result = builder.client(client);
        instance.stopMeasure("Lretrofit2/Retrofit$Builder;->client(Lokhttp3/OkHttpClient;)Lretrofit2/Retrofit$Builder;");
        return result;
    }

    /**
     * Even the builder's constructor is gated, and the whole chain in createRetrofitBuilder starts
     * from this method's result.
     */
    public static Retrofit.Builder safedk_Retrofit$Builder_init_c59dbff3f9f8d257bcfec6c91dcd3ad7() {
        Logger.d("Retrofit|SafeDK: Call> Lretrofit2/Retrofit$Builder;-><init>()V");
        if (!DexBridge.isSDKEnabled("retrofit2")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("retrofit2", "Lretrofit2/Retrofit$Builder;-><init>()V");
        Retrofit.Builder builder = new Retrofit.Builder();
        instance.stopMeasure("Lretrofit2/Retrofit$Builder;-><init>()V");
        return builder;
    }

    public static Object safedk_Retrofit_create_20f0d80491ad31f980c8360a0be5ce40(Retrofit retrofit, Class service) {
        Logger.d("Retrofit|SafeDK: Call> Lretrofit2/Retrofit;->create(Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("retrofit2")) {
            // Unlike the builder wrappers, the disabled path returns an empty object from
            // DexBridge rather than null. It is cast to ImgurApi whatever class is passed, and
            // getApi is the only caller.
            return (ImgurApi) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/http/ImgurApi;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("retrofit2", "Lretrofit2/Retrofit;->create(Ljava/lang/Class;)Ljava/lang/Object;");
        Object api = retrofit.create(service);
        instance.stopMeasure("Lretrofit2/Retrofit;->create(Ljava/lang/Class;)Ljava/lang/Object;");
        return api;
    }

    public static Object safedk_Retrofit_create_897dbed7a56cea312bab5dd1d4896e0d(Retrofit retrofit, Class service) {
        Logger.d("Retrofit|SafeDK: Call> Lretrofit2/Retrofit;->create(Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("retrofit2")) {
            // Mirrors the ImgurApi create wrapper, with the disabled path producing an empty
            // ImgurPrivateApi object; getPrivateApi is the caller.
            return (ImgurPrivateApi) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/http/ImgurPrivateApi;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("retrofit2", "Lretrofit2/Retrofit;->create(Ljava/lang/Class;)Ljava/lang/Object;");
        Object api = retrofit.create(service);
        instance.stopMeasure("Lretrofit2/Retrofit;->create(Ljava/lang/Class;)Ljava/lang/Object;");
        return api;
    }

    public static RxJavaCallAdapterFactory safedk_RxJavaCallAdapterFactory_create_a37c3dcc4da9d647940296b838f21435() {
        Logger.d("Retrofit|SafeDK: Call> Lretrofit2/adapter/rxjava/RxJavaCallAdapterFactory;->create()Lretrofit2/adapter/rxjava/RxJavaCallAdapterFactory;");
        if (!DexBridge.isSDKEnabled("retrofit2")) {
            // The factory wrappers also fall back to an empty object of the factory's own type
            // when the SDK is disabled.
            return (RxJavaCallAdapterFactory) DexBridge.generateEmptyObject("Lretrofit2/adapter/rxjava/RxJavaCallAdapterFactory;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("retrofit2",
                "Lretrofit2/adapter/rxjava/RxJavaCallAdapterFactory;->create()Lretrofit2/adapter/rxjava/RxJavaCallAdapterFactory;");
        RxJavaCallAdapterFactory factory = RxJavaCallAdapterFactory.create();
        instance.stopMeasure("Lretrofit2/adapter/rxjava/RxJavaCallAdapterFactory;->create()Lretrofit2/adapter/rxjava/RxJavaCallAdapterFactory;");
        return factory;
    }

    /**
     * Supplies the converter factory that createRetrofitBuilder passes to addConverterFactory; the
     * disabled path and timing match the other factory wrappers.
     */
    public static a_2 safedk_a_create_af4e6381a08d662ce59f63bd7d7655ba() {
        Logger.d("Retrofit|SafeDK: Call> Ld/e/a/a/a;->create()Ld/e/a/a/a;");
        if (!DexBridge.isSDKEnabled("retrofit2")) {
            return (a_2) DexBridge.generateEmptyObject("Ld/e/a/a/a;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("retrofit2", "Ld/e/a/a/a;->create()Ld/e/a/a/a;");
        a_2 factory = a_2.create();
        instance.stopMeasure("Ld/e/a/a/a;->create()Ld/e/a/a/a;");
        return factory;
    }

    /**
     * Supplies the second call adapter factory, which is added after the RxJava one in
     * createRetrofitBuilder.
     */
    public static g_2 safedk_g_create_b6edb31356518a26a2cddcb25737ced5() {
        Logger.d("Retrofit|SafeDK: Call> Ld/j/a/a/a/g;->create()Ld/j/a/a/a/g;");
        if (!DexBridge.isSDKEnabled("retrofit2")) {
            return (g_2) DexBridge.generateEmptyObject("Ld/j/a/a/a/g;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("retrofit2", "Ld/j/a/a/a/g;->create()Ld/j/a/a/a/g;");
        g_2 factory = g_2.create();
        instance.stopMeasure("Ld/j/a/a/a/g;->create()Ld/j/a/a/a/g;");
        return factory;
    }
}
