/*
 * Declares the callback contracts between the onboarding activity and its slideshow pages. A
 * client registers with a host to hear about playback start, stop, host resume and replay
 * requests, and the host plays or stops video on a given TextureView. A listener receives playback
 * state changes, and a slideshow host shows swipe hints, tap targets and tooltips.
 */
package com.fenbelio.mobile.loginreg.tutorial;

import android.graphics.Point;
import android.view.TextureView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

public class OnboardingInterfaces {
    public interface ExoPlayerClient {
        void setExoPlayerHost(ExoPlayerHost exoPlayerHost);

        void onClientActivated(RecyclerView recyclerView, SlideshowHost host);

        void onPlaybackStarted();

        void onPlaybackStopped();

        void onHostResumed();

        void replayVideo();
    }

    public interface ExoPlayerHost {
        void playVideo(String videoUri, int loopStart, TextureView finalTextureView);

        void setExoPlayerClient(ExoPlayerClient client);

        ExoPlayerClient getExoPlayerClient();

        void stopVideo();
    }

    public interface PlaybackStateChangeListener {
        void onStartPlayback();

        void onPreStartPlayback();

        void onStopPlayback();
    }

    public interface SlideshowHost {
        void showSwipeText();

        void hideSwipeText();

        /**
         * showUnder places the tooltip below the tap target rather than above it.
         */
        void showExpandedTooltip(@DrawableRes int res, int circleRadius, boolean showUnder);

        void showTouchTarget(Point p, float radius);
    }
}
