/*
 * Binds one snack item to a video surface, a pause-frame image, a progress bar and an author bar,
 * and forwards taps to its Presenter. A player is requested from the presenter on the first bind
 * or window attach, then released when the holder is recycled. The inner player view turns
 * playback callbacks into flags that decide when the pause frame is hidden. Attaching refreshes
 * the player and progress, and detaching pauses. Viewing time is tracked through two start
 * timestamps: opened when playback starts or audio is toggled, and flushed to the views manager on
 * pause, stop, toggle or the next start.
 */
package com.fenbelio.mobile.destinations.snacks.presentation.legacy;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlaybackException;
import com.fenbelio.androidshared.ui.videoplayer.VideoModel;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayer2;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerPresenter;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerViewModel;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerView;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.ui.follower.FollowerButton;
import com.fenbelio.mobile.common.ui.follower.IFollowerButton;
import com.bumptech.glide.Glide;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.common.ui.view.buttons.FavoriteButton;
import com.fenbelio.mobile.common.videoviewed.VideoViewsManager;
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.model.SnackViewModel;
import com.fenbelio.mobile.gallery.inside.video.BaseDetailVideoPlayerView;
import com.fenbelio.mobile.util.AvatarUtils;

import org.koin.java.KoinJavaComponent;

public class SnackViewHolder extends BaseViewHolder<SnackViewModel> {

    @LayoutRes
    public static final int ID_LAYOUT = R.layout.view_snack;

    /**
     * Resolved from the Koin container when the holder is built, and receives each finished
     * viewing span.
     */
    private final VideoViewsManager videoViewsManager = KoinJavaComponent.get(VideoViewsManager.class);

    private final ViewGroup topBar;

    private final ViewGroup bottomBar;

    private final FitWidthImageView pauseFrame;

    private final TextureView videoFrame;

    private final ImageButton closeButton;

    private final ProgressBar snackProgress;

    private final ImageView avatarIcon;

    private final TextView snackTitle;

    private final TextView usernameView;

    private final FollowerButton followButton;

    private final FavoriteButton favoriteButton;

    private TextView promotedFollowLabel;

    private TextView promotedButton;

    private VideoPlayerView videoPlayerView;

    /**
     * Null until the first bind or attach registers one, and null again after onRecycled. The
     * public playback methods check it through isPlayerValid.
     */
    private VideoPlayer2 videoPlayer;

    private final Presenter presenter;

    /**
     * Wall-clock start of the current tracked span, or 0 when none is open. cacheVideoViewTracking
     * reports only while this is positive.
     */
    private long videoPlayTimeMillis = 0;

    /**
     * Wall-clock start of play with audio on, or 0 if audio was off when the span opened, in which
     * case 0 audio time is reported.
     */
    private long videoPlayWithAudioTimeMillis = 0;

    private SnackViewModel currentModel;

    @Override
    public void bind(SnackViewModel snackViewModel) {
        // A new video means there is no previous model or the video id differs. Rebinding the same
        // id only refreshes the bottom bar.
        boolean bindingNewVideo = currentModel == null || !currentModel.getVideoId().equals(snackViewModel.getVideoId());
        // Even for a new video id, a player that is current and playing is left untouched, so a
        // rebind does not reset running playback or the pause frame.
        boolean bindingCurrentlyPlayingVideo = videoPlayer != null && videoPlayer.isCurrentPlayer() && videoPlayer.isPlaying();
        currentModel = snackViewModel;

        // The bottom bar is updated before the early return, so favorite and follow state follow
        // every bind.
        updateBottomBar(currentModel);
        if (!bindingNewVideo || bindingCurrentlyPlayingVideo) {
            return;
        }

        updateVideoPlayer(currentModel);
        // Applies the model's dimensions to the texture right away instead of waiting for the
        // player to report them. PlayerViewImpl ignores the last two arguments.
        videoPlayerView.onVideoSizeChanged(currentModel.getModel().getWidth(), currentModel.getModel().getHeight(),
                0, 0);
    }

    /**
     * Views are looked up first because the button init calls and listener setup below use them.
     * No player is created here; that happens on the first bind or attach.
     */
    public SnackViewHolder(View view, Presenter presenter) {
        super(view);
        topBar = (ViewGroup) view.findViewById(R.id.top_bar);
        bottomBar = (ViewGroup) view.findViewById(R.id.bottom_bar);
        pauseFrame = view.findViewById(R.id.pause_frame);
        videoFrame = view.findViewById(R.id.video_frame);
        closeButton = (ImageButton) view.findViewById(R.id.close_button);
        snackProgress = (ProgressBar) view.findViewById(R.id.snack_progressbar);
        avatarIcon = (ImageView) view.findViewById(R.id.user_avatar_icon);
        snackTitle = (TextView) view.findViewById(R.id.snack_title);
        usernameView = (TextView) view.findViewById(R.id.username);
        followButton = view.findViewById(R.id.follow_button);
        favoriteButton = (FavoriteButton) view.findViewById(R.id.favorite_button);
        promotedFollowLabel = view.findViewById(R.id.promoted_follow_label);
        promotedButton = view.findViewById(R.id.promoted_button);
        this.presenter = presenter;
        videoPlayerView = new PlayerViewImpl();
        favoriteButton.init(presenter);
        followButton.init(presenter, IFollowerButton.ButtonColor.WHITE);

        initView();
        initTopBar();
        initBottomBar();
    }

    /**
     * Caches the tracked view time if tracking has started
     */
    private void cacheVideoViewTracking() {
        // Reports time elapsed since videoPlayTimeMillis and, if audio tracking began, since the
        // audio timestamp. Both are then zeroed, so a span is reported at most once.
        if (currentModel != null && videoPlayTimeMillis > 0) {
            videoViewsManager.cacheVideoViewed(currentModel.getVideoId(), System.currentTimeMillis() - videoPlayTimeMillis,
                    videoPlayWithAudioTimeMillis > 0 ? System.currentTimeMillis() - videoPlayWithAudioTimeMillis : 0);
            videoPlayTimeMillis = 0;
            videoPlayWithAudioTimeMillis = 0;
        }
    }

    /**
     * Builds a letterbox transform for a TextureView filling the view. Example: a 1000x500 video
     * in a 500x1000 view gives ratio 0.5, scaleX 1000*0.5/500 = 1 and scaleY 500*0.5/1000 = 0.25,
     * pivoting at the view's center. An unmeasured view yields the identity matrix.
     */
    private Matrix generateScaleMatrix(final View view, final int width, final int height) {
        final Matrix matrix = new Matrix();
        final int viewWidth = view.getWidth();
        final int viewHeight = view.getHeight();
        if (viewWidth == 0 || viewHeight == 0) {
            return matrix;
        }

        final float ratio = getValidAspectRatio((float) width, (float) height, viewWidth, viewHeight);
        final float scaleX = (width * ratio) / viewWidth;
        final float scaleY = (height * ratio) / viewHeight;

        matrix.setScale(scaleX, scaleY, viewWidth / 2, viewHeight / 2);
        return matrix;
    }

    /**
     * Returns the smaller of the two fit factors, so the scaled video fits inside the view on both
     * axes.
     */
    private float getValidAspectRatio(float width, float height, int viewWidth, int viewHeight) {
        float aspectRatioHorizontal = viewWidth / width;
        float aspectRatioVertical = viewHeight / height;

        if (aspectRatioHorizontal < aspectRatioVertical) {
            return aspectRatioHorizontal;
        }

        return aspectRatioVertical;
    }

    private void initBottomBar() {
        avatarIcon.setOnClickListener(v -> presenter.onUserAvatarClicked());
        bottomBar.setOnClickListener(v -> presenter.onBottomBarClicked());
        promotedButton.setOnClickListener(v -> presenter.onPromotedButtonClicked());
    }

    private void initTopBar() {
        closeButton.setOnClickListener(v -> presenter.onSnackCloseButtonClicked());
        snackProgress.setProgress(0);
    }

    private void initView() {
        itemView.addOnAttachStateChangeListener(new SnackStateListener());
    }

    /**
     * Records a non-fatal exception through the app's crash reporter instead of throwing, so a
     * call on a missing player becomes a no-op.
     */
    private boolean isPlayerValid() {
        if (videoPlayer == null) {
            RuntimeException e = new RuntimeException("Attempting to access a null video player");
            ImgurApplication.component().crashlytics().logException(e);
            return false;
        }
        return true;
    }

    private void setProgressBarColor(@ColorInt int color) {
        // Only layer 1 of the progress drawable is recolored, which requires the drawable to be a
        // LayerDrawable with at least two layers.
        LayerDrawable progressDrawable = (LayerDrawable) snackProgress.getProgressDrawable();
        progressDrawable.getDrawable(1).setColorFilter(color, PorterDuff.Mode.SRC);
        snackProgress.setProgressDrawable(progressDrawable);
    }

    /**
     * Call this right when a video starts playing to trigger beginning of tracking events
     */
    private void startVideoViewTracking() {
        // Expects videoPlayer to be set, since it is read directly to decide whether audio time is
        // tracked too.
        if (currentModel != null) {
            videoPlayTimeMillis = System.currentTimeMillis();
            if (videoPlayer.isAudioEnabled()) {
                videoPlayWithAudioTimeMillis = System.currentTimeMillis();
            }
        }
    }

    private void updateBottomBar(SnackViewModel model) {
        // Transition items hide the whole bar and skip the text, avatar and button updates.
        if (model.isTransition()) {
            bottomBar.setVisibility(View.GONE);
            return;
        }
        bottomBar.setVisibility(View.VISIBLE);

        String username = model.getModel().getAccountUrl();
        snackTitle.setText(model.getModel().getTitle());
        usernameView.setText(username);
        AvatarUtils.loadAvatar(avatarIcon, AvatarUtils.getAvatarUrl(username));
        // Promoted items swap the follow button for the promoted label and action button. Each
        // branch leaves exactly one of these two sets visible.
        if (model.isPromoted()) {
            followButton.setVisibility(View.GONE);
            promotedFollowLabel.setVisibility(View.VISIBLE);
            promotedButton.setVisibility(View.VISIBLE);
        } else {
            followButton.updateStatus(model);
            followButton.setVisibility(View.VISIBLE);
            promotedButton.setVisibility(View.GONE);
            promotedFollowLabel.setVisibility(View.GONE);
        }
        favoriteButton.setStatus(model.isFavorited());
    }

    private void updatePauseFrame(SnackViewModel model) {
        // The frame is hidden first and shown again only once a bitmap is set or the image load
        // succeeds, so a failed load leaves it hidden.
        pauseFrame.setVisibility(View.INVISIBLE);

        GalleryItem galleryItem = model.getModel();
        // A captured pause bitmap takes priority. Its aspect ratio is width over height, e.g.
        // 1920x1080 gives about 1.78.
        if (model.getVideoModel().getPauseFrame() != null) {
            VideoModel videoModel = model.getVideoModel();
            float aspectRatio = (float) videoModel.getWidth() / videoModel.getHeight();
            pauseFrame.setAspectRatio(aspectRatio);
            pauseFrame.setImageBitmap(videoModel.getPauseFrame());
            pauseFrame.setVisibility(View.VISIBLE);
        } else if (galleryItem.isAlbum() ? galleryItem.getImages().get(0) != null : galleryItem.getImageItem() != null) {
            ImageItem image = galleryItem.isAlbum() ? galleryItem.getImages().get(0) : galleryItem.getImageItem();
            Uri uri = image.getGalleryInsidePlaceholderUri(getAdapterPosition(), true);
            Glide.with(pauseFrame.getContext())
                    .load(uri)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(new CustomViewTarget<FitWidthImageView, Drawable>(pauseFrame) {

                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                            if (placeholder != null) {
                                view.setImageDrawable(placeholder);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (errorDrawable != null) {
                                view.setImageDrawable(errorDrawable);
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            view.setImageDrawable(resource);
                            view.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    private void updateProgressBar(SnackViewModel model) {
        // Max is set to the duration and progress to the position, both read from the video model
        // and narrowed to int.
        int progressMs = (int) model.getVideoModel().getPosition();
        snackProgress.setMax((int) model.getVideoModel().getDuration());
        snackProgress.setProgress(progressMs);
    }

    private void updateVideoPlayer(SnackViewModel model) {
        // Registers a player only while none is held. Later calls reuse it and only refresh the
        // pause frame.
        if (videoPlayer == null) {
            videoPlayer = presenter.registerPlayer(new VideoPlayerViewModel(model.getVideoModel(), videoFrame, videoPlayerView, new VideoPlayerPresenter()));
        }

        updatePauseFrame(model);
    }

    /**
     * Repeat state is shown only through the progress bar's fill color: white here, green in
     * enableRepeat.
     */
    public void disableRepeat() {
        setProgressBarColor(ResourcesCompat.getColor(snackProgress.getResources(), R.color.dataWhite, null));
    }

    public void enableRepeat() {
        setProgressBarColor(ResourcesCompat.getColor(snackProgress.getResources(), R.color.green_imgur, null));
    }

    public void loadAndPlayVideo() {
        if (isPlayerValid()) {
            videoPlayer.load(true);
        }
    }

    @Override
    public void onRecycled() {
        // The field is cleared after unregistering, so a later bind or attach registers a fresh
        // player.
        presenter.unregisterPlayer(videoPlayer);
        videoPlayer = null;
        super.onRecycled();
    }

    public void pauseVideo() {
        if (isPlayerValid()) {
            videoPlayer.pause();
            // Tracking is flushed after pausing, so the reported span runs up to the pause.
            cacheVideoViewTracking();
        }
    }

    public void setVideoLooping(boolean loopingEnabled) {
        if (isPlayerValid()) {
            videoPlayer.setLooping(loopingEnabled);
        }
    }

    public void stopVideo() {
        if (isPlayerValid()) {
            videoPlayer.stop();
            cacheVideoViewTracking();
        }
    }

    /**
     * Reattaching re-registers a recycled player and redraws progress. Detaching pauses, which
     * also flushes view tracking.
     */
    private class SnackStateListener implements View.OnAttachStateChangeListener {

        @Override
        public void onViewAttachedToWindow(View v) {
            if (currentModel == null) {
                return;
            }

            updateVideoPlayer(currentModel);
            updateProgressBar(currentModel);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            pauseVideo();
        }
    }

    /**
     * Adapts player callbacks to this holder. The flags record whether buffering, start and stop
     * have happened since the last reset. The pause frame is hidden once the player is ready and
     * playback has begun, whichever of onPlaybackStarted or onPlayerStateReady arrives last.
     */
    class PlayerViewImpl extends BaseDetailVideoPlayerView {

        /**
         * Set by onPlayerError before the base class handles the error, so disableVideo can pass
         * the cause to the presenter.
         */
        private VideoPlaybackException lastPlayerError;

        private boolean wasOnBufferingVideoCalled = false;
        private boolean wasOnPlaybackStartedCalled = false;
        private boolean wasOnPlaybackStoppedCalled = false;
        private boolean isPlaybackReady = false;

        /**
         * True once the pause frame has been hidden for the current playback, and cleared on stop.
         */
        private boolean isPlaying = false;

        @Override
        protected void disableVideo() {
            presenter.onSnackPlaybackError(currentModel, lastPlayerError);
        }

        @Override
        protected void displayErrorMessage(String message) {
            // no-op
        }

        @Override
        @NonNull
        protected Uri getVideoPath() {
            return currentModel.getVideoModel().getUri();
        }

        @Override
        @NonNull
        protected VideoPlayer2 getVideoPlayer() {
            return videoPlayer;
        }

        /**
         * An audio change closes the current span and opens a new one, so the audio timestamp
         * follows the new audio state.
         */
        @Override
        public void onAudioToggled(boolean audioEnabled) {
            cacheVideoViewTracking();
            startVideoViewTracking();
        }

        @Override
        public void onBufferingVideo() {
            wasOnBufferingVideoCalled = true;
        }

        @Override
        public void onPlaybackPaused(Bitmap videoFrame) {
            cacheVideoViewTracking();
        }

        @Override
        public void onPlaybackStarted() {
            // If ready arrived first, isPlaybackReady is already true and this branch hides the
            // frame. If start arrives first, onPlayerStateReady hides it instead.
            wasOnPlaybackStartedCalled = true;
            wasOnPlaybackStoppedCalled = false;

            if (isPlaybackReady && !isPlaying) {
               onVisibleVideoStartedPlaying();
            }

            // Any open span is reported before a new one starts, so a repeated start does not lose
            // time.
            cacheVideoViewTracking();
            startVideoViewTracking();
        }

        private void onVisibleVideoStartedPlaying() {
            // The reset also clears isPlaybackReady, so a later reveal needs a fresh ready plus a
            // start or buffering event.
            resetPlaybackTracking();
            isPlaying = true;
            pauseFrame.setVisibility(View.INVISIBLE);
        }

        private void resetPlaybackTracking() {
            wasOnPlaybackStartedCalled = false;
            wasOnPlaybackStoppedCalled = false;
            wasOnBufferingVideoCalled = false;
            isPlaybackReady = false;
        }

        @Override
        public void onPlaybackStopped() {
            // After reporting and resetting, the stopped flag blocks a late ready callback from
            // hiding the pause frame until playback starts again.
            cacheVideoViewTracking();
            resetPlaybackTracking();
            wasOnPlaybackStoppedCalled = true;
            wasOnPlaybackStartedCalled = false;
            isPlaying = false;
        }

        @Override
        public void onPlayerError(@NonNull VideoPlaybackException exoPlaybackException) {
            this.lastPlayerError = exoPlaybackException;
            super.onPlayerError(exoPlaybackException);
        }

        @Override
        public void onPlayerStateReady() {
            isPlaybackReady = true;

            // Requires buffering or a start since the last reset, with no stop after it. Without
            // them a ready only sets isPlaybackReady for onPlaybackStarted to use.
            if ((wasOnBufferingVideoCalled || wasOnPlaybackStartedCalled) && !wasOnPlaybackStoppedCalled) {
                if (!isPlaying) {
                    onVisibleVideoStartedPlaying();
                }
            }
        }

        @Override
        public void onVideoFinished() {
            // Sends this holder's adapter position rather than the model.
            presenter.onVideoFinished(getAdapterPosition());
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            // The pause frame copies the texture's transform, so the still image lines up with the
            // video.
            videoFrame.setTransform(generateScaleMatrix(videoFrame, width, height));
            pauseFrame.setImageMatrix(videoFrame.getTransform(new Matrix()));
        }

        @Override
        public void onVideoUpdate() {
            // On each player update, progress is redrawn first, then the presenter reads the
            // model's new position.
            updateProgressBar(currentModel);
            presenter.onVideoUpdate(currentModel);
        }
    }

    /**
     * Callbacks the holder needs from its host. The player returned by registerPlayer is stored
     * and handed back to unregisterPlayer on recycle.
     */
    public interface Presenter extends IFollowerButton.Presenter, FavoriteButton.Presenter {

        void onBottomBarClicked();

        void onSnackCloseButtonClicked();

        void onUserAvatarClicked();

        void onPromotedButtonClicked();

        void onSnackPlaybackError(SnackViewModel model, Exception e);

        void onVideoFinished(int adapterPosition);

        void onVideoUpdate(SnackViewModel model);

        VideoPlayer2 registerPlayer(VideoPlayerViewModel playerClient);

        void unregisterPlayer(VideoPlayer2 player);
    }
}
