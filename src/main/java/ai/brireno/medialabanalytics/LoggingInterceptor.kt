/*
 * An OkHttp interceptor that logs each call twice at verbose level: the method and URL before
 * sending, then the status code and URL once the answer returns.
 */
package ai.brireno.medialabanalytics

import androidx.annotation.RestrictTo
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each analytics request and the status of its answer.
 */
@RestrictTo
internal class LoggingInterceptor(private val logger: Logger) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        logger.v(TAG, "${request.method} ${request.url}")
        // If proceed throws, the exception passes straight through and no status line is logged.
        val response = chain.proceed(request)
        logger.v(TAG, "${response.code} ${request.url}")
        return response
    }

    private companion object {
        const val TAG = "AnalyticsHttp"
    }
}
