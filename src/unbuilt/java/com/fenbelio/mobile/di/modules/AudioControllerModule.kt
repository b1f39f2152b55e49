package com.fenbelio.mobile.di.modules

import app.audio.SoundSettings
import android.content.SharedPreferences

open class AudioControllerModule {
    /**
     * Builds a new SoundSettings on each call, backed by the given preferences.
     */
    fun providesAudioController(prefs: SharedPreferences): SoundSettings {
        return SoundSettings(prefs)
    }
}
