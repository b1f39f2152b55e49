/*
 * Runs a block against an owner's Context, at once if peekAvailableContext returns one, otherwise
 * suspending until a registered listener receives the Context.
 */
@file:JvmName("ContextAwareKt")

package androidx.puk.activity.contextaware

import android.content.Context
import kotlinx.coroutines.suspendCancellableCoroutine

suspend inline fun <R> ContextAware.withContextAvailable(crossinline onContextAvailable: Context.() -> R): R {
    val context = peekAvailableContext()
    if (context != null) return onContextAvailable(context)
    return suspendCancellableCoroutine { continuation ->
        val listener = object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                // runCatching resumes the caller with the block's value or rethrows its exception
                // in the caller, rather than in whoever invoked the listener.
                continuation.resumeWith(runCatching { onContextAvailable(context) })
            }
        }
        addOnContextAvailableListener(listener)
        // A cancelled wait unregisters the listener so the block never runs after the caller has
        // gone.
        continuation.invokeOnCancellation {
            removeOnContextAvailableListener(listener)
        }
    }
}
