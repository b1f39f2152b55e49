/*
 * Shows one video item in the post-preview list and lets the user play it in a trimmed loop, mute
 * it, trim it and edit its description. bind sets the video path, takes the saved trim times from
 * the view model or a default window, and seeds the trimmer and thumbnail. After that the trimmer
 * drives the holder through showStillFrameAtTime, startPlaybackAtTime and onPauseFrameReady.
 * Callbacks from the video container fade the thumbnail and play icon in or out, and the
 * MediaPlayer, captured weakly once prepared, is what the sound toggle changes the volume on.
 * Scrolling off screen, or down to a quarter or less visible, stops playback and brings the
 * preview back.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view.viewholder

import android.graphics.Bitmap
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.OnScreenStateViewHolder
import com.fenbelio.mobile.creation.preview.UploadSoundToggleView
import com.fenbelio.mobile.creation.preview.view.videotrimmer.VideoTrimmerView
import com.fenbelio.mobile.databinding.ItemPostPreviewVideoBinding
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.ErrorOverlayComposeView
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewContent
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Video
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.util.UnitUtils
import java.lang.ref.WeakReference
import kotlin.math.min

/**
 * Visible fraction at or below which a playing video is stopped; at 0.2 the video stops, at 0.3 it
 * keeps playing.
 */
private const val SCROLLED_OFF_SCREEN_PERCENTAGE = 0.25f

class VideoViewHolder(val binding: ItemPostPreviewVideoBinding) : MediaViewHolder(binding.root),
    OnScreenStateViewHolder,
    UploadSoundToggleView.SoundToggleListener,
    VideoTrimmerView.TrimmerViewClient {

    companion object {
        fun buildViewHolder(parent: ViewGroup): VideoViewHolder {
            return VideoViewHolder(ItemPostPreviewVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getPartialVisibilityTargetView(): View = binding.videoContainer

    /**
     * The Video now shown; bind compares against it by identity to skip a full rebind, and
     * onPauseFrameReady caches the generated frame on it.
     */
    private var boundContent: Video? = null
    /**
     * Upper bound in milliseconds for the trim window, read from configuration through Koin once
     * per holder.
     */
    private val maxTrimDuration = getKoin().get<Config>()[Config.CREATION_VIDEO_MAX_LENGTH_MILLIS].value
    /**
     * Set only when the player reports prepared, so until then volume changes find no player and
     * do nothing.
     */
    private var mediaPlayerRef: WeakReference<MediaPlayer?> = WeakReference(null)

    init {
        // An automatic pause brings back the preview and moves the indicator and pause frame to
        // the trim start, which is where the play button resumes from.
        binding.videoContainer.setOnAutomaticPauseRunnable {
            showOrHidePlayButtonAndPreviewImage(true)
            binding.videoTrimmerView.requestTrimmerShrink()

            // set the playback time indicator to trim start when automatically paused
            binding.videoTrimmerView.run {
                setPlaybackTimeIndicator(startTrimMillis)
                generatePauseFrame(startTrimMillis)
            }
        }
        binding.videoContainer.setOnStartRunnable {
            showOrHidePlayButtonAndPreviewImage(false)
        }
        // Volume is applied here because toggles made before preparation had no player to act on;
        // a video without an audio track is always muted.
        binding.videoContainer.setOnPreparedListener { mp ->
            mediaPlayerRef = WeakReference(mp)
            val video = boundContent ?: return@setOnPreparedListener
            setMediaPlayerSoundEnabled(video.hasAudioTrack && binding.soundToggleView.isSoundEnabled())
        }
        // Hides the thumbnail only once the first frame is really rendered, so there is no blank
        // gap; returning false leaves the event to other handlers.
        binding.videoContainer.setOnInfoListener { _: MediaPlayer, what: Int, _: Int ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                binding.thumbnailView.alpha = 0f
            }
            false
        }
        binding.videoContainer.setOnErrorListener { _: MediaPlayer?, _: Int, _: Int ->
            // Returning true so that the OnCompletion listener is not invoked.
            // Returning false will caused the OnCompletion listener to be invoked.
            true
        }
        binding.playIconImageView.setOnClickListener {
            onPlayButtonClicked()
        }
        binding.soundToggleView.setSoundToggleListener(this)
        val descriptionEditText = binding.descriptionEditText
        setUpDescriptionListener(descriptionEditText)

        binding.container.setOnLongClickListener {
            onContentLongClicked(it.context)
        }
    }

    override fun bind(content: PostPreviewContent) {
        if (content !is Video) {
            return
        }

        // Rebinding the same instance only refreshes the description, leaving the player, trim
        // window and overlay as they are.
        if (content === boundContent) {
            binding.descriptionEditText.setText(viewModel.getDescriptionForFilePath(content.pathString))
            return
        }

        boundContent = content

        binding.descriptionEditText.setText(viewModel.getDescriptionForFilePath(content.pathString))

        binding.videoContainer.setVideoPath(content.pathString)

        var trimStartTime = 0L
        // Default window: a 90000 ms clip with a 60000 ms limit gets 0 to 60000, while a 20000 ms
        // clip gets 0 to 20000; saved trim times replace both values.
        var trimEndTime = min(content.durationMillis, maxTrimDuration)
        viewModel.getTrimTimes(content.pathString)?.let { trimTimes ->
            trimStartTime = trimTimes.first
            trimEndTime = trimTimes.second
        }
        binding.videoContainer.setLoopTimes(trimStartTime, trimEndTime)
        binding.videoTrimmerView.setVideoToTrim(this, content.pathString, trimStartTime, trimEndTime, maxTrimDuration)
        val pauseFrame = content.pauseFrame
        if (pauseFrame != null) {
            // Ratio is height over width, so a 1080 by 1920 portrait clip gives about 1.78.
            binding.thumbnailView.setAspectRatio(content.height.toFloat() / content.width)
            binding.thumbnailView.setImageBitmap(pauseFrame)
            showOrHidePlayButtonAndPreviewImage(true)
        } else {
            // no pause frame yet, generate one at the trim start
            binding.videoTrimmerView.run {
                generatePauseFrame(startTrimMillis)
            }
        }

        // Each time the loop wraps, the trimmer indicator jumps back to the loop start and
        // animates from there.
        binding.videoContainer.setOnLoopBackToStartTrimTimeRunnable {
            // update the playback time indicator position & animate to new position
            binding.videoTrimmerView.setPlaybackTimeIndicator(binding.videoContainer.startLoopTime)
            binding.videoTrimmerView.animatePlaybackTimeIndicator()
        }

        // Show/hide sound toggle of the video preview.
        if (content.hasAudioTrack) {
            // A newly bound video with audio starts with sound on.
            binding.soundToggleView.setSoundStateAndViews(true)
        } else {
            binding.soundToggleView.visibility = View.GONE
        }

        if (content.errorOverlayType != null) {
            binding.errorOverlayComposeView.visibility = View.VISIBLE
            when (content.errorOverlayType) {
                ErrorOverlayComposeView.ErrorType.VIDEO_CLIP_FILE_SIZE -> {
                    // The overlay lets the user either accept the lower quality, which clears the
                    // error type in the view model, or remove the item.
                    binding.errorOverlayComposeView.initErrorOverlay(
                        errorString = ContextCompat.getString(itemView.context, R.string.video_clip_too_large) + "\n" +
                            ContextCompat.getString(itemView.context, R.string.video_description_appears_lower_quality),
                        buttonOneOnClick = { viewModel.onSetVideoErrorOverlayType(content, null) },
                        buttonOneLabel = ContextCompat.getString(itemView.context, R.string.acceptable_low_resolution_photo_action),
                        buttonTwoOnClick = { viewModel.onRemoveItem(content) }
                    )
                }
            }
        } else {
            binding.errorOverlayComposeView.visibility = View.GONE
        }
    }

    /**
     * Path of the bound video, or null before the first bind.
     */
    override val mediaPath: String?
        get() {
            return boundContent?.pathString
        }

    /**
     * The trimmer calls this with the extracted frame, which is cached on the content so a later
     * bind can show it without generating it again.
     */
    override fun onPauseFrameReady(videoFilePath: String, pauseFrame: Bitmap) {
        binding.thumbnailView.setImageBitmap(pauseFrame)
        boundContent?.pauseFrame = pauseFrame

        // Avoid turning on the playIconImageView & thumbnailView when the video is playing
        try {
            // isPlaying may throw IllegalStateException on a player in an invalid state, which is
            // why the check is wrapped.
            if (mediaPlayerRef.get()?.isPlaying == true) {
                return
            }
            binding.thumbnailView.visibility = View.VISIBLE
            binding.playIconImageView.visibility = View.VISIBLE
        } catch (e: IllegalStateException) {
            // the media player is in an invalid state; leave the views unchanged
        }
    }

    override fun onVideoPlaybackError() {
    }

    override fun onScrolledOffScreen(isUserInitiated: Boolean) {
        if (binding.videoContainer.isPlaying) {
            stopPlayback()
        }
    }

    override fun onScrolledOnScreen(percentageOnScreen: Float, isUserInitiated: Boolean) {
        if (percentageOnScreen <= SCROLLED_OFF_SCREEN_PERCENTAGE) {
            if (binding.videoContainer.isPlaying) {
                // If video is playing, stop it when less than 25% is on screen.
                stopPlayback()
            }
        }
    }

    /**
     * Called by the sound toggle; it has no effect until the player has been prepared.
     */
    override fun onSoundViewToggle(view: View?, isSoundEnabled: Boolean) {
        setMediaPlayerSoundEnabled(isSoundEnabled)
    }

    private fun onPlayButtonClicked() {
        showOrHidePlayButtonAndPreviewImage(false)
        // Playback always restarts from the trim start, not from where it was last stopped.
        startPlaybackAtTime(
            playbackTimeMillis = binding.videoTrimmerView.startTrimMillis,
            startTrimMillis = binding.videoTrimmerView.startTrimMillis,
            endTrimMillis = binding.videoTrimmerView.endTrimMillis
        )
    }

    /**
     * Attempts to set the underlying [MediaPlayer] to mute.
     * If no [MediaPlayer] exists, nothing happens.
     *
     * @param isSoundEnabled True if the sound is enabled and the volume should be set to full.
     */
    private fun setMediaPlayerSoundEnabled(isSoundEnabled: Boolean) {
        val volume = if (isSoundEnabled) 1.0f else 0.0f
        mediaPlayerRef.get()?.setVolume(volume, volume)
    }

    /**
     * Shows or hides the play button and the video preview image.
     */
    private fun showOrHidePlayButtonAndPreviewImage(showPreview: Boolean) {
        // Only alpha changes here; onPauseFrameReady is the only place that sets these views'
        // visibility.
        val alpha = if (showPreview) {
            1f
        } else {
            0f
        }
        binding.thumbnailView.alpha = alpha
        binding.playIconImageView.alpha = alpha
        // The indicator also returns to the container's loop start on every show or hide.
        binding.videoTrimmerView.setPlaybackTimeIndicator(binding.videoContainer.startLoopTime)
    }

    /**
     * Stops the container, then restores the preview and collapses the trimmer, the same visible
     * result as an automatic pause.
     */
    private fun stopPlayback() {
        binding.videoContainer.stopPlayback()
        showOrHidePlayButtonAndPreviewImage(true)
        binding.videoTrimmerView.requestTrimmerShrink()
    }

    /**
     * Shows the frame at a scrub position: the player is started without callbacks so that the
     * seek takes effect, then paused. The trim times are saved, but the container's loop times
     * stay unchanged until playback starts.
     */
    override fun showStillFrameAtTime(stillFrameTimeMillis: Long, startTrimMillis: Long, endTrimMillis: Long) {
        // first start the player without triggering its callbacks, before seeking
        binding.videoContainer.startWithoutTriggeringCallbacks()

        // then set video player to still frame
        binding.videoContainer.seekTo(UnitUtils.safeLongToInt(stillFrameTimeMillis))
        showOrHidePlayButtonAndPreviewImage(false)
        binding.videoContainer.pause()
        binding.videoTrimmerView.setPlaybackTimeIndicator(stillFrameTimeMillis)

        // finally set the trim times
        boundContent?.run {
            pathString.run {
                viewModel.onSetTrimTimes(this, startTrimMillis, endTrimMillis)
            }
        }
    }

    override fun onTrimmerViewScrolledIntoView() {
    }

    override fun onTrimmerViewReadyForPlayback() {
    }

    override fun startPlaybackAtTime(playbackTimeMillis: Long, startTrimMillis: Long, endTrimMillis: Long) {
        // first set the start & end trim times so video loops in the new trim duration of the trimmer view
        binding.videoContainer.setLoopTimes(startTrimMillis, endTrimMillis)

        // then set the position of the video to the given playback time
        binding.videoContainer.seekTo(UnitUtils.safeLongToInt(playbackTimeMillis))

        // then start the video playback
        binding.videoContainer.start()

        // finally update the playback time indicator position & animate to new position
        binding.videoTrimmerView.setPlaybackTimeIndicator(playbackTimeMillis)
        // Posted to run after the current message, once the indicator has been moved to its new
        // position.
        itemView.post {
            binding.videoTrimmerView.animatePlaybackTimeIndicator()
        }

        // Trim times are stored per file path, so a later bind of this video restores them.
        boundContent?.run {
            pathString.run {
                viewModel.onSetTrimTimes(this, startTrimMillis, endTrimMillis)
            }
        }
    }
}
