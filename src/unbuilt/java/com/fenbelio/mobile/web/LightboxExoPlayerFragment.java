/*
 * Shows one looping video page inside a lightbox pager, with a poster image, a sound icon and a
 * media controller over a texture view. onCreate finds the source (a storage-pod view model, an
 * image item or a bare URI) and rewrites its path into a thumbnail URI and an mp4 URI. Each
 * onResume builds the player if none exists, loads the poster, may run the entry slide, and starts
 * playback only when the page is resumed and visible; onStop releases the player so the next
 * resume rebuilds it. The inner VideoView gets player callbacks and swaps poster and texture,
 * sizes the texture to mScreenSize and shows processing overlays.
 */
package com.fenbelio.mobile.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.gallery.inside.SoundIconView;
import com.fenbelio.mobile.gallery.inside.models.VideoViewModel;
import com.fenbelio.mobile.gallery.inside.video.BaseDetailVideoPlayerView;
import com.fenbelio.mobile.http.HttpClientFactory;
import com.fenbelio.mobile.imageloader.GlideApp;
import com.fenbelio.mobile.model.ImageItem;
import com.fenbelio.mobile.thumbnail.ThumbnailSize;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.ViewStubUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.videoplayer.ImgurExoPlayer;
import com.fenbelio.mobile.videoplayer.ImgurExoPlayerFactory;
import com.fenbelio.mobile.videoplayer.PlayerViewModel;
import com.fenbelio.mobile.videoplayer.VideoModel;
import com.fenbelio.mobile.videoplayer.VideoPlayer;
import com.fenbelio.mobile.view.FitWidthImageView;
import com.fenbelio.mobile.view.media.ImgurMediaController;

import java.util.List;

public class LightboxExoPlayerFragment extends Fragment {
    /**
     * Argument keys. onCreate takes the storage-pod path only when both the storage-pod id and
     * pager position are present; only newVideoInstance writes that id.
     */
    private static final String EXTRA_IMAGE_ITEM = "imageItem";
    private static final String EXTRA_INT_STORAGEPOD_ID = "storagePodId";
    private static final String EXTRA_KEEP_CACHED_VIDEO_FILE = "keepCachedVideoFile";
    private static final String EXTRA_PAGER_POSITION = "viewPagerPosition";
    private static final String EXTRA_URI = "uri";
    /**
     * Key under which onSaveInstanceState stores the derived mp4 URI as a string.
     */
    private static final String VIDEO_URI_EXTRA = "VIDEO_URI_EXTRA";

    /**
     * Full fade time for the sound icon and the media controller; partial fades scale this by the
     * current alpha.
     */
    private static final int OVERLAY_FADE_DURATION = 500; // milliseconds
    /**
     * Passed as the controller's timeout, ahead of the fade duration, in setAnimationDurations.
     */
    private static final int OVERLAY_TIMEOUT_DURATION = 2500; // milliseconds
    /**
     * Display size, refreshed in onActivityCreated and onConfigurationChanged; onVideoSizeChanged
     * uses it as the bounds the texture must fit.
     */
    private final Point mScreenSize = new Point();
    /**
     * Last video size reported by the player; it stays (0, 0) until the first onVideoSizeChanged,
     * which gates the re-layout after a configuration change.
     */
    private final Point mVideoSize = new Point();
    /**
     * VideoView inflates its error and pending view stubs into this root.
     */
    FrameLayout root;
    /**
     * Created in initVideoPlayer and released and nulled in onStop, together with videoPlayer.
     */
    ImgurExoPlayer exoPlayer;
    /**
     * Poster URI and playable mp4 URI, both derived from the source path in onCreate.
     */
    private Uri thumbUri;
    private Uri videoUri;
    private ImageItem mImageItem;
    /**
     * Set only on the storage-pod path; when present, its video model is used as is instead of one
     * built from mImageItem.
     */
    private VideoViewModel viewModel;
    private FitWidthImageView mTextureViewPosterImage;
    private ImgurMediaController mMediaController;
    private TextureView mTextureView;
    private SoundIconView mAudioTag;
    /**
     * Null before the first resume and after each onStop; initVideoPlayer treats null as the
     * signal to build a new player.
     */
    private VideoPlayerImpl videoPlayer;
    /**
     * Kept as a single instance so removeCallbacks can cancel a fade-out that is already
     * scheduled.
     */
    private final Runnable soundFadeOut = new SoundFadeOutRunnable();
    private int mViewPagerPosition;
    private VideoView videoView;
    /**
     * Decides in initVideoPlayer whether the video loads or a pending or failed overlay is shown
     * instead.
     */
    private VideoViewModel.ProcessingStatus processingStatus;

    /**
     * Used when the page leaves view: hides the texture and shows the poster, unless the video has
     * been disabled by a processing state or an error.
     */
    private void hideExoPlayerForCurrentFragment() {
        if (mTextureView != null) {
            mTextureView.setVisibility(View.GONE);
        }
        if (mTextureViewPosterImage != null && videoView != null && !videoView.isVideoDisabled()) {
            mTextureViewPosterImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing while a player exists. It runs from onResume, after onCreateView, because the
     * texture view is passed into the PlayerViewModel. A new VideoView is made with each player,
     * so its disabled flag starts fresh.
     */
    private void initVideoPlayer() {
        if (videoPlayer == null) {
            exoPlayer = ImgurExoPlayerFactory.create(
                    ImgurApplication.getInstance(),
                    HttpClientFactory.getOkHttpClient(),
                    ImgurApplication.component().audioController());
            exoPlayer.init();
            videoView = new VideoView();

            PlayerViewModel playerViewModel;
            if (viewModel != null) {
                playerViewModel = new PlayerViewModel(
                        viewModel.getVideoModel(),
                        mTextureView,
                        videoView);
            } else {
                // Defaults when only a URI was given: size -1, dimensions 0 and no audio.
                long dataSize = mImageItem != null ? mImageItem.getMp4Size() : -1;
                boolean isAudioEnabled = mImageItem != null && mImageItem.isAudioEnabled();
                int width = mImageItem != null ? mImageItem.getWidth() : 0;
                int height = mImageItem != null ? mImageItem.getHeight() : 0;
                playerViewModel = new PlayerViewModel(
                        new VideoModel(videoUri, dataSize, width, height, isAudioEnabled),
                        mTextureView,
                        videoView);
            }

            videoPlayer = new VideoPlayerImpl(exoPlayer, playerViewModel);
            videoPlayer.setMediaController(mMediaController);
            videoPlayer.setLooping(true);
            // Only a completed video is loaded. Any other status makes VideoView inflate the
            // pending overlay and disable video, so nothing plays.
            if (processingStatus == VideoViewModel.ProcessingStatus.COMPLETED) {
                videoPlayer.load(false);
            } else {
                videoView.updateVideoProcessState(processingStatus);
            }
        }
    }

    /**
     * Playback needs all three: the fragment is resumed, the page is visible in the pager, and a
     * player exists. Callers may call this freely, because failing any check just returns.
     */
    private void maybeStartPlayback() {
        if (!isResumed()) {
            return;
        }
        if (!getUserVisibleHint()) {
            return;
        }
        if (videoPlayer == null) {
            return;
        }
        videoPlayer.play();
    }

    /**
     * URI-only page. With no image item, onCreate sets the status to COMPLETED and derives the mp4
     * and poster from this URI.
     */
    public static LightboxExoPlayerFragment newInstance(Uri uri, int viewPagerPosition) {
        LightboxExoPlayerFragment fragment = new LightboxExoPlayerFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_URI, uri);
        args.putInt(EXTRA_PAGER_POSITION, viewPagerPosition);
        args.putBoolean(EXTRA_KEEP_CACHED_VIDEO_FILE, false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Image-item page. onCreate derives the processing status and, when no URI argument is given,
     * the source link from the item.
     */
    public static LightboxExoPlayerFragment newInstance(ImageItem imageItem, int viewPagerPosition,
            boolean keepCachedVideoFile) {
        LightboxExoPlayerFragment fragment = new LightboxExoPlayerFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_IMAGE_ITEM, imageItem);
        args.putInt(EXTRA_PAGER_POSITION, viewPagerPosition);
        args.putBoolean(EXTRA_KEEP_CACHED_VIDEO_FILE, keepCachedVideoFile);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Storage-pod page. onCreate reads the list stored under this id and takes the element at the
     * pager position as its VideoViewModel.
     */
    public static LightboxExoPlayerFragment newVideoInstance(int storagePodId,
            int viewPagerPosition) {
        LightboxExoPlayerFragment fragment = new LightboxExoPlayerFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_INT_STORAGEPOD_ID, storagePodId);
        args.putInt(EXTRA_PAGER_POSITION, viewPagerPosition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A tap on a video with audio flashes the sound icon and toggles the controller. A tap on a
     * silent video, or before a player exists, closes the activity.
     */
    private void onSingleClick() {
        if (videoPlayer != null && videoPlayer.isAudioAvailable()) {
            showSoundIconAndFadeOut(videoPlayer.isAudioEnabled());
            if (mMediaController.isShowing()) {
                mMediaController.hide();
            } else {
                mMediaController.show();
            }
            return;
        }

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void pauseVideo() {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    /**
     * Fades the icon in, then schedules a fade-out after 3000 ms.
     */
    private void showSoundIconAndFadeOut(boolean soundEnabled) {
        // Cancel any leftover animations first.
        mAudioTag.clearAnimation();
        mAudioTag.onAudioEnabledUpdated(soundEnabled);

        // If this view is still at non-zero alpha from the last time it was used, that means part of
        // its animation should be skipped and that this animation should fade in faster because
        // there's already partially transparent SFX.
        long animDuration = 500;

        // A visible icon fades in only over the part that is left: at alpha 0.4 the fade takes 500
        // * (1 - 0.4) = 300 ms. A hidden icon restarts from alpha 0 and takes the full 500 ms.
        if (mAudioTag.getVisibility() == View.VISIBLE) {
            animDuration = (long) (OVERLAY_FADE_DURATION * (1 - mAudioTag.getAlpha()));
        }
        else {
            mAudioTag.setAlpha(0);
            mAudioTag.setVisibility(View.VISIBLE);
        }

        ViewPropertyAnimator animator = mAudioTag.animate()
                .alpha(1)
                .setDuration(animDuration);

        animator.start();

        // Removing the pending runnable first keeps just one fade-out queued, so repeated taps
        // push it to 3 s after the last tap.
        mAudioTag.removeCallbacks(soundFadeOut);
        mAudioTag.postDelayed(soundFadeOut, 3000);
    }

    /**
     * Videos with audio are paused and keep their position; silent ones are stopped.
     */
    private void stopPlayback() {
        if (videoPlayer == null) {
            return;
        }
        if (videoPlayer.isAudioAvailable()) {
            videoPlayer.pause();
        } else {
            videoPlayer.stop();
        }
    }

    private void toggleAudio() {
        videoPlayer.toggleAudio();
    }

    /**
     * First capture of the screen size, before any video size callback can use it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        getActivity().getWindowManager().getDefaultDisplay().getSize(mScreenSize);

    }

    /**
     * After a rotation the screen width and height swap, so the texture is re-fitted using the
     * stored video size. This runs only once a positive size has been reported by a VideoView
     * callback.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getSize(mScreenSize);
        }
        if (mVideoSize.x > 0 && mVideoSize.y > 0) {
            videoView.onVideoSizeChanged(mVideoSize.x, mVideoSize.y, 0, 1.0f);
        }
    }

    /**
     * Picks the video source and derives the URIs. Without arguments it returns early, leaving the
     * URIs and status null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey(EXTRA_INT_STORAGEPOD_ID) && bundle.containsKey(
                EXTRA_PAGER_POSITION)) {
            // The pager position doubles as the index into the stored list, and the element is
            // cast to VideoViewModel.
            viewModel = (VideoViewModel) ((List) ImgurApplication.component()
                    .storagePod()
                    .getData(bundle.getInt(EXTRA_INT_STORAGEPOD_ID)))
                    .get(bundle.getInt(EXTRA_PAGER_POSITION));
            processingStatus = viewModel.getProcessingStatus();
        } else {
            mImageItem = bundle.getParcelable(EXTRA_IMAGE_ITEM);
            // A URI-only page has no processing step, so it is treated as completed and loads at
            // once.
            if (mImageItem == null) {
                processingStatus = VideoViewModel.ProcessingStatus.COMPLETED;
            } else {
                processingStatus = VideoViewModel.setProcessingStatus(mImageItem);
            }
        }
        // An explicit URI argument wins over the item's link and the view model's URI.
        Uri videoUri = bundle.getParcelable(EXTRA_URI);
        if (videoUri == null) {
            if (mImageItem != null) {
                videoUri = Uri.parse(mImageItem.getLink());
            } else if (viewModel != null) {
                videoUri = viewModel.getVideoModel().getUri();
            }
        }
        if (videoUri == null) {
            return;
        }
        // With no size suffix, ".gifv" is first turned into ".gif" so that one second replace
        // covers both. For example, "/abc.gifv" gives poster "/abcl.jpg" and video "/abc.mp4". A
        // path without either extension is left unchanged for both URIs.
        ThumbnailSize size = ThumbnailSize.fromUri(videoUri);
        if (size == null) {
            thumbUri = videoUri.buildUpon().path(
                    videoUri.getPath().replace(".gifv", ".gif").replace(".gif", "l.jpg")).build();
            this.videoUri = videoUri.buildUpon().path(
                    videoUri.getPath().replace(".gifv", ".gif").replace(".gif", ".mp4")).build();
        } else {
            // With a size suffix, only the suffix followed by ".gif" is replaced. For a suffix S,
            // "/abcS.gif" gives poster "/abcl.jpg" and video "/abc.mp4".
            thumbUri = videoUri.buildUpon().path(
                    videoUri.getPath().replace(size.getSuffix() + ".gif", "l.jpg")).build();
            this.videoUri = videoUri.buildUpon().path(
                    videoUri.getPath().replace(size.getSuffix() + ".gif", ".mp4")).build();
        }
        // Compared in onResume with the activity's transition position, to decide whether this
        // page runs the entry slide.
        mViewPagerPosition = bundle.getInt(EXTRA_PAGER_POSITION);
    }

    /**
     * The same touch listener goes on the texture and the root, so a tap anywhere reaches
     * onSingleClick. The cast requires the host activity to be a LightboxActivity.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        root = (FrameLayout) inflater.inflate(R.layout.fragment_lightbox_exoplayer, container, false);
        mTextureView = root.findViewById(R.id.video);
        mTextureViewPosterImage = root.findViewById(R.id.image);
        mAudioTag = root.findViewById(R.id.spinner_audio_tag);
        mMediaController = root.findViewById(R.id.media_controller);

        mMediaController.setAnchorView(root);
        mMediaController.setAnimationDurations(OVERLAY_TIMEOUT_DURATION,
                OVERLAY_FADE_DURATION);

        mAudioTag.setOnClickListener(view -> toggleAudio());

        LightboxTouchListener touchListener = new LightboxTouchListener((LightboxActivity) getActivity(),
                () -> {onSingleClick();});
        mTextureView.setOnTouchListener(touchListener);
        root.setOnTouchListener(touchListener);
        return root;
    }

    /**
     * Nulling these lets the null checks in VideoView's callbacks skip views that have been torn
     * down.
     */
    @Override
    public void onDestroyView() {
        mTextureView = null;
        mTextureViewPosterImage = null;
        super.onDestroyView();
    }

    /**
     * Pausing only; the player is kept until onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    /**
     * The player is built first so the final maybeStartPlayback has something to play. The poster
     * is loaded on every resume because the texture may be hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        initVideoPlayer();
        GlideApp.with(this).load(thumbUri.toString()).into(mTextureViewPosterImage);
        if (getActivity() != null) {
            LightboxActivity lightboxActivity = (LightboxActivity) getActivity();
            // Check for the transition and if it is for this fragment.
            if (mViewPagerPosition == lightboxActivity.getTransitionViewPagerPosition()
                    && lightboxActivity.takeTransitionPending()) {
                // Animate the transition by animating its translation Y.
                final int startTop = lightboxActivity.getTransitionStartTop();
                final int endTop = lightboxActivity.getTransitionEndTop();
                ((FrameLayout.LayoutParams) mTextureViewPosterImage.getLayoutParams()).gravity =
                        Gravity.TOP;
                // With the poster pinned to the top, the translation is measured from the top
                // edge, sliding from startTop to endTop.
                mTextureViewPosterImage.setTranslationY(startTop);
                ViewPropertyAnimator animator =
                        mTextureViewPosterImage.animate()
                                .translationY(endTop)
                                .setDuration(ResourceConstants.getAnimDurationShort())
                                .setInterpolator(AnimationUtils.getDefaultInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // The slide can end after the page is paused, and then the
                                        // player is left alone. The poster is hidden now only if
                                        // playback already runs; otherwise onFirstFrameRendered
                                        // hides it later.
                                        if (isResumed()) {
                                            mTextureViewPosterImage.setTag(R.id.TAG_ANIMATOR, null);
                                            if (videoPlayer != null && videoPlayer.isPlaying()) {
                                                mTextureViewPosterImage.setVisibility(View.INVISIBLE);
                                            }
                                            maybeStartPlayback();
                                        }
                                    }
                                });
                // Holds the running animator under TAG_ANIMATOR; the end listener clears it.
                mTextureViewPosterImage.setTag(R.id.TAG_ANIMATOR, animator);
            }
        }
        // Playback may start while the slide is still running; the play call at the slide's end is
        // then repeated.
        maybeStartPlayback();
    }

    /**
     * Only the derived mp4 URI is saved; it is skipped when onCreate found no source.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (videoUri != null) {
            outState.putString(VIDEO_URI_EXTRA, videoUri.toString());
        }
    }

    /**
     * Both the player view model and the player are released, then nulled, so the next onResume
     * builds a new player and VideoView. mVideoSize is kept.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (videoPlayer != null) {
            exoPlayer.releasePlayer(videoPlayer.getViewModel(), false);
            exoPlayer.release();
            exoPlayer = null;
            videoPlayer = null;
        }
    }

    /**
     * The pager can call this before the page is resumed, so both branches return early then.
     * Becoming visible shows the texture and starts playback if it is not running. Becoming hidden
     * shows the poster and pauses or stops.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!isResumed()) {
                return;
            }
            mTextureView.setVisibility(View.VISIBLE);
            if (videoPlayer != null && !videoPlayer.isPlaying()) {
                maybeStartPlayback();
            }
            return;
        }
        if (!isResumed()) {
            return;
        }
        hideExoPlayerForCurrentFragment();
        stopPlayback();

    }

    /**
     * Keeps its own references to the player and view model, alongside the base class, and adds
     * the hookup to the media controller.
     */
    static class VideoPlayerImpl extends VideoPlayer {
        private final ImgurExoPlayer player;
        private final PlayerViewModel viewModel;

        public VideoPlayerImpl(ImgurExoPlayer player, PlayerViewModel viewModel) {
            super(player, viewModel);
            this.player = player;
            this.viewModel = viewModel;
        }

        /**
         * Wraps this player in an adapter and registers it as the controller's playback target.
         */
        public void setMediaController(ImgurMediaController mediaController) {
            mediaController.setMediaPlayer(new MediaController(mediaController, this));
        }

        /**
         * Adapts VideoPlayer to the controller interface. Calls are forwarded, long times are
         * narrowed to int, and start and pause also show the controller so its state stays
         * visible.
         */
        private static class MediaController implements ImgurMediaController.MediaPlayerControl {
            private final ImgurMediaController controllerView;
            private final VideoPlayerImpl player;

            MediaController(ImgurMediaController controllerView, VideoPlayerImpl player) {
                this.controllerView = controllerView;
                this.player = player;
            }

            @Override
            public boolean canPause() {
                return player.canPause();
            }

            @Override
            public void fullscreen() {
                player.openFullscreen();
            }

            @Override
            public int getBufferPercentage() {
                return player.getBufferPercentage();
            }

            @Override
            public int getCurrentPosition() {
                return (int) player.getCurrentPosition();
            }

            @Override
            public int getDuration() {
                return (int) player.getTotalDuration();
            }

            @Override
            public boolean isPlaying() {
                return player.isPlaying();
            }

            @Override
            public void pause() {
                controllerView.show();
                player.pause();
            }

            @Override
            public void seekTo(int pos) {
                player.seekTo(pos);
            }

            @Override
            public void start() {
                controllerView.show();
                player.play();
            }
        }
    }

    /**
     * Player callbacks for this page; it reads and changes the fragment's views. Once disableVideo
     * sets the flag, the poster and texture swaps in these callbacks are skipped.
     */
    class VideoView extends BaseDetailVideoPlayerView {
        private boolean videoDisabled = false;

        @Override
        public void onAudioToggled(boolean audioEnabled) {
            // Ignores the argument and reads the current audio state from the player.
            showSoundIconAndFadeOut(videoPlayer.isAudioEnabled());
        }

        @Override
        public void onNetworkDataTransferred(int bytesTransferred) {

        }

        @Override
        public void onNetworkStreamFinished() {

        }

        @Override
        public void onNetworkStreamStarted(long bandwidth, long initialBitrate) {

        }

        /**
         * A disabled video keeps its texture hidden even while the player runs. Otherwise, the
         * sound icon is flashed only when the video has audio.
         */
        @Override
        public void onPlaybackStarted() {
            if (videoDisabled) {
                ViewUtils.setVisibilitySafely(mTextureView, View.INVISIBLE);
                return;
            }
            if (videoPlayer.isAudioAvailable()) {
                showSoundIconAndFadeOut(videoPlayer.isAudioEnabled());
            }
        }

        @Override
        public void onPlaybackPaused(Bitmap videoFrameBitmap) {
            if (videoDisabled) {
                return;
            }
            if (mTextureViewPosterImage != null) {
                mTextureViewPosterImage.setImageBitmap(videoFrameBitmap);
                mTextureViewPosterImage.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onPlaybackStopped() {

        }

        /**
         * Scales by the smaller of the two screen/video ratios, so the video fits the screen with
         * its shape kept. For a 1080x1920 screen and 1280x720 video, the ratios are 0.84375 and
         * 2.667; 0.84375 wins, giving 1080x607. The size is stored even with no texture, for later
         * re-layout. The rotation and pixel-ratio arguments are not used.
         */
        @Override
        public void onVideoSizeChanged(int width, int height, int unapliedDegrees,
                float pixelWidthHeightRatio) {
            if (mTextureView != null) {
                // most video content is wider than it is tall; we need to calculate the scaling factor
                // between its actual size and the device screen to determine what dimension is limited.
                float widthPercentageDifference = mScreenSize.x / (float) width;
                float heightPercentageDifference = mScreenSize.y / (float) height;

                float multiplierToFitScreen = widthPercentageDifference < heightPercentageDifference
                        ? widthPercentageDifference
                        : heightPercentageDifference;
                ViewGroup.LayoutParams layoutParams = mTextureView.getLayoutParams();
                layoutParams.width = (int) (width * multiplierToFitScreen);
                layoutParams.height = (int) (height * multiplierToFitScreen);
                mTextureView.setLayoutParams(layoutParams);
            }
            mVideoSize.set(width, height);
        }

        @Override
        public void onVideoSizeDetermined(int len) {

        }

        @Override
        public void onVideoUpdate() {

        }

        /**
         * The texture now has a real frame, so the poster is hidden unless the video is disabled.
         */
        @Override
        public void onFirstFrameRendered() {
            if (videoDisabled) {
                return;
            }
            if (mTextureViewPosterImage != null) {
                mTextureViewPosterImage.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Rewinds to the start when the end is reported.
         */
        @Override
        public void onVideoFinished() {
            videoPlayer.seekTo(0);
        }

        @Override
        public void onSeekStarted() {

        }

        @Override
        public void onSeekCompleted() {

        }

        /**
         * A fullscreen request closes the lightbox activity.
         */
        @Override
        public void onFullscreenRequested() {
            if (getActivity() == null) {
                return;
            }
            getActivity().finish();
        }

        @Override
        protected VideoPlayer getVideoPlayer() {
            return videoPlayer;
        }

        @Override
        protected Uri getVideoPath() {
            return videoUri;
        }

        /**
         * Hides the icon, the poster and the texture, then sets the flag that the other callbacks
         * check. The flag lives for this VideoView only; initVideoPlayer makes a new one after
         * each onStop.
         */
        @Override
        protected void disableVideo() {
            ViewUtils.setVisibilitySafely(mAudioTag, View.INVISIBLE);
            ViewUtils.setVisibilitySafely(mTextureViewPosterImage, View.INVISIBLE);
            ViewUtils.setVisibilitySafely(mTextureView, View.INVISIBLE);
            videoDisabled = true;
        }

        /**
         * Inflates the error stub into root; the null check covers a layout without the text view.
         */
        @Override
        protected void displayErrorMessage(String errorMessage) {
            ViewStubUtils.inflate(root, R.id.stub_error_message);
            TextView errorMessageTextView = root.findViewById(R.id.text_error_message);
            if (errorMessageTextView != null) {
                errorMessageTextView.setText(errorMessage);
            }
        }

        public boolean isVideoDisabled() {
            return videoDisabled;
        }

        /**
         * Always inflates the pending stub and disables video first, then styles the overlay by
         * status. PENDING and STARTED show the pending image and processing text. FAILED hides the
         * image and shows the error text and error background. COMPLETED hides the image and shows
         * the texture.
         */
        void updateVideoProcessState(VideoViewModel.ProcessingStatus status) {
            ViewStubUtils.inflate(root, R.id.stub_pending);
            disableVideo();
            TextView videoProcessText = root.findViewById(R.id.video_pending_text);
            if (status == VideoViewModel.ProcessingStatus.PENDING
                    || status == VideoViewModel.ProcessingStatus.STARTED) {
                root.findViewById(R.id.video_pending_image).setVisibility(View.VISIBLE);
                videoProcessText.setText(R.string.video_processing);
                root.setBackgroundColor(
                        root.getResources().getColor(R.color.gallery_grid_placeholder_bg_pending));
            } else if (status == VideoViewModel.ProcessingStatus.FAILED) {
                //hide the image icon and show the failed error text
                root.findViewById(R.id.video_pending_image).setVisibility(View.GONE);
                videoProcessText.setText(R.string.video_processing_error);
                root.setBackgroundColor(root.getResources()
                        .getColor(R.color.gallery_grid_placeholder_bg_pending_error));
            } else if (status == VideoViewModel.ProcessingStatus.COMPLETED) {
                //processing is finished, unghost the video
                root.findViewById(R.id.video_pending_image).setVisibility(View.GONE);
                ViewUtils.setVisibilitySafely(mTextureView, View.VISIBLE);
            }
        }
    }

    /**
     * Fade-out time scales with the current alpha: alpha 1 takes 500 ms and 0.5 takes 250 ms. At
     * the end the icon is made invisible and its alpha reset to 1. Because it is then invisible,
     * the next showSoundIconAndFadeOut restarts it from 0.
     */
    private class SoundFadeOutRunnable implements Runnable {
        @Override
        public void run() {
            long fadeOutDuration = (long) (mAudioTag.getAlpha() * OVERLAY_FADE_DURATION);

            mAudioTag.animate()
                    .setDuration(fadeOutDuration)
                    .alpha(0).withEndAction(new Runnable() {
                @Override
                public void run() {
                    mAudioTag.setVisibility(View.INVISIBLE);
                    mAudioTag.setAlpha(1);
                }
            }).start();
        }
    }
}
