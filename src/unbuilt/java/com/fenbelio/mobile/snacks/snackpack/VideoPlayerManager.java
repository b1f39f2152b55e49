/*
 * Shares one video engine, created and initialized in the constructor, among per-view player
 * wrappers, and pre-caches upcoming snack videos through a single listener. registerSnackPlayer
 * returns at most one wrapper per VideoView and tracks it in a list. unregisterPlayer releases one
 * view with its cache kept, and release frees every tracked view, cancels pending pre-caching and
 * releases the engine last.
 */
package com.fenbelio.mobile.snacks.snackpack;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.http.HttpClientFactory;
import com.fenbelio.mobile.snacks.snack.model.SnackViewModel;
import com.fenbelio.mobile.util.CrashlyticsUtils;

import f.j.a.d.c.VideoEngine;
import f.j.a.d.c.VideoEngineFactory;
import f.j.a.d.c.VideoPlayer;
import f.j.a.d.c.PrecacheListener;
import f.j.a.d.c.VideoView;

import h.f.r.Disposable;

import java.util.ArrayList;
import java.util.List;

class VideoPlayerManager {

    /**
     * Holds the disposable of the latest pre-cache subscription so cancel can stop it; a newer
     * onSubscribe replaces the one held.
     */
    static class PrecacheObserver extends PrecacheListener {
        Disposable d;

        @Override
        public void cancel() {
            super.cancel();
            // Disposes at most once and drops the reference, so repeated cancels do nothing more.
            if (d !=null && !d.isDisposed()) {
                d.dispose();
                d = null;
            }
        }

        @Override
        public void onComplete() {
            // Cleared only once the held request is done, so a later cancel still reaches a newer one.
            if (d != null && d.isDisposed()) {
                d = null;
            }
        }

        @Override
        public void onError(Throwable e) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.d = d;
        }
    }

    /**
     * Subtype that marks players created here; the unregister methods cast to it.
     */
    static class SnackVideoPlayer extends VideoPlayer {
        public SnackVideoPlayer(VideoEngine videoEngine, VideoView videoView) {
            super(videoEngine, videoView);
        }
    }

    private final VideoEngine exoPlayer;
    private final List<SnackVideoPlayer> videoPlayers;
    /**
     * One listener is shared by every pre-cache request.
     */
    private final PrecacheListener precacheObserver;

    public VideoPlayerManager() {
        exoPlayer = VideoEngineFactory.create(ImgurApplication.getInstance(),
                HttpClientFactory.getOkHttpClient(),
                ImgurApplication.component().audioController());
        exoPlayer.init();

        videoPlayers = new ArrayList<>();
        precacheObserver = new PrecacheObserver();
    }

    public void preCacheVideo(SnackViewModel preCacheModel) {
        exoPlayer.preCache(preCacheModel.getVideoModel(), precacheObserver);
    }

    public VideoPlayer registerPlayer(VideoView videoView) {
        return registerSnackPlayer(videoView);
    }

    public void release(boolean keepCache) {
        for (VideoPlayer player : videoPlayers) {
            // The same keepCache value is passed for every view; the presenter sets it when state
            // was saved.
            exoPlayer.releaseView(player.getViewModel(), keepCache);
        }

        videoPlayers.clear();
        precacheObserver.cancel();
        // The engine is released after its views and pre-caching.
        exoPlayer.release();
    }

    public void unregisterPlayer(VideoPlayer videoPlayer) {
        unregisterPlayer((SnackVideoPlayer) videoPlayer);
    }

    public SnackVideoPlayer registerSnackPlayer(VideoView videoView) {
        // Reuse the player already registered for this view
        for(SnackVideoPlayer player : videoPlayers) {
            // Compared by identity, so each VideoView maps to one player and release never frees a
            // view twice.
            if(player.getViewModel() == videoView) {
                return player;
            }
        }
        SnackVideoPlayer snackPlayer = new SnackVideoPlayer(exoPlayer, videoView);
        videoPlayers.add(snackPlayer);
        return snackPlayer;
    }

    public void unregisterPlayer(SnackVideoPlayer snackPlayer) {
        if (snackPlayer == null) {
            return;
        }

        // Players not in the list, including ones already freed by release, are ignored; the cache
        // is always kept here.
        if (videoPlayers.contains(snackPlayer)) {
            exoPlayer.releaseView(snackPlayer.getViewModel(), true);

            videoPlayers.remove(snackPlayer);
        }
    }
}
