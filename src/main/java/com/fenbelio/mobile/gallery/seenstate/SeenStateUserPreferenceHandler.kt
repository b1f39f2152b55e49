package com.fenbelio.mobile.gallery.seenstate

import android.content.SharedPreferences
import com.fenbelio.mobile.R
import com.fenbelio.mobile.engine.string.StringResourceProvider
import org.koin.core.component.KoinComponent

/**
 * Reads the Seen state user preferences and keeps in-memory copies of their last values.
 */
class SeenStateUserPreferenceHandler : KoinComponent {

    /**
     * Resolved lazily, so nothing is fetched from Koin until a preference is first read.
     */
    private val sharedPrefs: SharedPreferences by lazy {
        getKoin().get<SharedPreferences>()
    }

    private val seenStatePrefKey: String by lazy {
        getKoin().get<StringResourceProvider>().getString(R.string.pref_key_seen_state_enabled)
    }

    private val autoHidePrefKey: String by lazy {
        getKoin().get<StringResourceProvider>().getString(R.string.pref_key_seen_state_auto_hide_enabled)
    }

    private var lastAutoHidePrefValue: Boolean? = null
    private var lastSeenStatePrefValue: Boolean? = null

    /**
     * Gets whether the Auto Hide setting is currently enabled
     */
    fun isAutoHidePreferenceEnabled() : Boolean {
        // Read from SharedPreferences on every call, so a settings change takes effect at once.
        // Defaults to true when the key has never been set.
        val autoHidePreferenceEnabled = sharedPrefs.getBoolean(autoHidePrefKey, true)
        if (autoHidePreferenceEnabled != lastAutoHidePrefValue) {
            lastAutoHidePrefValue = autoHidePreferenceEnabled
        }
        return autoHidePreferenceEnabled
    }

    /**
     * Gets whether the Seen State feature setting is turned on or off.
     */
    fun isUserPreferenceEnabled() : Boolean {
        // Also read on every call and defaults to true. Every query in SeenStateManagerImpl
        // depends on this value.
        val seenStateEnabled = sharedPrefs.getBoolean(seenStatePrefKey, true)
        if (seenStateEnabled != lastSeenStatePrefValue) {
            lastSeenStatePrefValue = seenStateEnabled
        }
        return seenStateEnabled
    }

}
