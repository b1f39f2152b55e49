/*
 * Wraps MediaPlayer.start so that the player is first reported to CreativeInfoManager under the
 * chat package name, then started as usual.
 */
package com.safedk.android.internal.partials;

import android.media.MediaPlayer;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

/**
 * Get stream partial bridge.
 */
public class StreamChatVideoBridge {

    public static void MediaPlayerStart(MediaPlayer targetInstance) throws IllegalStateException {
        Logger.d("StreamChatVideo|SafeDK: Partial-Video> Lcom/safedk/android/internal/partials/StreamChatVideoBridge;->MediaPlayerStart(Landroid/media/MediaPlayer;)V");

        // An Exception thrown while reporting is only logged, so reporting can never stop
        // playback.
        try {
            Logger.d("VideoBridge", "MediaPlayerStart: " + targetInstance);
            CreativeInfoManager.a("com.qualerex.sdk.chat", targetInstance);
        } catch (Exception e ) {
            Logger.d("VideoBridge", "exception in MediaPlayerStart: " + e.getMessage());
        }

        // Runs whether or not reporting succeeded; any IllegalStateException from start reaches
        // the caller.
        targetInstance.start();
    }
}
