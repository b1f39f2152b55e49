package com.fenbelio.androidshared.ui.videoplayer;

import android.content.Context;

import com.fenbelio.mobile.videoplayer.audio.AudioController;

import okhttp3.OkHttpClient;

/**
 * Builds the shared video player that a screen's players are registered with
 * (DetailVideoPlayerManager creates one per post detail).
 */
public class VideoPlayerFactory {

    public static VideoPlayerManager create(Context context, OkHttpClient okHttpClient,
            AudioController audioController) {
        return new ImgurExoPlayer2Impl(context, okHttpClient, audioController);
    }
}
