/*
 * Shared error handling for detail video views. On a player error it retries playback while the
 * device is online, up to five times. Otherwise it shows an error message chosen from the failure
 * cause and disables the video. Subclasses supply the player, the video Uri, and the display and
 * disable actions.
 */
package com.fenbelio.mobile.gallery.inside.video;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayer2;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlaybackException;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerView;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.NetworkUtils;

import timber.log.Timber;

/**
 * Implements video playback error logic
 */
public abstract class BaseDetailVideoPlayerView implements VideoPlayerView {

    private final static int MAX_ERROR_RETRY_ATTEMPTS = 5;
    private final Context appContext = ImgurApplication.component().app();
    /**
     * Kept per instance and only ever increased here, so the five retries cover the whole life of
     * the view.
     */
    private int numRetryAttempts;

    @Override
    public void onPlayerError(@NonNull VideoPlaybackException error) {
        Timber.e(error, "Error playing video - Uri: %s", getVideoPath());
        // With no connection, handling goes straight to the error display without retrying.
        if (!NetworkUtils.hasNetworkConnection()) {
            Timber.e("Failed to play video: No Internet");
        } else {
            // Example: the first error sees 0 and retries, leaving the count at 1; the sixth error
            // sees 5 and falls through to the error display.
            if (numRetryAttempts < MAX_ERROR_RETRY_ATTEMPTS) {
                // Retry the video up to MAX_ERROR_RETRY_ATTEMPTS times
                reattemptPlayback();
                return;
            } else {
                Timber.e("Failed to play video after %d attempts.", MAX_ERROR_RETRY_ATTEMPTS);
            }
        }
        disableVideoAndDisplayError(error);
    }

    private void disableVideoAndDisplayError(VideoPlaybackException error) {
        // InvalidResponseCodeException is a subclass of HttpDataSourceException in ExoPlayer, so
        // it is tested first so that the response code can be shown.
        if (error.getCause() instanceof HttpDataSource.InvalidResponseCodeException) {
            int responseCode = ((HttpDataSource.InvalidResponseCodeException) error.getCause()).responseCode;
            displayErrorMessage(appContext.getResources().getString(R.string.error_playing_video_uncompressing, responseCode));
        } else if (error.getCause() instanceof HttpDataSource.HttpDataSourceException) {
            displayErrorMessage(error.getCause().getLocalizedMessage());
        } else {
            displayErrorMessage(appContext.getResources().getString(R.string.error_playing_video));
        }

        // Only report the player error to Crashlytics while a network connection is available
        if (NetworkUtils.hasNetworkConnection()) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(error, /* crashInDebug */ true);
        }

        disableVideo();
    }

    private void reattemptPlayback() {
        VideoPlayer2 videoPlayer = getVideoPlayer();
        // Reloads with the player's current playing state as the load flag. The count is raised
        // after the load, so the log shows a 1-based attempt number.
        videoPlayer.load(videoPlayer.isPlaying());

        numRetryAttempts++;
        Timber.i("Retrying video after player error. Attempt #%d.", numRetryAttempts);
    }

    protected abstract void displayErrorMessage(String errorMessage);

    protected abstract void disableVideo();

    @NonNull
    protected abstract VideoPlayer2 getVideoPlayer();

    @NonNull
    protected abstract Uri getVideoPath();
}
