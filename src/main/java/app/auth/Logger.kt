/*
 * Wraps android.util.Log with lazily built messages; debug and info write only when enabled, while
 * error always writes.
 */
package app.auth

import android.util.Log

/**
 * Logger for debug, error and information messages
 */
internal class Logger(private val enabled: Boolean = false) {
    /**
     * The message lambda runs only when the call actually logs, so building the string is skipped
     * when disabled.
     */
    fun debug(tag: String, throwable: Throwable? = null, message: () -> String = { "" }) {
        if (enabled) {
            Log.d(tag, message(), throwable)
        }
    }

    fun error(tag: String, throwable: Throwable? = null, message: () -> String = { "" }) {
        Log.e(tag, message(), throwable)
    }

    fun info(tag: String, throwable: Throwable? = null, message: () -> String = { "" }) {
        if (enabled) {
            Log.i(tag, message(), throwable)
        }
    }
}
