/*
 * Base for the post preview use cases that need media metadata. Subclasses turn media paths into
 * Image or Video preview items and rebuild the videos' trim times. Images are measured from their
 * header alone. Videos are measured through MediaMetadataRetriever, plus the file length and the
 * media helper's audio-track check. Both accept either a URI string or a plain file path, which
 * pathOf turns into a file path.
 */
package com.fenbelio.mobile.destinations.newpostpreview.domain.usecase

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Image
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewContent
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Video
import com.fenbelio.mobile.util.MediaHelper
import java.io.File
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Turns a picked media file into its preview item, and keeps the trim times of the videos.
 */
abstract class HandleMediaUseCase : KoinComponent {

    /**
     * Resolved from Koin when the instance is created, so Koin must already be started before any
     * subclass is built.
     */
    protected val mediaHelper: MediaHelper = get()

    protected fun processImageItem(pathString: String): PostPreviewContent {
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels. If the file
        // cannot be decoded, BitmapFactory sets both to -1, and those values reach the Image.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(pathOf(pathString), options)
        // The item keeps the original pathString rather than the resolved path, so it still
        // matches the entries of the media list.
        return Image(pathString = pathString, width = options.outWidth, height = options.outHeight)
    }

    protected suspend fun processVideoItem(pathString: String): PostPreviewContent {
        val path = pathOf(pathString)
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            // Missing or non-numeric metadata becomes 0. For example, a file with no width key
            // gives width 0.
            fun metadata(key: Int) = retriever.extractMetadata(key)?.toLongOrNull() ?: 0L
            return Video(
                pathString = pathString,
                width = metadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt(),
                height = metadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt(),
                durationMillis = metadata(MediaMetadataRetriever.METADATA_KEY_DURATION),
                size = File(path).length(),
                hasAudioTrack = mediaHelper.isAudioTrackAvailable(path)
            )
        } finally {
            // Release runs in finally, so the retriever is freed even when setDataSource throws;
            // that exception still propagates to the caller.
            retriever.release()
        }
    }

    /**
     * A video keeps the trim times it already had; a new one starts untrimmed, from 0 to its end.
     */
    protected fun processVideoTrimTimes(
        mediaItemList: List<String>,
        preparedData: List<PostPreviewContent>,
        existingVideoTrimTimes: HashMap<String, Pair<Long, Long>>
    ): HashMap<String, Pair<Long, Long>> {
        val trimTimes = HashMap<String, Pair<Long, Long>>()
        preparedData.filterIsInstance<Video>().filter { it.pathString in mediaItemList }.forEach {
            // Example: the existing map has "a" to (500, 2000) and a new video "b" lasts 9000 ms,
            // so the result is "a" to (500, 2000) and "b" to (0, 9000). Videos no longer in
            // mediaItemList get no entry, so their old trims are dropped.
            trimTimes[it.pathString] = existingVideoTrimTimes[it.pathString] ?: Pair(0L, it.durationMillis)
        }
        return trimTimes
    }

    private fun pathOf(pathString: String): String = Uri.parse(pathString).path ?: pathString
}
