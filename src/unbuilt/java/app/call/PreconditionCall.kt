package app.call

import dispatcher.DispatcherHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import response.Response

/**
 * Wraps a [Call] with a precondition. The [Call] will only be executed
 * if the precondition returns success, if it returns error this [Call]
 * will terminate there and return an error.
 * Cancelling the [PreconditionCall] cancels both the original [Call]
 * and the running precondition.
 */
internal class PreconditionCall(
    private val originalCall: Call,
    scope: CoroutineScope,
    private val precondition: suspend () -> Response,
) : Call {

    // Child scope with its own supervisor job, so it can be cancelled without cancelling the parent scope
    private val scope = scope + SupervisorJob(scope.coroutineContext.job)

    override fun enqueue(callback: Call.Callback) {
        scope.launch {
            val result = precondition()
            if (result is Response.Success) {
                originalCall.enqueue(object : Call.Callback {
                    override fun onResult(response: Response) {
                        // onResult cannot suspend, so delivery is launched in this scope. This
                        // also means cancel() stops delivery.
                        scope.launch {
                            emitResult(response, callback)
                        }
                    }
                })

            } else if (result is Response.Error) {
                emitResult(Response.Error(result.value), callback)
            }
        }
    }

    override suspend fun await(): Response {
        return Call.runCall {
            // Runs in this call's own scope, so cancel() also aborts a pending await().
            withContext(scope.coroutineContext) {
                val result = this@PreconditionCall.precondition()
                return@withContext if (result is Response.Success) {
                    this@PreconditionCall.originalCall.await()
                } else {
                    // Any non-success precondition result is returned as is, without running
                    // originalCall.
                    result
                }
            }
        }
    }

    override fun cancel() {
        originalCall.cancel()
        // Only the child SupervisorJob is cancelled, so the parent scope keeps running.
        scope.coroutineContext.cancel()
    }

    private suspend fun emitResult(response: Response, callback: Call.Callback) {
        // Callbacks are always invoked on the result dispatcher, whichever path produced the
        // response.
        withContext(DispatcherHolder.resultDispatcher()) { callback.onResult(response) }
    }

}
