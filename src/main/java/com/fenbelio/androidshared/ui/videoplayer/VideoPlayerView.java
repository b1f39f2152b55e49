package com.fenbelio.androidshared.ui.videoplayer;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Receives the events of the shared video player (written from its callers:
 * gallery/inside/video/VideoAnalyticsPlayerHook wraps one and forwards each event).
 */
public interface VideoPlayerView {
    void onAudioToggled(boolean audioEnabled);

    default void onFirstFrameRendered() {
    }

    default void onFullscreenRequested() {
    }

    default void onNetworkDataTransferred(int bytes) {
    }

    default void onNetworkStreamFinished() {
    }

    default void onNetworkStreamStarted(long offset, long bytesTotal) {
    }

    void onPlaybackPaused(Bitmap playbackFrame);

    void onPlaybackStarted();

    void onPlaybackStopped();

    void onPlayerError(@NonNull VideoPlaybackException exception);

    default void onSeekCompleted() {
    }

    default void onSeekStarted() {
    }

    void onVideoFinished();

    void onVideoSizeChanged(int videoWidth, int videoHeight, int frameRotationDegrees,
            float pixelWidthHeightRatio);

    default void onVideoSizeDetermined(int videoSizeBytes) {
    }

    void onVideoUpdate();

    /** The player is buffering (snack holders wait for it before hiding their still). */
    default void onBufferingVideo() {
    }

    /** The player is ready to play. */
    default void onPlayerStateReady() {
    }
}
