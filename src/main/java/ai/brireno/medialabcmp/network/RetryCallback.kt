/*
 * Retrofit callback that re-enqueues a cloned call with a doubling delay after a failure or
 * unsuccessful response, yet still passes each result to the optional callbacks. Status 400 and
 * any extra codes given never retry; transport failures are checked as code -1. Retries post
 * through a Handler made at construction, so that thread needs a Looper.
 */
package ai.brireno.medialabcmp.network

import ai.brireno.medialabcmp.BrireNoLog
import android.os.Handler
import androidx.annotation.CallSuper
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal open class RetryCallback<T>(
    private val maxRetries: Int = Int.MAX_VALUE,
    permanentlyFailingStatusCodes: Collection<Int>? = null
) : Callback<T> {

    companion object

    internal var onResponseCallback: ((Call<T>, Response<T>) -> Unit)? = null
    internal var onFailureCallback: ((Call<T>, Throwable) -> Unit)? = null

    @VisibleForTesting
    internal val handler: Handler = Handler()

    internal var isRetrying: Boolean = false
        private set

    private var retryCount = 0
    private val permanentlyFailingStatusCodes = mutableSetOf(400).apply {
        addAll(permanentlyFailingStatusCodes ?: emptyList())
    }
    /**
     * Doubles after each scheduled retry and never resets: 200, 400, 800 ms, so the fifth retry
     * waits 3200 ms.
     */
    private var retryDelayMs: Long = 200

    fun shouldRetry(statusCode: Int): Boolean {
        return retryCount < maxRetries && !permanentlyFailingStatusCodes.contains(statusCode)
    }

    fun scheduleRetry(call: Call<T>) {
        BrireNoLog.v("CmpRetryCallback", "Retrying with delay: $retryDelayMs")
        isRetrying = true
        retryCount++
        handler.postDelayed(
            { call.clone().enqueue(this) },
            retryDelayMs
        )
        retryDelayMs *= 2
    }

    @CallSuper
    override fun onFailure(call: Call<T>, t: Throwable) {
        isRetrying = false
        if (shouldRetry(-1)) {
            scheduleRetry(call)
        }

        onFailureCallback?.invoke(call, t)
    }

    @CallSuper
    override fun onResponse(call: Call<T>, response: Response<T>) {
        isRetrying = false
        if (!response.isSuccessful && shouldRetry(response.code())) {
            scheduleRetry(call)
        }

        onResponseCallback?.invoke(call, response)
    }
}
