package com.fenbelio.mobile.videoplayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Player shared among PlayerViewModels, with at most one current at a time. getCurrentPlayer
 * returns null when none is assigned. Most calls take a PlayerViewModel so an implementation can
 * compare it with the current one. setPlayer and releasePlayer require it non-null. preCache
 * reports its result through the observer instead of a return value, and isAudioEnabled refers
 * only to an active player.
 */
public interface ImgurExoPlayer {
    void init();

    /**
     * Set player for playback
     *
     * @param playerVM      live viewmodel
     * @param firstAutoPlay true when this is auto play
     */
    void setPlayer(@NonNull PlayerViewModel playerVM, boolean firstAutoPlay);

    /**
     * Play the currently assigned ExoPlayer to a PlayerView
     *
     * @param playerVM
     */
    void playVideo(PlayerViewModel playerVM);

    /**
     * Pause the currently assigned ExoPlayer from a PlayerView
     *
     * @param playerVM
     */
    void pauseVideo(PlayerViewModel playerVM);

    /**
     * Stop the currently assigned ExoPlayer from a PlayerView
     *
     * @param playerVM
     */
    void stopVideo(PlayerViewModel playerVM);

    /**
     * Releases the player
     */
    void release();

    /**
     * Whether the given PlayerViewModel is the currently assigned player
     *
     * @param playerVM
     */
    boolean isCurrentPlayer(PlayerViewModel playerVM);

    /**
     * Unassigns the player from a view
     *
     * @param playerVM
     * @param isParentScrolling
     */
    void releasePlayer(@NonNull PlayerViewModel playerVM, boolean isParentScrolling);

    /**
     * Gets the currently assigned player
     *
     * @return
     */
    @Nullable
    PlayerViewModel getCurrentPlayer();

    /**
     * Toggles audio on the given PlayerViewModel
     *
     * @param playerVM
     */
    void toggleAudio(PlayerViewModel playerVM);

    /**
     * Mutes audio on the given PlayerViewModel
     *
     * @param playerVM
     */
    void muteAudio(PlayerViewModel playerVM);

    /**
     * Sets video to loop on the given PlayerViewModel
     *
     * @param playerVM
     * @param looping  value to set loop setting
     */
    void setLooping(PlayerViewModel playerVM, boolean looping);

    /**
     * Seek to the specified time duration on the given PlayerViewModel
     *
     * @param playerVM
     * @param milliseconds
     */
    void seekTo(PlayerViewModel playerVM, long milliseconds);

    /**
     * Pre caches the video in the given videoModel, and reports the progress
     *
     * @param videoModel
     */
    void preCache(VideoModel videoModel, VideoCacheObserver videoCacheObserver);

    /**
     * Indicates whether there is an active player that has audio enabled
     *
     * @return
     */
    boolean isAudioEnabled();

    /**
     * Opens a fullscreen view for video playback
     */
    void openFullscreen(PlayerViewModel playerVM);
}
