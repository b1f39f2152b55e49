package com.fenbelio.androidshared.ui.videoplayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Player shared among PlayerViewModels, with at most one current at a time. getCurrentPlayer
 * returns null when none is assigned. Most calls take a VideoPlayerViewModel so an implementation can
 * compare it with the current one. setPlayer and releasePlayer require it non-null. preCache
 * reports its result through the observer instead of a return value, and isAudioEnabled refers
 * only to an active player.
 */
public interface VideoPlayerManager {
    void init();

    /**
     * Set player for playback
     *
     * @param playerVM      live viewmodel
     * @param firstAutoPlay true when this is auto play
     */
    void loadPlayer(@NonNull VideoPlayerViewModel playerVM, boolean firstAutoPlay);

    /**
     * Play the currently assigned ExoPlayer to a PlayerView
     *
     * @param playerVM
     */
    void playVideo(VideoPlayerViewModel playerVM);

    /**
     * Pause the currently assigned ExoPlayer from a PlayerView
     *
     * @param playerVM
     */
    void pausePlayer(VideoPlayerViewModel playerVM);

    /**
     * Stop the currently assigned ExoPlayer from a PlayerView
     *
     * @param playerVM
     */
    void stopPlayer(VideoPlayerViewModel playerVM);

    /**
     * Releases the player
     */
    void release();

    /**
     * Whether the given VideoPlayerViewModel is the currently assigned player
     *
     * @param playerVM
     */
    boolean isCurrentPlayer(VideoPlayerViewModel playerVM);

    /**
     * Unassigns the player from a view
     *
     * @param playerVM
     * @param isParentScrolling
     */
    void releasePlayer(@NonNull VideoPlayerViewModel playerVM, boolean isParentScrolling);

    /**
     * Gets the currently assigned player
     *
     * @return
     */
    @Nullable
    VideoPlayerViewModel getActivePlayer();

    /**
     * Toggles audio on the given VideoPlayerViewModel
     *
     * @param playerVM
     */
    void toggleAudio(VideoPlayerViewModel playerVM);

    /**
     * Mutes audio on the given VideoPlayerViewModel
     *
     * @param playerVM
     */
    void muteAudio(VideoPlayerViewModel playerVM);

    /**
     * Sets video to loop on the given VideoPlayerViewModel
     *
     * @param playerVM
     * @param looping  value to set loop setting
     */
    void setLooping(VideoPlayerViewModel playerVM, boolean looping);

    /**
     * Seek to the specified time duration on the given VideoPlayerViewModel
     *
     * @param playerVM
     * @param milliseconds
     */
    void seekTo(VideoPlayerViewModel playerVM, long milliseconds);

    /**
     * Pre caches the video in the given videoModel, and reports the progress
     *
     * @param videoModel
     */
    void precache(VideoModel videoModel, PrecacheCallback videoCacheObserver);

    /**
     * Indicates whether there is an active player that has audio enabled
     *
     * @return
     */
    boolean isAudioEnabled();

    /**
     * Opens a fullscreen view for video playback
     */
    void openFullscreen(VideoPlayerViewModel playerVM);
}
