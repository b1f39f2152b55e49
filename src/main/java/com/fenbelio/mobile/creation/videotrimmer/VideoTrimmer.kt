/*
 * Turns one video entry into a file path for upload. If the caller's coroutine scope is no longer
 * active, it returns the source path unchanged. Otherwise it asks Trimmer to write a trimmed copy
 * into the application cache directory and returns that copy's path. A bad trim range or a failed
 * trim is raised as RuntimeException, which the calling service catches.
 */
package com.fenbelio.mobile.creation.videotrimmer

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.mediatools.Trimmer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class VideoTrimmer {

    /**
     * A fresh VideoTrimmer, and so a fresh Trimmer, is created for each video by the service.
     */
    private val trimmer = Trimmer()

    /**
     * Builds the cache path from the source file name and the trim bounds, so identical inputs
     * give the same path. Example: clip.mp4 trimmed from 1000 to 5000 becomes
     * clip-1000-5000-trimmed.mp4.
     */
    private fun getTempFile(localFile: File, startTrimTime: Long, endTrimTime: Long): File {
        val fileNameNoExtension: String
        val fileNameExtension: String
        val fileName = localFile.name
        val dotIndex = fileName.lastIndexOf('.')
        // Requiring dotIndex > 0 keeps a leading-dot name whole. For example, .hidden becomes
        // .hidden-1000-5000-trimmed, with no extension split off.
        if (dotIndex > 0) {
            fileNameNoExtension = fileName.substring(0, dotIndex)
            fileNameExtension = fileName.substring(dotIndex)
        } else {
            fileNameNoExtension = fileName
            fileNameExtension = ""
        }

        val tempFileName = "$fileNameNoExtension-$startTrimTime-$endTrimTime-trimmed$fileNameExtension"
        return File(ImgurApplication.getInstance().cacheDir, tempFileName)
    }

    fun trimVideo(
        video: VideoTrimmerMedia.Video,
        isAudioEnabled: Boolean,
        coroutineScope: CoroutineScope
    ): String {
        // The scope is no longer active, so the original file is returned untrimmed
        if (!coroutineScope.isActive) {
            return video.pathString
        }

        // An end value of -1 skips this ordering check and reaches the trimmer unchanged.
        if (video.endTrimTime < video.startTrimTime && video.endTrimTime != -1L) {
            throw RuntimeException("Video Trimmer Error: End trim time was less than start trim time.")
        }

        val originalFile = File(video.pathString)
        val tempFile = getTempFile(originalFile, video.startTrimTime, video.endTrimTime)
        val trimSuccess = trimmer.trim(
            originalFile.absolutePath,
            tempFile.absolutePath,
            isAudioEnabled,
            video.startTrimTime,
            video.endTrimTime
        )

        if (trimSuccess) {
            return tempFile.absolutePath
        }

        throw RuntimeException("VideoTrimmer Error: Failed to trim video: ${video.pathString}" +
                " at ${video.startTrimTime} to ${video.endTrimTime}")
    }
}
