package ai.brireno.medialabads2.util

import android.util.Log

/**
 * The ads SDK's log: writes to the Android log under the caller's tag.
 */
internal object BrireNoLog {
    fun v(tag: String, message: String) {
        Log.v(tag, message)
    }

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
