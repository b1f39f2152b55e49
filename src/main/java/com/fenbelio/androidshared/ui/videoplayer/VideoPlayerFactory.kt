package com.fenbelio.androidshared.ui.videoplayer

import android.content.Context
import android.content.SharedPreferences
import com.fenbelio.mobile.videoplayer.audio.AudioController
import okhttp3.OkHttpClient

/**
 * Builds the shared video player that a screen's players are registered with
 * (DetailVideoPlayerManager creates one per post detail). An instance (Koin's single) holds the
 * player that the post detail's video views share.
 */
class VideoPlayerFactory(
    private val application: Context,
    private val okHttpClient: OkHttpClient,
    private val sharedPrefs: SharedPreferences,
) {

    /** Made and started on first use, on the main thread, where the player runs. */
    val sharedPlayer: VideoPlayerManager by lazy {
        create(application, okHttpClient, AudioController(sharedPrefs)).apply { init() }
    }

    companion object {
        @JvmStatic
        fun create(context: Context, okHttpClient: OkHttpClient, audioController: AudioController): VideoPlayerManager {
            return ImgurExoPlayer2Impl(context, okHttpClient, audioController)
        }
    }
}
