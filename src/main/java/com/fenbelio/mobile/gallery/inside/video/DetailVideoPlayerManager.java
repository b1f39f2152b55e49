package com.fenbelio.mobile.gallery.inside.video;

import com.fenbelio.androidshared.ui.videoplayer.VideoPlayer2;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerFactory;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerManager;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerViewModel;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.http.HttpClientFactory;
import com.fenbelio.mobile.util.Memory;
import com.fenbelio.mobile.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Manager class for video item detail views inside gallery posts
 * <p>
 * Acts as a simplifying layer between the various {@link VideoPlayer2}'s of a gallery post
 * and the {@link VideoPlayerManager} required by them.
 */
public class DetailVideoPlayerManager {

    /**
     * Players registered with this manager. Cleared by release().
     */
    private final List<GalleryDetailVideoPlayer> playerList = new ArrayList<>();
    private final VideoPlayerManager exoPlayer;

    public DetailVideoPlayerManager() {
        exoPlayer = VideoPlayerFactory.create(ImgurApplication.getInstance(), HttpClientFactory.getOkHttpClient(),
            ImgurApplication.component().audioController());

        // The shared manager is initialized here; init() is also public.
        init();
    }

    public void init() {
        exoPlayer.init();
    }

    /**
     * Releases all registered players and the underlying exoPlayer
     */
    public void release(boolean fullRelease) {
        // Each player is released first, then the list is cleared, and the shared manager is
        // released last.
        for (GalleryDetailVideoPlayer player : playerList) {
            player.release(fullRelease);
        }

        playerList.clear();
        exoPlayer.release();
    }

    /**
     * Resets the paused property on the player so that auto-play is enabled the next time the player becomes active.
     *
     * @param viewModel the player to reset the paused property for
     */
    private void resetPausedByUser(VideoPlayerViewModel viewModel) {
        for (GalleryDetailVideoPlayer player : playerList) {
            // Matches by view model equality; every matching player is reset.
            if (player.getViewModel().equals(viewModel)) {
                player.resetPausedByUser();
            }
        }
    }

    /**
     * Determines whether a video should be pre-cached
     *
     * Pre-caching is only done when a single player is registered, the
     * device is on WiFi and memory is not low.
     */
    private boolean shouldPreCache() {
        return playerList.size() == 1 && NetworkUtils.isNetworkOfType(NetworkUtils.NetworkType.WIFI) && !Memory.isLow();
    }

    /**
     * Returns the view model of the currently active player, if any.
     */
    public VideoPlayerViewModel getCurrentPlayer() {
        return exoPlayer.getActivePlayer();
    }


    /**
     * Registers a player with this manager so it can be controlled.
     * An already registered player for the same view model is reused.
     */
    public GalleryDetailVideoPlayer registerPlayer(GalleryDetailPlayerViewModel model) {
        for (GalleryDetailVideoPlayer player : playerList) {
            // Uses the player's equals(VideoPlayerViewModel) overload. On a match it gets the new
            // view, and no new player is created or pre-cached.
            if (player.equals(model)) {
                player.updatePlayerView(model);
                return player;
            }
        }

        GalleryDetailVideoPlayer player = new GalleryDetailVideoPlayer(exoPlayer, model, model.getVideoViewModel());

        playerList.add(player);

        // Checked after the add, so a size of 1 means this is the only registered player.
        if (shouldPreCache()) {
            player.preCacheVideo();
        }

        return player;
    }

    // Expects a GalleryDetailPlayerViewModel
    public VideoPlayer2 registerPlayer(VideoPlayerViewModel viewModel) {
        // Throws ClassCastException for any other VideoPlayerViewModel.
        return registerPlayer((GalleryDetailPlayerViewModel) viewModel);
    }

    public void unregisterPlayer(GalleryDetailVideoPlayer player) {
        if (player != null) {
            // Released even if it is not in the list.
            player.release(true);

            if (playerList.contains(player)) {
                playerList.remove(player);
            }
        }
    }

    // Expects a GalleryDetailVideoPlayer
    public void unregisterPlayer(VideoPlayer2 player) {
        unregisterPlayer((GalleryDetailVideoPlayer) player);
    }

    public void setPlayerAsActive(GalleryDetailVideoPlayer player) {
        // Unregistered players are ignored. Passes true unless the user paused this video; load()
        // also does nothing until processing has completed.
        if (player != null && playerList.contains(player)) {
            player.load(!player.isPausedByUser());
        }
    }

    /**
     * Pauses the currently active video player
     */
    public void pauseActivePlayer() {
        VideoPlayerViewModel activePlayerViewModel = exoPlayer.getActivePlayer();
        if (activePlayerViewModel != null) {
            exoPlayer.pausePlayer(activePlayerViewModel);
            // The view is given the current frame after the pause.
            activePlayerViewModel.getView().onPlaybackPaused(activePlayerViewModel.getModel().getPauseFrame());
        }
    }

    /**
     * Pause all video players owned by this manager, muting those with audio first if requested.
     */
    public void pauseAllPlayers(boolean mute) {
        for (GalleryDetailVideoPlayer player : playerList) {
            // Only players with audio are muted, and muting happens before the pause.
            if (mute && player.isAudioEnabled()) {
                player.muteAudio();
            }

            player.pause();
        }
    }

    public void stopActivePlayer() {
        VideoPlayerViewModel activePlayerViewModel = exoPlayer.getActivePlayer();
        if (activePlayerViewModel != null) {
            // The user-pause flag is cleared before stopping, so the next activation autoplays.
            resetPausedByUser(activePlayerViewModel);
            exoPlayer.stopPlayer(activePlayerViewModel);
        }
    }

}
