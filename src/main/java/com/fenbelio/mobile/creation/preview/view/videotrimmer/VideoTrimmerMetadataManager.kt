package com.fenbelio.mobile.creation.preview.view.videotrimmer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.annotation.WorkerThread
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.util.RxUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * It cleans up the metadata retriever when it is done reading data.
 */

class VideoTrimmerMetadataManager(client: MetadataManagerClient) {

    private class ClientHolder(val client: MetadataManagerClient)

    internal class VideoFrameRequestData(
        val filePathUri: Uri,
        val retriever: MediaMetadataRetriever,
        val videoDuration: Long,
        val frameIndex: Int,
        val frameSize: Int
    )

    private class VideoFrameData(
        val frameBitmap: Bitmap,
        val frameIndex: Int,
        val wasFrameCached: Boolean
    )

    internal class MetadataRetrieverDTO(
        filePathString: String,
        val totalFramePreviews: Int,
        val frameSize: Int
    ) {
        val filePathUri: Uri = Uri.parse(filePathString)
        val metadataRetriever: MediaMetadataRetriever

        val requestDataList: MutableList<VideoFrameRequestData> =
            ArrayList<VideoFrameRequestData>()
        var videoDurationMillis: Long = 0

        init {
            // Placeholder duration until the real value is read, matching the fallback of 1.
            videoDurationMillis = 1

            metadataRetriever = MediaMetadataRetriever()
            // The data source is set when the DTO is constructed, which happens inside the stream
            // of getDurationAndPreviewFrames. A failure here releases the retriever and reaches
            // the logging consumer.
            try {
                metadataRetriever.setDataSource(ImgurApplication.component().app(), filePathUri)
            } catch (e: Exception) {
                metadataRetriever.release()
                throw e
            }
        }
    }

    interface MetadataManagerClient {
        fun onVideoDurationRead(videoDurationMillis: Long)
        fun onFrameCaptured(bitmap: Bitmap, indexOfFrame: Int, wasFrameCached: Boolean)
    }

    companion object {

        const val VIDEO_TRIMMER_CACHE_FILE_PREFIX = "vidtrim"
        /**
         * Every instance reads and writes this same flag.
         */
        var isAManagerAlreadyWorking = false
    }

    private val clientHolder: ClientHolder = ClientHolder(client)

    private val cacheFileDirPathString: String =
        ImgurApplication.component().app().cacheDir.absolutePath + "/$VIDEO_TRIMMER_CACHE_FILE_PREFIX"

    /**
     * Takes a bitmap and caches it onto local file storage to be recycled
     * when encountered to improve performance.
     *
     * @param cacheFile dedicated cache file object to write bitmap to.
     * @param squareFramePreviewBitmap bitmap to cache to file.
     */
    @WorkerThread
    private fun cacheFrameBitmapToFile(cacheFile: File, squareFramePreviewBitmap: Bitmap) {
        // The whole JPEG at quality 90 is built in memory before it is written.
        val outputStream = ByteArrayOutputStream()
        squareFramePreviewBitmap.compress(
            Bitmap.CompressFormat.JPEG,
            90,
            outputStream
        )
        val frameByteArray =
            outputStream.toByteArray()
        // If the file already exists, FileOutputStream still truncates and overwrites it.
        cacheFile.createNewFile()
        val fos =
            FileOutputStream(
                cacheFile
            )
        fos.use {
            it.write(frameByteArray)
            it.flush()
        }
    }

    /**
     * Deletes cached frame files in the dedicated cache directory that are at least seven days old.
     */
    @WorkerThread
    private fun cleanUpCacheDir() {
        val cacheDir = File(cacheFileDirPathString)
        // Cleans up the cache and only delete items that were last modified 7 days ago.
        if (cacheDir.exists()) {
            val sevenDaysAgo: Long =
                System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)
            for (file in cacheDir.listFiles()) {
                if (file.isFile) {
                    if (file.exists()) {
                        // Files last modified at or before the cutoff are deleted. Frames read
                        // from the cache had their timestamp refreshed, so they survive.
                        if (file.lastModified() <= sevenDaysAgo) {
                            file.delete()
                        }
                    }
                }
            }
        }
    }

    /**
     * This does NOT create the file, simply the file object.
     * You are in charge of calling .createNewFile()
     *
     * @param videoFrameRequestData data request object including data on the video being trimmed.
     * @param frameTime the file name requires either the millisecond or micro-second of the frame
     * so that we don't get conflicting cached frames.
     */
    @WorkerThread
    private fun getCacheFileForVideoFrame(
        videoFrameRequestData: VideoFrameRequestData,
        frameTime: Long
    ): File {
        val cacheDir = File(cacheFileDirPathString)
        cacheDir.mkdir()
        // The name combines the URI's last path segment, a hash of the full URI, the frame size
        // and the frame time in microseconds, so reopening the same video reuses its frames.
        return File(
            cacheDir,
            "${VIDEO_TRIMMER_CACHE_FILE_PREFIX}_${videoFrameRequestData.filePathUri.lastPathSegment}_${videoFrameRequestData.filePathUri.toString().hashCode()}_${videoFrameRequestData.frameSize}_$frameTime.jpg"
        )
    }

    /**
     *
     * @param videoFrameRequestData request data
     * @param numberOfFrameRequests used to determine length of video seek throughout given duration
     * @return frame data
     */
    private fun getFrameData(
        videoFrameRequestData: VideoFrameRequestData,
        numberOfFrameRequests: Int
    ): VideoFrameData {
        // Frame time is in microseconds: duration in ms times 1000, split into equal slices,
        // taking the end of slice frameIndex. For 10000 ms and 10 previews, index 0 is 1,000,000
        // µs and index 9 is 10,000,000 µs, so time zero is never sampled. The division happens
        // before the multiplication.
        val frameTime: Long =
            (videoFrameRequestData.videoDuration * 1000 / numberOfFrameRequests * (videoFrameRequestData.frameIndex + 1))

        val cacheFile: File =
            getCacheFileForVideoFrame(videoFrameRequestData, frameTime)
        if (cacheFile.exists()) {
            // let's update the timestamp so that we don't mistakenly have the cache prune utility
            // clean up this file.
            // This code block will not run if the file does not exist.
            cacheFile.setLastModified(
                System.currentTimeMillis()
            )
            // If the image is cached, return its bitmap instead.
            val frameBitmap: Bitmap? =
                BitmapFactory.decodeFile(cacheFile.absolutePath)
            // If the cached file fails to decode, execution falls through and the frame is
            // extracted again, overwriting the file. A cached bitmap is returned as stored,
            // without rescaling.
            frameBitmap?.let { bitmap ->
                return VideoFrameData(bitmap, videoFrameRequestData.frameIndex, true)
            }
        }
        val scaledBitmap: Bitmap
        // A null frame throws here, and the error reaches the logging consumer, which clears the
        // shared flag.
        val bitmapFrame: Bitmap = videoFrameRequestData.retriever.getFrameAtTime(frameTime)!!
        val isBitmapLandscape: Boolean = (bitmapFrame.width > bitmapFrame.height)
        val baseFrameDimension: Float =
            if (isBitmapLandscape) bitmapFrame.height.toFloat() else bitmapFrame.width.toFloat()
        // The scale makes the shorter side equal frameSize. For a 1920x1080 frame and frameSize
        // 100, the scale is about 0.0926, giving 178x100.
        val frameAspectScale: Float = videoFrameRequestData.frameSize / baseFrameDimension
        val frameAspectScaleWidth: Int = ((bitmapFrame.width * frameAspectScale).roundToInt())
        val frameAspectScaleHeight: Int = ((bitmapFrame.height * frameAspectScale).roundToInt())

        // scales the bitmap frame so that its shorter side equals frameSize
        scaledBitmap = Bitmap.createScaledBitmap(
            bitmapFrame,
            frameAspectScaleWidth,
            frameAspectScaleHeight,
            true
        )

        // create a square shape by defining the offsets from the left side for landscapes and
        // vice versa for portraits
        val frameBitmapSquareShapeXOffset: Int =
            if (isBitmapLandscape) frameAspectScaleWidth / 2 - frameAspectScaleHeight / 2 else 0
        // Centres the square crop on the longer axis. For 178x100, the x offset is 89 - 50 = 39
        // and the side is 100.
        val frameBitmapSquareShapeYOffset: Int =
            if (isBitmapLandscape) 0 else frameAspectScaleHeight / 2 - frameAspectScaleWidth / 2
        val frameBitmapSquareShapeSideLength: Int =
            if (isBitmapLandscape) frameAspectScaleHeight else frameAspectScaleWidth
        val squareFramePreviewBitmap: Bitmap =
            Bitmap.createBitmap(
                scaledBitmap,
                frameBitmapSquareShapeXOffset,
                frameBitmapSquareShapeYOffset,
                frameBitmapSquareShapeSideLength,
                frameBitmapSquareShapeSideLength
            )
        // free unused bitmaps for GC optimization
        bitmapFrame.recycle()
        scaledBitmap.recycle()

        // cache to file
        cacheFrameBitmapToFile(cacheFile, squareFramePreviewBitmap)
        return VideoFrameData(
            squareFramePreviewBitmap,
            videoFrameRequestData.frameIndex,
            false
        )
    }

    private fun onGetVideoDurationSuccess(metadataDTO: MetadataRetrieverDTO) {
        val awaitOtherManager: Observable<Boolean>
        // The flag lives in the companion, so it is shared by every manager instance. A waiting
        // manager checks it on the main thread every 500 ms until it is cleared, then claims it
        // for itself.
        if (isAManagerAlreadyWorking) {
            val anotherManagerWorkingExeption =
                RuntimeException("Another manager is working")
            // This basically loops until other thread tells us it has finished processing.
            awaitOtherManager = Observable.just(isAManagerAlreadyWorking)
                .delay(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { isAManagerWorking: Boolean? ->
                    if (isAManagerAlreadyWorking) {
                        // Throwing makes retry() resubscribe, which restarts the 500 ms delay.
                        // retry() with no limit keeps waiting for as long as the other manager
                        // holds the flag.
                        throw anotherManagerWorkingExeption
                    }
                    isAManagerAlreadyWorking = true
                }
                .retry()
        } else {
            // proceed, we take this thread and use this as an opportunity to lock other manager
            isAManagerAlreadyWorking = true
            // The flag is claimed immediately on the calling thread, so a manager started right
            // after this one takes the waiting branch.
            awaitOtherManager = Observable.just(true)
        }

        // make sure we can continue from waiting for the other manager to finish
        val continueFromAwaitObservable: Observable<List<VideoFrameData>> =
            Observable.just(metadataDTO)
                .observeOn(Schedulers.computation())
                .zipWith(
                    // foces us to waitl for this condition below to finish
                    awaitOtherManager,
                    BiFunction<MetadataRetrieverDTO, Boolean, List<VideoFrameRequestData>> { it: MetadataRetrieverDTO, unused: Boolean? ->
                        it.requestDataList
                    }
                )
                .concatMapIterable { it }
                .observeOn(Schedulers.io())
                .map(Function { it: VideoFrameRequestData ->
                    getFrameData(
                        it,
                        metadataDTO.requestDataList.size
                    )
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(Consumer { it: VideoFrameData ->
                    clientHolder.client.onFrameCaptured(
                        it.frameBitmap,
                        it.frameIndex,
                        it.wasFrameCached
                    )
                })
                .observeOn(Schedulers.io())
                .toList()
                .toObservable()

        // let's force us to wait till frames finish to give up the lock on the other metadata manager
        Observable.just(metadataDTO)
            .zipWith(
                continueFromAwaitObservable,
                BiFunction<MetadataRetrieverDTO, List<VideoFrameData>, MetadataRetrieverDTO> { it: MetadataRetrieverDTO, unused: List<VideoFrameData>? -> it }
            )
            .doOnNext(Consumer { cleanUpCacheDir() })
            .compose(RxUtils.applyDatabaseReadSchedulers())
            .subscribe(
                Consumer { it: MetadataRetrieverDTO ->
                    it.metadataRetriever.release()
                    // The shared flag is cleared on both success and error so that waiting
                    // managers can proceed.
                    isAManagerAlreadyWorking = false
                },
                Consumer { t: Throwable ->
                    ImgurApplication.component().crashlytics()
                        .logException(t)
                    metadataDTO.metadataRetriever.release()
                    isAManagerAlreadyWorking = false
                }
            )
    }

    fun getDurationAndPreviewFrames(
        videoFilePath: String,
        totalFramePreviews: Int,
        frameSize: Int
    ) {
        Observable.fromCallable {
            MetadataRetrieverDTO(
                videoFilePath,
                totalFramePreviews,
                frameSize
            )
        }
            .map(Function { it: MetadataRetrieverDTO ->
                val strDurationMS: String? =
                    it.metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // Falls back to 1 when the duration can't be read or parsed, so that the
                // start and end points will simply be even instead of crashing.
                val videoDurationMillis: Long =
                    strDurationMS?.toLongOrNull() ?: 1
                // This is written before onVideoDurationRead fires and before the request objects
                // copy the duration.
                it.videoDurationMillis = videoDurationMillis

                // With zero or negative previews the list stays empty, so getFrameData is never
                // called and its division never runs.
                for (frameIndex in 0 until totalFramePreviews) {
                    it.requestDataList.add(
                        VideoFrameRequestData(
                            it.filePathUri,
                            it.metadataRetriever,
                            it.videoDurationMillis,
                            frameIndex,
                            it.frameSize
                        )
                    )
                }
                it
            })
            .compose(RxUtils.applyDatabaseReadSchedulers())
            .doOnNext(Consumer { clientHolder.client.onVideoDurationRead(it.videoDurationMillis) })
            .subscribe(
                Consumer<MetadataRetrieverDTO> { it: MetadataRetrieverDTO -> onGetVideoDurationSuccess(it) },
                Consumer { t: Throwable ->
                    ImgurApplication.component().crashlytics()
                        .logException(t)
                }
            )
    }
}
