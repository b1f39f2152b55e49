package app.call

import app.dispatch.DispatcherHolder
import app.response.Response
import app.sync.Mutex
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

class DeferredCall(
    scope: CoroutineScope,
    private val callBuilder: () -> Call,
    private val onFinished: () -> Unit,
) : Call {
    /**
     * A child SupervisorJob of the caller's job: cancelling this call stops only its own
     * coroutines, while cancelling the parent still stops them.
     */
    private val scope = scope + SupervisorJob(scope.coroutineContext.job)

    private val guard = Mutex()
    private val current = atomic<Call?>(null)

    override fun enqueue(callback: Call.Callback) {
        scope.launch {
            val response = await()
            // The empty response is never handed to the callback.
            if (!response.isEmpty()) {
                withContext(DispatcherHolder.dispatcher) {
                    callback(response)
                }
            }
        }
    }

    override suspend fun await(): Response {
        return Call.suspendedTransaction {
            // Awaits run one at a time. notifyFinished runs in finally: a cancel() during the await
            // finds the guard held and skips it, and the await then ends by throwing.
            try {
                guard.withLock {
                    scope.async {
                        // Stored before awaiting so cancel() can reach the call in flight.
                        val call = callBuilder().also { current.value = it }

                        call.await()
                    }.await()
                }
            } finally {
                notifyFinished()
            }
        }
    }

    override fun cancel() {
        current.value?.cancel()
        scope.coroutineContext.cancel()
        notifyFinished()
    }

    private fun notifyFinished() {
        // Skipped while an await holds the guard.
        if (guard.isUnlocked) {
            onFinished()
        }
    }

    private fun Response.isEmpty(): Boolean =
        this == Call.emptyResponse
}
