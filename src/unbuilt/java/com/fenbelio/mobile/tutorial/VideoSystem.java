package com.fenbelio.mobile.tutorial;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.TextureView;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.http.HttpClientFactory;
import com.fenbelio.mobile.util.FabricUtils;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.videoplayer.ImgurExoPlayer;
import com.fenbelio.mobile.videoplayer.ImgurExoPlayerFactory;
import com.fenbelio.mobile.videoplayer.PlayerViewModel;
import com.fenbelio.mobile.videoplayer.VideoModel;
import com.fenbelio.mobile.videoplayer.VideoPlayerException;
import com.fenbelio.mobile.videoplayer.VideoPlayerView;

/**
 * Wraps one ImgurExoPlayer for onboarding videos. setOnPlaybackStateChanged must run before
 * playVideo, or the model is built with a null player view.
 */
class VideoSystem {
    private ImgurExoPlayer exoPlayer;

    private VideoPlayerView playerView;

    public VideoSystem() {
        this.exoPlayer = ImgurExoPlayerFactory.create(ImgurApplication.getInstance(),
                HttpClientFactory.getOkHttpClient(),
                ImgurApplication.component().audioController());
    }

    private void releaseCurrentPlayer() {
        if(exoPlayer.getCurrentPlayer() == null) {
            return;
        }

        // Releases the current player before a new one is set, so only one plays at a time.
        exoPlayer.releasePlayer(exoPlayer.getCurrentPlayer(), false);
    }

    private PlayerViewModel createPlayerModel(TextureView videoSurface, String videoUrl, long playPosition, boolean autoplay) {
        Uri videoUri = Uri.parse(videoUrl);

        VideoModel videoModel = new VideoModel(videoUri, playPosition, -1, -1, autoplay);
        return new PlayerViewModel(videoModel, videoSurface, playerView);
    }

    void initExoPlayer() {
        exoPlayer.init();
    }

    void playVideo(String videoUrl, long playPosition, TextureView videoSurface) {
        // Any previous video is released first, even if the URL is unchanged.
        releaseCurrentPlayer();
        // The model's autoplay is false, while setPlayer is passed true.
        PlayerViewModel viewModel = createPlayerModel(videoSurface, videoUrl, playPosition, false);
        exoPlayer.setPlayer(viewModel, true);
    }

    void releaseExoPlayer() {
        exoPlayer.release();
    }

    void setOnPlaybackStateChanged(OnboardingInterfaces.PlaybackStateChangeListener listener) {
        // Each call replaces the listener wrapper. Models already built keep the old one.
        playerView = new PlayerView(listener);
    }

    void stopVideo() {
        // Passes the current player through even when it is null.
        exoPlayer.stopVideo(exoPlayer.getCurrentPlayer());
    }

    class PlayerView implements VideoPlayerView {

        private final OnboardingInterfaces.PlaybackStateChangeListener playbackListener;

        public PlayerView(OnboardingInterfaces.PlaybackStateChangeListener playbackListener) {
            this.playbackListener = playbackListener;
        }

        @Override
        public void onFirstFrameRendered() {
            playbackListener.onPreStartPlayback();
        }

        @Override
        public void onNetworkDataTransferred(int bytesTransferred) {

        }

        @Override
        public void onNetworkStreamFinished() {

        }

        @Override
        public void onNetworkStreamStarted(long startPositionMs, long bytesTotal) {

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
        public void onPlayerError(VideoPlayerException e) {
            // Network failures are not reported. Every other error goes to FabricUtils.
            if (!NetworkUtils.isNetworkError(e)) {
                FabricUtils.crashInDebugAndLogToFabricInProd(e, true);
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
            // Rewinds to the start when a video ends instead of leaving it at the last frame.
            exoPlayer.seekTo(exoPlayer.getCurrentPlayer(), 0L);
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight, int unAppliedRotationDegrees, float pixelWidthHeightRatio) {

        }

        @Override
        public void onVideoSizeDetermined(int originalVideoWidth) {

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
