/*
 * Binds one video item of a gallery detail RecyclerView row. It inflates the video stub, shows the
 * title, description and a thumbnail, and once the TextureView surface exists it registers a
 * GalleryDetailVideoPlayer with the presenter. bind defers itself through a SurfaceTextureListener
 * until that surface is available, and it registers a new player only when the bound model
 * changes. The inner VideoPlayerViewImpl receives player callbacks, switches the thumbnail, video,
 * progress, error and processing overlays, and records play time with VideoViewsManager.
 * onRecycled stops and unregisters the player and clears the model, so the next bind starts fresh.
 */
package com.fenbelio.mobile.gallery.inside;

import org.koin.java.KoinJavaComponent;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.GestureDetector;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.fenbelio.androidshared.ui.videoplayer.VideoModel;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayer2;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerView;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.kotlin.TextViewExtensionsKt;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.common.ui.view.media.ImgurMediaController;
import com.fenbelio.mobile.common.videoviewed.VideoViewsManager;
import com.fenbelio.mobile.engine.analytics.LifecycleAnalytics;
import com.fenbelio.mobile.feed.userfeed.FeedPostImageSubPresenter;
import com.fenbelio.mobile.gallery.inside.models.VideoViewModel;
import com.fenbelio.mobile.gallery.inside.video.BaseDetailVideoPlayerView;
import com.fenbelio.mobile.gallery.inside.video.GalleryDetailPlayerViewModel;
import com.fenbelio.mobile.gallery.inside.video.GalleryDetailVideoPlayer;
import com.fenbelio.mobile.gallery.inside.video.VideoAnalyticsPlayerHook;
import com.fenbelio.mobile.util.AndroidSafeStaticHolder;
import com.fenbelio.mobile.util.TextViewUtils;
import com.fenbelio.mobile.util.ViewStubUtils;
import com.fenbelio.mobile.util.ViewUtils;

import java.util.Locale;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import com.bumptech.glide.util.ViewPreloadSizeProvider;

/**
 * Handles displaying a video item within the gallery detail parent RecyclerView.
 */
public class GalleryDetailVideoViewHolder
    extends BaseViewHolder<VideoViewModel>
    implements PostActiveVideoController.PlayableVideoViewHolder {

    @LayoutRes
    static final int ID_LAYOUT = R.layout.layout_viewstub_video_detail;
    @DrawableRes
    static final int ID_THUMBNAIL_PLACEHOLDER = R.drawable.ic_thumbnail_placeholder;
    /**
     * Passed to the media controller's setAnimationDurations, with the timeout value first and the
     * fade value second.
     */
    private static final int OVERLAY_FADE_DURATION = 500;
    private static final int OVERLAY_TIMEOUT_DURATION = 2500;

    /**
     * Model adopted by the last full bind. It is null after construction and after onRecycled,
     * which makes the next full bind register a new player.
     */
    private VideoViewModel currentModel;
    private final IGalleryDetailSubPresenter presenter;
    /**
     * Player returned by presenter.registerPlayer and cast to GalleryDetailVideoPlayer, so a
     * presenter that returns another VideoPlayer2 type causes a ClassCastException. It is null
     * until the first full bind and again after recycling.
     */
    private GalleryDetailVideoPlayer videoPlayer;

    private RequestBuilder imageLoadRequest;
    private TextView title, description;
    private ViewGroup textFrame;
    private FrameLayout videoFrame;
    private FitWidthImageView image;
    private TextureView video;
    private ImageView gifTag;
    private SoundIconView audioTag;
    private ProgressBar videoDownloadProgress;
    private ImgurMediaController mediaController;
    /**
     * These two fields are reused by getVideoScreenLocationRect so that no allocation happens per
     * call. Every caller receives the same Rect instance, and the next call overwrites it.
     */
    private Rect cachedVideoLocationRect = new Rect();
    private int[] cachedVideoTopLeftCoord = new int[2];

    private final GalleryDetailGestureListener galleryDetailGestureListener;

    private final VideoPlayerViewImpl videoPlayerView;

    /**
     * Resolved from Koin once per holder. It receives the play durations that
     * cacheVideoViewTracking computes.
     */
    private final VideoViewsManager videoViewsManager = (VideoViewsManager) KoinJavaComponent.get(VideoViewsManager.class);
    /**
     * Both fields hold wall-clock start times from System.currentTimeMillis, and zero means no
     * span is open. The audio start is set only when audio was enabled at the moment tracking
     * began.
     */
    private long videoPlayTimeMillis = 0;
    private long videoPlayWithAudioTimeMillis = 0;
    /**
     * A single listener per holder. setUpVideoSize adds it again to the TextureView's tree
     * observer on every full bind, and it removes itself after one pre-draw.
     */
    private final VideoFrameSizeSettingPreDrawListener videoSizingPreDrawListener;

    public GalleryDetailVideoViewHolder(View v, IGalleryDetailSubPresenter presenter,
                                        GalleryDetailGestureListener.GalleryDetailImageClickListener clickListener,
                                        GalleryDetail2Adapter.ObjectType objectType, RequestBuilder imageLoadRequest) {
        super(v);
        // Any other object type throws at construction, with a message such as
        // "GalleryDetailVideoViewHolder only supports the VIDEO object type".
        if (objectType != GalleryDetail2Adapter.ObjectType.VIDEO) {
            throw new RuntimeException(String.format(Locale.getDefault(),
                    "%s only supports the %s object type",
                    GalleryDetailVideoViewHolder.class.getSimpleName(),
                    GalleryDetail2Adapter.ObjectType.VIDEO.name()));
        }

        this.presenter = presenter;
        this.imageLoadRequest = imageLoadRequest;
        title = v.findViewById(R.id.txt_detail_title);
        description = v.findViewById(R.id.txt_detail_description);
        textFrame = v.findViewById(R.id.title_description_frame);

        ViewStub stub = v.findViewById(R.id.view_stub_detail_video);

        // The code after this block dereferences videoFrame, image, audioTag and mediaController
        // without checks, so the row layout must still contain the stub when this holder is built.
        if (stub != null) {
            View itemView = stub.inflate();
            videoFrame = v.findViewById(R.id.video_frame);
            image = v.findViewById(R.id.img_detail_gallery);
            video = itemView.findViewById(R.id.view_detail_video);
            gifTag = itemView.findViewById(R.id.img_detail_gif);
            audioTag = itemView.findViewById(R.id.img_audio);
            videoDownloadProgress = itemView.findViewById(R.id.progress_detail_video);
            mediaController = itemView.findViewById(R.id.detail_video_player_media_controller);


            // The GIF placeholder is loaded through the shared Glide request builder only when the
            // layout gave the tag no drawable.
            if (gifTag.getDrawable() == null) {
                this.imageLoadRequest.load(Integer.valueOf(R.drawable.ic_gif_placeholder)).into(gifTag);
            }
        }

        galleryDetailGestureListener = new GalleryDetailGestureListener(clickListener);
        GestureDetector gesture = new GestureDetector(v.getContext(), galleryDetailGestureListener);

        // For feed posts the touch listener returns false, so the event passes to the enclosing
        // feed view and the GestureDetector never receives it.
        boolean isFeedPost = presenter instanceof FeedPostImageSubPresenter;
        videoFrame.setOnTouchListener((view, motionEvent) -> {
            //let the feed view handle this gesture
            if (isFeedPost) {
                return false;
            }
            return gesture.onTouchEvent(motionEvent);
        });

        // In gallery detail, toggling audio on a holder whose player is not the current one also
        // fires a synthetic single tap with a null event, which opens the lightbox.
        audioTag.setOnClickListener(v1 -> {
            toggleAudio();
            if (!isFeedPost && videoPlayer != null && !videoPlayer.isCurrentPlayer()) {
                //if audio is toggled while another video is playing, open the lightbox
                galleryDetailGestureListener.onSingleTapConfirmed(null);
            }
        });

        image.setImageResource(ID_THUMBNAIL_PLACEHOLDER);
        image.setVisibility(View.VISIBLE);
        mediaController.setAnchorView(videoFrame);
        mediaController.setAnimationDurations(OVERLAY_TIMEOUT_DURATION, OVERLAY_FADE_DURATION);

        // This view receives every player callback, either directly or wrapped in an analytics
        // hook. Its reset clears the disabled flag and the overlays.
        videoPlayerView = new VideoPlayerViewImpl();

        videoSizingPreDrawListener = new VideoFrameSizeSettingPreDrawListener(video);


    }

    /**
     * bind works in two phases. With no surface texture it shows text and thumbnail, installs a
     * listener and returns. When the surface becomes available, the listener calls bind again with
     * the same model, and this time the full path runs. In the full path a new player is
     * registered only when the model is not equal to currentModel. Otherwise only the
     * processing-status UI is refreshed.
     */
    @Override
    public void bind(final VideoViewModel viewModel) {
        if (video.getSurfaceTexture() == null) {

            //re-enable a disabled video view before waiting for the surface
            if (videoPlayer != null && videoPlayerView != null && videoPlayerView.disableVideo) {
                videoPlayerView.reset();
            }

            updateText(viewModel.getImageItem());
            updateThumbnail(viewModel);

            //delay binding until our textureview surface is ready to be accessed
            video.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                    bind(viewModel);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
                }
            });
            return;
        }

        // Equality decides whether to set up a player, so rebinding the same item after its
        // surface appears does not register a second player.
        if (!viewModel.equals(currentModel)) {
            //first time bind call, setup a new surface and detach from the old one
            if (videoPlayer != null) {
                // The old player is unregistered before a new one is registered, so the presenter
                // does not keep two players bound to this holder's TextureView.
                presenter.unregisterPlayer(videoPlayer);
            }

            currentModel = viewModel;

            galleryDetailGestureListener.bind(viewModel, getAdapterPosition());

            VideoPlayerView videoLifecycleHook;
            // With an analytics model, the player callbacks pass through VideoAnalyticsPlayerHook,
            // which wraps videoPlayerView. Without one, they go straight to videoPlayerView.
            if (viewModel.getAnalyticsModel() != null) {
                videoLifecycleHook = new VideoAnalyticsPlayerHook(videoPlayerView, viewModel.getAnalyticsModel());
            } else {
                videoLifecycleHook = videoPlayerView;
            }

            GalleryDetailPlayerViewModel galleryDetailPlayerViewModel =
                new GalleryDetailPlayerViewModel(viewModel, video, videoLifecycleHook);
            videoPlayer = (GalleryDetailVideoPlayer) presenter.registerPlayer(galleryDetailPlayerViewModel);
            videoPlayer.setMediaController(mediaController);
            videoPlayer.setLooping(true);
            // A COMPLETED status clears the overlays. PENDING or STARTED disable the video and
            // show the processing panel, and FAILED disables it and shows the error panel.
            videoPlayerView.updateVideoProcessState(currentModel.getProcessingStatus());

        } else {
            //update the processing status UI when the status has changed
            if (videoPlayerView != null) {
                // Status is compared by its API response string, and currentModel is replaced only
                // when that string differs.
                if (!currentModel.getProcessingStatus().getApiResponse().equals(viewModel.getProcessingStatus().getApiResponse())) {
                    currentModel = viewModel;
                    videoPlayerView.updateVideoProcessState(currentModel.getProcessingStatus());
                }

                //re-enable a disabled video view once processing is no longer in progress
                VideoViewModel.ProcessingStatus processingStatus = currentModel.getProcessingStatus();
                if (videoPlayer != null && videoPlayerView.disableVideo) {
                    // The disabled view is reset once the status is neither STARTED nor PENDING,
                    // for example after the item moves from PENDING to COMPLETED.
                    if (processingStatus != VideoViewModel.ProcessingStatus.STARTED && processingStatus != VideoViewModel.ProcessingStatus.PENDING) {
                        videoPlayerView.reset();
                    }
                }
            }
        }

        // Text and thumbnail are refreshed on every full bind from the incoming model, even when
        // currentModel was kept.
        updateText(viewModel.getImageItem());
        updateThumbnail(viewModel);

        setUpVideoSize(viewModel);

        // The progress bar stays hidden until the player reports network activity.
        videoDownloadProgress.setVisibility(View.INVISIBLE);

        // Items flagged as audio-enabled show the sound icon in place of the GIF tag, and the icon
        // takes its state from the player's current audio setting.
        if (viewModel.getImageItem().isAudioEnabled()) {
            gifTag.setVisibility(View.GONE);
            audioTag.setVisibility(View.VISIBLE);
            setSoundIcon(videoPlayer.isAudioEnabled());
        } else {
            audioTag.setVisibility(View.GONE);
            gifTag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearGlideRequests(RequestManager requestManager) {
        requestManager.clear(image);
    }

    @Nullable
    @Override
    public VideoPlayer2 getVideoPlayer() {
        return videoPlayer;
    }

    @NotNull
    @Override
    public Rect getVideoScreenLocationRect() {
        video.getLocationOnScreen(cachedVideoTopLeftCoord);
        int width = video.getWidth() > 0 ? video.getWidth() : image.getWidth();
        int height = video.getHeight() > 0 ? video.getHeight() : image.getHeight();
        //noinspection ConstantConditions
        cachedVideoLocationRect.set(0, cachedVideoTopLeftCoord[1], width, cachedVideoTopLeftCoord[1] + height);
        return cachedVideoLocationRect;
    }

    @Override
    public boolean hasPlayableVideoContent() {
        // Playable content is reported whatever the processing status.
        return true;
    }

    @Override
    public void onRecycled() {
        if (videoPlayer != null) {
            videoPlayer.stop();
            presenter.unregisterPlayer(videoPlayer);
            videoPlayer = null;
            mediaController.setMediaPlayer(null);
        }
        currentModel = null;
        videoPlayerView.reset();
    }

    @Override
    public void setView(ViewPreloadSizeProvider viewConsumer) {
        // Glide's preload size provider measures the thumbnail view.
        viewConsumer.setView(getFitWidthImageView());
    }

    private ImageView getFitWidthImageView() {
        return image;
    }

    private void openFullscreen() {
        // Nothing happens without a bound model. The preview y is the row's top within its parent
        // plus the thumbnail's top inside the row, and it is 0 if no thumbnail view exists.
        if (itemView != null && currentModel != null) {
            int previewImageY = (getFitWidthImageView() != null) ? (itemView.getTop() + getFitWidthImageView().getTop()) : 0;
            presenter.showInLightbox(itemView.getContext(), getAdapterPosition(), previewImageY,
                currentModel.getImageItem());
        }
    }

    /**
     * Statuses are compared by API response string. A null status, COMPLETED or any status other
     * than PENDING, STARTED or FAILED returns false.
     */
    private boolean postIsPendingOrError(VideoViewModel viewModel) {
        return (viewModel.getProcessingStatus() != null &&
            (VideoViewModel.ProcessingStatus.PENDING.getApiResponse().equals(viewModel.getProcessingStatus().getApiResponse()) ||
                VideoViewModel.ProcessingStatus.STARTED.getApiResponse().equals(viewModel.getProcessingStatus().getApiResponse()) ||
                VideoViewModel.ProcessingStatus.FAILED.getApiResponse().equals(viewModel.getProcessingStatus().getApiResponse()))
        );
    }

    private void setThumbnailAsPauseFrame(VideoViewModel viewModel) {
        ImageItem imageItem = viewModel.getImageItem();

        // The ratio is height over width, so 1920 wide and 1080 high gives 0.5625. A zero width
        // yields an infinite or NaN float, not an exception.
        float aspectRatio = (imageItem.getHeight() / (float) imageItem.getWidth());

        image.setAspectRatio(aspectRatio);
        image.setImageBitmap(viewModel.getVideoModel().getPauseFrame());
    }

    private void setThumbnailAsPreview(VideoViewModel viewModel) {
        // While processing is pending, started or failed, no preview is loaded, so whatever image
        // is already shown remains.
        if (postIsPendingOrError(viewModel)) {
            return;
        }

        ImageItem imageItem = viewModel.getImageItem();

        float aspectRatio = (imageItem.getHeight() / (float) imageItem.getWidth());
        // Passing true and the adapter position selects the preview URI that Glide loads into the
        // thumbnail.
        Object previewUri = imageItem.getGalleryInsideImageUri(getAdapterPosition(), true);

        image.setAspectRatio(aspectRatio);
        imageLoadRequest.load(previewUri).into(image);
    }

    /**
     * As an inner class it reads and writes the holder's fields: the model, the player, the views
     * and the timers. Its disableVideo flag makes the playback callbacks leave the video hidden
     * and skip the thumbnail swaps.
     */
    private class VideoPlayerViewImpl extends BaseDetailVideoPlayerView {

        private static final int VIDEO_PROGRESS_VISIBILITY_DELAY_MS = 500;

        private boolean disableVideo = false;
        /**
         * Posts the delayed progress fade. onNetworkDataTransferred clears every callback and
         * message on this handler before reposting.
         */
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        /**
         * Holds this instance through AndroidSafeStaticHolder, and the runnable does nothing when
         * the holder yields null.
         */
        FadeOutRunnable fadeRunnable = new FadeOutRunnable(this);

        ViewGroup pendingGroup;
        ViewGroup errorGroup;

        private void cacheVideoViewTracking() {
            // Each duration is now minus the start time. For example, play starting at 10,000,
            // audio at 12,000 and a pause at 15,000 records 5,000 and 3,000. Both starts are then
            // zeroed, so a repeated call records nothing.
            if (currentModel != null && currentModel.getImageItem() != null
                && videoPlayTimeMillis > 0) {
                videoViewsManager.cacheVideoViewed(currentModel.getImageItem().getId(), System.currentTimeMillis() - videoPlayTimeMillis,
                    videoPlayWithAudioTimeMillis > 0 ? System.currentTimeMillis() - videoPlayWithAudioTimeMillis : 0);
                videoPlayTimeMillis = 0;
                videoPlayWithAudioTimeMillis = 0;
            }
        }

        private void showAndFadeOutDownloadProgress() {
            // Shows the bar at full alpha, waits 500 ms, fades it to transparent over 500 ms, then
            // makes it invisible. Setting alpha 1 first brings back a bar that was partly faded.
            videoDownloadProgress.setVisibility(View.VISIBLE);
            videoDownloadProgress.clearAnimation();
            videoDownloadProgress.setAlpha(1f);
            videoDownloadProgress.animate()
                .setStartDelay(VIDEO_PROGRESS_VISIBILITY_DELAY_MS)
                .alpha(0f)
                .setDuration(VIDEO_PROGRESS_VISIBILITY_DELAY_MS)
                .withEndAction(() -> videoDownloadProgress.setVisibility(View.INVISIBLE))
                .start();
        }

        private void startVideoViewTracking() {
            // With a bound model this reads videoPlayer without a null check, so a player must
            // already be registered. The audio span opens only if audio is enabled right now.
            if (currentModel != null && currentModel.getImageItem() != null) {
                videoPlayTimeMillis = System.currentTimeMillis();
                if (videoPlayer.isAudioEnabled()) {
                    videoPlayWithAudioTimeMillis = System.currentTimeMillis();
                }
            }
        }

        private void swapVideoToThumbnail() {
            // When the video is not disabled, the thumbnail is restored. The GIF tag comes back
            // only for videos without audio.
            if (!disableVideo) {
                if (currentModel != null) {
                    updateThumbnail(currentModel);
                    if (videoPlayer != null) {
                        if (!videoPlayer.isAudioAvailable()) {
                            ViewUtils.setVisibilitySafely(gifTag, View.VISIBLE);
                        }
                    }
                }
            }
        }

        @Override
        protected void disableVideo() {
            // All four views are hidden and the flag is set, so later playback-start, first-frame
            // and pause callbacks do not show them again until reset.
            ViewUtils.setVisibilitySafely(gifTag, View.INVISIBLE);
            ViewUtils.setVisibilitySafely(image, View.INVISIBLE);
            ViewUtils.setVisibilitySafely(video, View.INVISIBLE);
            ViewUtils.setVisibilitySafely(videoDownloadProgress, View.INVISIBLE);
            this.disableVideo = true;
        }

        @Override
        protected void displayErrorMessage(String message) {

            // The error panel comes from ViewStubUtils.getOrInflate on the row root. It gets a red
            // overlay background and the player's message.
            errorGroup = (ViewGroup) ViewStubUtils.INSTANCE.getOrInflate(
                (ViewGroup) GalleryDetailVideoViewHolder.this.itemView,
                R.id.error_container,
                R.id.view_stub_video_error
            );

            errorGroup.setBackgroundColor(errorGroup.getResources().getColor(R.color.error_red_overlay));
            errorGroup.setVisibility(View.VISIBLE);
            TextView errorText = errorGroup.findViewById(R.id.view_video_error_text);
            if (errorText != null) {
                errorText.setText(message);
            }

        }

        @NonNull
        @Override
        protected Uri getVideoPath() {
            // The model must be bound when the player asks for this, which holds once bind has
            // registered the player.
            return currentModel.getVideoModel().getUri();
        }

        @NonNull
        @Override
        protected VideoPlayer2 getVideoPlayer() {
            return videoPlayer;
        }

        @Override
        public void onAudioToggled(boolean isEnabled) {
            // The sound icon changes only for videos that report audio. Tracking is split at the
            // toggle: the open span is recorded and a new one starts with the new audio state.
            if (currentModel != null && currentModel.getVideoModel() != null && currentModel.getVideoModel().isAudioAvailable()) {
                setSoundIcon(isEnabled);
            }
            cacheVideoViewTracking();
            startVideoViewTracking();
        }

        @Override
        public void onFirstFrameRendered() {
            if (!disableVideo && currentModel != null) {
                //The following sequence wipes the cached frame thats currently in the
                //video view buffer.  It will get cleared when the video begins playing.
                //This solves the flash of black/green pixels.
                if (image.getVisibility() == View.VISIBLE) {
                    video.setVisibility(View.GONE);
                    video.setVisibility(View.VISIBLE);
                    image.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onFullscreenRequested() {
            openFullscreen();
        }

        @Override
        public void onNetworkDataTransferred(int bytesTransferred) {
            // Bytes accumulate onto the bar. Each update cancels the pending fade and reposts it,
            // so the fade waits until updates stop. For example, a last chunk at time 0 runs the
            // fade at 200 ms, the bar starts fading at 700 ms and is hidden at about 1200 ms.
            videoDownloadProgress.setProgress(videoDownloadProgress.getProgress() + bytesTransferred);
            videoDownloadProgress.setVisibility(View.VISIBLE);
            videoDownloadProgress.setAlpha(1f);

            //Every time we get un update with buffer data, we should simply queue up and wait
            //200ms before we fade out the progress UI.
            mainThreadHandler.removeCallbacksAndMessages(null);
            mainThreadHandler.postDelayed(fadeRunnable, 200);
        }

        @Override
        public void onNetworkStreamFinished() {
            showAndFadeOutDownloadProgress();
        }

        @Override
        public void onNetworkStreamStarted(long bytesCached, long bytesLeftToRead) {
            // A negative remaining count marks the end of the stream. Otherwise the bar is scaled
            // to cached plus remaining bytes. For example, 2,000,000 cached and 3,000,000 left
            // shows 40 percent.
            if (bytesLeftToRead < 0) {
                //we have read to the end of the stream.  Hide the progress.
                videoDownloadProgress.setVisibility(View.INVISIBLE);
            } else {
                //we have more data to buffer.  Setup progress and show it
                videoDownloadProgress.setProgress((int) bytesCached);
                videoDownloadProgress.setMax((int) (bytesCached + bytesLeftToRead));
                showAndFadeOutDownloadProgress();
            }
        }

        @Override
        public void onPlaybackPaused(Bitmap bitmap) {
            // Restores the thumbnail, lets the screen sleep and records the open view-time span.
            swapVideoToThumbnail();
            video.setKeepScreenOn(false);
            cacheVideoViewTracking();
        }

        @Override
        public void onPlaybackStarted() {
            // A disabled view stays hidden even though the player is running.
            if (disableVideo) {
                ViewUtils.setVisibilitySafely(video, View.INVISIBLE);
            } else {
                ViewUtils.setVisibilitySafely(errorGroup, View.GONE);
                ViewUtils.setVisibilitySafely(pendingGroup, View.GONE);
                ViewUtils.setVisibilitySafely(gifTag, View.GONE);

                //set the initial sound icon state
                if (videoPlayer != null && videoPlayer.isAudioAvailable()) {
                    setSoundIcon(videoPlayer.isAudioEnabled());
                }
                // The screen is kept awake only while playing. Pause and stop clear the flag.
                video.setKeepScreenOn(true);
                // The previous span is recorded before a new one opens, so a restart without a
                // pause does not overwrite an unrecorded start time.
                cacheVideoViewTracking();
                startVideoViewTracking();
            }
        }

        @Override
        public void onPlaybackStopped() {
            // Handled the same way as a pause: the thumbnail comes back, screen-on is cleared and
            // the span is recorded.
            swapVideoToThumbnail();
            video.setKeepScreenOn(false);
            cacheVideoViewTracking();
        }

        @Override
        public void onSeekCompleted() {

        }

        @Override
        public void onSeekStarted() {

        }

        @Override
        public void onVideoFinished() {
            // Finished playback seeks back to the start.
            if (videoPlayer != null) {
                videoPlayer.seekTo(0);
            }
        }

        @Override
        public void onVideoSizeChanged(int outputWidth, int outputHeight, int unappliedRotationDegrees, float pixelAspectRatio) {

        }

        @Override
        public void onVideoSizeDetermined(int videoSizeBytes) {

        }

        @Override
        public void onVideoUpdate() {

        }

        public void reset() {
            // Only the flag and the two overlays are cleared. The video and thumbnail reappear
            // through bind's thumbnail update and the playback callbacks.
            disableVideo = false;
            ViewUtils.setVisibilitySafely(errorGroup, View.GONE);
            ViewUtils.setVisibilitySafely(pendingGroup, View.GONE);
        }

        protected void updateVideoProcessState(VideoViewModel.ProcessingStatus processingStatus) {
            // COMPLETED returns before any panel is inflated. Any other status inflates the
            // processing panel, but only PENDING, STARTED and FAILED change what is shown.
            if (processingStatus == VideoViewModel.ProcessingStatus.COMPLETED) {
                reset();
                return;
            }

            pendingGroup = (ViewGroup) ViewStubUtils.INSTANCE.getOrInflate(
                (ViewGroup) GalleryDetailVideoViewHolder.this.itemView,
                R.id.processing_status_container,
                R.id.view_stub_video_state
            );

            pendingGroup = videoFrame.findViewById(R.id.processing_status_television);
            TextView processingText = pendingGroup.findViewById(R.id.view_state_text);

            // PENDING and STARTED show a spinner and processing text on grey. FAILED hides the
            // spinner and shows error text on a different background.
            if (processingStatus == VideoViewModel.ProcessingStatus.PENDING ||
                processingStatus == VideoViewModel.ProcessingStatus.STARTED) {
                disableVideo();
                pendingGroup.setVisibility(View.VISIBLE);
                pendingGroup.findViewById(R.id.view_state_progress_bar).setVisibility(View.VISIBLE);

                processingText.setText(R.string.video_status_processing);
                pendingGroup.setBackgroundColor(pendingGroup.getResources().getColor(R.color.processing_gallery_grey));
            } else if (processingStatus == VideoViewModel.ProcessingStatus.FAILED) {
                disableVideo();
                pendingGroup.setVisibility(View.VISIBLE);
                pendingGroup.findViewById(R.id.view_state_progress_bar).setVisibility(View.GONE);
                processingText.setText(R.string.video_status_error);
                pendingGroup.setBackgroundColor(pendingGroup.getResources().getColor(R.color.background_gallery_instagram));
            }

        }
    }

    /**
     * A static class, so the runnable posted on the handler references the view only through
     * AndroidSafeStaticHolder and not through the enclosing holder.
     */
    private static class FadeOutRunnable implements Runnable {
        AndroidSafeStaticHolder<VideoPlayerViewImpl> holder;

        public FadeOutRunnable(VideoPlayerViewImpl videoPlayerView) {
            holder = new AndroidSafeStaticHolder<>(videoPlayerView);
        }

        @Override
        public void run() {
            if (holder.getHeldObj() != null) {
                holder.getHeldObj().showAndFadeOutDownloadProgress();
            }
        }
    }

    /**
     * On one pre-draw it sets the TextureView's layout height to its width times the aspect ratio,
     * then removes itself. For example, a width of 1080 at 0.5625 gives 607, because the cast
     * truncates 607.5. Returning true lets that frame draw.
     */
    private static class VideoFrameSizeSettingPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        AndroidSafeStaticHolder<TextureView> videoHolder;
        float aspectRatio;

        public VideoFrameSizeSettingPreDrawListener(TextureView video) {
            videoHolder = new AndroidSafeStaticHolder<>(video);
        }

        @Override
        public boolean onPreDraw() {
            TextureView heldtV = videoHolder.getHeldObj();
            // If the holder no longer yields the view, drawing continues without any resize.
            if (heldtV == null) {
                return true;
            }

            ViewGroup.LayoutParams params = heldtV.getLayoutParams();
            int width = heldtV.getWidth();
            params.height = (int) (width * aspectRatio);
            ViewTreeObserver observer = heldtV.getViewTreeObserver();
            //remove listener so this only gets called when the view is rendered or options like rotation
            //can cause the video to start with the wrong height.
            if (observer != null && observer.isAlive()) {
                observer.removeOnPreDrawListener(this);
            }
            return true;
        }

        public void setAspectRatio(float aspectRatio) {
            this.aspectRatio = aspectRatio;
        }
    }

    private void setUpVideoSize(VideoViewModel viewModel) {
        // Items that are pending, processing or failed, and items without an image item, keep
        // their current size.
        if (postIsPendingOrError(viewModel)) {
            return;
        }

        ImageItem imageItem = viewModel.getImageItem();

        if (imageItem == null) {
            return;
        }

        float aspectRatio = (imageItem.getHeight() / (float) imageItem.getWidth());
        //our listener needs to set initial 0x0 size, so the preDraw listener will always get called.
        //otherwise, it may never get hit if there are two views for the same item that don't
        //ever draw at different times.
        video.getLayoutParams().height = 0;
        // The ratio is stored before the listener is attached, so the next pre-draw uses this
        // item's value, such as 0.75 for an 800x600 item.
        videoSizingPreDrawListener.setAspectRatio(aspectRatio);
        ViewTreeObserver observer = video.getViewTreeObserver();
        if (observer != null && observer.isAlive()) {
            observer.addOnPreDrawListener(videoSizingPreDrawListener);
        }
    }

    private void toggleAudio() {
        // Nothing happens without a player or without audio. After a toggle, the icon is read back
        // from the player.
        if (videoPlayer != null && videoPlayer.isAudioAvailable()) {
            videoPlayer.toggleAudio();
            setSoundIcon(videoPlayer.isAudioEnabled());
        }
    }

    private void setSoundIcon(boolean isSoundEnabled) {
        // The sound icon shows the state it is given here.
        audioTag.onAudioEnabledUpdated(isSoundEnabled);
    }

    private void updateText(ImageItem imageItem) {
        TextViewUtils.setTextOrHide(title, imageItem.getTitle());

        // Annotated text takes precedence over the plain description. A plain description is
        // linkified, and clicks on internal links are reported to analytics, with Unit returned
        // for the Kotlin callback.
        if (imageItem.hasAnnotatedText()) {
            // Annotations are in Html format, make them clickable with setMovementMethod
            // Linkify is unnecessary
            description.setMovementMethod(LinkMovementMethod.getInstance());
            TextViewUtils.setTextOrHide(description, imageItem.getAnnotatedText());
        } else {
            TextViewExtensionsKt.setLinkifiedTextOrHide(description, imageItem.getDescription(), () -> {
                LifecycleAnalytics.trackInternalImgurLinkClicked(LifecycleAnalytics.AnalyticsLinkType.LINK_FROM_IMAGE_DESCRIPTION);
                return Unit.INSTANCE;
            });
        }

        // The frame is hidden only when both the title and the description are hidden.
        ViewUtils.setVisibleOrGone(textFrame, ViewUtils.isVisible(title) || ViewUtils.isVisible(description));

        // Bottom padding goes on the title only when both texts are visible, so spacing appears
        // only between them.
        int paddingBottom = (ViewUtils.isVisible(title) && ViewUtils.isVisible(description)) ?
            itemView.getResources().getDimensionPixelOffset(R.dimen.detail_text_medium_padding) : 0;
        title.setPadding(0, 0, 0, paddingBottom);
    }

    private void updateThumbnail(@NonNull VideoViewModel viewModel) {
        VideoModel videoModel = viewModel.getVideoModel();
        // A pause frame is preferred when the video has a positive duration and a bitmap. Without
        // one, a Glide preview is loaded, and with no image item the placeholder is used. In every
        // case the thumbnail ends up visible.
        if (videoModel != null && videoModel.getDuration() > 0 && videoModel.getPauseFrame() != null) {
            //use the paused frame when the video has a duration and a thumbnail bitmap
            setThumbnailAsPauseFrame(viewModel);
        } else if (viewModel.getImageItem() != null) {
            setThumbnailAsPreview(viewModel);
        } else {
            image.setImageResource(ID_THUMBNAIL_PLACEHOLDER);
        }
        image.setVisibility(View.VISIBLE);
    }

}
