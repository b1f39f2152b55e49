/*
 * Implements MediaHelper by delegating to MediaUtils; each audio check parses the path as a Uri
 * and uses its own MediaMetadataRetriever, released before returning the result.
 */
package com.fenbelio.mobile.util

import android.media.MediaMetadataRetriever
import android.net.Uri

class MediaHelperImpl : MediaHelper {
    override suspend fun isAudioTrackAvailable(filePath: String): Boolean {
        val retriever = MediaMetadataRetriever()
        val uri = Uri.parse(filePath)
        val result = MediaUtils.isAudioTrackAvailable(retriever, uri)
        retriever.release()
        return result
    }

    override fun isVideoUri(mediaUri: Uri): Boolean {
        return MediaUtils.isVideoUri(mediaUri)
    }
}
