package com.fenbelio.mobile.destinations.snacks.presentation.legacy;

import com.fenbelio.androidshared.ui.videoplayer.g;
import com.fenbelio.androidshared.ui.videoplayer.h;
import com.fenbelio.androidshared.ui.videoplayer.k;
import com.fenbelio.androidshared.ui.videoplayer.l;
import com.fenbelio.androidshared.ui.videoplayer.r;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.http.HttpClientFactory;
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.model.SnackViewModel;
import com.fenbelio.mobile.util.CrashlyticsUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

class VideoPlayerManager {

    private final g exoPlayer;
    private final List<SnackVideoPlayer> videoPlayers;
    private final l precacheObserver;

    /**
     * Matching uses reference equality on the view model, so registering the same instance twice
     * returns the first player.
     */
    public SnackVideoPlayer registerPlayer(k viewModel) {
        for (SnackVideoPlayer player : videoPlayers) {
            if (player.getViewModel() == viewModel) {
                return player;
            }
        }

        SnackVideoPlayer videoPlayer = new SnackVideoPlayer(exoPlayer, viewModel);
        videoPlayers.add(videoPlayer);
        return videoPlayer;
    }

    /**
     * Throws ClassCastException if the player is not a SnackVideoPlayer.
     */
    public void unregisterPlayer(r videoPlayer) {
        unregisterPlayer((SnackVideoPlayer) videoPlayer);
    }

    public void unregisterPlayer(SnackVideoPlayer videoPlayer) {
        if (videoPlayer == null) {
            return;
        }

        // Unknown or already removed players are skipped, so unregistering twice does nothing the
        // second time.
        if (videoPlayers.contains(videoPlayer)) {
            exoPlayer.g(videoPlayer.getViewModel(), true);
            videoPlayers.remove(videoPlayer);
        }
    }

    public VideoPlayerManager() {
        this.exoPlayer = h.a(ImgurApplication.getInstance(), HttpClientFactory.getOkHttpClient(), ImgurApplication.component().audioController());
        exoPlayer.init();
        videoPlayers = new ArrayList<>();
        precacheObserver = new PrecacheObserver();
    }

    public void preCacheVideo(SnackViewModel viewModel) {
        exoPlayer.i(viewModel.getVideoModel(), precacheObserver);
    }

    /**
     * Each player's view model goes to exoPlayer.g before the list is cleared. Precaching is
     * cancelled before exoPlayer is released. Nothing in this class calls init again, so the
     * manager is not reusable.
     */
    public void release(boolean isFragmentDestroying) {
        for (r videoPlayer : videoPlayers) {
            exoPlayer.g(videoPlayer.getViewModel(), isFragmentDestroying);
        }
        videoPlayers.clear();
        precacheObserver.cancel();
        exoPlayer.release();
    }

    static class SnackVideoPlayer extends r {

        public SnackVideoPlayer(g exoPlayer, k viewModel) {
            super(exoPlayer, viewModel);
        }
    }

    static class PrecacheObserver extends l {
        Disposable disposable;

        /**
         * A still-live disposable is disposed and dropped; a repeat call only runs super.cancel().
         */
        @Override
        public void cancel() {
            super.cancel();
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
        }

        @Override
        public void onComplete() {
            disposable = null;
        }

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        /**
         * The disposable reference is kept after an error; cancel checks isDisposed before
         * disposing.
         */
        @Override
        public void onError(Throwable e) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e);
        }
    }

}
