/*
 * Cuts a time range out of an MP4 or WebM file into a new file by copying encoded samples from a
 * MediaExtractor into a MediaMuxer, without re-encoding. trim reads the MIME type and rotation
 * with MediaMetadataRetriever, picks the first video track and, when sound is enabled, the first
 * audio track, then copies samples from the sync point nearest the start until the end time. If
 * the muxer rejects a sample with IllegalStateException, trim releases both objects and passes the
 * same track choice, buffer size, time range and bufMap to retryTrimWithFramesSkipping. That
 * method redoes the whole copy into dest. Progress reaches the callback in milliseconds during
 * both passes.
 */
package com.fenbelio.mobile.mediatools

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.util.Log
import com.fenbelio.mobile.kotlin.safeRelease
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer

class Trimmer {

    enum class TrimStatus(val status: Int) {
        ERROR(-1),
        SUCCESS(0)
    }

    /**
     * Looked up with the retriever's MIME type; any other type, or no type at all, makes trim
     * return false before dest is opened.
     */
    val mimeTypes = HashMap<String, Int>().apply {
        put("video/mp4", MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        put("video/webm", MediaMuxer.OutputFormat.MUXER_OUTPUT_WEBM)
    }

    /**
     * Called on the thread running trim with each read sample's time in ms; at end of stream
     * sampleTime is -1, so it receives -1 / 1000 = 0.
     */
    private var progressCallback: (progressMs: Long) -> Unit = {}

    fun setProgressCallback(callback: (progressMs: Long) -> Unit) {
        progressCallback = callback
    }

    /**
     *  trim() trims video file
     */
    fun trim(
            src: String,
            dest: String,
            soundEnabled: Boolean,
            startMs: Long = 0,
            endMs: Long = TRIM_VIDEO_TO_END): Boolean {
        // success is only set true when the end time is reached; retryNeeded is set only by a
        // muxer rejection.
        var success = false
        var retryNeeded = false
        Log.d(TAG, "Trim video: start sound_on=$soundEnabled")
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(src)
        val mime = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
        Log.d(TAG, "Video mime type is $mime")
        val videoType = mimeTypes[mime] ?: run {
            mediaMetadataRetriever.release()
            return false
        }

        // The muxer opens dest here, so every early return below has to release it along with the
        // extractor and retriever.
        val muxer = MediaMuxer(dest, videoType)
        val fis = FileInputStream(src)
        val extractor = MediaExtractor().apply {
            setDataSource(fis.fd)
        }
        fis.close()

        val trackCount = extractor.trackCount
        // Maps extractor track index to muxer track index, filled only for the selected tracks;
        // only those tracks deliver samples.
        val bufMap = IntArray(trackCount)

        // Set up the tracks.
        var outStreamVideoIndex = -1
        var outStreamAudioIndex = -1

        // A file with no tracks has nothing to copy.
        if (0 == trackCount) {
            extractor.release()
            muxer.safeRelease()
            mediaMetadataRetriever.release()
            return false
        }
        var maxBufferSize = -1
        for (i in 0 until trackCount) {
            val trackFormat = extractor.getTrackFormat(i)
            val mime2 = trackFormat.getString(MediaFormat.KEY_MIME)!!

            var selectCurrentFrame = false
            if (mime2.startsWith("video") && outStreamVideoIndex < 0) {
                outStreamVideoIndex = i
                selectCurrentFrame = true
            }

            // DECISION: don't render audio if not enabled
            if (mime2.startsWith("audio") && outStreamAudioIndex < 0 && soundEnabled) {
                outStreamAudioIndex = i
                selectCurrentFrame = true
            }
            if (selectCurrentFrame) {
                bufMap[i] = muxer.addTrack(trackFormat)
                // Keeps the largest declared sample size among selected tracks, e.g. video 500000
                // and audio 8192 gives 500000.
                if (trackFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    val newSize = trackFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
                    maxBufferSize = if (newSize > maxBufferSize) newSize else maxBufferSize
                }
            }
        }
        // Tracks are selected after the loop, so samples of both arrive interleaved in time order
        // from one extractor.
        if (outStreamVideoIndex >= 0) extractor.selectTrack(outStreamVideoIndex)
        if (outStreamAudioIndex >= 0) extractor.selectTrack(outStreamAudioIndex)
        // 1 shl 18 = 262144 bytes, used when no selected track declares KEY_MAX_INPUT_SIZE.
        val requiredBufSize = if (maxBufferSize < 0) 1 shl 18 else maxBufferSize

        // Setup the rotation.
        val rotationMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        val rotationDegrees = Integer.parseInt(rotationMetadata!!)
        // The retriever is kept open until here because the rotation is read from it after the
        // track setup.
        mediaMetadataRetriever.release()
        if (0 != rotationDegrees) {
            // MediaMuxer accepts an orientation hint only before start().
            muxer.setOrientationHint(rotationDegrees)
        }

        // KEY_DURATION is in microseconds, and the end time falls back to it.
        val duration = extractor.getTrackFormat(outStreamVideoIndex).getLong(MediaFormat.KEY_DURATION)
        val startUs = startMs * 1000
        // startMs = 1500 and endMs = 4000 give 1500000 to 4000000 µs; any endMs <= 0, such as
        // TRIM_VIDEO_TO_END, gives the whole duration.
        val endUs = if (endMs > 0) endMs * 1000 else duration
        Log.d(TAG, "Start trim from ${startUs/1000} to ${endUs / 1000} duration=$duration")

        // Jumps to the sync sample closest to startUs, which may lie before or after it, so output
        // begins on a keyframe.
        extractor.seekTo(startUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
        // One buffer is reused for every sample; readSampleData overwrites it from offset 0 each
        // time.
        val buf = ByteBuffer.allocate(requiredBufSize)
        val bufferInfo = MediaCodec.BufferInfo()
        try {
            muxer.start()
            // BufferInfo starts with size 0, so the loop runs at least once. It also stops when
            // readSampleData returns a negative size, and success stays false in that case.
            while (bufferInfo.size >= 0) {
                bufferInfo.offset = 0
                bufferInfo.size = extractor.readSampleData(buf, 0)
                bufferInfo.presentationTimeUs = extractor.sampleTime
                progressCallback(extractor.sampleTime / 1000)
                // A sample time of -1 means the extractor has no samples left, which counts as
                // reaching the end.
                if (endUs > 0 && (bufferInfo.presentationTimeUs >= endUs || bufferInfo.presentationTimeUs == -1L)) {
                    Log.d(TAG, "Reached the end of the video")
                    success = true
                    break
                }
                bufferInfo.flags = extractor.sampleFlags
                val trackIndex = extractor.sampleTrackIndex
                if (trackIndex >= 0) {
                    try {
                        // The extractor's track index is translated through bufMap into the
                        // muxer's own index.
                        muxer.writeSampleData(bufMap[trackIndex], buf, bufferInfo)
                    } catch (ex: IllegalStateException) {
                        ex.printStackTrace()
                        success = false
                        retryNeeded = true
                        // Stops this pass so the finally block releases dest before the retry
                        // opens it again.
                        break
                    }
                }
                extractor.advance()
            }
        } finally {
            // Runs on every exit from the loop, so the retry's new muxer on dest never overlaps
            // this one.
            extractor.release()
            muxer.safeRelease()
        }

        val result = if (retryNeeded) {
            // offset 0 makes the retry read into and write from the start of the buffer, as this
            // pass does.
            retryTrimWithFramesSkipping(
                                    src,
                                    dest,
                                    outStreamVideoIndex,
                                    outStreamAudioIndex,
                                    requiredBufSize,
                                    startUs,
                                    endUs,
                                    0,
                                    bufMap,
                                    videoType,
                                    rotationDegrees)
        } else {
            success
        }
        Log.d(TAG, "Done transcoding")
        return result
    }

    // Retries the trim, skipping samples whose timestamps go backwards,
    // giving up after too many consecutive skipped samples.
    @Throws(IOException::class)
    private fun retryTrimWithFramesSkipping(
        src: String,
        dest: String,
        outStreamVideoIndex: Int,
        outStreamAudioIndex: Int,
        requiredBufSize: Int,
        startUs: Long,
        finishUs: Long,
        offset: Int,
        bufMap: IntArray,
        videoType: Int,
        rotationDegrees: Int
    ): Boolean {
        Log.d(TAG, "Trim video with frames skipping")
        // Counts consecutive skipped samples and resets to 0 after each written one.
        var curCount = 0
        val mediaExtractor = MediaExtractor()
        // Reopens dest, replacing whatever the first pass wrote.
        val mediaMuxer = MediaMuxer(dest, videoType)
        try {
            val buf = ByteBuffer.allocate(requiredBufSize)
            // use closes the stream once setDataSource returns.
            FileInputStream(src).use { mediaExtractor.setDataSource(it.fd) }
            if (outStreamVideoIndex >= 0) {
                // The new muxer hands out fresh track indices, so bufMap entries are overwritten
                // in the caller's array.
                bufMap[outStreamVideoIndex] = mediaMuxer.addTrack(mediaExtractor.getTrackFormat(outStreamVideoIndex))
                mediaExtractor.selectTrack(outStreamVideoIndex)
            }
            if (outStreamAudioIndex >= 0) {
                bufMap[outStreamAudioIndex] = mediaMuxer.addTrack(mediaExtractor.getTrackFormat(outStreamAudioIndex))
                mediaExtractor.selectTrack(outStreamAudioIndex)
            }

            // Set up rotation.
            if (rotationDegrees != 0) {
                mediaMuxer.setOrientationHint(rotationDegrees)
            }
            mediaExtractor.seekTo(startUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
            val bufferInfo = MediaCodec.BufferInfo()
            mediaMuxer.start()

            // Last written time, shared by audio and video, so a sample from either track that is
            // earlier than the previous written sample is skipped.
            var timeUs = 0L
            while (curCount <= MAX_ATTEMPTS_TO_GET_SAMPLE_DATA && bufferInfo.size >= 0) {
                // A sample time of -1 also passes, so the end of stream is read and detected
                // below.
                if (timeUs <= mediaExtractor.sampleTime || mediaExtractor.sampleTime == -1L) {
                    bufferInfo.offset = offset
                    bufferInfo.size = mediaExtractor.readSampleData(buf, offset)
                    timeUs = mediaExtractor.sampleTime
                    bufferInfo.presentationTimeUs = timeUs
                    progressCallback(mediaExtractor.sampleTime / 1000)
                    if (finishUs > 0 && (bufferInfo.presentationTimeUs >= finishUs || bufferInfo.presentationTimeUs == -1L)) {
                        Log.d(TAG, "Reached the end of the video")
                        // Only this end-time exit reports success.
                        return true
                    }
                    bufferInfo.flags = mediaExtractor.sampleFlags
                    val trackIndex = mediaExtractor.sampleTrackIndex
                    if (trackIndex >= 0) {
                        try {
                            mediaMuxer.writeSampleData(bufMap[trackIndex], buf, bufferInfo)
                        } catch (ex: IllegalStateException) {
                            ex.printStackTrace()
                            // No further retry: a second rejection fails the trim.
                            return false
                        }

                    }
                    mediaExtractor.advance()
                    curCount = 0
                } else {
                    // When the last written sample is at 2000000 µs and the next samples are
                    // earlier, ten are skipped and the eleventh ends the copy.
                    if (curCount == MAX_ATTEMPTS_TO_GET_SAMPLE_DATA) {
                        Log.d(TAG, "Reached max attempts to get sample data")
                        break
                    }
                    curCount++
                    mediaExtractor.advance()
                }
            }
        } finally {
            mediaExtractor.release()
            mediaMuxer.safeRelease()
        }
        // Reached after too many skips or a negative read size.
        return false
    }

    companion object {
        const val TAG = "Trimmer"
        /**
         * Any endMs <= 0 means trim up to the video track's duration.
         */
        const val TRIM_VIDEO_TO_END = -1L
        /**
         * Number of consecutive earlier samples the retry skips before giving up.
         */
        const val MAX_ATTEMPTS_TO_GET_SAMPLE_DATA = 10
    }
}
