/*
 * Shows a promoted post's video inside a post detail list, scaled to fit the screen, and plays,
 * pauses or stops it when the MediaViewHolder base asks. playVideo records the current URL, and
 * the active-video observer uses it to find a saved position, which the next playVideo call seeks
 * to instead of loading again. onVideoUpdate drives a 0–100 progress bar and flags a finished
 * video. When the container detaches, the watched fraction is reported as a promoted post
 * impression and playback stops. A single tap may open the promotion's link.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.graphics.Rect
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerFactory
import com.fenbelio.androidshared.ui.videoplayer.view.VideoplayerView
import com.fenbelio.mobile.ads.direct.promotedpost.PromotedPostData
import com.fenbelio.mobile.ads.direct.promotedpost.domain.TrackPromotedPostImpressionUseCase
import com.fenbelio.mobile.common.kotlin.exhaustive
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.databinding.ItemPostContentPromotedVideoBinding
import com.fenbelio.mobile.engine.analytics.PromotedPostAnalytics
import com.fenbelio.mobile.newpostdetail.detail.data.model.video.ActiveVideoModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.LegacyVideo
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PromotedVideo
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.Video
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.VideoContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailActiveVideoViewModel
import com.fenbelio.mobile.util.DisplayUtils
import com.fenbelio.mobile.util.MediaUtils
import holder.DescriptionHolder
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import view.observeAttachState
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent

class PromotedVideoViewHolder(itemView: View, private val bindings: ItemPostContentPromotedVideoBinding) :
    MediaViewHolder(itemView), KoinComponent, DescriptionHolder, VideoplayerView.VideoPlaybackListener {

    /**
     * Always null, so this holder hands DescriptionHolder no text view.
     */
    override val descriptionTv: TextView? = null
    /**
     * Returned by isUserRequestingVideoFocus; playVideo, stopVideo and onStoppedPlayingVideo set
     * it to false.
     */
    private var isVideoSelected = false
    /**
     * Set by onVideoUpdate once the position reaches the duration, so the impression reports 1f;
     * cleared by playVideo and after each report.
     */
    private var playedUntilTheEnd = false
    private var promotedData: PromotedPostData? = null
    private val activeVideoViewModel: PostDetailActiveVideoViewModel by BackStackScopeViewModel(PostDetailActiveVideoViewModel::class)

    /**
     * Display size is read once per holder and used both to scale the container and as the load
     * width.
     */
    private val displayWidth: Int = DisplayUtils.getDisplayWidth(itemView.context)
    private val displayHeight: Int = DisplayUtils.getDisplayHeight(itemView.context)

    private val videoView: VideoplayerView
    /**
     * Reused by getPercentVideoShowing so each visibility check writes into one Rect.
     */
    private val cachedVideoVisibilityRect = Rect()
    /**
     * Empty until playVideo runs; the observer only reacts to the entry with this exact URL.
     */
    private var currentVideoUrl: String = ""
    /**
     * -1 means no saved position; the observer stores one and playVideo consumes it and resets it
     * to -1.
     */
    private var lastKnownPosition = -1L

    // Restores the saved position of this video from the active video list and resumes playback
    private val observer = Observer<List<ActiveVideoModel>> { activeVideoModels ->

        activeVideoModels.firstOrNull { it.url == currentVideoUrl }?.also { activeVideo ->
            if (activeVideo.url == currentVideoUrl) {
                lastKnownPosition = activeVideo.progress

                with(videoView.player) {
                    // A position of 0 or less is not sought, but play() is still called; with no
                    // player nothing happens.
                    if (lastKnownPosition > 0) {
                        this?.seekTo(lastKnownPosition)
                    }
                    this?.play()
                }
            }
        }
    }

    init {
        // The Koin player factory is assigned to the container before initialize() is called on
        // it.
        videoView = with(bindings.videoContainer) {
            playerFactory = getKoin().get()
            this
        }
        videoView.initialize()
        // Makes this holder receive onVideoUpdate and onPlaybackReady from the player view.
        videoView.playbackListener = this

        bindings.soundIconView.setOnClickListener {
            // Before a player exists the tap does nothing; afterwards the icon is updated from the
            // player's new audio state.
            with(videoView.player ?: return@setOnClickListener) {
                toggleAudio()
                bindings.soundIconView.onAudioEnabledUpdated(isAudioEnabled)
            }
        }

        // Matches the 0–100 scale used in onVideoUpdate.
        bindings.videoProgressView.max = VIDEO_PROGRESS_MAX_VALUE

        // Touches go to the inherited gestureDetector, whose result says whether the event was
        // consumed.
        bindings.videoContainer.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }

        // Observe only when this view is attached to window.
        bindings.videoContainer.observeAttachState { isAttached ->
            if (isAttached) {
                // observeForever has no lifecycle, so removing it on detach is what stops a
                // detached holder from seeking and playing.
                activeVideoViewModel.activeVideoLiveData.observeForever(observer)
            } else {
                activeVideoViewModel.activeVideoLiveData.removeObserver(observer)
                // The impression is computed here, before the player is stopped below, from its
                // current position.
                maybeFirePromotedPostViewedEvent()
                if (videoView.player?.isPlaying == true) {
                    videoView.player?.stop()
                }
            }
        }
    }

    override fun bind(content: PostContent?) {
        // Any content other than PromotedVideo, including null, throws.
        if (content !is PromotedVideo) {
            throw RuntimeException(
                "${PromotedVideoViewHolder::class.java.simpleName}: " +
                    "Expecting PostContent ImageContent. Found ${content?.javaClass?.simpleName}",
            )
        }

        // Rebinding equal content skips the resize and keeps the current promoted data.
        if (this.content == content) {
            return
        }

        this.content = content

        content.let {
            promotedData = it.promotedData
            // Only sizes the container; the video is loaded later by playVideo.
            bindVideo(vidWidth = it.videoData.width, vidHeight = it.videoData.height)
        }
    }

    // Scales the video to fit the display while keeping its aspect ratio
    private fun bindVideo(vidWidth: Int, vidHeight: Int) {
        // For a 1080×1920 display and a 1920×1080 video, scale = min(0.5625, 1.78) = 0.5625,
        // giving 1080×608 after rounding 607.5.
        val scale = min(displayWidth.toFloat() / vidWidth, displayHeight.toFloat() / vidHeight)

        val updatedVideoWidth = (vidWidth * scale).roundToInt()
        val updatedVideoHeight = (vidHeight * scale).roundToInt()

        bindings.videoContainer.layoutParams.width = updatedVideoWidth
        bindings.videoContainer.layoutParams.height = updatedVideoHeight
    }

    /**
     * A null player gives a duration of -1, so this is false whenever there is no player or no
     * saved position.
     */
    private fun canContinuePlayback() = lastKnownPosition >= 0L && (videoView.player?.totalDuration ?: -1L) > 0L

    /**
     * Reports how much of the video was watched. At 15000 of 60000 ms it sends 0.25. With no
     * progress and no finished flag it returns without reporting.
     */
    private fun maybeFirePromotedPostViewedEvent() {
        promotedData?.let { promotedPostData ->
            if (promotedPostData.isVideo && videoView.player != null) {
                val watchPercentFloat: Float? = if (playedUntilTheEnd) {
                    1f
                } else {
                    videoView.player?.let {
                        val currentProgress = it.currentPosition
                        val totalDuration = it.totalDuration
                        if (currentProgress > 0 && totalDuration > 0) {
                            currentProgress.toFloat() / totalDuration
                        } else {
                            return
                        }
                    }
                }

                // Runs the use case on the IO dispatcher in a fresh scope.
                CoroutineScope(Dispatchers.IO).launch {
                    getKoin().get<TrackPromotedPostImpressionUseCase>()
                        .invoke(
                            promotedPostData = promotedPostData,
                            playedVideoDuration = watchPercentFloat,
                        )
                }

                // Cleared after a report so the next report starts from the player's position
                // again.
                playedUntilTheEnd = false
            }
        }
    }

    /**
     * Fraction of the container on screen: 300 visible px of a 600 px container gives 0.5. A zero
     * height returns 0 before dividing.
     */
    override fun getPercentVideoShowing(): Float {
        return if (bindings.videoContainer.height == 0) {
            0f
        } else if (bindings.videoContainer.getGlobalVisibleRect(cachedVideoVisibilityRect)) {
            cachedVideoVisibilityRect.height().toFloat() / bindings.videoContainer.height
        } else {
            0f
        }
    }

    override fun isUserRequestingVideoFocus(): Boolean {
        return isVideoSelected
    }

    override fun onVideoUpdate() {
        val player = videoView.player ?: return
        val currentProgress = player.currentPosition
        val totalDuration = player.totalDuration

        if (currentProgress > 0 && totalDuration > 0) {
            // Multiplying before dividing keeps Long precision: 30000 of 60000 ms gives 100 *
            // 30000 / 60000 = 50.
            bindings.videoProgressView.progress = (VIDEO_PROGRESS_MAX_VALUE * currentProgress / totalDuration).toInt()

            if (currentProgress.toFloat() / totalDuration >= 1f) playedUntilTheEnd = true
        }
    }

    override fun pauseVideo() {
        videoView.player?.pause()
    }

    override fun playVideo() {
        // During a layout pass the call is posted to retry after it finishes.
        if (videoView.isInLayout) {
            itemView.post { playVideo() }
            return
        }
        playedUntilTheEnd = false

        // Content that is not VideoContent leaves playback untouched.
        with(content as? VideoContent ?: return) {
            val videoSize = when (this) {
                is LegacyVideo -> legacyVideo.mp4Size
                is Video -> videoData.size.toLong()
                is PromotedVideo -> videoData.size.toLong()
            }.exhaustive

            // Legacy videos use their stored mp4 link, or an empty string if missing; other kinds
            // convert their URL to an mp4 link.
            val videoUrl = when (this) {
                is LegacyVideo -> legacyVideo.mp4.orEmpty()
                is Video -> MediaUtils.convertToMp4Link(videoData.url).toString()
                is PromotedVideo -> MediaUtils.convertToMp4Link(videoData.url).toString()
            }.exhaustive

            currentVideoUrl = videoUrl
            isVideoSelected = false
            bindings.videoLoadingView.isVisible = true

            // Resumes an existing player at the saved position instead of loading the video again.
            if (canContinuePlayback()) {
                videoView.player!!.apply {
                    seekTo(lastKnownPosition)
                    if (!isPlaying) {
                        play()
                    }
                }

                // The saved position is used once; later calls load afresh unless the observer
                // stores another.
                lastKnownPosition = -1L
            } else {
                // Loads at display width and current container height. Once the player is ready it
                // loops, hides the spinner and shows the progress bar and sound icon.
                videoView.loadVideo(
                    videoUrl = currentVideoUrl,
                    optVideoSizeBytes = videoSize,
                    width = displayWidth,
                    height = bindings.videoContainer.height,
                    true,
                    optReadyCallback = { player ->
                        player.setLooping(true)
                        bindings.videoLoadingView.isVisible = false
                        bindings.videoProgressView.isVisible = true
                        bindings.soundIconView.isVisible = true
                        bindings.soundIconView.onAudioEnabledUpdated(player.isAudioEnabled)
                        player.load(true)
                    },
                )
            }
        }
    }

    /**
     * Hides the spinner even if the player was still loading.
     */
    override fun stopVideo() {
        bindings.videoLoadingView.isVisible = false
        videoView.player?.stop()
        isVideoSelected = false
    }

    override fun onSingleTap() {
        // The link opens only when there is no CTA text and a non-empty CTA link. The interaction
        // is then tracked with the post's hash and advertiser.
        promotedData?.let { promotedDataNonNull ->
            if (promotedDataNonNull.videoCtaText.isNullOrEmpty() &&
                !promotedDataNonNull.videoCtaLink.isNullOrEmpty()
            ) {
                WebViewActivity.startWebView(Uri.parse(promotedDataNonNull.videoCtaLink))
                PromotedPostAnalytics.trackLinkInteracted(
                    hash = promotedDataNonNull.hash,
                    advertiser = promotedDataNonNull.advertiser,
                    link = promotedDataNonNull.videoCtaLink,
                )
            }
        }
    }

    /**
     * Lets callers outside the holder clear the selection flag.
     */
    fun onStoppedPlayingVideo() {
        isVideoSelected = false
    }

    /**
     * Ready handling happens in the optReadyCallback passed to loadVideo.
     */
    override fun onPlaybackReady() {
    }

    companion object {

        fun buildViewHolder(parent: ViewGroup): PromotedVideoViewHolder {
            // Inflated without attaching, leaving the parent list to add the view itself.
            val binding = ItemPostContentPromotedVideoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return PromotedVideoViewHolder(itemView = binding.root, bindings = binding)
        }
    }
}

/**
 * Upper bound of the progress bar and scale of the progress calculation.
 */
private const val VIDEO_PROGRESS_MAX_VALUE = 100
