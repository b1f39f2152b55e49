/*
 * Passes the responses of a wrapped call to a suspending consumer as well as to the caller.
 * enqueue launches the callback and then the consumer for each response, and await runs the
 * consumer before it returns. All work runs in a private child scope, which cancel ends along with
 * the wrapped call.
 */
package app.call

import app.dispatch.DispatcherHolder
import app.response.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

class ConsumingCall(
    private val originalCall: Call,
    scope: CoroutineScope,
    private val consumer: suspend (Response) -> Unit,
) : Call {
    /**
     * The SupervisorJob is a child of the given scope's job, so cancelling the parent reaches this
     * scope, while cancel() here leaves the parent running.
     */
    private val scope = scope + SupervisorJob(scope.coroutineContext.job)

    override fun enqueue(callback: Call.Callback) {
        scope.launch {
            originalCall.enqueue {
                launchNotify(callback, it)
            }
        }
    }

    // The callback is notified first, then the consumer gets the response.
    private fun launchNotify(callback: Call.Callback, response: Response) = scope.launch {
        withContext(DispatcherHolder.dispatcher) {
            callback(response)
        }
        consumer(response)
    }

    override suspend fun await(): Response {
        return Call.suspendedTransaction {
            // Running in this scope's context means cancel() also aborts an await that is still
            // pending.
            withContext(scope.coroutineContext) {
                originalCall.await().also {
                    consumer(it)
                }
            }
        }
    }

    override fun cancel() {
        originalCall.cancel()
        scope.coroutineContext.cancel()
    }
}
