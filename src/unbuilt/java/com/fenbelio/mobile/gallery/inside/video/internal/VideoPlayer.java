package com.fenbelio.mobile.gallery.inside.video.internal;

/**
 * Control for the one stream its implementer was registered with through PlayerManager. seekTo
 * takes an int while getCurrentPosition returns a long, so callers narrow the value.
 */
public interface VideoPlayer {

    /**
     * Triggers loading for the given stream associated with the implementer. Use the autoPlay
     * boolean to determine whether to start playback after loading.
     */
    void load(boolean autoPlay);

    /**
     * Play the associated video stream or resume paused video stream
     */
    void play();

    /**
     * Pause the associated video stream
     */
    void pause();

    /**
     * Stop the associated video stream.
     */
    void stop();

    /**
     * @param position to seek to
     */
    void seekTo(int position);

    /**
     * Toggle audio enabled/disabled for this stream
     */
    void toggleAudio();

    /**
     * Open a full screen experience for the associated stream
     */
    void openFullscreen();

    /**
     * @return boolean if player is in a playing state
     */
    boolean isPlaying();

    /**
     * @return long the current playback position in the stream
     */
    long getCurrentPosition();

    /**
     * @return long the total duration of the stream
     */
    long getTotalDuration();

    /**
     * @return int the buffer percentage of the stream
     */
    int getBufferPercentage();

    /**
     * @return boolean ability to pause stream
     */
     boolean canPause();

    /**
     * @return boolean whether the stream has audio
     */
     boolean isAudioAvailable();

    /**
     * @return boolean whether audio is enabled
     */
     boolean isAudioEnabled();
}
