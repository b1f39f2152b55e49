/*
 * Shuts down a MediaMuxer without letting errors escape: safeRelease calls safeStop first, then
 * release, and logs each failure under the "Trimmer" tag.
 */
package com.fenbelio.mobile.kotlin

import android.media.MediaMuxer
import android.util.Log

fun MediaMuxer.safeRelease() {
    safeStop()
    try {
        release()
    } catch (e: Exception) {
        Log.e("Trimmer", "Caught exception releasing the muxer", e)
    }
}

fun MediaMuxer.safeStop() {
    try {
        stop()
    } catch (e: IllegalStateException) {
        Log.e("Trimmer", "Caught exception stopping the muxer", e)
    }
}
