package com.fenbelio.mobile.settings

import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat

/**
 * The animated-grid switch: the restrict-to-wifi switch is enabled only while animated grids are on.
 */
class AnimatedGridChangeListener(
    private val restrictToWifiPreference: SwitchPreferenceCompat?
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        restrictToWifiPreference?.isEnabled = newValue as Boolean
        return true
    }
}
