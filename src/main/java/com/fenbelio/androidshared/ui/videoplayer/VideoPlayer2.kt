/*
 * Wraps one view model together with the manager that drives playback. State reads come straight
 * from the view model, while every command goes to the manager with this view model as its target,
 * so one manager can serve many players.
 */
package com.fenbelio.androidshared.ui.videoplayer

abstract class VideoPlayer2(
        private val videoPlayer: VideoPlayerManager,
        val viewModel: VideoPlayerViewModel) {

    open fun canPause() = viewModel.canPause()
    open val bufferPercentage get() = viewModel.bufferPercentage
    open val currentPosition get() = viewModel.position
    open val totalDuration get() = viewModel.duration
    open val isAudioAvailable get() = viewModel.isAudioAvailable()
    /**
     * Unlike the other state reads, this asks the manager rather than the view model.
     */
    open val isAudioEnabled get() = videoPlayer.isAudioEnabled
    open val isCurrentPlayer get() = videoPlayer.isCurrentPlayer(viewModel)
    open val isPlaying get() = viewModel.isPlaying

    open fun load(playWhenReady: Boolean) = videoPlayer.loadPlayer(viewModel, playWhenReady)
    open fun muteAudio() = videoPlayer.muteAudio(viewModel)
    open fun openFullscreen() = videoPlayer.openFullscreen(viewModel)
    open fun pause() = videoPlayer.pausePlayer(viewModel)
    open fun play() = videoPlayer.playVideo(viewModel)
    /**
     * The Int position is widened to Long, so both overloads reach the same manager call.
     */
    open fun seekTo(pos: Int) = videoPlayer.seekTo(viewModel, pos.toLong())
    open fun seekTo(pos: Long) = videoPlayer.seekTo(viewModel, pos)
    open fun setLooping(enable: Boolean) = videoPlayer.setLooping(viewModel, enable)
    open fun stop() = videoPlayer.stopPlayer(viewModel)
    open fun toggleAudio() = videoPlayer.toggleAudio(viewModel)

    /**
     * Two players are equal only if they have the same concrete class, the same manager and an
     * equal view model; hashCode combines the same two fields to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VideoPlayer2

        if (videoPlayer != other.videoPlayer) return false
        return viewModel == other.viewModel
    }

    override fun hashCode(): Int {
        // 31 is a prime number that's preferred in hashcodes, so use that in this case too.
        return 31 * videoPlayer.hashCode() + viewModel.hashCode()
    }

}
