package com.google.android.youtube.player;

/*
 * Stand-in for the YouTube Android Player API (a jar that Google hands out; no registry reachable
 * here serves it): the members that YouTubePlayerActivity calls. The player runs inside the
 * YouTube app, which is not on this device, so initializing a player view reports
 * SERVICE_MISSING and no video plays.
 */
public interface YouTubePlayer {

    /** What plays videos: the player view. */
    interface Provider {
    }

    enum ErrorReason {
        UNKNOWN
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason errorReason);
    }

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void loadVideo(String videoId);

    void play();
}
