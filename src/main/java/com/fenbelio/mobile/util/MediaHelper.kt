/*
 * Contract for audio-track availability and video Uri checks.
 */
package com.fenbelio.mobile.util

import android.net.Uri

interface MediaHelper {
    suspend fun isAudioTrackAvailable(filePath: String): Boolean
    fun isVideoUri(mediaUri: Uri): Boolean
}
