package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/*
 * Stand-in for the YouTube Android Player API (a jar that Google hands out; no registry reachable
 * here serves it): the members that YouTubePlayerActivity calls. The player runs inside the
 * YouTube app, which is not on this device, so initializing a player view reports
 * SERVICE_MISSING and no video plays.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Tells the listener, after this call returns, that no player service is available. */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING));
    }
}
