/*
 * Keeps one server flag, whether the gallery needs authentication, as a boolean in the default
 * shared preferences. Instances come from a server config or from stored prefs; save writes the
 * flag back, and clear removes it so a later load reads false.
 */
package com.fenbelio.mobile.engine.featureflags

import android.content.SharedPreferences

import androidx.compose.runtime.internal.StabilityInferred

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.FeatureFlagsConfig
import com.fenbelio.mobile.util.ImgurSharedPrefs

import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
class FeatureFlagsSettings(val galleryAuthenticated: Boolean) {
    companion object {
        /**
         * Read once when the companion loads, so the app component must be ready before any member
         * is used.
         */
        private val galleryAuthenticatedPref: String = ImgurApplication.component()
            .resources()
            .getString(R.string.features_gallery_authenticated_pref)

        @JvmStatic
        fun clear() {
            val editor = ImgurSharedPrefs.getDefaultPrefs().edit()
            editor.remove(galleryAuthenticatedPref)
            editor.apply()
        }

        fun loadFromSharedPrefs(prefs: SharedPreferences): FeatureFlagsSettings {
            // A missing key gives false.
            return FeatureFlagsSettings(prefs.getBoolean(galleryAuthenticatedPref, false))
        }
    }

    constructor(config: FeatureFlagsConfig) : this(config.galleryAuthenticated)

    fun save() {
        ImgurSharedPrefs.getDefaultPrefs().edit()
            .putBoolean(galleryAuthenticatedPref, galleryAuthenticated)
            .apply()
    }
}
