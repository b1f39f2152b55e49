/*
 * Builds the Retrofit client for the consent API and hands out its fetch and set calls unexecuted.
 * The constructor rejects non-network base URLs, then chains OkHttp interceptors in order: one
 * adding version headers plus app_id and rs query parameters, the optional caller interceptor, and
 * a curl-style request logger. appID and ruleSetDebugOverride sit in the companion, so every
 * instance reads them on each request.
 */
package ai.brireno.medialabcmp.network

import ai.brireno.medialabcmp.BrireNoLog
import ai.brireno.medialabcmp.model.ConsentFetchResponse
import android.webkit.URLUtil
import androidx.annotation.RestrictTo
import com.google.gson.JsonObject
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal open class ApiService(
    baseUrl: String,
    userInterceptor: Interceptor?,
    appVersion: String?
) {
    companion object {
        const val TAG = "CmpApiService"
        /**
         * Read per request, so a change applies to later requests without rebuilding the client;
         * null leaves the query parameter out.
         */
        internal var ruleSetDebugOverride: String? = null
        internal var appID: String? = null
    }

    private val cmpApi: CmpApi

    private val userAgent = System.getProperty("http.agent")
    private val libVersion: String = "android_1.6.0"
    /**
     * Null when no appVersion is given; for example "3.2" becomes "android_3.2".
     */
    private var publisherVersion: String? = appVersion?.let { "android_$appVersion" }

    init {
        // URLUtil.isNetworkUrl accepts only http and https URLs, so any other baseUrl fails
        // construction with IllegalArgumentException.
        if(!URLUtil.isNetworkUrl(baseUrl)) { throw IllegalArgumentException("baseUrl is not a network URL") }
        val builder = OkHttpClient.Builder()

        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val newRequestBuilder = chain.request().newBuilder()
                    .addHeader("User-Agent", userAgent)
                    .addHeader("lib_version", libVersion)

                // Only publishers that supply a version will send it on
                publisherVersion?.let {
                    newRequestBuilder.addHeader("publisher_version", it)
                }

                // Starts from the original URL so existing query parameters stay and app_id and rs
                // are appended.
                val url = chain.request()
                    .url
                    .newBuilder()
                appID?.let {
                    url.addQueryParameter("app_id", it)
                }
                ruleSetDebugOverride?.let {
                    url.addQueryParameter("rs", it)
                }
                newRequestBuilder.url(url.build())

                return chain.proceed(newRequestBuilder.build())
            }
        })

        userInterceptor?.let {
            builder.addInterceptor(it)
        }
        // Added last so the logged curl line includes the headers and query parameters set by the
        // interceptors before it.
        builder.addInterceptor(CurlLoggingInterceptor())

        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(builder.build())
            .baseUrl(baseUrl)
            .build()

        cmpApi = retrofit.create(CmpApi::class.java)
    }

    /**
     * Open so a subclass can override it; the caller chooses whether to execute or enqueue the
     * returned call.
     */
    internal open fun fetchConsentStatus(id: String): Call<ConsentFetchResponse> {
        return cmpApi.fetchConsentStatus(id)
    }

    internal open fun setConsentStatus(id: String, consent: JsonObject): Call<Void> {
        return cmpApi.setConsentStatus(id, consent)
    }

    /**
     * Logs each request as a curl command and forwards it unchanged; only POST and DELETE get
     * their own -X flag, any other method is written as -X GET.
     */
    class CurlLoggingInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()

            val curlCmd = StringBuffer()

            val isPost = "POST".equals(request.method, ignoreCase = true)
            val isDelete = "DELETE".equals(request.method, ignoreCase = true)

            curlCmd.append("curl \"" + request.url.toString() + "\"")

            // method part of the curl command
            curlCmd.append(if (isPost) " -X POST" else (if (isDelete) " -X DELETE" else " -X GET"))

            // add the headers into the curl command
            val headers: Headers? = request.headers
            if (headers != null) {
                for (name in headers.names()) {
                    curlCmd.append(" -H \"${name}: ${headers.get(name)}\"")
                }
            }

            if (isPost) {
                //do this only if we are doing a POST
                val requestBody: RequestBody = request.body!!

                // OkHttp reports -1 for an unknown length, and such bodies are left out of the
                // log.
                if (requestBody.contentLength() >= 0) {
                    val buffer = Buffer()
                    requestBody.writeTo(buffer)
                    val body: String = buffer.readByteString().utf8()
                    curlCmd.append(" -d '$body'")
                }
            }

            val curlCmdString = curlCmd.toString()

            BrireNoLog.i(TAG, curlCmdString)

            return chain.proceed(request)
        }
    }

}
