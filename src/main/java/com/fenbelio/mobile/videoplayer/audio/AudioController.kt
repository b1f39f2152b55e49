/*
 * Keeps the app-wide sound-on setting, stored in shared preferences when they are given, and tells
 * registered views whenever it changes. A change writes preferences, updates the in-memory copy
 * and then notifies listeners, in that order.
 */
package com.fenbelio.mobile.videoplayer.audio

import android.content.SharedPreferences
import com.fenbelio.mobile.videoplayer.util.AndroidSafeStaticHolder
import java.util.ArrayList
import java.util.concurrent.TimeUnit

open class AudioController {
    private val PREF_SOUND_ALWAYS_ON = "com.fenbelio.mobile.PREF_SOUND_ALWAYS_ON"
    /**
     * One minute in milliseconds, that is 60000.
     */
    private val MIN_AUDIO_DISABLED_THRESHOLD = TimeUnit.MINUTES.toMillis(1)

    private var preferences: SharedPreferences? = null
    private var globalAudioSetting = false
    private val audioListeners = ArrayList<AndroidSafeStaticHolder<View>>()

    constructor()

    constructor(preferences: SharedPreferences) {
        this.preferences = preferences
        globalAudioSetting = preferences.getBoolean(PREF_SOUND_ALWAYS_ON, false)
    }

    fun onAppForegrounded(backgroundEventTime: Long, foregroundEventTime: Long) {
        // turn off audio if away for longer than the minimum audio-disabled threshold amount of time
        if (foregroundEventTime - backgroundEventTime > MIN_AUDIO_DISABLED_THRESHOLD
                && getGlobalAudioSetting()) {
            setGlobalAudioSetting(false)
        }
    }

    /**
     * Preferences win when present; the in-memory value is their default and the only source when
     * none were given.
     */
    fun getGlobalAudioSetting(): Boolean =
            preferences?.getBoolean(PREF_SOUND_ALWAYS_ON, globalAudioSetting) ?: globalAudioSetting

    fun setGlobalAudioSetting(enabled: Boolean) {
        preferences?.edit()
                ?.putBoolean(PREF_SOUND_ALWAYS_ON, enabled)
                ?.apply()

        globalAudioSetting = enabled

        // A holder whose view has already been collected yields null, so that listener is skipped.
        audioListeners.forEach {
            it.heldObj?.onAudioEnabledUpdated(globalAudioSetting)
        }
    }

    fun addListener(view: View) {
        // Adding the same view twice notifies it twice, and removeListener then drops every copy.
        audioListeners.add(AndroidSafeStaticHolder<View>(view))
    }


    fun removeListener(view: View) {
        // holders don't compare by content, so match on the held view itself
        audioListeners.removeAll { it.heldObj === view }
    }

    interface View {
        fun onAudioEnabledUpdated(audioEnabled: Boolean)
    }
}
