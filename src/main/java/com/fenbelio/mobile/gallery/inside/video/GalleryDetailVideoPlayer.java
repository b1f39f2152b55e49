/*
 * Drives one gallery video through a shared VideoPlayerManager. The player keeps the
 * VideoPlayerViewModel that identifies it to the manager, and the VideoViewModel that holds the
 * processing status and the user pause flag. Load only reaches the manager once processing has
 * completed. User play and pause come through the MediaController adapter, which records the
 * choice before acting, and pre-caching runs through a PrecacheObserver that release cancels.
 */
package com.fenbelio.mobile.gallery.inside.video;

import io.reactivex.rxjava3.disposables.Disposable;

import com.fenbelio.androidshared.ui.videoplayer.PrecacheCallback;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayer2;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerManager;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerViewModel;
import com.fenbelio.mobile.common.ui.view.media.ImgurMediaController;
import com.fenbelio.mobile.gallery.inside.models.VideoViewModel;
import com.fenbelio.mobile.util.CrashlyticsUtils;

/**
 * Handles state of each detail view player of the {@link DetailVideoPlayerManager}
 */
public class GalleryDetailVideoPlayer extends VideoPlayer2 {

    private final VideoPlayerManager exoPlayer;
    private final PrecacheObserver precacheObserver;
    private final VideoViewModel videoViewModel;
    /**
     * Not final: updatePlayerView may replace it, and load and release use whichever instance is
     * current.
     */
    private VideoPlayerViewModel viewModel;

    GalleryDetailVideoPlayer(VideoPlayerManager exoPlayer, VideoPlayerViewModel viewModel,
        VideoViewModel videoViewModel) {
        super(exoPlayer, viewModel);
        this.viewModel = viewModel;
        this.videoViewModel = videoViewModel;
        this.exoPlayer = exoPlayer;
        precacheObserver = new PrecacheObserver();
    }

    /**
     * An overload, not an override of Object.equals; it compares the held view model with the
     * given one.
     */
    boolean equals(VideoPlayerViewModel viewModel) {
        return this.viewModel.equals(viewModel);
    }

    boolean isPausedByUser() {
        return videoViewModel.isPausedByUser();
    }

    @Override
    public void load(boolean resetState) {
        // Pending or failed videos are never loaded, and the call is silently ignored.
        if (videoViewModel.isCompleted()) {
            exoPlayer.loadPlayer(viewModel, resetState);
        }
    }

    void pauseByUser() {
        // Recorded before pausing so the manager can tell a user pause apart when it reactivates
        // this player.
        videoViewModel.setPausedByUser(true);
        pause();
    }

    void playByUser() {
        videoViewModel.setPausedByUser(false);
        play();
    }

    /**
     * Pre-caches the video data ahead of playback
     */
    void preCacheVideo() {
        if (videoViewModel != null && videoViewModel.getVideoModel() != null) {
            exoPlayer.precache(videoViewModel.getVideoModel(), precacheObserver);
        }
    }

    /**
     * Releases this player from the video manager and cancels any pending pre-cache.
     *
     * @param releaseExoPlayer passed on to the video manager when releasing this player
     */
    void release(boolean releaseExoPlayer) {
        if (exoPlayer != null) {
            // The flag is passed through to the manager, and the pending pre-cache is cancelled
            // after the player is released.
            exoPlayer.releasePlayer(viewModel, releaseExoPlayer);
        }

        if (precacheObserver != null) {
            precacheObserver.cancel();
        }
    }

    /**
     * Resets the paused property on the player so that auto-play is enabled the next time the
     * player becomes active.
     */
    public void resetPausedByUser() {
        if (videoViewModel != null) {
            videoViewModel.setPausedByUser(false);
        }
    }

    public void setMediaController(ImgurMediaController videoControls) {
        videoControls.setMediaPlayer(new MediaController(videoControls, this));
    }

    void updatePlayerView(GalleryDetailPlayerViewModel viewModel) {
        // When the given model differs, a new VideoPlayerViewModel is built from it rather than
        // storing the subclass instance itself.
        if (!this.viewModel.equals(viewModel)) {
            this.viewModel = new VideoPlayerViewModel(viewModel);
        }
    }


    /**
     * Tracks the subscription of one pre-cache request so it can be cancelled. The disposable is
     * set in onSubscribe and cleared on completion or cancel, so a cancel after completion has
     * nothing to dispose.
     */
    static class PrecacheObserver extends PrecacheCallback {

        Disposable disposable;

        @Override
        public void cancel() {
            super.cancel();

            if (disposable != null && !disposable.isDisposed()) {

                // A NullPointerException thrown by dispose is reported through CrashlyticsUtils
                // instead of propagating, and the field is cleared either way.
                try {
                    disposable.dispose();
                } catch (NullPointerException exception){
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(exception, "PrecacheObserver.cancel() disposable == null");
                }

                disposable = null;
            }
        }

        @Override
        public void onComplete() {
            disposable = null;
        }

        @Override
        public void onError(Throwable throwable) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(throwable);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            this.disposable = disposable;
        }

    }

    /**
     * Adapts ImgurMediaController's control interface to this player. Pause and start show the
     * controller first, then go through the user variants so the pause flag follows the user's
     * choice.
     */
    private static class MediaController implements ImgurMediaController.MediaPlayerControl {

        private final ImgurMediaController controllerView;
        private final GalleryDetailVideoPlayer player;

        MediaController(ImgurMediaController controllerView, GalleryDetailVideoPlayer player) {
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
            // The player's long position and duration are narrowed to int for the control
            // interface.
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
            player.pauseByUser();
        }

        @Override
        public void seekTo(int pos) {
            player.seekTo(pos);
        }

        @Override
        public void start() {
            controllerView.show();
            player.playByUser();
        }
    }

}
