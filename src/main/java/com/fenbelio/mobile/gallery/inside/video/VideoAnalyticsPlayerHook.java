/*
 * Decorates a VideoPlayerView: each player callback is forwarded to the wrapped view, and some are
 * also turned into AnalyticEvents. Pause, stop and seek start count as playback stopping, while
 * start and seek completion count as playback starting. Turning audio on counts as audio enabled.
 * Where both targets are called, the wrapped view goes first.
 */
package com.fenbelio.mobile.gallery.inside.video;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.fenbelio.androidshared.ui.videoplayer.VideoPlaybackException;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerView;

/**
 * Wrapper class that hooks in between video player events and calls back to any AnalyticEvents objects provided
 */
public class VideoAnalyticsPlayerHook implements VideoPlayerView {
    private VideoPlayerView actualView;
    private AnalyticEvents eventHandler;

    public VideoAnalyticsPlayerHook(VideoPlayerView videoPlayerView, AnalyticEvents analyticsHandler) {
        actualView = videoPlayerView;
        eventHandler = analyticsHandler;
    }

    @Override
    public void onAudioToggled(boolean audioEnabled) {
        actualView.onAudioToggled(audioEnabled);

        // Only enabling is reported; turning audio off sends no analytics event.
        if (audioEnabled) {
            eventHandler.onAudioEnabled();
        }
    }

    @Override
    public void onFirstFrameRendered() {
        actualView.onFirstFrameRendered();
    }

    @Override
    public void onFullscreenRequested() {
        actualView.onFullscreenRequested();
    }

    @Override
    public void onNetworkDataTransferred(int bytes) {
        actualView.onNetworkDataTransferred(bytes);
    }

    @Override
    public void onNetworkStreamFinished() {
        actualView.onNetworkStreamFinished();
    }

    @Override
    public void onNetworkStreamStarted(long offset, long bytesTotal) {
        actualView.onNetworkStreamStarted(offset, bytesTotal);
    }

    /**
     * A pause closes the analytics watch-time span just as a stop does.
     */
    @Override
    public void onPlaybackPaused(Bitmap playbackFrame) {
        actualView.onPlaybackPaused(playbackFrame);
        eventHandler.onPlaybackStopped();
    }

    @Override
    public void onPlaybackStarted() {
        actualView.onPlaybackStarted();
        eventHandler.onPlaybackStarted();
    }

    @Override
    public void onPlaybackStopped() {
        actualView.onPlaybackStopped();
        eventHandler.onPlaybackStopped();
    }


    @Override
    public void onPlayerError(@NonNull VideoPlaybackException exception) {
        actualView.onPlayerError(exception);
    }

    /**
     * Seek events reach only the analytics handler, not the wrapped view. Example: play from
     * uptime 0, seek at 2000, resume at 2100 and pause at 5100 gives 2000 plus 3000 of watch time,
     * so the seek gap is not counted.
     */
    @Override
    public void onSeekCompleted() {
        // treat seek as a stop/start of playback rather than a separate event
        eventHandler.onPlaybackStarted();
    }

    @Override
    public void onSeekStarted() {
        // treat seek as a stop/start of playback rather than a separate event
        eventHandler.onPlaybackStopped();
    }

    @Override
    public void onVideoFinished() {
        actualView.onVideoFinished();
    }

    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight, int frameRotationDegrees, float pixelWidthHeightRatio) {
        actualView.onVideoSizeChanged(videoWidth, videoHeight, frameRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public void onVideoSizeDetermined(int videoSizeBytes) {
        actualView.onVideoSizeDetermined(videoSizeBytes);
    }

    @Override
    public void onVideoUpdate() {
        actualView.onVideoUpdate();
    }

    /**
     * Of these callbacks, this hook calls only the audio and playback methods; the media
     * controller methods are not called from this class.
     */
    public interface AnalyticEvents {
        void onAudioEnabled();
        void onMediaControllerHide();
        void onMediaControllerShown();

        void onPlaybackStarted();
        void onPlaybackStopped();
    }


}
