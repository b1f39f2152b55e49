/*
 * Callbacks through which a video player reports playback, seeking, sizing, network streaming and
 * error events to its view. Implementers must supply the audio, finish, start, stop, pause, error,
 * update and size-change callbacks; every other method has an empty default body, so a view
 * overrides only the events it cares about.
 */
package com.fenbelio.androidshared.ui.videoplayer;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface VideoPlayerView {

    public void onAudioToggled(boolean audioEnabled);

    /**
     * Empty by default, like the other default methods, so a view that ignores seek notifications
     * needs no override.
     */
    public default void onSeekCompleted() {
    }

    public default void onSeekStarted() {
    }

    public default void onVideoSizeDetermined(int videoSizeBytes) {
    }

    public void onVideoFinished();

    public void onPlaybackStarted();

    public void onPlaybackStopped();

    public void onPlayerError(@NonNull VideoPlaybackException error);

    public void onVideoUpdate();


    public default void onFullscreenRequested() {
    }

    public default void onNetworkStreamStarted(long requestedPosition, long requestedLength) {
    }

    public default void onNetworkStreamFinished() {
    }

    public default void onFirstFrameRendered() {
    }

    public default void onNetworkDataTransferred(int bytesTransferred) {
    }

    public void onPlaybackPaused(Bitmap bitmap);

    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    /** The player is buffering (snack holders wait for it before hiding their still). */
    public default void onBufferingVideo() {
    }

    /** The player is ready to play. */
    public default void onPlayerStateReady() {
    }

}
