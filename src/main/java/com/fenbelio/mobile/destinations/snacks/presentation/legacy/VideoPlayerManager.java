/*
 * Owns one player backend and tracks the per-item players built on it. registerPlayer returns the
 * existing wrapper for a view model that is already registered, or creates and stores a new one.
 * unregisterPlayer releases that view model's playback and drops its wrapper. All precache
 * requests report to a single observer. release tears down every tracked player, cancels pending
 * precaching and releases the backend.
 */
package com.fenbelio.mobile.destinations.snacks.presentation.legacy;

import com.fenbelio.androidshared.ui.videoplayer.PrecacheCallback;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayer2;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerFactory;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerViewModel;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.http.HttpClientFactory;
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.model.SnackViewModel;
import com.fenbelio.mobile.util.CrashlyticsUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

class VideoPlayerManager {

    private final com.fenbelio.androidshared.ui.videoplayer.VideoPlayerManager exoPlayer;
    private final List<SnackVideoPlayer> videoPlayers;
    private final PrecacheCallback precacheObserver;

    public SnackVideoPlayer registerPlayer(VideoPlayerViewModel viewModel) {
        for (SnackVideoPlayer player : videoPlayers) {
            // Matching is by identity, so an equal but distinct view model object gets its own
            // player.
            if (player.getViewModel() == viewModel) {
                return player;
            }
        }

        SnackVideoPlayer videoPlayer = new SnackVideoPlayer(exoPlayer, viewModel);
        videoPlayers.add(videoPlayer);
        return videoPlayer;
    }

    public void unregisterPlayer(VideoPlayer2 videoPlayer) {
        // The cast throws ClassCastException for a VideoPlayer2 that is not a SnackVideoPlayer. A
        // null passes through the cast and is ignored.
        unregisterPlayer((SnackVideoPlayer) videoPlayer);
    }

    public void unregisterPlayer(SnackVideoPlayer videoPlayer) {
        if (videoPlayer == null) {
            return;
        }

        // A player that is not in the list, such as one already unregistered, is ignored, so
        // repeated calls release it only once.
        if (videoPlayers.contains(videoPlayer)) {
            exoPlayer.releasePlayer(videoPlayer.getViewModel(), true);
            videoPlayers.remove(videoPlayer);
        }
    }

    public VideoPlayerManager() {
        // The backend is built from application-wide singletons and initialised before any player
        // or precache call can use it.
        this.exoPlayer = VideoPlayerFactory.create(ImgurApplication.getInstance(), HttpClientFactory.getOkHttpClient(), ImgurApplication.component().audioController());
        exoPlayer.init();
        videoPlayers = new ArrayList<>();
        precacheObserver = new PrecacheObserver();
    }

    public void preCacheVideo(SnackViewModel viewModel) {
        exoPlayer.precache(viewModel.getVideoModel(), precacheObserver);
    }

    public void release(boolean isFragmentDestroying) {
        // The flag passes through to each release; unregisterPlayer always passes true instead.
        for (VideoPlayer2 videoPlayer : videoPlayers) {
            exoPlayer.releasePlayer(videoPlayer.getViewModel(), isFragmentDestroying);
        }
        // The list is cleared after the loop rather than inside it, so it is never changed while
        // being iterated.
        videoPlayers.clear();
        precacheObserver.cancel();
        exoPlayer.release();
    }

    static class SnackVideoPlayer extends VideoPlayer2 {

        public SnackVideoPlayer(com.fenbelio.androidshared.ui.videoplayer.VideoPlayerManager exoPlayer, VideoPlayerViewModel viewModel) {
            super(exoPlayer, viewModel);
        }
    }

    static class PrecacheObserver extends PrecacheCallback {
        /**
         * Only the most recent subscription is kept, because onSubscribe overwrites it; cancel
         * disposes that one alone.
         */
        Disposable disposable;

        @Override
        public void cancel() {
            // The base cancel runs first, so it happens even when no subscription is held.
            super.cancel();
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
        }

        @Override
        public void onComplete() {
            // Cleared only once the held request is done, so a later cancel still reaches a newer one.
            if (disposable != null && disposable.isDisposed()) {
                disposable = null;
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onError(Throwable e) {
            // Errors are only logged, and the stored subscription is left as it is.
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e);
        }
    }

}
