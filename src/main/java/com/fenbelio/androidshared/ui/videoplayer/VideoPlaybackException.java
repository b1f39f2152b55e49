package com.fenbelio.androidshared.ui.videoplayer;

/**
 * A failure of the shared video player while playing a video, handed to
 * {@link VideoPlayerView#onPlayerError}.
 */
public class VideoPlaybackException extends Exception {
    public VideoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }

    public VideoPlaybackException(Throwable cause) {
        super(cause);
    }
}
