/*
 * Builds Retrofit clients for CoilApi. A Moshi converter with Kotlin reflection parses JSON, an
 * RxJava 2 adapter returns Singles, and an OkHttp client with 30-second timeouts adds the Coil
 * bearer header to each request it sends. Each getCoilApi call assembles a fresh Retrofit builder.
 * That builder reads the okHttpClient getter, so every call also builds a new OkHttpClient and new
 * interceptors.
 */
package com.fenbelio.mobile.engine.coil

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.util.StethoUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber
import java.util.concurrent.TimeUnit

class CoilApiBuilder {

    private fun createRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(
                Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
            ))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    }

    private val coilAuthInterceptor: Interceptor
        get() = Interceptor { chain: Interceptor.Chain ->
            val builder = chain.request().newBuilder()
            // The component's coil() object is looked up on each request, so the header carries
            // whatever token it holds at send time rather than one captured when the client was
            // built.
            ImgurApplication.component().coil().addAuthorizationHeader(builder)
            chain.proceed(builder.build())
        }

    private val okHttpClient: OkHttpClient
        get() {
            // Level NONE keeps this interceptor silent; raising the level routes OkHttp logs to
            // Timber under the OkHttp tag.
            val httpLoggingInterceptor =
                HttpLoggingInterceptor { message -> Timber.tag("OkHttp").i(message) }.apply {
                    level = HttpLoggingInterceptor.Level.NONE
                }
            // The auth interceptor is added before the logging one, so with logging enabled the
            // logged request already includes the Authorization header.
            val okHttpClientBuilder = OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(coilAuthInterceptor)
                .addInterceptor(httpLoggingInterceptor)
            // Stetho gets the builder before build(), so anything it adds becomes part of the
            // returned client.
            StethoUtils.addNetworkInterceptor(okHttpClientBuilder)
            return okHttpClientBuilder.build()
        }

    /**
     * Pass COIL_STAGING_URL for staging. The base URL needs its trailing slash for Retrofit to
     * resolve user/payment beneath it.
     */
    fun getCoilApi(baseUrl: String = COIL_BASE_URL): CoilApi =
        createRetrofitBuilder()
            .baseUrl(baseUrl)
            .build()
            .create(CoilApi::class.java)
}
