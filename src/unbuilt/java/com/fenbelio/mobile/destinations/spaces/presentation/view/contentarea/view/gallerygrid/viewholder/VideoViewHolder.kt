package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.gallerygrid.viewholder

import androidx.annotation.DrawableRes
import L3.B_2
import L3.D_2
import X4.d
import Y4.c
import android.graphics.Rect
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bumptech.glide.b_2
import com.fenbelio.androidshared.ui.videoplayer.s_2
import com.fenbelio.androidshared.ui.videoplayer.u
import com.fenbelio.androidshared.ui.videoplayer.view.VideoplayerView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ads.direct.promotedpost.domain.TrackPromotedPostImpressionUseCase
import com.fenbelio.mobile.common.text.models.TextAnnotation
import com.fenbelio.mobile.common.ui.imageloader.transitions.GlideTransitionUtils
import com.fenbelio.mobile.common.ui.view.newgrid.BindablePromotedPost
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.common.videoviewed.VideoViewsManager
import com.fenbelio.mobile.databinding.ItemCardContentVideoBinding
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.gallerygrid.CardContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.gallerygrid.VideoContent
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SpacesGallerySettings
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.MediaModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.video.ActiveVideoModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.DetailMediaPlayerControl
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailActiveVideoViewModel
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.GalleryUtils
import com.fenbelio.mobile.util.MediaUtils
import com.fenbelio.mobile.util.NetworkUtils
import com.fenbelio.mobile.util.WindowUtils
import nc.L_2
import nc.a0_2
import nc.i

/**
 * Lets lint check this literal as a drawable resource id.
 */
@DrawableRes
private const val ID_THUMBNAIL_PLACEHOLDER = 2131231582

private const val OVERLAY_FADE_DURATION = 500
private const val OVERLAY_TIMEOUT_DURATION = 2500

private const val MAX_ERROR_RETRY_ATTEMPTS = 5

/**
 * View holder for a video card in the spaces gallery grid.
 */
class VideoViewHolder(view: View, viewBinding: ItemCardContentVideoBinding) :
    MediaViewHolder(view),
    Tc.a_2,
    c,
    VideoplayerView.b_2 {

    private val bindings: ItemCardContentVideoBinding

    private var isVideoSelected = false
    private var numRetryAttempts = 0

    private var promotedPost: BindablePromotedPost? = null
    private var isPromoted = false
    private var playedUntilTheEnd = false

    /**
     * Read once at construction, so cropScenario keeps these settings for the holder's lifetime.
     * onSingleTap reads the config again on each tap.
     */
    private val gallerySettings: SpacesGallerySettings =
        getKoin().get<Config>().get(Config.SPACES_GALLERY_SETTINGS).value
    private val activeVideoViewModel: PostDetailActiveVideoViewModel by BackStackScopeViewModel(PostDetailActiveVideoViewModel::class)
    private val videoView: VideoplayerView
    private var activeVideoModel: ActiveVideoModel? = null
    /**
     * Set during bind and passed to the player in playVideo, so it is 0 until the holder is bound.
     */
    private var scaledVideoHeight = 0
    /**
     * Reused on every visibility query instead of allocating a new Rect.
     */
    private val cachedVideoVisibilityRect = Rect()
    private var currentVideoUrl: String = ""
    // Video View Tracking
    private val videoViewsManager: VideoViewsManager = getKoin().get()
    /**
     * Start time of the current viewing window in milliseconds; 0 means no window is open.
     */
    private var videoPlayTimeMillis: Long = 0
    private var videoPlayWithAudioTimeMillis: Long = 0
    // Player Management
    private var mediaPlayerControl: DetailMediaPlayerControl? = null

    private val observer = Observer { activeVideoModelList: List<ActiveVideoModel> ->
        // grab the item matching our url (liveData is used so we can do cross screen communication
        // so surface and fullscreen VH instances can share state)
        val activeVideoModel: ActiveVideoModel? = activeVideoModelList.find {
            it.url == currentVideoUrl
        }
        if (activeVideoModel == null) {
            // no longer playing, return
            return@Observer
        }

        // if this vh is the active video, then we should restore our player state to match
        // the active video state in PostDetailActiveVideoViewModel
        if (activeVideoModel.url == currentVideoUrl) {
            this.activeVideoModel = activeVideoModel

            // assuming we are still attached to window, then setup the player based on the activeVideoModel
            val player = videoView.player
            if (player != null) {
                mediaPlayerControl?.setActiveVideoModel(this.activeVideoModel)
                // resume from the saved progress, if any
                if (activeVideoModel.progress > 0) {
                    // A saved progress of 0 plays from the current position without seeking.
                    player.seekTo(activeVideoModel.progress)
                }
                player.play()
            }
        }
    }

    init {
        this.bindings = viewBinding
        videoView = bindings.videoContainer.apply {
            val videoplayerFactory = getKoin().get<u>()
            l(videoplayerFactory)
        }
        // setup video controller view
        bindings.mediaController.setAnchorView(videoView)
        bindings.mediaController.setAnimationDurations(2500, 500)
        // setup video player
        bindings.videoContainer.j()
        bindings.videoContainer.d(this)
        // toggle the audio of the player
        bindings.soundIconView.setOnClickListener {
            videoView.player?.let {
                it.toggleAudio()
                bindings.soundIconView.onAudioEnabledUpdated(it.isAudioEnabled())
            }
        }
        // route touch events on the asset container to the gesture detector
        bindings.assetContainer.setOnTouchListener { _, event ->
            return@setOnTouchListener gestureDetector.onTouchEvent(event)
        }
        // observe the active video only while the video container is attached to the window,
        // and stop the player once it is detached
        d.i(bindings.videoContainer) { isAttachedToWindow ->
            if (isAttachedToWindow) {
                // observeForever is not bound to a lifecycle, so the detach branch is the only
                // place the observer is removed.
                activeVideoViewModel.activeVideoLiveData.observeForever(observer)
            } else {
                activeVideoViewModel.activeVideoLiveData.removeObserver(observer)
                val player = videoView.player
                if (player != null && player.isPlaying()) {
                    videoView.player?.stop()
                }
            }
        }
        // Both the ellipsis and the description container open the post detail.
        bindings.descriptionTextView.setEllipsisClick { openPostDetail() }
        bindings.descriptionContainer.setOnClickListener { openPostDetail() }
    }

    override fun bind(cardContent: CardContent?, payloads: MutableList<Any>) {
        bind(cardContent)
    }

    override fun bind(cardContent: CardContent?) {
        if (cardContent !is VideoContent) {
            throw RuntimeException(
                "${VideoViewHolder::class.java.simpleName}: Expecting CardContent ImageContent. Found ${cardContent?.javaClass?.simpleName}"
            )
        }

        // Rebinding equal content is skipped. This avoids reloading the thumbnail and resetting
        // the sizes the player uses.
        if (this.content == cardContent) {
            return
        }
        this.content = cardContent

        // check if we are a promoted post
        val postStream = viewModel.getPostStream(cardContent.postId)
        promotedPost = if (postStream is BindablePromotedPost) {
            postStream
        } else {
            null
        }
        // cropScenario reads this flag, so it must be set before bindVideoMedia computes sizes.
        isPromoted = promotedPost != null

        // Bind the video
        val containerView = bindings.assetContainer
        // The container height is adjusted before the video sizes are computed from the display
        // width.
        maybeAdjustHeight(
            containerView,
            cardContent.overriddenAspectRatio,
            cardContent.containerAspectRatio
        )
        bindVideoMedia(cardContent.videoData, cardContent.overriddenAspectRatio, cardContent.hasTextDescription)
    }

    /**
     * Bind the thumbnail video at the fixed cropped height.
     * The 'thumbnailUri' is cropped from the top.
     *
     * @param boundedVideoHeight
     * @param thumbnailUri
     */
    private fun bindCroppedVideo(boundedVideoHeight: Int, thumbnailUri: Uri) {
        bindings.videoContainer.setCropFromTop(true)

        val layoutParams: ViewGroup.LayoutParams = bindings.videoContainer.getLayoutParams()
        layoutParams.height = boundedVideoHeight
        // This ratio is height over width: a 600 px height on a 1080 px display gives 0.556.
        val croppedAspectRatio = boundedVideoHeight.toFloat() / displayWidth
        setupCroppedThumbnail(croppedAspectRatio, thumbnailUri)

        // The overlay is shown only on the cropped paths; bindVideo hides it again on every bind.
        bindings.imageViewCropOverlay.setVisibility(View.VISIBLE)
    }

    /**
     * Bind post description's text and annotations
     *
     * @param description     Content's description
     * @param textAnnotations Content's text annotations (hashtags, usernames, etc.)
     */
    private fun bindDescription(description: String, textAnnotations: TextAnnotation, hasTextDescription: Boolean) {
        if (hasTextDescription) {
            bindings.descriptionContainer.setVisibility(View.VISIBLE)
            val descriptionTextView = bindings.descriptionTextView
            bindMediaDescription(descriptionTextView, description, textAnnotations)
        } else {
            bindings.descriptionContainer.setVisibility(View.GONE)
        }
    }

    /**
     * Binds a "normal" video (i.e., one that doesn't require cropping).  It will
     * be proportionally scaled using the width of the view holder as the max width.
     * Tall videos are still cropped when the crop scenario asks for it.
     *
     * @param vidWidth     video width
     * @param vidHeight    video height
     * @param thumbnailUri Uri of the video's thumbnail
     */
    private fun bindSingleVideo(vidWidth: Int, vidHeight: Int, thumbnailUri: Uri) {
        // Scale the video to the display width
        val scale = if (vidWidth > 0) displayWidth.toFloat() / vidWidth else 1f
        // With a 1080 px display, a 720x1280 video scales by 1.5 to 1920 px. A zero width keeps
        // scale 1, so the raw height is used.
        scaledVideoHeight = (vidHeight * scale).toInt()
        // crop scenario 0 disables cropping
        if (cropScenario != 0 && tallAssetHeightToCrop < scaledVideoHeight) {
            val crop = calculateCroppedVideoHeight(scaledVideoHeight)
            bindCroppedVideo(crop, thumbnailUri)
        } else {
            val layoutParams: ViewGroup.LayoutParams = bindings.videoContainer.getLayoutParams()
            layoutParams.height = scaledVideoHeight
            setupThumbnail(displayWidth, scaledVideoHeight, thumbnailUri)
        }
    }

    /**
     * Binds the video's size, thumbnail and tags.
     */
    private fun bindVideo(
        vidWidth: Int,
        vidHeight: Int,
        thumbnailUri: Uri,
        isAudioEnabled: Boolean,
        overriddenAspectRatio: Float
    ) {
        // unset any optional values from viewHolder
        bindings.imageViewCropOverlay.setVisibility(View.INVISIBLE)
        // Holders are recycled, so the crop overlay and crop-from-top flag are cleared first; the
        // uncropped path never sets them back.
        bindings.videoContainer.setCropFromTop(false)
        // crop the video when it is taller than the overridden aspect ratio (-1.0f means no override)
        if (overriddenAspectRatio == -1.0f ||
            vidHeight.toFloat() / vidWidth <= overriddenAspectRatio
        ) {
            bindSingleVideo(vidWidth, vidHeight, thumbnailUri)
        } else {
            bindVideoInMultiAssets(vidWidth, vidHeight, thumbnailUri, overriddenAspectRatio)
        }
        // The callback that initializes the player in playVideo shows the icon again when the
        // video has sound.
        bindings.soundIconView.setVisibility(View.GONE) // HIDDEN UNTIL THE PLAYER IS LOADED
        // The GIF tag marks videos without sound; it is hidden once the player loads.
        if (isAudioEnabled) {
            bindings.gifTagView.setVisibility(View.GONE)
        } else {
            bindings.gifTagView.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Bind video (mp4) whose height is bounded by the overridden aspect ratio. The video
     * is cropped from the top, using the displayWidth as base measurement.
     *
     * @param vidWidth                  Video width
     * @param vidHeight                 Video height
     * @param thumbNailUri            Thumbnail of video
     * @param overriddenAspectRatio = The height to crop the video at (Dependent on the container)
     */
    private fun bindVideoInMultiAssets(
        vidWidth: Int,
        vidHeight: Int,
        thumbNailUri: Uri,
        overriddenAspectRatio: Float
    ) {
        // scaledVideoHeight keeps the full scaled height, which playVideo hands to the player,
        // while the container gets the cropped height. With a display width of 1080 and an
        // override of 1.25 the container is 1350 px tall.
        val scale = displayWidth.toFloat() / vidWidth
        scaledVideoHeight = (vidHeight * scale).toInt()

        val croppedVideoHeight = (displayWidth * overriddenAspectRatio).toInt()
        bindCroppedVideo(croppedVideoHeight, thumbNailUri)
    }

    /**
     * Binds the description and the video of the given media.
     *
     * @param content                      MediaModel that will be used to inform on how to render the Video
     * @param overriddenAspectRatio        The desired container aspect ratio (-1.0f means use content's predetermined ratio)
     * @param hasTextDescription [Boolean] flag indicating if the [CardContent] has an associated text description
     */
    private fun bindVideoMedia(
        content: MediaModel,
        overriddenAspectRatio: Float,
        hasTextDescription: Boolean
    ) {
        // Set description text for video
        bindDescription(content.description, content.textAnnotations, hasTextDescription)
        // Build the thumbnail uri
        val videoThumbnailUri = GalleryUtils.getGalleryInsideImageUri(
            content.width,
            content.height,
            content.id,
            content.url
        )
        bindVideo(
            content.width,
            content.height,
            videoThumbnailUri,
            content.hasSound,
            overriddenAspectRatio
        )
    }

    private fun cacheVideoViewTracking() {
        val videoContent = content as? VideoContent ?: return
        // A zero start time means no tracking window is open. The reset below stops a second pause
        // or stop from counting the same time again.
        if (videoPlayTimeMillis <= 0) {
            return
        }
        // Durations are measured from the start timestamps. Audio time is 0 when audio was off for
        // the whole window. A window started at 10000 and cached at 13500 records 3500 ms.
        videoViewsManager.cacheVideoViewed(
            videoContent.videoData.id,
            System.currentTimeMillis() - videoPlayTimeMillis,
            if (videoPlayWithAudioTimeMillis > 0) System.currentTimeMillis() - videoPlayWithAudioTimeMillis else 0L
        )
        videoPlayTimeMillis = 0
        videoPlayWithAudioTimeMillis = 0
    }

    /**
     * Calculate the cropped height of the video
     *
     * @param videoHeight the scaled height of the video
     */
    private fun calculateCroppedVideoHeight(videoHeight: Int): Int {
        // A device 2400 px tall caps the height at 1440 px; a shorter video keeps its own height.
        return if (cropScenario == 1) {
            // at most 60% height of the screen
            minOf(videoHeight, (WindowUtils.getDeviceHeightPx() * 0.6f).toInt())
        } else {
            videoHeight
        }
    }

    private fun canContinuePlayback(): Boolean {
        // False without a saved model, because the missing progress defaults to -1. It is also
        // false until a player exists and reports a positive duration.
        return (activeVideoModel?.progress ?: -1L) >= 0 && (videoView.player?.totalDuration ?: -1L) > 0
    }

    private val cropScenario: Int
        get() {
            // Promoted videos use their own crop scenario; every other video uses the tall-video
            // one.
            return if (isPromoted && (promotedPost?.isPromotedVideo() == true)) {
                gallerySettings.promotedVideoCropScenario
            } else {
                gallerySettings.tallVideoCropScenario
            }
        }

    private val hasAudio: Boolean
        get() = (this.content as? VideoContent)?.videoData?.hasSound ?: false

    private fun maybeFirePromotedPostViewedEvent() {
        promotedPost?.let {
            if (!it.isPromotedVideo()) return

            // Position 15000 ms of a 60000 ms duration gives 0.25. No event fires when the
            // position or duration is not yet positive.
            val progressPercentage = if (playedUntilTheEnd) {
                1f
            } else {
                videoView.player?.let { videoPlayer ->
                    val position = videoPlayer.currentPosition
                    val duration = videoPlayer.totalDuration.also { duration -> if (position <= 0 || duration <= 0) return }

                    position.toFloat() / duration
                }
            }

            val promotedPostData = it.promotedPostData
            i.d(L_2.a(a0_2.b())) {
                val trackPromotedPostImpressionUseCase = getKoin().get<TrackPromotedPostImpressionUseCase>()
                trackPromotedPostImpressionUseCase(promotedPostData, progressPercentage)
            }
            // Cleared after each report, so a later partial view is not reported as complete.
            playedUntilTheEnd = false
        }
    }

    private fun retryPlayback() {
        // Counted before playing, so the log shows the number of the attempt now running.
        numRetryAttempts++
        playVideo()
        timber.log.a_2.a.i("Retrying video after player error. Attempt #$numRetryAttempts.")
    }

    private fun saveActiveVideoModel() {
        // For the same link, the length stored earlier is kept. Otherwise the length comes from
        // the player, or 0 without one. The model is shared so the fullscreen screen can resume at
        // this position.
        activeVideoModel = if (activeVideoModel != null && activeVideoModel?.url == currentVideoUrl) {
            ActiveVideoModel(
                url = currentVideoUrl,
                progress = videoView.player?.currentPosition ?: 0L,
                length = activeVideoModel!!.length
            ).also {
                activeVideoViewModel.saveActiveVideo(it)
            }
        } else {
            ActiveVideoModel(
                url = currentVideoUrl,
                progress = videoView.player?.currentPosition ?: 0L,
                length = videoView.player?.totalDuration ?: 0L
            ).also {
                activeVideoViewModel.saveActiveVideo(it)
            }
        }
    }

    /**
     * This function works alone or as a helper function.
     * It will load the thumbnail cropped from the top to the given aspect ratio
     *
     * @param croppedAspectRatio The desired aspect ratio to crop
     * @param thumbnailUri Uri of the video's thumbnail
     */
    private fun setupCroppedThumbnail(croppedAspectRatio: Float, thumbnailUri: Uri) {
        bindings.thumbnailView.setVisibility(View.VISIBLE)
        bindings.thumbnailView.setAspectRatio(croppedAspectRatio)
        b_2.u(bindings.thumbnailView)
            .m(thumbnailUri)
            .W(R.drawable.default_img_background)
            .T0(GlideTransitionUtils.getFastCrossfadeTransitionOptions())
            .j0(CropTopTransformation(croppedAspectRatio))
            .G0(bindings.thumbnailView)
    }

    /**
     * This function works alone or as a helper function.
     * It will load the thumbnail sized to the given width and height
     *
     * @param vidWidth The width of the video
     * @param vidHeight The height of the video
     * @param thumbnailUri Uri of the video's thumbnail
     */
    private fun setupThumbnail(vidWidth: Int, vidHeight: Int, thumbnailUri: Uri) {
        bindings.thumbnailView.setVisibility(View.VISIBLE)
        // Height over width, the same convention as the cropped thumbnail.
        bindings.thumbnailView.setAspectRatio(vidHeight.toFloat() / vidWidth)
        b_2.u(bindings.thumbnailView)
            .m(thumbnailUri)
            .k()
            .W(R.drawable.default_img_background)
            .T0(GlideTransitionUtils.getFastCrossfadeTransitionOptions())
            .G0(bindings.thumbnailView)
    }

    private fun showErrorMessage(exception: s_2) {
        val context = itemView.getContext()
        var troubleshootingMsg: String?
        bindings.videoErrorGroup.setVisibility(View.VISIBLE)
        bindings.thumbnailView.setVisibility(View.INVISIBLE)
        val cause = exception.cause
        // The message depends on the cause type: the code from D_2 fills the retryable-error
        // string, B_2 supplies its localized message.
        if (cause is D_2) {
            val httpCode = (cause as D_2).f
            troubleshootingMsg = context.getString(R.string.error_video_pre_retryable_http_error, httpCode)
        } else if (cause is B_2) {
            troubleshootingMsg = (cause as B_2).getLocalizedMessage()
        } else {
            // Other errors reported by the player
            troubleshootingMsg = context.getString(R.string.error_video_generic)
        }
        bindings.errorMessageTextView.setText(troubleshootingMsg)

        // The troubleshooting text and the link are combined into the reported exception.
        CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
            RuntimeException("$troubleshootingMsg | $currentVideoUrl", exception),
            true
        )
    }

    internal fun showVideoInFullScreen() {
        // Progress is saved before navigating, so the detail screen starts where the grid left
        // off.
        saveActiveVideoModel()
        openPostDetail()
    }

    private fun startVideoViewTracking() {
        if (content !is VideoContent) {
            return
        }
        videoPlayTimeMillis = System.currentTimeMillis()
        if (videoView.player?.isAudioEnabled() == true) {
            videoPlayWithAudioTimeMillis = System.currentTimeMillis()
        }
    }

    private fun toggleVideoBottomBar() {
        if (bindings.mediaController.isShowing()) {
            bindings.mediaController.hide()
        } else {
            bindings.mediaController.show()
        }
    }

    override fun onAudioToggled() {
        // Closes the current window and opens a new one, so audio time counts only from when audio
        // was on.
        cacheVideoViewTracking()
        startVideoViewTracking()
    }

    override fun onPlaybackFinished() {
        super<VideoplayerView.b_2>.onPlaybackFinished()
    }

    override fun onPlaybackPaused() {
        cacheVideoViewTracking()
    }

    override fun onPlaybackReady() {
        bindings.thumbnailView.setVisibility(View.INVISIBLE)
        bindings.videoErrorGroup.setVisibility(View.GONE) // make sure the error view is gone
    }

    override fun onPlaybackStarted() {
        cacheVideoViewTracking()
        startVideoViewTracking()
    }

    override fun onPlaybackStopped() {
        isVideoSelected = false
        cacheVideoViewTracking()
    }

    override fun onPlayerError(ex: s_2) {
        timber.log.a_2.a.e(ex, "Error playing video - Uri: $currentVideoUrl")
        // Without a network a failure is shown at once, with no retry and no increase of the
        // attempt count.
        if (!NetworkUtils.hasNetworkConnection()) {
            // No network connection available error. No point retrying, it will never work.
            timber.log.a_2.a.e("Failed to play video: No Internet")
        } else if (numRetryAttempts < VIDEO_RETRY_ATTEMPTS) {
            // Try again
            retryPlayback()
            // Returning here keeps the error view hidden while a retry is running.
            return
        } else {
            timber.log.a_2.a.e("Failed to play video after $VIDEO_RETRY_ATTEMPTS attempts.")
        }
        // all other troubleshooting errors should result in an error message
        showErrorMessage(ex)
    }

    override fun onSingleTap() {
        // Read on each tap, unlike gallerySettings, so a new config value takes effect without
        // rebinding.
        val showVideoControls = getKoin().get<Config>()
            .get(Config.SPACES_GALLERY_SETTINGS)
            .value
            .showVideoControl
        if (showVideoControls) {
            toggleVideoBottomBar()
        } else {
            openPostDetail()
        }
    }

    fun onStoppedPlayingVideo() {
        // The thumbnail is shown again to cover the stopped player.
        bindings.thumbnailView.setVisibility(View.VISIBLE)
        onPlaybackStopped()
    }

    override fun onVideoUpdate() {
        val videoPlayer = videoView.player
        if (videoPlayer != null) {
            val position = videoPlayer.currentPosition
            val duration = videoPlayer.totalDuration
            // Marks the end only once the position reaches the duration; 60000 of 60000 gives 1.0.
            if (position > 0 && duration > 0 && position.toFloat() / duration >= 1f) {
                playedUntilTheEnd = true
            }
        }
    }

    override fun getPercentVideoShowing(): Float {
        // If the videoContainer height = 0, this means it has not been laid out yet, and so we need to exit early
        if (bindings.videoContainer.getHeight() == 0) {
            return 0.0f
        }
        val isVisible = bindings.videoContainer.getGlobalVisibleRect(cachedVideoVisibilityRect)
        if (!isVisible) {
            return 0.0f
        }
        val visibleHeight = cachedVideoVisibilityRect.height().toFloat()
        // A container 600 px tall with 300 px visible reports 0.5.
        return visibleHeight / bindings.videoContainer.getHeight()
    }

    override fun isUserRequestingVideoFocus(): Boolean {
        return isVideoSelected
    }

    override fun pauseVideo() {
        // Progress is saved before pausing, so a later play or fullscreen view can resume from it.
        saveActiveVideoModel()

        videoView.player?.pause()
        cacheVideoViewTracking()
    }

    override fun playVideo() {
        if (videoView.isInLayout()) {
            // we are in the middle of a layout call, so let's call this function again after it
            itemView.post { this.playVideo() }
            return
        }
        if (videoView.player?.isPlaying() == true) {
            // video is already playing, just return
            return
        }

        // Each new play starts without the completion mark from an earlier play.
        playedUntilTheEnd = false

        val contentVideo = this.content as? VideoContent ?: return
        val byteSize = contentVideo.videoData.size
        val id = contentVideo.videoData.id

        // currentVideoUrl is set only here. Until the first play, the observer and
        // saveActiveVideoModel have no link to match against.
        currentVideoUrl = MediaUtils.convertToMp4Link(contentVideo.videoData.url).toString()

        isVideoSelected = false
        // Resuming reuses the existing player at the saved position. The model is cleared
        // afterwards, so a later call after stopVideo goes through full initialization again.
        if (canContinuePlayback()) {
            videoView.player!!
                .seekTo(activeVideoModel!!.progress)
            if (!videoView.player!!
                .isPlaying()
            ) {
                videoView.player!!.play()
            }
            activeVideoModel = null
        } else {
            // The video has not been played before or it's a new video after returning from full screen
            bindings.videoLoadingView.setVisibility(View.VISIBLE)
            // Initialize video player
            videoView.e(
                currentVideoUrl,
                byteSize,
                displayWidth,
                scaledVideoHeight,
                true
            ) { videoplayer ->
                videoplayer.setLooping(true)
                // The control is rebuilt only when the player instance changed. For the same
                // player, only its active video model is updated.
                if (mediaPlayerControl == null) {
                    mediaPlayerControl = DetailMediaPlayerControl(videoplayer, activeVideoModel, ::showVideoInFullScreen)
                } else {
                    if (mediaPlayerControl?.player != videoplayer) {
                        mediaPlayerControl = DetailMediaPlayerControl(videoplayer, activeVideoModel, ::showVideoInFullScreen)
                    } else if (mediaPlayerControl?.activeVideoModel != activeVideoModel) {
                        mediaPlayerControl?.setActiveVideoModel(activeVideoModel)
                    }
                }
                bindings.mediaController.setMediaPlayer(mediaPlayerControl)
                bindings.videoLoadingView.setVisibility(View.GONE)
                bindings.gifTagView.setVisibility(View.GONE)
                // The sound icon appears only once a player exists, and only for content with
                // sound.
                bindings.soundIconView.setVisibility(if (this.hasAudio) View.VISIBLE else View.GONE)
                bindings.soundIconView.onAudioEnabledUpdated(videoplayer.isAudioEnabled())
                videoplayer.load(true)
            }
        }
    }

    override fun stopVideo() {
        // This reads the player's current position, so it runs before the player is stopped.
        maybeFirePromotedPostViewedEvent()

        bindings.videoLoadingView.setVisibility(View.GONE)
        bindings.thumbnailView.setVisibility(View.VISIBLE)
        if (videoView.player?.isPlaying() == true) {
            videoView.player?.stop()
        }
        // The controller is detached before the control is dropped, so it no longer holds the
        // stopped player.
        bindings.mediaController.setMediaPlayer(null)
        mediaPlayerControl = null
        // Clears the selection flag and closes the view-tracking window.
        onPlaybackStopped()
    }

    companion object {
        /**
         * Limits retries per holder; onPlayerError compares numRetryAttempts against this.
         */
        private const val VIDEO_RETRY_ATTEMPTS = 5

        fun buildViewHolder(parent: ViewGroup): VideoViewHolder {
            // The parent only supplies layout params; attachToRoot is false, so the caller adds
            // the view itself.
            val viewBinding =
                ItemCardContentVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VideoViewHolder(viewBinding.root, viewBinding)
        }
    }
}
