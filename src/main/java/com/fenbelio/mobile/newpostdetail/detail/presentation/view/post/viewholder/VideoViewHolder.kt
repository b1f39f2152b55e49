/*
 * Shows one video item of a post's content list: a thumbnail sized to the display width, a player
 * view, sound and overlay controls, a processing or error overlay, and a description. bind only
 * lays out the thumbnail and overlays; playback begins in playVideo, which loads the player and
 * wires a DetailMediaPlayerControl into the media controller. The playback position is shared
 * through PostDetailActiveVideoViewModel: pauseVideo and the full-screen path save it, and the
 * LiveData observer or a later playVideo resumes from it. The playback listener callbacks also
 * time how long the video played, with and without audio, and pass those totals to
 * VideoViewsManager.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.graphics.Rect
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.fenbelio.androidshared.ui.videoplayer.VideoPlaybackException
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerFactory
import com.fenbelio.androidshared.ui.videoplayer.view.VideoplayerView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.exhaustive
import com.fenbelio.mobile.common.kotlin.viewHierarchyOrActivityLifecycle
import com.fenbelio.mobile.common.model.ImageItem
import com.fenbelio.mobile.common.text.models.TextAnnotation
import com.fenbelio.mobile.common.ui.imageloader.transitions.GlideTransitionUtils
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.common.videoviewed.VideoViewsManager
import com.fenbelio.mobile.databinding.ItemPostContentVideoBinding
import com.fenbelio.mobile.gallery.inside.models.VideoViewModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.MediaModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.video.ActiveVideoModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.LegacyVideo
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PromotedVideo
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.Video
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.VideoContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.kotlin.videoHash
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.PostContentAdapter
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailActiveVideoViewModel
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.DisplayUtils
import com.fenbelio.mobile.util.GalleryUtils
import com.fenbelio.mobile.util.MediaUtils
import com.fenbelio.mobile.util.NetworkUtils
import holder.DescriptionHolder
import kotlin.math.roundToInt
import timber.log.Timber
import org.koin.core.component.KoinComponent
import androidx.annotation.DrawableRes

@DrawableRes
private const val ID_THUMBNAIL_PLACEHOLDER = 2131231504
/**
 * Upper bound on retries in onPlayerError while a network is present; numRetryAttempts is reset to
 * 0 on every fresh bind.
 */
private const val MAX_ERROR_RETRY_ATTEMPTS = 5
private const val OVERLAY_FADE_DURATION = 500
private const val OVERLAY_TIMEOUT_DURATION = 2500

internal class VideoViewHolder(
    widget: View,
    private val bindings: ItemPostContentVideoBinding
) : MediaViewHolder(widget), KoinComponent, DescriptionHolder, VideoplayerView.VideoPlaybackListener {
    /**
     * Set by playVideo to the URL it loads. The active-video observer and saveActiveVideoModel
     * match saved progress against it, and the error logs report it.
     */
    private var currentVideoUrl = ""
    private val activeVideoViewModel: PostDetailActiveVideoViewModel by BackStackScopeViewModel(PostDetailActiveVideoViewModel::class)
    private val videoView = bindings.videoContainer
    private val displayWidth = DisplayUtils.getDisplayWidth(itemView.context)
    /**
     * Start timestamp of the current viewing segment, or 0 when none is open.
     * videoPlayWithAudioTimeMillis works the same way but is set only when the player had audio
     * on.
     */
    private var videoPlayTimeMillis = 0L
    private var videoPlayWithAudioTimeMillis = 0L
    private var numRetryAttempts = 0
    /**
     * Built in the loadVideo callback of playVideo and cleared by stopVideo, so a new one is
     * created after a stop.
     */
    private var mediaPlayerControl: DetailMediaPlayerControl? = null
    /**
     * Keeps the entry whose url equals currentVideoUrl. If a player already exists, it hands the
     * entry to the control, seeks to its progress when that is positive, and starts playback;
     * without a player the entry is only stored.
     */
    private val observer = Observer<List<ActiveVideoModel>> { activeVideoModels ->
        val activeVideoModel = activeVideoModels.find {
            it.url == currentVideoUrl
        }
        if (activeVideoModel != null && activeVideoModel.url == currentVideoUrl) {
            this@VideoViewHolder.activeVideoModel = activeVideoModel
            val videoPlayer = videoView.player
            if (videoPlayer != null) {
                mediaPlayerControl?.activeVideoModel = this@VideoViewHolder.activeVideoModel
                if (activeVideoModel.progress > 0) {
                    videoPlayer.seekTo(activeVideoModel.progress)
                }
                videoPlayer.play()
            }
        }
    }

    /**
     * Closes the open viewing segment when the lifecycle pauses, so later time is not counted
     * until playback starts again; every other event is ignored.
     */
    private val lifecycleObserver = LifecycleEventObserver { lifecycleOwner, level ->
        when (level) {
            Lifecycle.Event.ON_PAUSE -> {
                cacheVideoViewTracking()
            }
            else -> {
                // No-Op
            }
        }
    }

    private val lifecycleOwner: LifecycleOwner?
        get() = itemView.viewHierarchyOrActivityLifecycle

    override val descriptionTv: TextView = bindings.descriptionTextView
    private val videoViewsManager: VideoViewsManager =
        getKoin().get<VideoViewsManager>()
    private var isVideoSelected = false
    private val cachedVideoVisibilityRect = Rect()
    private var isInErrorOrProcessingState = false
    private var isPromoted = false
    // Stores data from observing activeVideoViewModel.activeVideoLiveData in scenario where the liveData emits before VideoPlayer is initialized
    // Will play video at this progress number
    private var activeVideoModel: ActiveVideoModel? = null

    init {
        val videoPlayerFactory = getKoin().get<VideoPlayerFactory>()
        videoView.setVideoPlayerFactory(videoPlayerFactory)
        bindings.mediaController.setAnchorView(videoView)
        bindings.mediaController.setAnimationDurations(
            OVERLAY_TIMEOUT_DURATION,
            OVERLAY_FADE_DURATION
        )
        videoView.initialize()
        videoView.addPlaybackListener(this)
        // Toggles audio on the current player and syncs the icon to the player's new state; before
        // any player exists, the tap does nothing.
        bindings.soundIconView.setOnClickListener {
            videoView.player?.apply {
                toggleAudio()
                bindings.soundIconView.onAudioEnabledUpdated(isAudioEnabled)
            }
        }
        bindings.videoContainer.setOnTouchListener { view, event ->
            gestureDetector.onTouchEvent(event)
        }
        // observeForever is not tied to a lifecycle, so the observer is added on attach and
        // removed on detach, together with the lifecycle observer; otherwise a detached holder
        // would keep receiving active-video updates. Detaching also stops a player that is
        // playing.
        videoView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                activeVideoViewModel.activeVideoLiveData.observeForever(observer)
                lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
            }

            override fun onViewDetachedFromWindow(view: View) {
                activeVideoViewModel.activeVideoLiveData.removeObserver(observer)
                lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
                if (videoView.player?.isPlaying == true) {
                    videoView.player?.stop()
                }
            }
        })
    }

    /**
     * With no payloads the whole item is rebound. A VideoReset payload only seeks the current
     * player back to 0, without rebinding.
     */
    override fun bind(content: PostContent?, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            bind(content)
        }

        payloads.forEach {
            when (it) {
                is PostContentAdapter.Payload.VideoReset -> videoView.player?.seekTo(0)
            }
        }
    }

    override fun bind(content: PostContent?) {
        when (content) {
            is VideoContent -> {
                // Rebinding equal content returns early, leaving the player, the overlays and the
                // retry count as they are.
                if (this.content == content) {
                    // We don't need to rebind since we already have the same content
                    return
                }
                // State from the previous item is cleared before dispatching, since
                // bindLegacyVideo may turn the processing overlay back on.
                isInErrorOrProcessingState = false
                bindings.videoPendingGroup.visibility = View.GONE
                numRetryAttempts = 0
                when (content) {
                    is LegacyVideo -> bindLegacyVideo(content.legacyVideo)
                    is Video -> bindVideoMedia(content.videoData)
                    is PromotedVideo -> bindVideoMedia(content.videoData)
                }.exhaustive
                // content is assigned only after binding, so the equality check above compares
                // against the previously bound item.
                this.content = content
                // isPromoted is true only when the post stream lookup returns a stream marked as
                // promoted; a missing stream gives false.
                val postStream = viewModel.getPostStream(content.postId)
                isPromoted = postStream?.isPromotedPost == true
            }
            else -> throw RuntimeException("${VideoViewHolder::class.java.simpleName}: Expecting PostContent ImageContent. Found ${content?.javaClass?.simpleName}")
        }
    }

    private fun bindDescription(description: String?, textAnnotations: TextAnnotation?) {
        bindMediaDescription(description.orEmpty(), bindings.spacer, textAnnotations = textAnnotations)
    }

    private fun bindLegacyVideo(legacyVideo: ImageItem) {
        bindDescription(legacyVideo.description.orEmpty(), legacyVideo.textAnnotations)

        // This runs after the bind reset, so a pending, started, failed or unknown status turns
        // the overlay on again.
        legacyVideo.processingStatus?.let {
            handleProcessingState(it.status)
        }
        val videoThumbnailUri = GalleryUtils.getGalleryInsideImageUri(
            legacyVideo.width, legacyVideo.height, legacyVideo.id, legacyVideo.link
        )
        bindVideo(
            legacyVideo.width,
            legacyVideo.height,
            videoThumbnailUri,
            legacyVideo.isAudioEnabled
        )
    }

    private fun bindVideo(vidWidth: Int, vidHeight: Int, thumbnailUri: Uri?, isAudioEnabled: Boolean) {
        // The height is scaled so the video fills the display width. With displayWidth 1080 and a
        // 1920x1080 video, the ratio is 0.5625 and the height of 607.5 rounds to 608. A width of 0
        // or less keeps the video's own height.
        val imageRatio = if (vidWidth <= 0) 1.0f else displayWidth.toFloat() / vidWidth
        val imageHeight = (vidHeight * imageRatio).roundToInt()
        bindings.videoContainer.layoutParams.height = imageHeight

        setupThumbnail(displayWidth, imageHeight, thumbnailUri)

        // Bind audio controls
        bindings.soundIconView.visibility = View.GONE
        // The sound icon stays hidden until the player loads in playVideo; for videos without
        // audio, the GIF tag is shown instead.
        if (isAudioEnabled) {
            bindings.gifTagView.visibility = View.GONE
        } else {
            bindings.gifTagView.visibility = View.VISIBLE
        }
    }

    private fun bindVideoMedia(video: MediaModel) {
        bindDescription(video.description, video.textAnnotations)
        val videoThumbnailUri = GalleryUtils.getGalleryInsideImageUri(
            video.width, video.height, video.id, video.url
        )
        bindVideo(
            video.width,
            video.height,
            videoThumbnailUri,
            video.hasSound
        )
    }

    /**
     * Closes the open viewing segment: play time is now minus the start, and audio time is worked
     * out the same way, or 0 if audio was never on. For example, a segment started at 10000 and
     * cached at 13500 gives 3500 ms. Both starts are reset to 0, so a second call reports nothing.
     * Non-video content, or no open segment, does nothing.
     */
    private fun cacheVideoViewTracking() {
        val videoContent = content as? VideoContent ?: return

        if (videoPlayTimeMillis > 0) {
            videoViewsManager.cacheVideoViewed(
                videoContent.videoHash(),
                System.currentTimeMillis() - videoPlayTimeMillis,
                if (videoPlayWithAudioTimeMillis > 0) System.currentTimeMillis() - videoPlayWithAudioTimeMillis else 0
            )

            videoPlayTimeMillis = 0
            videoPlayWithAudioTimeMillis = 0
        }
    }

    /**
     * True only when a saved model exists with progress of 0 or more and the current player
     * reports a total duration above 0; a missing player counts as -1. Otherwise playVideo loads
     * the video from scratch.
     */
    private fun canContinuePlayback(): Boolean {
        return activeVideoModel?.let {
            it.progress >= 0 && videoView.player?.totalDuration ?: -1 > 0
        } ?: false
    }

    /**
     * Pending and started statuses show the pending text, failed and unknown show the failed text,
     * and any other string hides the overlay. Both overlay cases make getPercentVideoShowing
     * return 0.
     */
    private fun handleProcessingState(processingStatus: String) {
        when (processingStatus) {
            VideoViewModel.ProcessingStatus.PENDING.apiResponse,
            VideoViewModel.ProcessingStatus.STARTED.apiResponse -> {
                isInErrorOrProcessingState = true
                bindings.videoPendingTextView.setText(R.string.post_video_pending)
                bindings.videoPendingGroup.visibility = View.VISIBLE
            }
            VideoViewModel.ProcessingStatus.FAILED.apiResponse,
            VideoViewModel.ProcessingStatus.UNKNOWN.apiResponse -> {
                isInErrorOrProcessingState = true
                bindings.videoPendingTextView.setText(R.string.post_video_failed)
                bindings.videoPendingGroup.visibility = View.VISIBLE
            }
            else -> {
                isInErrorOrProcessingState = false
                bindings.videoPendingGroup.visibility = View.GONE
            }
        }
    }

    private fun isAudioEnabledForBoundItem(): Boolean {
        return when (val item = content) {
            is LegacyVideo -> item.legacyVideo.isAudioEnabled
            is Video -> item.videoData.hasSound
            is PromotedVideo -> item.videoData.hasSound
            else -> false
        }
    }

    /**
     * Returns the fraction of the container's height that is on screen: 200 visible pixels of an
     * 800-pixel container gives 0.25. A zero height is caught first, so there is no division by
     * zero.
     */
    override fun getPercentVideoShowing(): Float {
        if (isInErrorOrProcessingState || bindings.videoContainer.height == 0) {
            return 0f
        }
        if (!bindings.videoContainer.getGlobalVisibleRect(cachedVideoVisibilityRect)) {
            return 0f
        }
        return cachedVideoVisibilityRect.height().toFloat() / bindings.videoContainer.height.toFloat()
    }

    /**
     * The counter is raised before replaying, so onPlayerError sees the new count on the next
     * failure.
     */
    private fun retryPlayback() {
        numRetryAttempts++
        playVideo()
        Timber.i("Retrying video after player error. Attempt #$numRetryAttempts.")
    }

    /**
     * Records the player's position for currentVideoUrl. If the saved model already belongs to
     * this URL, its length is kept; otherwise the player's total duration is used, and a missing
     * player gives 0. The result goes to activeVideoViewModel and is kept locally for
     * canContinuePlayback.
     */
    private fun saveActiveVideoModel() {
        val util = activeVideoModel
        val progress = if (util?.url == currentVideoUrl) {
            ActiveVideoModel(
                currentVideoUrl,
                videoView.player?.currentPosition ?: 0,
                activeVideoModel?.length ?: 0
            )
        } else {
            ActiveVideoModel(
                currentVideoUrl,
                videoView.player?.currentPosition ?: 0,
                videoView.player?.totalDuration ?: 0
            )
        }
        activeVideoViewModel.saveActiveVideo(progress)
        activeVideoModel = progress
    }

    private fun setupThumbnail(vidWidth: Int, vidHeight: Int, thumbnailUri: Uri?) {
        bindings.thumbnailView.visibility = View.VISIBLE
        bindings.thumbnailView.setAspectRatio(vidHeight / vidWidth.toFloat())

        Glide.with(itemView.context)
            .load(thumbnailUri)
            .centerCrop()
            .placeholder(R.drawable.drawable_rounded_rectangle_gray)
            .transition(GlideTransitionUtils.fastCrossfadeTransitionOptions)
            .into(bindings.thumbnailView)
    }

    private fun showErrorMessage(cause: VideoPlaybackException) {
        val context = itemView.context
        bindings.videoErrorGroup.visibility = View.VISIBLE
        bindings.thumbnailView.visibility = View.INVISIBLE

        val error = cause.cause

        // InvalidResponseCodeException is tested before HttpDataSourceException because it is a
        // subclass and would otherwise get the localized HTTP message. Any other cause gets the
        // general message.
        val errorMessage = when (error) {
            is HttpDataSource.InvalidResponseCodeException -> context.getString(
                R.string.video_error_invalid_response,
                error.responseCode
            )
            is HttpDataSource.HttpDataSourceException -> {
                error.localizedMessage
            }
            else -> context.getString(R.string.video_error_general_message)
        }

        bindings.errorMessageTextView.text = errorMessage

        CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(RuntimeException("$errorMessage | $currentVideoUrl", cause), true)
    }

    override fun isUserRequestingVideoFocus(): Boolean = isVideoSelected

    override fun onAudioToggled() {
        cacheVideoViewTracking()
        startVideoViewTracking()
    }

    override fun onPlaybackFinished() {
        super.onPlaybackFinished()
    }

    override fun onPlaybackPaused() {
        cacheVideoViewTracking()
    }

    override fun onPlaybackReady() {
        bindings.thumbnailView.visibility = View.INVISIBLE
        bindings.videoErrorGroup.visibility = View.GONE
    }

    override fun onPlaybackStarted() {
        cacheVideoViewTracking()
        startVideoViewTracking()
    }

    override fun onPlaybackStopped() {
        cacheVideoViewTracking()
    }

    /**
     * Without a network, the error is shown at once and no retry is used. Otherwise, counts 0
     * through 4 each trigger a retry, and the next error after the fifth retry shows the message.
     */
    override fun onPlayerError(ex: VideoPlaybackException) {
        Timber.e(ex, "Error playing video - Uri: $currentVideoUrl")

        if (!NetworkUtils.hasNetworkConnection()) {
            Timber.e("Failed to play video: No Internet")
            showErrorMessage(ex)
        } else if (numRetryAttempts < MAX_ERROR_RETRY_ATTEMPTS) {
            retryPlayback()
        } else {
            Timber.e("Failed to play video after 5 attempts.")
            showErrorMessage(ex)
        }
    }

    override fun onSingleTap() {
        toggleVideoBottomBar()
    }

    /**
     * Shows the thumbnail again and clears the selection but, unlike stopVideo, leaves the player
     * untouched.
     */
    fun onStoppedPlayingVideo() {
        bindings.thumbnailView.visibility = View.VISIBLE
        stopVideoPlayback()
    }

    override fun onVideoUpdate() {
        super.onVideoUpdate()
    }

    /**
     * The position is saved before pausing, so a later playVideo can seek back to it.
     */
    override fun pauseVideo() {
        saveActiveVideoModel()
        videoView.player?.pause()
    }

    override fun playVideo() {
        // While the Videoplayer is in a layout pass, playback is retried with an itemView.post
        // once the layout is done
        if (videoView.isInLayout) {
            itemView.post {
                playVideo()
            }
            return
        }

        val content = this.content as? VideoContent ?: return

        val videoSize = when (content) {
            is LegacyVideo -> content.legacyVideo.mp4Size
            is Video -> content.videoData.size.toLong()
            is PromotedVideo -> content.videoData.size.toLong()
        }.exhaustive
        content.videoHash()

        // Legacy items prefer their mp4 field and fall back to the link; other items have their
        // URL converted to an mp4 link.
        currentVideoUrl = when (content) {
            is LegacyVideo -> content.legacyVideo.mp4 ?: content.legacyVideo.link
            is Video -> MediaUtils.convertToMp4Link(content.videoData.url).toString()
            is PromotedVideo -> MediaUtils.convertToMp4Link(content.videoData.url).toString()
        }.exhaustive

        isVideoSelected = false
        // A saved position with a loaded player resumes in place. canContinuePlayback has just
        // confirmed that activeVideoModel is non-null, and the model is cleared afterwards so it
        // is applied only once.
        if (canContinuePlayback()) {
            videoView.player?.apply {
                seekTo(activeVideoModel!!.progress)

                if (!isPlaying) {
                    play()
                }
                activeVideoModel = null
            }
            return
        }

        // Otherwise the video loads at display width and the container's current height, and the
        // callback receives the player to configure it.
        bindings.videoLoadingView.visibility = View.VISIBLE
        videoView.loadVideo(
            currentVideoUrl,
            videoSize,
            displayWidth,
            bindings.videoContainer.height,
            true
        ) { player ->
            player.setLooping(true)

            // A control is built on the first load or when the player instance has changed. For
            // the same player only its activeVideoModel is updated, so a position saved after the
            // control was created still reaches it.
            if (mediaPlayerControl == null) {
                mediaPlayerControl = DetailMediaPlayerControl(
                    player,
                    activeVideoModel,
                    ::showVideoInFullScreen
                )
            } else {
                if (this@VideoViewHolder.mediaPlayerControl?.player != player) {
                    this@VideoViewHolder.mediaPlayerControl = DetailMediaPlayerControl(
                        player,
                        activeVideoModel,
                        ::showVideoInFullScreen
                    )
                } else if (this@VideoViewHolder.mediaPlayerControl?.activeVideoModel != activeVideoModel) {
                    this@VideoViewHolder.mediaPlayerControl?.activeVideoModel = activeVideoModel
                }
            }
            bindings.mediaController.setMediaPlayer(this@VideoViewHolder.mediaPlayerControl)

            // Bind audio controls
            bindings.videoLoadingView.setVisibility(View.GONE)
            bindings.gifTagView.visibility = View.GONE
            // The sound icon appears only for items with audio, and its state is synced to the
            // player's before loading starts.
            bindings.soundIconView.visibility =
                if (isAudioEnabledForBoundItem()) View.VISIBLE else View.GONE
            bindings.soundIconView.onAudioEnabledUpdated(player.isAudioEnabled)

            player.load(true)
        }
    }

    /**
     * Opens a viewing segment. The audio start is set only if the player currently has audio on;
     * otherwise it stays at the 0 left by cacheVideoViewTracking.
     */
    private fun startVideoViewTracking() {
        videoPlayTimeMillis = System.currentTimeMillis()
        if (videoView.player?.isAudioEnabled == true) {
            videoPlayWithAudioTimeMillis = System.currentTimeMillis()
        }
    }

    /**
     * Stops the player, detaches the controller and drops the control, so the next playVideo
     * builds a fresh DetailMediaPlayerControl.
     */
    override fun stopVideo() {
        bindings.videoLoadingView.visibility = View.GONE
        bindings.thumbnailView.visibility = View.VISIBLE
        videoView.player?.stop()
        bindings.mediaController.setMediaPlayer(null)
        mediaPlayerControl = null
        stopVideoPlayback()
    }

    private fun stopVideoPlayback() {
        isVideoSelected = false
    }

    private fun toggleVideoBottomBar() {
        if (bindings.mediaController.isShowing) {
            bindings.mediaController.hide()
        } else {
            bindings.mediaController.show()
        }
    }

    /**
     * The position is saved before openInLightbox, so the shared model holds where playback stood.
     */
    private fun showVideoInFullScreen() {
        saveActiveVideoModel()
        openInLightbox()
    }

    internal companion object {
        fun buildViewHolder(parent: ViewGroup): VideoViewHolder {
            val bindings = ItemPostContentVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VideoViewHolder(bindings.root, bindings)
        }
    }
}
