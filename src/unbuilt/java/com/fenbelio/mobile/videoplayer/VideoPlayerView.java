package com.fenbelio.mobile.videoplayer;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Callbacks through which a video player reports playback, seek, audio, size and network events to
 * its view.
 */
public interface VideoPlayerView {

    public void onAudioToggled(boolean mute);

    public void onSeekCompleted();

    public void onSeekStarted();

    public void onVideoSizeDetermined(int height);

    public void onVideoFinished();

    public void onPlaybackStarted();

    public void onPlaybackStopped();

    /**
     * Callers must always pass an exception here; null is ruled out by the annotation.
     */
    public void onPlayerError(@NonNull VideoPlayerException error);

    public void onVideoUpdate();


    public void onFullscreenRequested();

    public void onNetworkStreamStarted(long requestedPosition, long requestedLength);

    public void onNetworkStreamFinished();

    public void onFirstFrameRendered();

    public void onNetworkDataTransferred(int transferState);

    public void onPlaybackPaused(Bitmap bitmap);

    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

}
