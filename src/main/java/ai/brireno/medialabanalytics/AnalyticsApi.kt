/*
 * Declares the Retrofit calls that post a Base64 form field named data to the track and heartbeat
 * paths, with the uid as a query parameter, and builds their OkHttpClient. Each request passes the
 * version-header interceptor first and LoggingInterceptor second, so the logged request already
 * carries those headers.
 */
package ai.brireno.medialabanalytics

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.annotation.RestrictTo

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

@RestrictTo
internal interface AnalyticsApi {
    @FormUrlEncoded
    @POST("/track")
    fun trackEvents(
        @Query("uid") uid: String?,
        @Field("data") dataBase64: String
    ): Call<Void>

    @FormUrlEncoded
    @POST("/heartbeat")
    fun trackHeartbeat(
        @Query("uid") uid: String?,
        @Field("data") dataBase64: String
    ): Call<HeartbeatResponse>

    companion object {
        // lib_version is always added, but publisher_version only for a non-empty version: "3.1"
        // gives "android_3.1", while "" sends no publisher header.
        fun addVersionHeaders(hostAppVersion: String, chain: Interceptor.Chain): Response {
            var requestWithUserAgent =
                chain.request().newBuilder().addHeader("lib_version", "android_4.2.0")
            if (!TextUtils.isEmpty(hostAppVersion)) {
                requestWithUserAgent =
                    requestWithUserAgent.addHeader("publisher_version", "android_$hostAppVersion")
            }
            return chain.proceed(requestWithUserAgent.build())
        }
        internal fun createOkHttpClient(context: Context, logger: Logger): OkHttpClient {
            var packageVersion: String? = null
            try {
                packageVersion = context.packageManager
                    .getPackageInfo(context.packageName, 0).versionName
            } catch (e: Exception) {
                Log.e("AnalyticsApi", "Error getting package version: $e")
            }
            // A null versionName or a failed lookup becomes 0.0.0, so publisher_version is still
            // sent.
            val publisherAppVersion: String = packageVersion ?: "0.0.0"
            val builder = OkHttpClient.Builder()
                .addInterceptor { chain -> addVersionHeaders(publisherAppVersion, chain) }
                .addInterceptor(LoggingInterceptor(logger))
            // The 60-second limit bounds the whole call, while the 45-second read and write limits
            // apply to each I/O operation; OkHttp does not retry failed connections.
            builder.callTimeout(60, TimeUnit.SECONDS)
            builder.readTimeout(45, TimeUnit.SECONDS)
            builder.writeTimeout(45, TimeUnit.SECONDS)
            builder.retryOnConnectionFailure(false)
            return builder.build()
        }
    }
}
