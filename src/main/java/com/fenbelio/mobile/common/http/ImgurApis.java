/*
 * Builds and caches the Retrofit clients for the main and private API base URLs, and builds a new
 * refresh-token client on each request for one. All of them parse JSON with the same Moshi setup
 * and get base URLs ending in "/".
 */
package com.fenbelio.mobile.common.http;

import android.net.Uri;

import com.fenbelio.mobile.common.model.posts.api.AccoladeDataApiModelKt;
import com.fenbelio.mobile.common.model.typeconverter.ApiV3DataAdapter;
import com.fenbelio.mobile.common.model.typeconverter.ColorAdapter;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.squareup.moshi.Moshi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

/**
 * Shared retrofit apis. refer to ApiBase for more info
 */
public final class ImgurApis {
    private static ImgurApi imgurApi;
    private static ImgurPrivateApi imgurPrivateApi;

    private ImgurApis() {}

    /**
     * Retrofit rejects a base URL without a trailing slash; a string ending in "/3" becomes
     * ".../3/", so "gallery/..." resolves beneath it rather than replacing "3".
     */
    public static String baseUrlString(Uri baseUri) {
        String urlString = baseUri.toString();
        if (!urlString.endsWith("/")) {
            urlString += "/";
        }
        return urlString;
    }

    /**
     * Adapters added with add() are consulted before those added with addLast(), so the three
     * specific adapters win over the reflective Kotlin factory for the types they handle.
     */
    public static Moshi buildMoshi() {
        return new Moshi.Builder()
            .add(AccoladeDataApiModelKt.accoladeDataApiAdapter())
            .add(new ColorAdapter())
            .add(new ApiV3DataAdapter())
            .addLast(new KotlinJsonAdapterFactory())
            .build();
    }

    /**
     * Both Rx adapters are needed because ImgurApi returns both RxJava 3 types and RxJava 1
     * rx.Observable; plain Call needs no adapter.
     */
    public static Retrofit.Builder createRetrofitBuilder() {
        return new Retrofit.Builder()
                .client(HttpClientFactory.getOkHttpClient())
                .addConverterFactory(MoshiConverterFactory.create(buildMoshi()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }

    /**
     * Built on the first call and cached, so a change to the API URI after that point is not
     * picked up.
     */
    public static ImgurApi getApi() {
        if (imgurApi == null) {
            imgurApi = createRetrofitBuilder()
                    .baseUrl(baseUrlString(EndpointConfig.getApiUri()))
                    .build()
                    .create(ImgurApi.class);
        }
        return imgurApi;
    }

    public static ImgurPrivateApi getPrivateApi() {
        if (imgurPrivateApi == null) {
            imgurPrivateApi = createRetrofitBuilder()
                    .baseUrl(baseUrlString(EndpointConfig.getPrivateApiUri()))
                    .build()
                    .create(ImgurPrivateApi.class);
        }
        return imgurPrivateApi;
    }

    /**
     * Uses the refresh-token OkHttp client and no Rx adapters, so ImgurRefreshTokenApi cannot
     * return Rx types.
     */
    public static ImgurRefreshTokenApi getRefreshTokenApi() {
        return new Retrofit.Builder()
                .client(HttpClientFactory.getRefreshTokenOkHttpClient())
                .addConverterFactory(MoshiConverterFactory.create(buildMoshi()))
                .baseUrl(baseUrlString(EndpointConfig.getPrivateApiUri()))
                .build()
                .create(ImgurRefreshTokenApi.class);
    }
}
