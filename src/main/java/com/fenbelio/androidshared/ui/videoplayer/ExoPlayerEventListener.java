/*
 * Receives ExoPlayer callbacks and logs them with the active player's URI. Three of them become
 * calls on the view of imgurPlayer.currentPlayer: end of playback, readiness (duration and seek
 * completion) and errors. The listener reads and writes the exoPlayer, currentPlayer and isSeeking
 * fields of the ImgurExoPlayer2Impl it is given, so that object holds the state and this listener
 * only reacts to it. The string helpers turn numeric codes into labels for the logs alone.
 */
package com.fenbelio.androidshared.ui.videoplayer;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;

/**
 * Listens to ExoPlayer events, logs them and forwards them to the current player view
 */
class ExoPlayerEventListener implements Player.Listener {
    private static final String SOURCE_UNKNOWN = "unknown";

    private final ImgurExoPlayer2Impl imgurPlayer;

    public ExoPlayerEventListener(ImgurExoPlayer2Impl imgurPlayer) {
        this.imgurPlayer = imgurPlayer;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Logger.d("onTimelineChanged() - url: %s; change reason: %s", getSourceUrl(), getTimelineReasonAsString(reason));
    }

    /**
     * Only 0 and 1 have labels; any other value is logged as UNKNOWN.
     */
    private String getTimelineReasonAsString(int reason) {
        switch (reason) {
            case 0:
                return "PLAYLIST_CHANGED";
            case 1:
                return "SOURCE_UPDATE";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Labels for the log only; any code not listed is logged as UNKNOWN.
     */
    private String getDiscontinuityReasonAsString(int reason) {
        switch (reason) {
            case 0:
                return "PERIOD_TRANSITION";
            case 5:
                return "INTERNAL";
            case 4:
                return "REMOVE";
            case 1:
                return "SEEK";
            case 2:
                return "SEEK_ADJUSTMENT";
            case 3:
                return "SKIP";
            default:
                return "UNKNOWN";
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Logger.d("onPlayerStateChanged() - url: %s playWhenReady: %s playbackState: %s", getSourceUrl(), playWhenReady, getPlaybackStateString(playbackState));

        // Both must be present before the handlers run, since stateReady dereferences them without
        // checks of its own.
        if ((imgurPlayer.exoPlayer == null) || (imgurPlayer.currentPlayer == null)) {
            return;
        }

        // Only ENDED and READY trigger work. Other states are only logged.
        switch (playbackState) {
            case Player.STATE_ENDED:
                stateEnded(playWhenReady);
                break;
            case Player.STATE_READY:
                stateReady();
                break;
            default:
                break;
        }
    }

    private String getPlaybackStateString(int playbackState) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                return "BUFFERING";
            case Player.STATE_ENDED:
                return "ENDED";
            case Player.STATE_IDLE:
                return "IDLE";
            case Player.STATE_READY:
                return "READY";
            default:
                return "UNKNOWN";
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Logger.d("onPlaybackParametersChanged() - url: %s; change reason: %s", getSourceUrl());
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Logger.d("onTracksChanged() - url: %s", getSourceUrl());
    }

    private void stateEnded(boolean playWhenReady) {
        if (imgurPlayer.currentPlayer == null) {
            return;
        }

        // An end reached while paused is not reported to the view.
        if (playWhenReady) {
            imgurPlayer.currentPlayer.getView().onVideoFinished();
        }
    }

    private void stateReady() {
        try {
            // Store the video duration
            imgurPlayer.currentPlayer.getModel().setDuration(imgurPlayer.exoPlayer.getDuration());

            // The flag is cleared after notifying, so only the first READY after a seek reports it
            // as completed.
            if (imgurPlayer.isSeeking) {
                imgurPlayer.currentPlayer.getView().onSeekCompleted();
                imgurPlayer.isSeeking = false;
            }
        } catch (IllegalStateException e) {
            Logger.e(e, e.getMessage());
            // Logged here and rethrown, so the failure still reaches whoever delivered the event.
            throw e;
        }
    }

    /**
     * Used by every log line; gives "unknown" when no player is active.
     */
    private String getSourceUrl() {
        return imgurPlayer.getActivePlayer() == null
            ? SOURCE_UNKNOWN
            : imgurPlayer.getActivePlayer().getModel().getUri().toString();
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Unwraps one level, so the view gets the underlying cause, such as a network error,
        // rather than the PlaybackException around it.
        Throwable cause = error;

        if (error.getCause() != null) {
            cause = error.getCause();
        }

        VideoPlaybackException exception = new VideoPlaybackException(cause);

        if (imgurPlayer.currentPlayer != null) {
            imgurPlayer.currentPlayer.getView().onPlayerError(exception);
        } else {
            // With no current player the error is only logged.
            Logger.e(exception, "No current video player is available");
        }
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Logger.d("onPositionDiscontinuity() - url: %s; reason: %s", getSourceUrl(), getDiscontinuityReasonAsString(reason));
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        // Method not used
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Logger.d("onRepeatModeChanged() - url: %s repeatMode: %s", getSourceUrl(), repeatMode);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Logger.d("onLoadingChanged() - url: %s isLoading: %s", getSourceUrl(), isLoading);
    }
}
