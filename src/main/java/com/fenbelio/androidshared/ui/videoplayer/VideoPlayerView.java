package com.fenbelio.androidshared.ui.videoplayer;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Receives the events of the shared video player (written from its callers:
 * gallery/inside/video/VideoAnalyticsPlayerHook wraps one and forwards each event).
 */
public interface VideoPlayerView {
    void onAudioToggled(boolean audioEnabled);

    void onFirstFrameRendered();

    void onFullscreenRequested();

    void onNetworkDataTransferred(int bytes);

    void onNetworkStreamFinished();

    void onNetworkStreamStarted(long offset, long bytesTotal);

    void onPlaybackPaused(Bitmap playbackFrame);

    void onPlaybackStarted();

    void onPlaybackStopped();

    void onPlayerError(@NonNull VideoPlaybackException exception);

    void onSeekCompleted();

    void onSeekStarted();

    void onVideoFinished();

    void onVideoSizeChanged(int videoWidth, int videoHeight, int frameRotationDegrees,
            float pixelWidthHeightRatio);

    void onVideoSizeDetermined(int videoSizeBytes);

    void onVideoUpdate();
}
