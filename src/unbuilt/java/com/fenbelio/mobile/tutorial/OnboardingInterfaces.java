package com.fenbelio.mobile.tutorial;

import android.graphics.Point;
import android.view.TextureView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Houses interfaces responsible for communicating state changes across various
 *  abstracted layers of {@link OnboardingActivity}
 */

@SuppressWarnings("PMD")
public class OnboardingInterfaces {

    /**
     * Playback callbacks that the video system delivers to OnboardingActivity.
     */
    public interface PlaybackStateChangeListener {
        void onPreStartPlayback();

        void onStartPlayback();

        void onStopPlayback();
    }

    /**
     * The host keeps a single client; setting a new one replaces the previous one.
     */
    public interface ExoPlayerHost {
        ExoPlayerClient getExoPlayerClient();

        void setExoPlayerClient(ExoPlayerClient client);

        void playVideo(String videoPath, int loopCount, TextureView textureView);

        void stopVideo();
    }

    /**
     * A slideshow page that plays video through the host. Only the current client receives
     * playback and resume callbacks.
     */
    public interface ExoPlayerClient {
        void setExoPlayerHost(ExoPlayerHost host);

        // The host's video playback has started.
        void onPlaybackStarted();

        // The host's video playback has stopped.
        void onPlaybackStopped();

        // The host activity has resumed.
        void onHostResumed();

        void onClientActivated(final RecyclerView recyclerView, final SlideshowHost slideshowHost);

        // replays the client's video
        void replayVideo();
    }

    /**
     * Screen-level overlays that slideshow pages can trigger.
     */
    public interface SlideshowHost {
        void showTouchTarget(Point viewPortPoint, float radius);

        void showExpandedTooltip(int tooltipDrawableId, int radiusPixels, boolean isLeft);

        void showSwipeText();

        void hideSwipeText();
    }
}
