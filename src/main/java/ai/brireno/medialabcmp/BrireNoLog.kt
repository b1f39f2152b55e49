package ai.brireno.medialabcmp

import android.util.Log
import androidx.annotation.RestrictTo

/**
 * The CMP module's log: writes to the Android log under the caller's tag.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal object BrireNoLog {
    fun v(tag: String, message: String) {
        Log.v(tag, message)
    }

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
