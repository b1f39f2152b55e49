/*
 * Connects Media3 player callbacks to an AudioPlayer. When playback ends, it fires the player's
 * completion handling if the player is not yet marked complete. It then either restarts from the
 * beginning with a fresh timer and progress events when the player loops, or detaches itself from
 * the underlying player. Playback errors go to every registered error listener, wrapped as
 * DIOError.
 */
package com.calsavex.ads.components;

import android.util.Log;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.exceptions.DioErrorCode;

import java.util.ArrayList;

public final class AudioPlayerListener implements Player.Listener {

    public final AudioPlayer player;

    public AudioPlayerListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) {
            // The isCompleted check keeps onPlayerComplete from running again while the player
            // already reports itself completed.
            if (!player.isCompleted()) {
                player.onPlayerComplete();
            }

            if(player.loop == true ) {
                try {
                    if (player.exoPlayer != null) {
                        player.exoPlayer.seekTo(0);
                        player.exoPlayer.play();
                        // On a loop the timer is rebuilt from the media duration and progress
                        // events are re-added, in the same order startVideoSession uses for video.
                        player.initTimer(player.getMediaDuration());
                        player.timer.start();
                        player.addProgressEventsHandler();
                    }
                } catch (Exception e) {
                    Log.i("DIO_SDK", "Cannot restart player");
                }
            } else {
                if (player.exoPlayer != null) {
                    // After removal, later state changes and errors from this player no longer
                    // reach this listener.
                    player.exoPlayer.removeListener(this);
                }
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Iterating over a copy keeps the loop valid if a listener adds or removes error listeners
        // from inside onError.
        ArrayList<BaseMediaPlayer.OnErrorListener> copyOfOnErrorList = new ArrayList<>(player.onErrorListeners);

        for (BaseMediaPlayer.OnErrorListener listener: copyOfOnErrorList) {
            // Each listener receives its own DIOError instance that wraps the same
            // PlaybackException.
            listener.onError(new DIOError(DioErrorCode.ErrorPlayingMedia, error));
        }
    }
}
