package ai.brireno.medialabanalytics

import android.util.Log
import androidx.annotation.RestrictTo

/**
 * The analytics module's log, written to the Android log under the caller's tag.
 */
@RestrictTo
internal class Logger {
    fun v(tag: String, message: String) {
        Log.v(tag, message)
    }

    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
