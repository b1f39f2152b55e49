package com.fenbelio.mobile.start

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Host side: waits for the app's own work, not for a fixed time. The main looper is run while the
 * app's background threads (its Rx schedulers, coroutine dispatchers, OkHttp calls and image
 * loaders, all started from the app's main thread) do their work. The two-minute bound only ends a
 * wait that would never end.
 */
object AppWork {
    private const val GUARD_MILLIS = 120_000L

    /** Runs the main looper until [done] holds. */
    @JvmStatic
    fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + GUARD_MILLIS
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "The app never reached: $what" }
            Thread.sleep(5)
        }
    }

    /**
     * Runs the main looper until the app's work is done: nothing is due on the main looper and none
     * of the app's threads is running, at a few checks in a row.
     */
    @JvmStatic
    fun settle() {
        var quiet = 0
        until("the end of its work") { if (busy()) { quiet = 0; false } else ++quiet >= 5 }
    }

    /** A thread of the app that runs (a selector that waits for connections does not). */
    private fun busy(): Boolean {
        val main = Thread.currentThread()
        return !shadowOf(Looper.getMainLooper()).isIdle || Thread.getAllStackTraces().any { (thread, stack) ->
            thread !== main && thread.threadGroup === main.threadGroup && thread.state == Thread.State.RUNNABLE &&
                stack.firstOrNull()?.className != "sun.nio.ch.EPoll"
        }
    }
}
