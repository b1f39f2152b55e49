/*
 * Plays one looping video for a lightbox page on a TextureView, with a thumbnail poster image
 * shown until frames arrive. onCreate works out the video and thumbnail uris from one of three
 * argument sets: a storage-pod list of view models, an ImageItem, or a raw Uri. onResume builds a
 * VideoPlayerManager and player, loads the poster, and starts playback only when the fragment is
 * resumed and visible in the pager. onStop saves the playback position to the activity-scoped
 * PostDetailActiveVideoViewModel and releases the player, so the next resume builds a fresh one.
 * The inner VideoView receives player callbacks to swap poster and texture, scale the texture to
 * the screen and time viewing for VideoViewsManager, while VideoPlayerImpl exposes the player to
 * ImgurMediaController.
 */
package com.fenbelio.mobile.lightbox;

import org.koin.java.KoinJavaComponent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerManager;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerFactory;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerViewModel;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerPresenter;
import com.fenbelio.androidshared.ui.videoplayer.VideoModel;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayer2;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.http.HttpClientFactory;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.ui.thumbnail.ThumbnailSize;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;
import com.fenbelio.mobile.common.ui.view.media.ImgurMediaController;
import com.fenbelio.mobile.common.videoviewed.VideoViewsManager;
import com.fenbelio.mobile.gallery.inside.SoundIconView;
import com.fenbelio.mobile.gallery.inside.models.VideoViewModel;
import com.fenbelio.mobile.gallery.inside.video.BaseDetailVideoPlayerView;
import com.fenbelio.mobile.newpostdetail.detail.data.model.video.ActiveVideoModel;
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailActiveVideoViewModel;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.ViewStubUtils;
import com.fenbelio.mobile.util.ViewUtils;

import java.util.List;

/**
 * Fragment for lightbox video playback on a TextureView, driven by the shared video player.
 * <p>
 * <p>
 * The default extra constant is {@link #EXTRA_IMAGE_ITEM}. If you plan to include this fragment
 * inside of a collection of fragments that have a view pager on top, then you must provide
 * an additional int pager position Extra specified by
 * {@link #EXTRA_PAGER_POSITION}.
 * <p>
 * <p>
 * For more customizability, or if you don't need to pass around an ImageItem, you could
 * potentially use {@link #EXTRA_URI} instead. TRY TO AVOID THIS
 * one, change over to EXTRA_IMAGE_ITEM
 */
public class LightboxExoPlayerFragment extends Fragment {

    /**
     * Bundle keys for the fragment arguments
     */
    private static final String EXTRA_URI = "uri";
    /**
     * Read in every mode: onCreate uses it to index the view-model list in storage-pod mode, and
     * onResume compares it with the host's transition position.
     */
    private static final String EXTRA_PAGER_POSITION = "viewPagerPosition";
    private static final String EXTRA_IMAGE_ITEM = "imageItem";
    private static final String EXTRA_KEEP_CACHED_VIDEO_FILE = "keepCachedVideoFile";
    /**
     * When this key and the pager position are both present, onCreate takes the view-model path
     * instead of the ImageItem or Uri path.
     */
    private static final String EXTRA_INT_STORAGEPOD_ID = "storagePodId";

    /**
     * Constant to store video Uri in outState bundle
     */
    private static final String VIDEO_URI_EXTRA = "VIDEO_URI_EXTRA";

    /**
     * Created in initVideoPlayer and released and set to null in onStop, so each resume after a
     * stop gets a new manager.
     */
    VideoPlayerManager exoPlayer;

    /**
     * Milliseconds to keep the overlay visible after playback starts
     */
    private static final int OVERLAY_TIMEOUT_DURATION = 2500;
    /**
     * Duration of sound icon fading out
     */
    private static final int OVERLAY_FADE_DURATION = 500;

    /**
     * Screen size and actual size of currently playing video
     */
    private final Point mScreenSize = new Point();
    /**
     * Last size reported through onVideoSizeChanged; it stays 0x0 until the first report, which
     * makes onConfigurationChanged skip the re-layout until then.
     */
    private final Point mVideoSize = new Point();

    private ImgurMediaController mMediaController;
    private TextureView mTextureView;
    private SoundIconView mAudioTag;
    private FitWidthImageView mTextureViewPosterImage;

    private final Runnable soundFadeOut = new SoundFadeOutRunnable();

    private ImageItem mImageItem;
    private VideoViewModel viewModel;
    /**
     * Decides in initVideoPlayer whether the video is loaded (COMPLETED) or the processing overlay
     * is shown instead.
     */
    private VideoViewModel.ProcessingStatus processingStatus;

    /**
     * Thumbnail and video uris derived from the fragment arguments
     */
    private Uri thumbUri;
    /**
     * Also used as the VideoModel uri in ImageItem and Uri modes, and returned by
     * VideoView.getVideoPath.
     */
    private Uri videoUri;
    private VideoView videoView;

    /**
     * Kept at its default of 0 when onCreate returns before reaching its last line.
     */
    private int mViewPagerPosition;

    /**
     * Resolved through Koin when the fragment is constructed, before any lifecycle callback.
     */
    private final VideoViewsManager videoViewsManager = KoinJavaComponent.get(VideoViewsManager.class);

    /**
     * Wall-clock start of the current viewing interval; 0 means no interval is open, and
     * cacheVideoViewTracking reports an interval and then resets this to 0.
     */
    private long videoPlayTimeMillis = 0L;
    /**
     * Start of the interval with audio on, or 0 when audio was off when the interval began.
     */
    private long videoPlayWithAudioTimeMillis = 0L;
    /**
     * Set by initVideoPlayer and cleared in onStop; the playback helpers treat null as no player
     * and do nothing.
     */
    private VideoPlayerImpl videoPlayer;

    /**
     * Scoped to the activity, so saved positions outlive this fragment and are shared with other
     * fragments of the same activity.
     */
    private PostDetailActiveVideoViewModel activeVideoViewModel;

    /**
     * Fragment constructor for playing a video
     *
     * @param videoUri     uri to use for video playback.
     * @param pagerPostion extra param specified the pager position.
     */
    public static LightboxExoPlayerFragment newInstance(Uri videoUri, int pagerPostion) {
        LightboxExoPlayerFragment fragment = new LightboxExoPlayerFragment();

        Bundle args = new Bundle();
        // Uri mode: onCreate finds no ImageItem, so the processing status becomes COMPLETED and
        // both uris are derived from this one.
        args.putParcelable(EXTRA_URI, videoUri);
        args.putInt(EXTRA_PAGER_POSITION, pagerPostion);
        args.putBoolean(EXTRA_KEEP_CACHED_VIDEO_FILE, false);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Fragment constructor for playing a video
     *
     * @param imageItem         imageItem pojo so we don't have to specify both a thumbnail and video
     *                          uri.
     * @param pagerPosition     the pager position in the activity (viewpager)
     * @param keepCachedVideoFile whether to keep the cached video file after playback
     */
    public static LightboxExoPlayerFragment newInstance(ImageItem imageItem, int pagerPosition,
                                                        boolean keepCachedVideoFile) {
        LightboxExoPlayerFragment fragment = new LightboxExoPlayerFragment();

        Bundle args = new Bundle();
        // ImageItem mode: the item supplies the link, the processing status, and the size and
        // audio values for the VideoModel.
        args.putParcelable(EXTRA_IMAGE_ITEM, imageItem);
        args.putInt(EXTRA_PAGER_POSITION, pagerPosition);
        args.putBoolean(EXTRA_KEEP_CACHED_VIDEO_FILE, keepCachedVideoFile);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Fragment constructor for playing a video
     *
     * @param storagePodId      the storage pod key of the view models
     * @param pagerPosition     the pager position in the activity (viewpager)
     */
    public static LightboxExoPlayerFragment newVideoInstance(int storagePodId, int pagerPosition) {
        LightboxExoPlayerFragment fragment = new LightboxExoPlayerFragment();

        Bundle args = new Bundle();
        // Storage-pod mode: no uri or item is stored, so the video uri comes from the selected
        // view model's VideoModel.
        args.putInt(EXTRA_INT_STORAGEPOD_ID, storagePodId);
        args.putInt(EXTRA_PAGER_POSITION, pagerPosition);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() == null) {
            return;
        }

        // Fills mScreenSize with the display size, which onVideoSizeChanged uses as the bounds for
        // scaling the texture.
        getActivity().getWindowManager()
                     .getDefaultDisplay()
                     .getSize(mScreenSize);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fetched here so it is ready before onViewCreated observes it and before initVideoPlayer
        // asks it to load in onResume.
        activeVideoViewModel = new ViewModelProvider(requireActivity()).get(PostDetailActiveVideoViewModel.class);
    }

    /**
     * Responsible for changing up video size and position if screen dimensions change or orientation
     * changes
     *
     * @param newConfig the new configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (getActivity() != null) {
            // The display size changes on rotation, so it is read again before the texture is
            // re-laid out.
            getActivity().getWindowManager()
                         .getDefaultDisplay()
                         .getSize(mScreenSize);
        }

        if (mVideoSize.x > 0 && mVideoSize.y > 0) {
            // Re-applies scaling with the stored video size; onVideoSizeChanged reads only width
            // and height, so the rotation of 0 and ratio of 1.0 have no effect.
            videoView.onVideoSizeChanged(mVideoSize.x, mVideoSize.y, 0, 1.0f);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getArguments();
        if (extras == null) {
            // With no arguments, no source or uris are resolved and the fields keep their
            // defaults.
            return;
        }

        Uri finalVideoUri;
        if (extras.containsKey(EXTRA_INT_STORAGEPOD_ID) && extras.containsKey(EXTRA_PAGER_POSITION)) {
            LightboxViewModel lightboxViewModel = new ViewModelProvider(requireActivity()).get(LightboxViewModel.class);
            List<VideoViewModel> viewModels;
            // A list held by the activity's LightboxViewModel takes precedence; the storage pod is
            // only read by key when that list is null.
            if (lightboxViewModel.getViewModels() != null) {
                // The list is cast through a raw List, so its elements are assumed to be
                // VideoViewModel without a check.
                viewModels = (List<VideoViewModel>) (List) lightboxViewModel.getViewModels();
            } else {
                int key = extras.getInt(EXTRA_INT_STORAGEPOD_ID);
                //noinspection unchecked
                viewModels = (List<VideoViewModel>) (List) ImgurApplication.component().storagePod()
                                                                           .getData(key);
            }

            if (viewModels == null) {
                // Missing data is reported as a crash in debug builds and logged in production,
                // then the user sees a toast and the activity closes.
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new Throwable("Lightbox: View models missing from storage pod"));

                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Lightbox video error", Toast.LENGTH_LONG).show();
                    getActivity().finish();
                }
                return;
            }

            // The pager position indexes straight into the list, so it must lie within the list's
            // bounds.
            viewModel = viewModels.get(extras.getInt(EXTRA_PAGER_POSITION));
            processingStatus = viewModel.getProcessingStatus();
        } else {
            mImageItem = extras.getParcelable(EXTRA_IMAGE_ITEM);
            // Without an item, the status is COMPLETED so the video loads at once; with an item,
            // the status is read from it.
            processingStatus = (mImageItem == null)
                    ? VideoViewModel.ProcessingStatus.COMPLETED
                    : VideoViewModel.setProcessingStatus(mImageItem);
        }

        // An explicit EXTRA_URI wins; the item link or the view model's uri is used only when none
        // was passed.
        finalVideoUri = extras.getParcelable(EXTRA_URI);
        // If null, gotta rebuild the video uri here
        if (finalVideoUri == null) {
            //noinspection ConstantConditions
            if (mImageItem != null) {
                finalVideoUri = Uri.parse(mImageItem.getLink());
            } else if (viewModel != null) {
                finalVideoUri = viewModel.getVideoModel().getUri();
            }
        }

        if (finalVideoUri == null) {
            // Without a uri there is nothing to derive, so thumbUri and videoUri stay null.
            return;
        }

        ThumbnailSize thumbnailSize = ThumbnailSize.fromUri(finalVideoUri);

        // A null ThumbnailSize means the path carries no thumbnail suffix, so only the file
        // extension is rewritten.
        if (thumbnailSize == null) {
            // Thumbnail uri
            this.thumbUri = finalVideoUri.buildUpon()
                    .path(finalVideoUri.getPath().replace(".gifv", ".gif").replace(".gif", "l.jpg"))
                    .build();
            // Same two steps give the video path, e.g. "/abc.gifv" or "/abc.gif" becomes
            // "/abc.mp4".
            this.videoUri = finalVideoUri.buildUpon()
                    .path(finalVideoUri.getPath().replace(".gifv", ".gif").replace(".gif", ".mp4"))
                    .build();
        } else {
            // Thumbnail uri
            this.thumbUri = finalVideoUri.buildUpon()
                    .path(finalVideoUri.getPath().replace(thumbnailSize.getSuffix() + ".gif", "l.jpg"))
                    .build();
            // Likewise "/abcS.gif" becomes "/abc.mp4", the full-size video without the suffix.
            this.videoUri = finalVideoUri.buildUpon()
                    .path(finalVideoUri.getPath().replace(thumbnailSize.getSuffix() + ".gif", ".mp4"))
                    .build();
        }

        mViewPagerPosition = extras.getInt(EXTRA_PAGER_POSITION);
    }

    /**
     * Stores the video uri in the outState bundle
     *
     * @param outState bundle to store uri
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (videoUri != null) {
            outState.putString(VIDEO_URI_EXTRA, videoUri.toString());
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in the root field because VideoView inflates its processing and error layouts into
        // it and changes its background.
        root = (FrameLayout) inflater.inflate(R.layout.imgur_view_lightbox_video_playback, container, false);
        mTextureView = (TextureView) root.findViewById(R.id.video_playback_textureview);
        mTextureViewPosterImage = (FitWidthImageView) root.findViewById(R.id.poster_image);
        mAudioTag = (SoundIconView) root.findViewById(R.id.audio_tag);

        mMediaController = (ImgurMediaController) root.findViewById(R.id.video_media_controller);
        mMediaController.setAnchorView(root);
        // The overlay stays for OVERLAY_TIMEOUT_DURATION ms and fades over OVERLAY_FADE_DURATION
        // ms.
        mMediaController.setAnimationDurations(OVERLAY_TIMEOUT_DURATION, OVERLAY_FADE_DURATION);

        mAudioTag.setOnClickListener(v -> toggleAudio());

        // The listener calls onSingleClick on a single tap.
        LightboxTouchListener lightboxTouchListener = new LightboxTouchListener(getActivity(), this::onSingleClick);

        // Make sure that single clicking anywhere brings up the MediaController.
        mTextureView.setOnTouchListener(lightboxTouchListener);
        // Set on the root too, so taps on the letterbox area around a scaled-down texture also
        // count.
        root.setOnTouchListener(lightboxTouchListener);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Callbacks that arrive after the view is gone see null here and skip the view work, as
        // onFirstFrameRendered, onPlaybackPaused and onVideoSizeChanged check.
        mTextureView = null;
        mTextureViewPosterImage = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The interval is reported before pausing; the pause callback then calls
        // cacheVideoViewTracking again, which finds the start reset to 0 and returns without
        // counting twice.
        cacheVideoViewTracking();
        // The player is only paused here; it is released in onStop.
        pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Returns at once when a player exists, so a resume after a pause reuses the player, and a
        // resume after onStop builds a new one.
        initVideoPlayer();

        // Load the thumbnail image into the poster image view.
        Glide.with(this)
             .load(thumbUri.toString())
             .into(mTextureViewPosterImage);

        if (getActivity() != null) {
            // The host activity must implement LightboxTransitionHost or this cast throws.
            LightboxTransitionHost activity = (LightboxTransitionHost) getActivity();
            // Only the page whose position matches the host's transition position, and only when
            // the host reports a pending transition, gets the poster animator.
            if (mViewPagerPosition == activity.getTransitionViewPagerPosition() && activity.takeTransitionPending()) {
                // The animator is stored under fadeout_animator_tag; on end it clears that tag,
                // hides the poster if the player is already playing and tries to start playback
                // again.
                ViewPropertyAnimator mPosterImageViewAnimator = mTextureViewPosterImage.animate()
                                                                                       .setDuration(ResourceConstants.getAnimDurationShort())
                                                                                       .setInterpolator(AnimationUtils.getDefaultInterpolator())
                                                                                       .setListener(new AnimatorListenerAdapter() {
                                                                                           @Override
                                                                                           public void onAnimationEnd(Animator animation) {
                                                                                               // The end callback can run after the fragment has
                                                                                               // paused, so nothing is touched unless it is still
                                                                                               // resumed.
                                                                                               if (isResumed()) {
                                                                                                   mTextureViewPosterImage.setTag(R.id.fadeout_animator_tag, null);
                                                                                                   if ((videoPlayer != null) && videoPlayer.isPlaying()) {
                                                                                                       mTextureViewPosterImage.setVisibility(View.INVISIBLE);
                                                                                                   }
                                                                                                   maybeStartPlayback();
                                                                                               }
                                                                                           }
                                                                                       });

                mTextureViewPosterImage.setTag(R.id.fadeout_animator_tag, mPosterImageViewAnimator);
            }
        }

        // Also tried right away; maybeStartPlayback does nothing if the page is not visible.
        maybeStartPlayback();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoPlayer != null) {
            // The open interval is reported before the player goes away.
            cacheVideoViewTracking();
            // A duration of 0 means nothing is known about the stream yet, so no position is
            // saved.
            if (videoPlayer.getTotalDuration() > 0) {
                String url = videoPlayer.getViewModel().getModel().getUri().toString();
                ActiveVideoModel activeVideoModel =
                    new ActiveVideoModel(url, videoPlayer.getCurrentPosition(), videoPlayer.getTotalDuration());
                // Stores url, position and duration; the observer in onViewCreated later seeks any
                // player whose uri equals this url.
                activeVideoViewModel.saveActiveVideo(activeVideoModel);
            }

            // The player for this view model is released first, then the manager; both fields are
            // cleared so onResume will build new ones.
            exoPlayer.releasePlayer(videoPlayer.getViewModel(), false);
            exoPlayer.release();
            exoPlayer = null;

            videoPlayer = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observed with the view's lifecycle, so updates stop when the view is destroyed.
        activeVideoViewModel.getActiveVideoLiveData()
                                         .observe(getViewLifecycleOwner(), activeVideos -> {
                                             if (videoPlayer != null && exoPlayer.getActivePlayer() != null) {
                                                 for (ActiveVideoModel video : activeVideos) {
                                                     // Each saved entry whose url equals the active
                                                     // player's model uri triggers a seek; with several
                                                     // matches the last one decides the position.
                                                     if (video.getUrl()
                                                             .equals(exoPlayer.getActivePlayer()
                                                                                .getModel()
                                                                                .getUri()
                                                                                .toString())) {
                                                         // The saved progress is narrowed to int for seekTo.
                                                         videoPlayer.seekTo((int) video.getProgress());
                                                     }
                                                 }
                                             }
                                         });
    }

    private void initVideoPlayer() {
        if (videoPlayer != null) {
            return;
        }

        // A new manager per initialization, built with the app-wide OkHttp client and audio
        // controller.
        exoPlayer = VideoPlayerFactory.create(ImgurApplication.getInstance(), HttpClientFactory.getOkHttpClient(), ImgurApplication.component().audioController());
        // init runs before the view model and player are built on top of the manager.
        exoPlayer.init();

        // A new VideoView per player; it receives that player's callbacks.
        videoView = new VideoView();

        VideoPlayerViewModel videoController;
        if (viewModel != null) {
            videoController =
                new VideoPlayerViewModel(viewModel.getVideoModel(), mTextureView, videoView, new VideoPlayerPresenter());

            // Only view-model mode asks for saved positions; the observer then seeks when a
            // matching url comes back.
            activeVideoViewModel.loadActiveVideo();
        } else {
            // In Uri mode there is no item, so the model gets width 0, height 0, size 0 and no
            // audio.
            final boolean hasAudio = mImageItem != null && mImageItem.isAudioEnabled();
            final int width = mImageItem != null ? mImageItem.getWidth() : 0;
            final int height = mImageItem != null ? mImageItem.getHeight() : 0;
            final long size = mImageItem != null ? mImageItem.getSize() : 0;

            videoController = new VideoPlayerViewModel(new VideoModel(videoUri, size, width, height, hasAudio), mTextureView, videoView, new VideoPlayerPresenter());
        }

        videoPlayer = new VideoPlayerImpl(exoPlayer, videoController);
        videoPlayer.setMediaController(mMediaController);
        // Looping is on; onVideoFinished also seeks back to 0.
        videoPlayer.setLooping(true);

        if (processingStatus == VideoViewModel.ProcessingStatus.COMPLETED) {
            // Only a finished processing status loads the video.
            videoPlayer.load(false);
        } else {
            // Any other status shows the processing overlay, which also disables the video views.
            videoView.updateVideoProcessState(processingStatus);
        }
    }

    /**
     * Starts playback if the fragment is resumed, visible to the user and the player exists.
     */
    private void maybeStartPlayback() {
        // getUserVisibleHint is false for pager pages that are not on screen, so off-screen pages
        // never start playing here.
        if (!(isResumed() && getUserVisibleHint()) || videoPlayer == null) {
            return;
        }

        videoPlayer.play();
    }

    private void pauseVideo() {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    private void stopPlayback() {
        if (videoPlayer == null) {
            return;
        }

        // With an audio track the player is paused, and without one it is stopped.
        if (videoPlayer.isAudioAvailable()) {
            videoPlayer.pause();
        } else {
            videoPlayer.stop();
        }
    }

    private void onSingleClick() {
        // With no player, or a video without audio, a single tap closes the lightbox instead of
        // showing controls.
        if (videoPlayer == null || !videoPlayer.isAudioAvailable()) {
            if (getActivity() != null) {
                getActivity().finish();
            }

            return;
        }

        // Refreshes the sound icon, then flips the media controller between shown and hidden.
        showSoundIconAndFadeOut(videoPlayer.isAudioEnabled());

        // If it's visible, hide it, else show it
        boolean mediaControllerIsShowing = mMediaController.isShowing();
        if (mediaControllerIsShowing) {
            mMediaController.hide();
        } else {
            mMediaController.show();
        }
    }

    // used by the audio tag click listener
    private void toggleAudio() {
        // The player's toggle leads to VideoView.onAudioToggled, which updates the icon and
        // restarts view tracking.
        videoPlayer.toggleAudio();
    }

    private void showSoundIconAndFadeOut(boolean soundRefOn) {
        // Passes the current audio state to the sound icon view.
        mAudioTag.onAudioEnabledUpdated(soundRefOn);
    }

    /**
     * Fades the sound icon out over a time scaled by its current alpha, e.g. alpha 0.6 gives 0.6 ×
     * 500 = 300 ms, and a fully opaque icon takes 500 ms.
     */
    private class SoundFadeOutRunnable implements Runnable {
        @Override
        public void run() {
            long duration = (long) (mAudioTag.getAlpha() * OVERLAY_FADE_DURATION);
            mAudioTag.animate()
                     .setDuration(duration)
                     .alpha(0)
                     .withEndAction(new Runnable() {
                         @Override
                         public void run() {
                             mAudioTag.setVisibility(View.INVISIBLE);
                             // Hidden first, then set opaque again so the next time it is shown it
                             // starts fully visible.
                             mAudioTag.setAlpha(1f); // Reset for next
                         }
                     })
                     .start();
        }
    }

    FrameLayout root;

    private void cacheVideoViewTracking() {
        // Only view-model mode has an item id to report, and a start of 0 means no interval is
        // open.
        if (viewModel == null || videoPlayTimeMillis <= 0) {
            return;
        }

        // Example: started at 10,000 ms and now 13,500 ms gives 3,500 ms watched; audio time is
        // measured from its own start or reported as 0.
        videoViewsManager.cacheVideoViewed(viewModel.getImageItem().getId(),
                System.currentTimeMillis() - videoPlayTimeMillis,
                videoPlayWithAudioTimeMillis > 0 ? System.currentTimeMillis() - videoPlayWithAudioTimeMillis : 0);
        // Both starts are zeroed so later calls from pause, stop or the next start report nothing
        // until tracking begins again.
        videoPlayTimeMillis = 0;
        videoPlayWithAudioTimeMillis = 0;
    }

    private void startVideoViewTracking() {
        if (viewModel == null) {
            return;
        }

        // Callers run cacheVideoViewTracking first, which zeroes both starts, so an interval begun
        // with audio off leaves the audio start at 0.
        videoPlayTimeMillis = System.currentTimeMillis();
        if (videoPlayer.isAudioEnabled()) {
            videoPlayWithAudioTimeMillis = System.currentTimeMillis();
        }
    }

    /**
        * Hides the texture view and, unless the video is disabled, shows the poster image while
        * this fragment is not shown to the user.
        */
    private void hideExoPlayerForCurrentFragment() {
        // Local copies because onDestroyView sets these fields to null.
        View textureView = mTextureView;
        if (textureView != null) {
            textureView.setVisibility(View.GONE);
        }
        View textureViewPosterImage = mTextureViewPosterImage;
        // A disabled video has the processing or error overlay up, so the poster stays hidden in
        // that case.
        if (textureViewPosterImage != null && videoView != null && !videoView.isVideoDisabled()) {
            textureViewPosterImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager calls this when the page changes; before the fragment is resumed nothing is
        // done, and onResume starts playback itself.
        if (isVisibleToUser) {
            if (isResumed()) {
                mTextureView.setVisibility(View.VISIBLE);
                // A player that is already playing is left alone.
                if (videoPlayer != null && videoPlayer.isPlaying()) {
                    return;
                }

                maybeStartPlayback();
            }
        } else {
            if (isResumed()) {
                // The texture is hidden and the poster shown before playback stops or pauses.
                hideExoPlayerForCurrentFragment();
                stopPlayback();
            }
        }
    }

    /**
     * Adds a bridge from the shared VideoPlayer2 to ImgurMediaController.
     */
    static class VideoPlayerImpl extends VideoPlayer2 {
        private final VideoPlayerManager player;
        private final VideoPlayerViewModel viewModel;

        public VideoPlayerImpl(@NonNull VideoPlayerManager player, VideoPlayerViewModel viewModel) {
            super(player, viewModel);
            this.player = player;
            this.viewModel = viewModel;
        }

        public void setMediaController(ImgurMediaController mediaController) {
            // The controller drives playback through the adapter below, which calls back into this
            // player.
            mediaController.setMediaPlayer(new MediaController(mediaController, this));
        }

        /**
         * Forwards controller requests to the player, narrowing long positions and durations to
         * int; start and pause also show the controller so it stays up after the tap.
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
     * Receives player callbacks and updates the outer fragment's views and tracking; videoDisabled
     * stays true once disableVideo runs.
     */
    class VideoView extends BaseDetailVideoPlayerView {

        private boolean videoDisabled = false;

        @Override
        protected void disableVideo() {
            // The audio icon, poster and texture are all hidden, and the flag makes later paused
            // and first-frame callbacks leave the poster alone.
            ViewUtils.setVisibilitySafely(LightboxExoPlayerFragment.this.mAudioTag, View.INVISIBLE);
            ViewUtils.setVisibilitySafely(LightboxExoPlayerFragment.this.mTextureViewPosterImage, View.INVISIBLE);
            ViewUtils.setVisibilitySafely(LightboxExoPlayerFragment.this.mTextureView, View.INVISIBLE);
            videoDisabled = true;
        }

        @Override
        protected void displayErrorMessage(String errorString) {
            // The error text goes into the info_detail view of the video-disabled layout, if that
            // view is present.
            View root = ViewStubUtils.INSTANCE.getOrInflate(LightboxExoPlayerFragment.this.root, R.id.video_disabled_vs, R.id.video_disabled_layout);
            TextView errorDetail = (TextView) root.findViewById(R.id.info_detail);
            if (errorDetail != null) {
                errorDetail.setText(errorString);
            }
        }

        @NonNull
        @Override
        protected Uri getVideoPath() {
            return LightboxExoPlayerFragment.this.videoUri;
        }

        @NonNull
        @Override
        protected VideoPlayer2 getVideoPlayer() {
            return LightboxExoPlayerFragment.this.videoPlayer;
        }

        public boolean isVideoDisabled() {
            return videoDisabled;
        }

        @Override
        public void onAudioToggled(boolean newAudio) {
            // The icon uses the player's current audio state rather than the argument, and
            // tracking is split at the toggle so the new interval records audio time only if audio
            // is now on.
            LightboxExoPlayerFragment.this.showSoundIconAndFadeOut(LightboxExoPlayerFragment.this.videoPlayer.isAudioEnabled());
            LightboxExoPlayerFragment.this.cacheVideoViewTracking();
            LightboxExoPlayerFragment.this.startVideoViewTracking();
        }

        @Override
        public void onFirstFrameRendered() {
            // The poster covers the texture until the first frame; it is not hidden when the video
            // is disabled or the view is gone.
            if (videoDisabled || LightboxExoPlayerFragment.this.mTextureViewPosterImage == null) {
                return;
            }

            LightboxExoPlayerFragment.this.mTextureViewPosterImage.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onFullscreenRequested() {
            if (LightboxExoPlayerFragment.this.getActivity() == null) {
                return;
            }

            // A fullscreen request closes the lightbox activity.
            LightboxExoPlayerFragment.this.getActivity().finish();
        }

        /**
         * Network, seek and size-in-bytes callbacks need no handling here.
         */
        @Override
        public void onNetworkDataTransferred(int bytesTransferred) {

        }

        @Override
        public void onNetworkStreamFinished() {

        }

        @Override
        public void onNetworkStreamStarted(long requestedPosition, long requestedLength) {

        }

        @Override
        public void onPlaybackPaused(Bitmap bitmap) {
            // A disabled video keeps its overlay, so no paused frame is shown.
            if (videoDisabled) {
                return;
            }

            if (LightboxExoPlayerFragment.this.mTextureViewPosterImage != null) {
                // The paused frame is shown as the poster, so the image stays on screen while
                // playback is paused.
                LightboxExoPlayerFragment.this.mTextureViewPosterImage.setImageBitmap(bitmap);
                LightboxExoPlayerFragment.this.mTextureViewPosterImage.setVisibility(View.VISIBLE);
            }
            LightboxExoPlayerFragment.this.cacheVideoViewTracking();
        }

        @Override
        public void onPlaybackStarted() {
            if (videoDisabled) {
                // The texture stays hidden behind the overlay even if playback starts.
                ViewUtils.setVisibilitySafely(LightboxExoPlayerFragment.this.mTextureView, View.INVISIBLE);
                return;
            }
            // The sound icon only appears for videos that have an audio track.
            if (LightboxExoPlayerFragment.this.videoPlayer.isAudioAvailable()) {
                LightboxExoPlayerFragment.this.showSoundIconAndFadeOut(LightboxExoPlayerFragment.this.videoPlayer.isAudioEnabled());
            }
            // Any open interval is closed before a new one starts with this playback.
            LightboxExoPlayerFragment.this.cacheVideoViewTracking();
            LightboxExoPlayerFragment.this.startVideoViewTracking();
        }

        @Override
        public void onPlaybackStopped() {
            // Reports the open interval when playback stops.
            LightboxExoPlayerFragment.this.cacheVideoViewTracking();
        }

        @Override
        public void onSeekCompleted() {

        }

        @Override
        public void onSeekStarted() {

        }

        @Override
        public void onVideoFinished() {
            // Restarts from the beginning when the end is reached.
            LightboxExoPlayerFragment.this.videoPlayer.seekTo(0);
        }

        /**
         * Scales the texture view so that the video fits inside the screen bounds.
         * @param videoWidth width of the video
         * @param videoHeight height of the video
         * @param rotationDegrees rotation of the video
         * @param pixelWidthHeightRatio pixel aspect ratio of the video
         */
        @Override
        public void onVideoSizeChanged(final int videoWidth, final int videoHeight, int rotationDegrees, float pixelWidthHeightRatio) {
            // Example: screen 1080x1920 and video 640x480 give xRatio 1.6875 and yRatio 4.0; the
            // smaller one is used, so the texture becomes 1080x810.
            if (LightboxExoPlayerFragment.this.mTextureView != null) {
                //noinspection SuspiciousNameCombination
                float xRatio = ((float) LightboxExoPlayerFragment.this.mScreenSize.x) / videoWidth;
                //noinspection SuspiciousNameCombination
                float yRatio = ((float) LightboxExoPlayerFragment.this.mScreenSize.y) / videoHeight;

                // Choosing smallest ratio so video fits in the screen bounds
                float ratio = xRatio < yRatio ? xRatio : yRatio;

                ViewGroup.LayoutParams params = LightboxExoPlayerFragment.this.mTextureView.getLayoutParams();
                params.width = (int) (videoWidth * ratio);
                params.height = (int) (videoHeight * ratio);
                LightboxExoPlayerFragment.this.mTextureView.setLayoutParams(params);
            }
            // Stored even when the view is gone, so onConfigurationChanged can apply the size
            // again later.
            LightboxExoPlayerFragment.this.mVideoSize.set(videoWidth, videoHeight);
        }

        @Override
        public void onVideoSizeDetermined(int videoSizeBytes) {

        }

        @Override
        public void onVideoUpdate() {

        }

        void updateVideoProcessState(VideoViewModel.ProcessingStatus status) {
            // The processing overlay is inflated into root before the video views are hidden.
            View rootView = ViewStubUtils.INSTANCE.getOrInflate(LightboxExoPlayerFragment.this.root, R.id.video_processing_vs, R.id.video_processing_layout);

            disableVideo();

            TextView processingText = (TextView) rootView.findViewById(R.id.processing_text);
            // PENDING and STARTED show a spinner and pending text on a dark background; FAILED
            // hides the spinner and shows failed text on gold; COMPLETED shows the texture again.
            if (status == VideoViewModel.ProcessingStatus.PENDING || status == VideoViewModel.ProcessingStatus.STARTED) {
                rootView.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
                processingText.setText(R.string.video_processing_pending);
                //noinspection deprecation
                LightboxExoPlayerFragment.this.root.setBackgroundColor(LightboxExoPlayerFragment.this.root.getResources()
                                                                                    .getColor(R.color.imgur_on_black));
            } else if (status == VideoViewModel.ProcessingStatus.FAILED) {
                rootView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                processingText.setText(R.string.video_processing_failed);
                //noinspection deprecation
                LightboxExoPlayerFragment.this.root.setBackgroundColor(LightboxExoPlayerFragment.this.root.getResources()
                                                                                    .getColor(R.color.imgur_gold));
            } else if (status == VideoViewModel.ProcessingStatus.COMPLETED) {
                rootView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                ViewUtils.setVisibilitySafely(LightboxExoPlayerFragment.this.mTextureView, View.VISIBLE);
            }
        }
    }
}
