/*
 * Wraps one VideoPlayerManager for onboarding videos, which is created in the constructor,
 * prepared by initExoPlayer and torn down by releaseExoPlayer. Each playVideo releases the active
 * player before loading a new one for the given URL and surface. Player callbacks reach the
 * onboarding listener through the inner PlayerView. setOnPlaybackStateChanged must run before
 * playVideo, because each view model captures the playerView field as it is at creation time. A
 * finished video is rewound to the start.
 */
package com.fenbelio.mobile.tutorial;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.TextureView;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.androidshared.ui.videoplayer.VideoModel;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlaybackException;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerFactory;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerManager;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerPresenter;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerView;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerViewModel;
import com.fenbelio.mobile.common.http.HttpClientFactory;
import com.fenbelio.mobile.loginreg.tutorial.OnboardingInterfaces;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.NetworkUtils;

public class VideoSystem {
    /**
     * Owns the active player. stopVideo and the rewind both act on whichever player
     * getActivePlayer returns at that moment.
     */
    private VideoPlayerManager exoPlayer;

    /**
     * Null until setOnPlaybackStateChanged runs; models created before then carry no view.
     */
    private VideoPlayerView playerView;

    public VideoSystem() {
        this.exoPlayer = VideoPlayerFactory.create(ImgurApplication.getInstance(),
                HttpClientFactory.getOkHttpClient(),
                ImgurApplication.component().audioController());
    }

    /**
     * Does nothing when no player is active, e.g. on the first playVideo.
     */
    private void releaseCurrentPlayer() {
        if(exoPlayer.getActivePlayer() == null) {
            return;
        }

        exoPlayer.releasePlayer(exoPlayer.getActivePlayer(), false);
    }

    /**
     * Builds a new model and a new presenter on each call, tied to the given surface and the
     * current playerView.
     */
    private VideoPlayerViewModel createPlayerModel(TextureView videoSurface, String videoUrl, long playPosition, boolean autoplay) {
        Uri videoUri = Uri.parse(videoUrl);

        VideoModel videoModel = new VideoModel(videoUri, playPosition, -1, -1, autoplay);
        return new VideoPlayerViewModel(videoModel, videoSurface, playerView, new VideoPlayerPresenter());
    }

    public void initExoPlayer() {
        exoPlayer.init();
    }

    public void playVideo(String videoUrl, TextureView videoSurface) {
        // Starts from position 0.
        playVideo(videoUrl, 0L, videoSurface);
    }

    public void playVideo(String videoUrl, long playPosition, TextureView videoSurface) {
        releaseCurrentPlayer();
        VideoPlayerViewModel viewModel = createPlayerModel(videoSurface, videoUrl, playPosition, false);
        exoPlayer.loadPlayer(viewModel, true);
    }

    public void releaseExoPlayer() {
        exoPlayer.release();
    }

    public void setOnPlaybackStateChanged(OnboardingInterfaces.PlaybackStateChangeListener listener) {
        playerView = new PlayerView(listener);
    }

    /**
     * Stops the active player without releasing it; the next playVideo releases it.
     */
    public void stopVideo() {
        exoPlayer.stopPlayer(exoPlayer.getActivePlayer());
    }

    /**
     * An inner, non-static class so it can reach exoPlayer for the rewind. Only first frame,
     * start, stop, error and finish are acted on; the other callbacks do nothing.
     */
    class PlayerView implements VideoPlayerView {

        private final OnboardingInterfaces.PlaybackStateChangeListener playbackListener;

        public PlayerView(OnboardingInterfaces.PlaybackStateChangeListener playbackListener) {
            this.playbackListener = playbackListener;
        }

        @Override
        public void onFirstFrameRendered() {
            // The first rendered frame maps to onPreStartPlayback, separate from
            // onPlaybackStarted, which maps to onStartPlayback.
            playbackListener.onPreStartPlayback();
        }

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
        public void onPlaybackPaused(Bitmap videoThumb) {

        }

        @Override
        public void onPlaybackStarted() {
            playbackListener.onStartPlayback();
        }

        @Override
        public void onPlaybackStopped() {
            playbackListener.onStopPlayback();
        }

        @Override
        public void onPlayerError(VideoPlaybackException e) {
            // Network failures are not reported. Every other error goes to Crashlytics.
            if (!NetworkUtils.isNetworkError(e)) {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, true);
            }
        }

        @Override
        public void onSeekCompleted() {

        }

        @Override
        public void onSeekStarted() {

        }

        @Override
        public void onVideoFinished() {
            // Seeks whichever player is active when the callback fires back to 0.
            exoPlayer.seekTo(exoPlayer.getActivePlayer(), 0L);
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight, int unAppliedRotationDegrees, float pixelWidthHeightRatio) {

        }

        @Override
        public void onVideoSizeDetermined(int videoSizeBytes) {

        }

        @Override
        public void onVideoUpdate() {

        }

        @Override
        public void onAudioToggled(boolean audible) {

        }

        @Override
        public void onFullscreenRequested() {

        }
    }
}
