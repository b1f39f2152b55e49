/*
 * Parcelable entries for the trimming service's media list. An Image carries only its path, while
 * a Video adds the start and end values handed to Trimmer.
 */
package com.fenbelio.mobile.creation.videotrimmer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class VideoTrimmerMedia : Parcelable {

    abstract val pathString: String

    @Parcelize
    data class Image(override val pathString: String) : VideoTrimmerMedia()

    @Parcelize
    data class Video(
        override val pathString: String,
        val startTrimTime: Long,
        val endTrimTime: Long
    ) : VideoTrimmerMedia()
}
