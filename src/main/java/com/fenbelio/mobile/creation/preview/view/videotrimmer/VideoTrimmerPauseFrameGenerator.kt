/*
 * Takes one still frame from a video at a given time, shrinks it to suit the trimmer and hands it
 * to the trimmer client on the main thread. generatePauseFrame runs an RxJava chain that reads the
 * frame on the IO scheduler with MediaMetadataRetriever, then scales it before delivery. Any
 * failure in the chain is reported through CrashlyticsUtils and the client gets no callback.
 */
package com.fenbelio.mobile.creation.preview.view.videotrimmer

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.util.CrashlyticsUtils
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class VideoTrimmerPauseFrameGenerator(
    trimmerViewClient: VideoTrimmerView.TrimmerViewClient,
    private val filePathString: String,
    private val trimmerWidth: Int
) {
    private val clientHolder = VideoTrimmerView.ClientHolder(trimmerViewClient)

    fun generatePauseFrame(frameTimeMillis: Long) {
        // With an empty path no chain is started, so the client is never called back.
        if (filePathString.isEmpty()) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                "VideoTrimmerPauseFrameGenerator: empty filePath. Can not generate pause frame"
            )
            return
        }

        // Grab and scale the frame off the main thread, then deliver it on the scheduler from Sa
        Single.just(frameTimeMillis)
            .observeOn(Schedulers.io())
            .map(::getFullSizeFrame)
            .map(::scaleDownBitmap)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    clientHolder.trimmerClient.onPauseFrameReady(
                        filePathString,
                        it
                    )
                },
                {
                    // Failures from either map step end up here, such as a rethrown setDataSource
                    // error or the exception when no frame is found.
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(it)
                }
            )
    }

    /**
     * Get a full resolution frame.
     *
     * @return a full resolution frame
     */
    @Throws(IOException::class)
    private fun getFullSizeFrame(frameTimeMillis: Long): Bitmap {
        val retriever = MediaMetadataRetriever()
        try {
            try {
                retriever.setDataSource(ImgurApplication.component().app(), Uri.parse(filePathString))
            } catch (e: IllegalArgumentException) {
                Timber.d("Preview: generate pause frame failed for $filePathString")
                // Rethrown so the Rx chain fails rather than going on without a data source.
                throw e
            }
            // getFrameAtTime takes microseconds, so 1500 ms becomes 1,500,000. PREVIOUS_SYNC picks
            // a sync frame at or before that time.
            val frameBitmap = retriever.getFrameAtTime(
                TimeUnit.MILLISECONDS.toMicros(frameTimeMillis), MediaMetadataRetriever.OPTION_PREVIOUS_SYNC
            )!!
            return frameBitmap
        } finally {
            // Runs on both success and failure, so the retriever is released either way.
            retriever.release()
        }
    }

    /**
     * Scale the bitmap down for lower memory usage that is appropriate for the desired view size.
     *
     * @return a scaled down bitmap for this view
     */
    private fun scaleDownBitmap(bitmapToScaleDown: Bitmap): Bitmap {
        val desiredWidth = trimmerWidth / 2f
        val scale = desiredWidth / bitmapToScaleDown.width
        // For a trimmerWidth of 1080 the target is 540. A 1920x1080 frame gives a scale of 0.28125
        // and becomes 540x304. Frames 540 or narrower are returned unchanged and never enlarged.
        return if (scale >= 1) {
            bitmapToScaleDown
        } else {
            val newHeight = bitmapToScaleDown.height * scale
            return Bitmap.createScaledBitmap(
                bitmapToScaleDown,
                (bitmapToScaleDown.width * scale).roundToInt(),
                newHeight.roundToInt(),
                true
            )
        }
    }
}
