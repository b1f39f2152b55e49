/*
 * Declares what a trimmer view offers its host: loading a clip with start, end and maximum trim
 * duration, moving the playback indicator, shrinking, pause frames, and reading the trim range.
 */
package com.fenbelio.mobile.creation.preview.view.videotrimmer

interface ITrimmerView {
    fun setVideoToTrim(
        trimmerClient: VideoTrimmerView.TrimmerViewClient,
        videoFilePath: String,
        trimmerStartMillis: Long,
        trimmerEndMillis: Long,
        maxPlatformTrimDuration: Long
    )

    fun recheckIfTrimmerIsStillOnScreen()

    fun animatePlaybackTimeIndicator()

    fun setPlaybackTimeIndicator(playbackTimeMillis: Long)

    fun requestTrimmerShrink()

    fun generatePauseFrame(frameTimeMillis: Long)

    val startTrimMillis: Long

    val endTrimMillis: Long

}
