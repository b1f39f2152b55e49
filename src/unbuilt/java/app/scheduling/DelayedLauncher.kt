/*
 * Debounces work: each launch or launchWith call cancels the previous job and starts one that
 * waits delayMillis first, so calls arriving within the delay replace earlier ones.
 */
package app.scheduling

import app.coroutines.Coroutines
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs work after a fixed delay; scheduling new work cancels the one still pending.
 */
class DelayedLauncher(
    private val delayMillis: Long,
    private val scope: CoroutineScope = CoroutineScope(Coroutines.defaultContext())
) {
    private var job: Job? = null

    fun launch(work: () -> Unit) {
        job?.cancel()
        job = scope.launch {
            delay(delayMillis)
            // Cancellation after the delay cannot interrupt this non-suspending work once it has
            // started.
            work()
        }
    }

    fun launchWith(work: suspend () -> Unit) {
        job?.cancel()
        job = scope.launch {
            delay(delayMillis)
            work()
        }
    }
}
