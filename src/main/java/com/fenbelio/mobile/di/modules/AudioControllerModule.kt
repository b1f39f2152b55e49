package com.fenbelio.mobile.di.modules

import com.fenbelio.mobile.videoplayer.audio.AudioController
import android.content.SharedPreferences

open class AudioControllerModule {
    /**
     * Builds a new AudioController on each call, backed by the given preferences.
     */
    fun providesAudioController(prefs: SharedPreferences): AudioController {
        return AudioController(prefs)
    }
}
