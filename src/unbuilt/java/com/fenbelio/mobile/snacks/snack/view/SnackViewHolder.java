/*
 * Binds one snack to its layout: a texture view driven by a video player that the presenter
 * supplies, a still frame shown until video renders, a progress bar, an audio toggle, and a bottom
 * bar with title, author, follow and favorite controls. bind stores the model, registers a player
 * if none is held, picks the still frame and fills the bars. Attaching to the window refreshes the
 * player and progress, detaching pauses, and recycling unregisters the player. PlayerViewImpl
 * receives the player callbacks and forwards finish, update and error events to the presenter.
 */
package com.fenbelio.mobile.snacks.snack.view;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.ui.follower.FollowerButton;
import com.fenbelio.mobile.common.ui.follower.IFollowerButton;
import com.fenbelio.mobile.common.ui.imageloader.GlideApp;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.common.ui.view.buttons.FavoriteButton;
import com.fenbelio.mobile.gallery.inside.SoundIconView;
import com.fenbelio.mobile.gallery.inside.video.BaseDetailVideoPlayerView;
import com.fenbelio.mobile.snacks.snack.model.SnackViewModel;
import com.fenbelio.mobile.util.AvatarUtils;

import com.bumptech.glide.request.transition.Transition;

import f.j.a.d.c.PlayerError;
import f.j.a.d.c.PlayerOptions;
import f.j.a.d.c.VideoModel;
import f.j.a.d.c.VideoPlayer;
import f.j.a.d.c.VideoPlayerDefaults;
import f.j.a.d.c.VideoPlayerParams;
import f.j.a.d.c.VideoPlayerView;

/**
 * Encapsulates the View related to a single Snack in a Snackpack sequence.
 * Manages the UIs within the Snack itself
 */
public class SnackViewHolder extends BaseViewHolder<SnackViewModel> implements View.OnClickListener {
    public static final int ID_LAYOUT = R.layout.view_snack;

    private final Presenter presenter;
    /**
     * Null until the first bind registers a player, and reset to null in onRecycled so the next
     * bind registers a new one.
     */
    private VideoPlayer videoPlayer;
    private VideoPlayerView videoPlayerView;
    /**
     * Set at the start of bind, before any player is registered, so PlayerViewImpl callbacks such
     * as getVideoPath read the snack being shown.
     */
    private SnackViewModel currentModel;

    private final FavoriteButton favoriteButton;
    private ViewGroup topBar;
    private ViewGroup bottomBar;
    private ImageButton closeButton;
    private final ProgressBar snackProgress;
    private ImageView avatarIcon;
    private TextView snackTitle;
    private TextView usernameView;
    private FollowerButton followButton;
    private TextView promotedFollowLabel;
    private TextView promotedButton;
    private final FitWidthImageView pauseFrame;
    private final TextureView videoFrame;
    private SoundIconView audioTag;

    public SnackViewHolder(View itemView, Presenter presenter) {
        super(itemView);
        topBar = (ViewGroup) itemView.findViewById(R.id.top_bar);
        bottomBar = (ViewGroup) itemView.findViewById(R.id.bottom_bar);
        pauseFrame = (FitWidthImageView) itemView.findViewById(R.id.pause_frame);
        videoFrame = (TextureView) itemView.findViewById(R.id.video_frame);
        closeButton = (ImageButton) itemView.findViewById(R.id.close_button);
        snackProgress = (ProgressBar) itemView.findViewById(R.id.snack_progressbar);
        avatarIcon = (ImageView) itemView.findViewById(R.id.user_avatar_icon);
        snackTitle = (TextView) itemView.findViewById(R.id.snack_title);
        usernameView = (TextView) itemView.findViewById(R.id.username);
        followButton = (FollowerButton) itemView.findViewById(R.id.follow_button);
        favoriteButton = (FavoriteButton) itemView.findViewById(R.id.favorite_button);
        audioTag = (SoundIconView) itemView.findViewById(R.id.audio_tag);
        promotedFollowLabel = (TextView) itemView.findViewById(R.id.promoted_follow_label);
        promotedButton = (TextView) itemView.findViewById(R.id.promoted_button);
        // Only the audio tag uses this holder as its click listener; the other controls get
        // lambdas in initTopBar and initBottomBar.
        audioTag.setOnClickListener(this);

        this.presenter = presenter;
        // Created before any bind, because registerPlayer receives it inside VideoPlayerParams as
        // the target for player callbacks.
        videoPlayerView = new PlayerViewImpl();

        favoriteButton.init(presenter);
        followButton.init(presenter, IFollowerButton.ButtonColor.WHITE);

        initView();
        initTopBar();
        initBottomBar();
    }

    /**
     * A TextureView stretches video to fill the view, so this matrix scales it back to a uniformly
     * fitted size around the view centre. Example: a 1920x1080 video in a 1080x1920 view gives the
     * factor 0.5625. Then x = 1920*0.5625/1080 = 1.0 and y = 1080*0.5625/1920 ≈ 0.316, so the full
     * width is kept and the height shrinks to about 607 px.
     */
    private Matrix generateScaleMatrix(View view, int videoWidth, int videoHeight) {
        Matrix matrix = new Matrix();
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        matrix.setScale((videoWidth * getValidAspectRatio(videoWidth, videoHeight, viewWidth, viewHeight)) / viewWidth,
                (videoHeight * getValidAspectRatio(videoWidth, videoHeight, viewWidth, viewHeight)) / viewHeight,
                viewWidth / 2, viewHeight / 2);
        return matrix;
    }

    private void initBottomBar() {
        avatarIcon.setOnClickListener(view -> presenter.onUserAvatarClicked());
        bottomBar.setOnClickListener(view -> presenter.onBottomBarClicked());
        promotedButton.setOnClickListener(view -> presenter.onPromotedButtonClicked());
    }

    private void initTopBar() {
        closeButton.setOnClickListener(view -> presenter.onSnackCloseButtonClicked());
        // Progress starts empty and the audio tag starts hidden until bind or a player callback
        // shows them.
        snackProgress.setProgress(0);
        audioTag.setVisibility(View.GONE);
    }

    private void initView() {
        // Registered once for the holder's lifetime. The listener reacts each time the view enters
        // or leaves the window, which can happen more than once per bind.
        itemView.addOnAttachStateChangeListener(new SnackStateListener());
    }

    private boolean isPlayerValid() {
        if (videoPlayer == null) {
            // Logs instead of throwing, so callers simply skip their player call when a command
            // arrives before the first bind or after recycling.
            ImgurApplication.component().crashlytics()
                    .logException(new RuntimeException("Attempting to access a null video player"));
            return false;
        }
        return true;
    }

    /**
     * Tints the progress layer of the border progress bar.
     * @param color color applied to the progress layer
     */
    private void setProgressBarColor(int color) {
        // The cast expects the progress drawable to be a LayerDrawable. Layer 1 is tinted with SRC
        // mode, which replaces the layer's colour rather than blending with it.
        LayerDrawable progressDrawable = (LayerDrawable)snackProgress.getProgressDrawable();
        progressDrawable.getDrawable(1).setColorFilter(color, PorterDuff.Mode.SRC);
        snackProgress.setProgressDrawable(progressDrawable);
    }

    private void updateBottomBar(SnackViewModel model) {
        // Transition snacks have no title or author to show, so the whole bar is hidden and its
        // child views keep whatever was bound before.
        if (model.isTransition()) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            String accountUrl = model.getModel().getAccountUrl();
            snackTitle.setText(model.getModel().getTitle());
            usernameView.setText(accountUrl);
            AvatarUtils.loadAvatar(avatarIcon, AvatarUtils.getAvatarUrl(accountUrl));

            // Each branch sets the follow button, the promoted label and the promoted button,
            // because a reused holder may still show the previous snack's state.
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
            // Reads the wrapper's local favorite flag, which can differ from the post's own flag
            // after setFavorited.
            favoriteButton.setStatus(model.isFavorited());
        }
    }

    private void updatePauseFrame(SnackViewModel snack) {
        // Hidden first, so a reused holder never shows the previous snack's still while the new
        // one loads.
        pauseFrame.setVisibility(View.INVISIBLE); //FitWidthImageView will be visible if a frame is found

        GalleryItem post = snack.getModel();

        // A frame captured in the video model takes priority. Otherwise the first image of an
        // album, or the post's single image, is loaded as a placeholder.
        if (snack.getVideoModel().getFrame() != null) {
            final VideoModel videoModel = snack.getVideoModel();
            // Dimensions are cast to float before dividing, so 1280x720 gives about 1.78 rather
            // than 1.
            float snackAspectRatio = (float) videoModel.getWidth() / videoModel.getHeight();
            pauseFrame.setAspectRatio(snackAspectRatio);
            pauseFrame.setImageBitmap(videoModel.getFrame());
            pauseFrame.setVisibility(View.VISIBLE);

        } else if (post.isAlbum() ? post.getImages().get(0) != null : post.getImageItem() != null) {
            ImageItem imageItem = post.isAlbum() ? post.getImages().get(0) : post.getImageItem();
            Uri imageUri = imageItem.getGalleryInsidePlaceholderUri(getAdapterPosition(), true);

            GlideApp.with(pauseFrame.getContext())
                    .load(imageUri)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(new ViewTarget<FitWidthImageView, Drawable>(pauseFrame) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource,
                                                    @Nullable Transition<? super Drawable> transition) {
                            this.view.setImageDrawable(resource);
                            this.view.setVisibility(View.VISIBLE);
                        }
                    });
        }

        // If all fails, nothing gets rendered! WYSIWYG
    }

    /**
     * Updates the Snack pos. bar with the appropriate position and duration
     *
     * @param snack {@link SnackViewModel} model w/ cached video data
     */
    private void updateProgressBar(SnackViewModel snack) {
        // Both values are millisecond longs narrowed to int. The max is reset on every call so the
        // bar follows the current video; for example, 4500 of 10000 ms fills 45%.
        int pos = (int) snack.getVideoModel().getCurrentPosition();

        snackProgress.setMax((int) snack.getVideoModel().getDuration());
        snackProgress.setProgress(pos);
    }

    private void updateSoundIcon(VideoModel videoModel) {
        // The icon appears only for a video with audio and a registered player. Otherwise it is
        // hidden, which also clears an icon left over from an earlier snack.
        if (videoModel != null && videoModel.hasAudio() && isPlayerValid()) {
            updateSoundIcon(videoPlayer.isAudioEnabled());
        } else {
            audioTag.setVisibility(View.GONE);
        }
    }

    /**
     * Always makes the tag visible, so callers must check for audio before calling.
     */
    private void updateSoundIcon(boolean isPlayerAudioEnabled) {
        audioTag.setVisibility(View.VISIBLE);
        audioTag.onAudioEnabledUpdated(isPlayerAudioEnabled);
    }

    private void updateVideoPlayer(SnackViewModel snack) {
        // An existing player is kept across rebinds and reattaches, and only a null field leads to
        // registration. The pause frame is refreshed on every call.
        if (videoPlayer == null) {
            videoPlayer = presenter.registerPlayer(new VideoPlayerParams(snack.getVideoModel(), videoFrame, videoPlayerView, new PlayerOptions()));
        }
        updatePauseFrame(snack);
    }

    public void disableRepeat() {
        // disableRepeat and enableRepeat change only the progress bar tint; looping itself is set
        // through setVideoLooping.
        setProgressBarColor(ResourcesCompat.getColor(snackProgress.getResources(), R.color.dataWhite, null));
    }

    public void enableRepeat() {
        setProgressBarColor(ResourcesCompat.getColor(snackProgress.getResources(), R.color.green_imgur, null));
    }

    private float getValidAspectRatio(final float videoWidth,
                                      final float videoHeight,
                                      final int viewWidth,
                                      final int viewHeight) {
        // Returns the smaller of the two view-to-video ratios, which is the largest uniform scale
        // at which the whole video fits. Example: a 640x480 video in a 1080x1920 view gives 1.6875
        // against 4.0, so 1.6875.
        float widthRatio = viewWidth / videoWidth;
        float heightRatio = viewHeight / videoHeight;
        return widthRatio < heightRatio ? widthRatio : heightRatio;
    }

    public void loadAndPlayVideo() {
        if (isPlayerValid()) {
            videoPlayer.load(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.audio_tag) {
            toggleAudio();
        }
    }

    @Override
    public void onRecycled() {
        // Unregisters before clearing the field so the presenter receives the current player. If
        // no bind ever ran, null is passed.
        presenter.unregisterPlayer(videoPlayer);
        videoPlayer = null;
        super.onRecycled();
    }

    public void pauseVideo() {
        if (isPlayerValid()) {
            videoPlayer.pause();
        }
    }

    public void setVideoLooping(boolean isLooping) {
        if (isPlayerValid()) {
            videoPlayer.setLooping(isLooping);
        }
    }

    public void stopVideo() {
        if (isPlayerValid()) {
            videoPlayer.stop();
        }
    }

    public void toggleAudio() {
        if (isPlayerValid()) {
            // The icon is set from the inverted current state before toggling, so it shows the new
            // state at once rather than waiting for onAudioToggled.
            if (currentModel != null && currentModel.getVideoModel() != null) {
                updateSoundIcon(!videoPlayer.isAudioEnabled());
                videoPlayer.toggleAudio();
            }
        }
    }

    @Override
    public void bind(SnackViewModel model) {
        // Order matters here. The model is stored first because player callbacks read
        // currentModel, and the player must exist before updateSoundIcon asks for its audio state.
        currentModel = model;
        updateVideoPlayer(currentModel);
        updateSoundIcon(currentModel.getVideoModel());
        updateBottomBar(currentModel);
    }

    /**
     * Interface for accessing and changing state within enclosing container.
     */
    public interface Presenter extends IFollowerButton.Presenter, FavoriteButton.Presenter {
        void onVideoUpdate(SnackViewModel snackViewModel);

        void onSnackCloseButtonClicked();

        void onVideoFinished(int position);

        void onBottomBarClicked();

        void onPromotedButtonClicked();

        void onUserAvatarClicked();

        void onSnackPlaybackError(SnackViewModel snackViewModel, Exception error);

        /**
         * Declared non-null, yet later uses still go through isPlayerValid, because the holder
         * clears its field on recycle.
         */
        @NonNull
        VideoPlayer registerPlayer(VideoPlayerParams videoPlayerParams);

        void unregisterPlayer(VideoPlayer videoPlayer);
    }


    private class SnackStateListener implements View.OnAttachStateChangeListener {

        @Override
        public void onViewAttachedToWindow(View v) {
            // Attaching can happen before any bind; with no model there is nothing to show.
            if (currentModel == null) {
                return;
            }

            // Registers a player if none is held, then redraws progress from the position cached
            // in the video model.
            updateVideoPlayer(currentModel);
            updateProgressBar(currentModel);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Leaving the window only pauses; the player stays registered until onRecycled.
            pauseVideo();
        }
    }

    /**
     * This provides handlers for the lifecycle events of the video player
     */
    class PlayerViewImpl extends BaseDetailVideoPlayerView {
        /**
         * onPlayerError stores the error before delegating, so that disableVideo, which takes no
         * arguments, can pass the latest error to the presenter.
         */
        private PlayerError lastPlayerError;

        @Override
        protected void disableVideo() {
            presenter.onSnackPlaybackError(currentModel, lastPlayerError);
        }

        @Override
        protected Uri getVideoPath() {
            return currentModel.getVideoModel().getVideoPath();
        }

        @Override
        protected VideoPlayer getVideoPlayer() {
            return videoPlayer;
        }

        @Override
        protected void displayErrorMessage(@Nullable String errorMessage) {
            // Intentionally do nothing; error messages are not displayed.
        }

        @Override
        public void onAudioToggled(boolean audioEnabled) {
            // Ignores toggles when no model is bound or the video has no audio, which keeps the
            // tag hidden in those cases.
            if (currentModel != null &&
                    currentModel.getVideoModel() != null &&
                    currentModel.getVideoModel().hasAudio()) {
                updateSoundIcon(audioEnabled);
            }
        }

        @Override
        public void onFirstFrameRendered() {
            // Once real video is drawn, the still frame is hidden so it no longer covers the
            // texture view.
            pauseFrame.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPlaybackStarted() {
            // When the player reports that audio is available, the icon is shown in the player's
            // current audio state.
            if (videoPlayer.isAudioAvailable()) {
                updateSoundIcon(videoPlayer.isAudioEnabled());
            }
        }

        @Override
        public void onPlayerError(PlayerError error) {
            lastPlayerError = error;
            super.onPlayerError(error);
        }

        @Override
        public void onVideoFinished() {
            // Reports this holder's adapter position rather than the model.
            presenter.onVideoFinished(getAdapterPosition());
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight, int unAppliedRotationDegrees, float pixelWidthHeightRatio) {
            // Fits the texture to the new video size, then copies the same transform to the still
            // frame so both line up when the frame shows.
            videoFrame.setTransform(generateScaleMatrix(videoFrame, videoWidth, videoHeight));
            Matrix imageViewMatrix = new Matrix();
            videoFrame.getTransform(imageViewMatrix);
            pauseFrame.setImageMatrix(imageViewMatrix);
        }

        @Override
        public void onVideoUpdate() {
            // Each update redraws the bar from the video model's cached position, then forwards
            // the model to the presenter.
            updateProgressBar(currentModel);
            presenter.onVideoUpdate(currentModel);
        }

        // The remaining callbacks delegate to the player view's default implementations.

        @Override
        public void onBufferingVideo() {
            VideoPlayerDefaults.onBufferingVideo(this);
        }

        @Override
        public void onFullscreenRequested() {
            VideoPlayerDefaults.onFullscreenRequested(this);
        }

        @Override
        public void onNetworkDataTransferred(int bytesTransferred) {
            VideoPlayerDefaults.onNetworkDataTransferred(this, bytesTransferred);
        }

        @Override
        public void onNetworkStreamFinished() {
            VideoPlayerDefaults.onNetworkStreamFinished(this);
        }

        @Override
        public void onNetworkStreamStarted(long startTime, long contentLength) {
            VideoPlayerDefaults.onNetworkStreamStarted(this, startTime, contentLength);
        }

        @Override
        public void onPlaybackPaused(Bitmap frame) {
            VideoPlayerDefaults.onPlaybackPaused(this, frame);
        }

        @Override
        public void onPlaybackStopped() {
            VideoPlayerDefaults.onPlaybackStopped(this);
        }

        @Override
        public void onPlayerStateReady() {
            VideoPlayerDefaults.onPlayerStateReady(this);
        }

        @Override
        public void onSeekCompleted() {
            VideoPlayerDefaults.onSeekCompleted(this);
        }

        @Override
        public void onSeekStarted() {
            VideoPlayerDefaults.onSeekStarted(this);
        }

        @Override
        public void onVideoSizeDetermined(int size) {
            VideoPlayerDefaults.onVideoSizeDetermined(this, size);
        }

        @Override
        public boolean wasBufferingVideoStarted() {
            return VideoPlayerDefaults.wasBufferingVideoStarted(this);
        }
    }
}
