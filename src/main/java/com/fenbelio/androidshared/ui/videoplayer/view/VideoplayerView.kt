package com.fenbelio.androidshared.ui.videoplayer.view

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.TextureView
import android.widget.FrameLayout
import com.fenbelio.androidshared.ui.videoplayer.VideoModel
import com.fenbelio.androidshared.ui.videoplayer.VideoPlaybackException
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayer2
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerFactory
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerManager
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerPresenter
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerView
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerViewModel

/**
 * The app's video view: a TextureView that the shared player of its [VideoPlayerFactory] draws
 * into. It tells its playback listeners what the player does.
 */
class VideoplayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), VideoPlayerView {

    /**
     * A content row that shows a video: the view reports playback to it, and the list's scroll
     * listener plays, pauses and stops it by how much of it shows.
     */
    interface VideoPlaybackListener {
        fun onAudioToggled() {}
        fun onPlaybackFinished() {}
        fun onPlaybackPaused() {}
        fun onPlaybackReady() {}
        fun onPlaybackStarted() {}
        fun onPlaybackStopped() {}
        fun onPlayerError(ex: VideoPlaybackException) {}
        fun onVideoUpdate() {}

        /** The share of the video's height on screen, 0 to 1. */
        fun getPercentVideoShowing(): Float
        fun isUserRequestingVideoFocus(): Boolean
        fun playVideo()
        fun pauseVideo()
        fun stopVideo()
    }

    private class Player(manager: VideoPlayerManager, viewModel: VideoPlayerViewModel) : VideoPlayer2(manager, viewModel)

    var playerFactory: VideoPlayerFactory? = null

    /** The player of the video last loaded; null before the first load. */
    var player: VideoPlayer2? = null
        private set

    private val playbackListeners = mutableListOf<VideoPlaybackListener>()
    var playbackListener: VideoPlaybackListener?
        get() = playbackListeners.firstOrNull()
        set(listener) {
            playbackListeners.clear()
            listener?.let { playbackListeners += it }
        }

    private var textureView: TextureView? = null

    fun setVideoPlayerFactory(factory: VideoPlayerFactory) {
        playerFactory = factory
    }

    /** Adds the surface the player draws into. */
    fun initialize() {
        if (textureView == null) {
            textureView = TextureView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
        }
    }

    fun addPlaybackListener(listener: VideoPlaybackListener) {
        if (listener !in playbackListeners) {
            playbackListeners += listener
        }
    }

    /**
     * Makes the player of this video on the factory's shared player and hands it to
     * [optReadyCallback], which loads it. Nothing happens before a factory is set.
     */
    fun loadVideo(
        videoUrl: String,
        optVideoSizeBytes: Long,
        width: Int,
        height: Int,
        isAudioAvailable: Boolean,
        optReadyCallback: (VideoPlayer2) -> Unit,
    ) {
        val manager = playerFactory?.sharedPlayer ?: return
        initialize()
        val video = VideoModel(Uri.parse(videoUrl), optVideoSizeBytes, width, height, isAudioAvailable)
        val newPlayer = Player(manager, VideoPlayerViewModel(video, textureView, this, VideoPlayerPresenter()))
        player = newPlayer
        optReadyCallback(newPlayer)
    }

    override fun onAudioToggled(audioEnabled: Boolean) = playbackListeners.forEach { it.onAudioToggled() }

    override fun onVideoFinished() = playbackListeners.forEach { it.onPlaybackFinished() }

    override fun onPlaybackStarted() = playbackListeners.forEach { it.onPlaybackStarted() }

    override fun onPlaybackStopped() = playbackListeners.forEach { it.onPlaybackStopped() }

    override fun onPlaybackPaused(bitmap: Bitmap?) = playbackListeners.forEach { it.onPlaybackPaused() }

    override fun onPlayerError(error: VideoPlaybackException) = playbackListeners.forEach { it.onPlayerError(error) }

    override fun onVideoUpdate() = playbackListeners.forEach { it.onVideoUpdate() }

    override fun onPlayerStateReady() = playbackListeners.forEach { it.onPlaybackReady() }

    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {}
}
