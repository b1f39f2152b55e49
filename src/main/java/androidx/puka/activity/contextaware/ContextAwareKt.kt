@file:JvmName("ContextAwareKt")

package androidx.puka.activity.contextaware

import android.content.Context

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Runs [onContextAvailable] with the [Context] of this [ContextAware].
 * If a [Context] is already available, [onContextAvailable] is invoked
 * right away; otherwise this suspends until a [Context] becomes available.
 * The registered listener is removed if the coroutine is cancelled.
 */
suspend inline fun <R> ContextAware.withContextAvailable(
    crossinline onContextAvailable: (Context) -> R
): R =
    peekAvailableContext().let { context ->
        when (context) {
            null -> suspendCancellableCoroutine { co ->
                val listener = object : OnContextAvailableListener {
                    override fun onContextAvailable(context: Context) {
                        // runCatching turns an exception from onContextAvailable into a failed
                        // resume instead of letting it escape the listener call.
                        co.resumeWith(runCatching { onContextAvailable(context) })
                    }
                }
                addOnContextAvailableListener(listener)

                // Cancelling removes the listener, so a Context arriving later never runs
                // onContextAvailable for an abandoned coroutine.
                co.invokeOnCancellation {
                    this@withContextAvailable.removeOnContextAvailableListener(listener)
                }
            }

            else -> onContextAvailable(context)
        }
    }
